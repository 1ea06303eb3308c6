package com.sollebex.mot;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (mvn test -Dtest=Start): MainActivity on Robolectric, its renderer driven for a few
 * seconds with the GPU stand-in, and the app's log printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class Start {
	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Host host = new Host();
		long end = System.currentTimeMillis() + 4000;
		String scene = "";
		for (int frame = 0; System.currentTimeMillis() < end; frame++) {
			host.frames(1);
			String now = host.scene().getClass().getSimpleName();
			if (!now.equals(scene) || frame % 60 == 0) {
				Log.i("Start", "frame " + frame + ": " + now);
				scene = now;
			}
			Thread.sleep(16);
		}
	}
}
