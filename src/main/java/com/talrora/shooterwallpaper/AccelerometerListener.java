/*
 * Keeps the latest accelerometer x and y readings on the shared Preferences. While the calibration
 * dialog is showing, it also moves the crosshair inside the calibration layout to follow the tilt,
 * keeping it within the layout.
 */
package com.talrora.shooterwallpaper;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class AccelerometerListener implements SensorEventListener {
	final Preferences preferences;

	AccelerometerListener(Preferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		preferences.sensorX = event.values[0];
		preferences.sensorY = event.values[1];
		
		// The readings are stored before this check, so they stay current even when no crosshair
		// is moved.
		if (preferences.crosshair == null || preferences.calibrationDialog == null || !preferences.calibrationDialog.isShowing()) return;
		
		float divisor = 20;
		// Each offset is the reading divided by 10, so a reading of 10 gives a full half-layout
		// offset. X is negated.
		float accelX = -preferences.sensorX * 2 / divisor;
		float accelY = preferences.sensorY * 2 / divisor;

		// When rotated, the axes swap: y drives horizontal movement and x drives vertical, both
		// negated.
		if (Preferences.isRotated(preferences)) {
			accelX = -preferences.sensorY * 2 / divisor;
			accelY = -preferences.sensorX * 2 / divisor;
		}
		
		int width = preferences.calibrationLayout.getWidth() / 2;
		int height = preferences.calibrationLayout.getHeight() / 2;
		
		// The offset is added to the position that centres the crosshair. With a layout 400 wide,
		// a crosshair 40 wide and sensorX -5: accelX is 0.5, so newX = 100 + 180 = 280.
		int newX = (int) (width * accelX) + (width - preferences.crosshair.getWidth() / 2);
		int newY = (int) (height * accelY) + (height - preferences.crosshair.getHeight() / 2);
		
		System.out.println(preferences.sensorX + ", " + preferences.sensorY + ", " + divisor);

		// Each coordinate is clamped to between 0 and the layout size minus the crosshair size, so
		// the crosshair stays fully inside.
		newX = (newX < 0 ? 0 : (newX > preferences.calibrationLayout.getWidth() - preferences.crosshair.getWidth() ? preferences.calibrationLayout.getWidth() - preferences.crosshair.getWidth() : newX));
		newY = (newY < 0 ? 0 : (newY > preferences.calibrationLayout.getHeight() - preferences.crosshair.getHeight() ? preferences.calibrationLayout.getHeight() - preferences.crosshair.getHeight() : newY));
		
		preferences.crosshair.layout(newX, newY, newX + preferences.crosshair.getWidth(), newY + preferences.crosshair.getHeight());
	}

}
