package com.calvivex.engine.control;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Registers the context, a SensorEventListener, for the accelerometer, and tells a shake: a
 * reading well past gravity.
 */
public class SensorSystem {
	private static final float SHAKE = SensorManager.GRAVITY_EARTH * 2;
	private float[] values = new float[3];
	private boolean isShake = false;

	public SensorSystem(Context context, SensorManager sensorManager) {
		sensorManager.registerListener((SensorEventListener) context,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}

	public void onSensorSetup(SensorEvent event) {
		System.arraycopy(event.values, 0, values, 0, 3);
		if (Math.sqrt(values[0] * values[0] + values[1] * values[1] + values[2] * values[2]) > SHAKE) {
			isShake = true;
		}
	}

	/**
	 * True once for each shake since the last call.
	 */
	public boolean isShake() {
		boolean shake = isShake;
		isShake = false;
		return shake;
	}
}
