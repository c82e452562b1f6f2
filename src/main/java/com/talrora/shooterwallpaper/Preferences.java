/*
 * Builds the settings screen from XML and wires click handlers for the upgrades, difficulty and
 * calibration entries, showing the current difficulty in that entry's title. The screen rotation
 * and the sensor service are captured in onCreate for the calibration listeners. The single
 * accelerometer listener is unregistered on every pause and registered again on resume only while
 * the calibration dialog is still open.
 */
package com.talrora.shooterwallpaper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.ImageView;

import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.preference.Preference;
import org.holoeverywhere.preference.PreferenceActivity;
import org.holoeverywhere.widget.RelativeLayout;

/**
 * Settings screen for the wallpaper. The calibration listeners read sensorX, sensorY and rotation
 * from this activity.
 */
public class Preferences extends PreferenceActivity {
	Preference difficultyPreference;
	AlertDialog calibrationDialog;
	RelativeLayout calibrationLayout;
	ImageView crosshair;
	SensorManager sensorManager;
	/**
	 * Final, so the instance registered with sensorManager is the same one that the pause and
	 * dismiss handlers unregister.
	 */
	final SensorEventListener sensorListener = new AccelerometerListener(this);
	/**
	 * Readings that CalibrationConfirmListener copies into the calibration offsets, with the axes
	 * swapped when the screen is rotated.
	 */
	float sensorX, sensorY;
	int rotation;

	/**
	 * True only for quarter turns; ROTATION_0 and ROTATION_180 keep the sensor axes as they are.
	 */
	static boolean isRotated(Preferences preferences) {
		return preferences.rotation == Surface.ROTATION_90 || preferences.rotation == Surface.ROTATION_270;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(ThemeManager.LIGHT);
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.preferences);

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Rotation is read only once, here. CalibrationConfirmListener swaps the axes when it is 1
		// or 3.
		rotation = display.getRotation();

		Preference upgradesPreference = findPreference("upgrades");
		upgradesPreference.setIcon(R.drawable.upgrades);
		upgradesPreference.setOnPreferenceClickListener(new HangarClickListener(this));
		difficultyPreference = findPreference("difficulty");
		difficultyPreference.setTitle("Difficulty: " + GameState.getDifficulty());
		difficultyPreference.setIcon(R.drawable.difficulty);
		difficultyPreference.setOnPreferenceClickListener(new DifficultyClickListener(this));

		Preference calibratePreference = findPreference("calibrate");
		calibratePreference.setIcon(R.drawable.calibration);
		calibratePreference.setOnPreferenceClickListener(new CalibrationClickListener(this));
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Failures while unregistering are ignored, so pausing cannot throw from here.
		try {
			sensorManager.unregisterListener(sensorListener);
		} catch (Exception e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sensor updates resume only for a calibration dialog that is still on screen after the
		// pause.
		if (calibrationDialog != null && calibrationDialog.isShowing()) {
			sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		}
	}
}
