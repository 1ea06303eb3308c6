package com.calvivex.engine.resource.sounds;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import com.calvivex.engine.config.ConfigDevice;

import java.io.IOException;

/**
 * Sound effects from a folder of the assets, and one looping music track from res/raw, each
 * played only while ConfigDevice has it on.
 */
public class Sound {
	private static final String TAG = Sound.class.getSimpleName();
	private static Context mContext;
	private static String mFolder;
	private static MediaPlayer mBGM;

	public static void onInit(Context context, String folder) {
		mContext = context;
		mFolder = folder;
	}

	public static void playSFX(String file) {
		if (!ConfigDevice.getSFX()) {
			return;
		}
		try {
			AssetFileDescriptor afd = mContext.getAssets().openFd(mFolder + "/" + file);
			MediaPlayer player = new MediaPlayer();
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			player.prepare();
			player.start();
		} catch (IOException e) {
			Log.e(TAG, "Sound " + file + " not played", e);
		}
	}

	/**
	 * Loops the track in place of any that plays.
	 */
	public static void playBGM(int rawId) {
		if (!ConfigDevice.getBGM()) {
			return;
		}
		stopBGM();
		mBGM = MediaPlayer.create(mContext, rawId);
		if (mBGM != null) {
			mBGM.setLooping(true);
			mBGM.start();
		}
	}

	public static void stopBGM() {
		if (mBGM != null) {
			mBGM.stop();
			mBGM.release();
			mBGM = null;
		}
	}
}
