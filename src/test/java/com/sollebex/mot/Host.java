package com.sollebex.mot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.calvivex.engine.config.ConfigDevice;
import com.calvivex.engine.displaysystem.scene.GameScene;
import com.calvivex.engine.mainsystem.GLView;
import com.calvivex.engine.mesh.Mesh;
import com.sollebex.engine.sqlite.DBAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

import javax.microedition.khronos.opengles.GL10;

import gpu.NoDrawGL;

/**
 * The host's part of a start, as a device would do it: an accelerometer and a media decoder,
 * MainActivity built, and its renderer driven with the GPU stand-in. Touches and keys go through
 * GLView at design points.
 */
public class Host {
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final GLView view;
	public final GLSurfaceView.Renderer renderer;
	public final GL10 gl = NoDrawGL.create();
	public final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	public Host() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
		controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
		activity = controller.get();
		view = MainActivity.engine.getView();
		renderer = ReflectionHelpers.getField(view, "glRenderer");
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, (int) ConfigDevice.getWidthScreen(), (int) ConfigDevice.getHeightScreen());
	}

	/** The value of a row of the saved values. */
	public static int row(int id) {
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
		db.open();
		Cursor cursor = db.getScore(id);
		cursor.moveToFirst();
		int value = cursor.getInt(1);
		cursor.close();
		db.close();
		return value;
	}

	public static void save(int id, int value) {
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
		db.open();
		db.updateScore(id, value);
		db.close();
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			renderer.onDrawFrame(gl);
		}
	}

	/** How many times the sound file of assets/Sounds has been played. */
	public long sfx(String file) throws IOException {
		DataSource source = DataSource.toDataSource("asset@" + activity.getAssets().openFd("Sounds/" + file).getStartOffset());
		return players.stream().filter(p -> source.equals(shadowOf(p).getDataSource())).count();
	}

	/** The raw track that plays, 0 for none. */
	public int music() {
		for (MediaPlayer player : players) {
			if (shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED && shadowOf(player).getSourceResId() != 0) {
				return shadowOf(player).getSourceResId();
			}
		}
		return 0;
	}

	public GameScene scene() {
		return MainActivity.engine.getSceneManager().getCurrentScene();
	}

	/** Leaves the splash as SplashScene does after its two seconds. */
	public Host menu() {
		frames(1);
		MainActivity.engine.getSceneManager().changeScene("SplashScene", "MainScene", true, true);
		frames(1);
		return this;
	}

	private MotionEvent event(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, Mesh.convertToVertX(x),
				ConfigDevice.getHeightScreen() - Mesh.convertToVertY(y), 0);
	}

	/** A touch at design point x, y (y upward). */
	public void down(float x, float y) {
		view.onTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
	}

	public void move(float x, float y) {
		view.onTouchEvent(event(MotionEvent.ACTION_MOVE, x, y));
	}

	public void up(float x, float y) {
		view.onTouchEvent(event(MotionEvent.ACTION_UP, x, y));
	}

	public void tap(float x, float y) {
		down(x, y);
		up(x, y);
		frames(1);
	}

	/** An accelerometer reading, as the device hands it to the listeners. */
	public void accelerate(float x, float y, float z) {
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { x, y, z }).build());
	}

	/**
	 * The pause popup of a game scene (mainStats 1): the menu button pauses, resume plays on,
	 * Back pauses again, and the sound and music switches turn off and on, the music being track.
	 */
	public void pauseResumeAndSwitchSound(IntSupplier stats, int track) {
		tap(457, 778);
		assertEquals(1, stats.getAsInt());
		tap(240, 512);
		assertEquals(0, stats.getAsInt());
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(1, stats.getAsInt());
		tap(322, 237);
		assertFalse(ConfigDevice.getSFX());
		tap(322, 237);
		assertTrue(ConfigDevice.getSFX());
		assertEquals(track, music());
		tap(372, 237);
		assertEquals(0, music());
		tap(372, 237);
		assertEquals(track, music());
	}

	public void key(int code) {
		view.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		frames(1);
	}
}
