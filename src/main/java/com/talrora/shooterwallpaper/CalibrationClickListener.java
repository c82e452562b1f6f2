/*
 * Opens the accelerometer calibration dialog when its preference is clicked. On the first click it
 * inflates the dialog view and stores the layout, the spinning crosshair and the dialog on the
 * shared Preferences; later clicks reuse them. Each click tints the crosshair a random palette
 * colour, shows the dialog and registers the accelerometer listener at game rate.
 */
package com.talrora.shooterwallpaper;

import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.preference.Preference;
import org.holoeverywhere.widget.RelativeLayout;

final class CalibrationClickListener implements Preference.OnPreferenceClickListener {
	final Preferences preferences;

	CalibrationClickListener(Preferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The dialog is built only once. The layout and crosshair fields it sets are the ones the
		// accelerometer listener reads while the dialog is showing.
		if (preferences.calibrationDialog == null) {
			View calDialogView = preferences.getLayoutInflater().inflate(
					R.layout.calibration_dialog);
			preferences.calibrationLayout = (RelativeLayout) calDialogView.findViewById(R.id.calLayout);
			preferences.crosshair = (ImageView) calDialogView.findViewById(R.id.crosshair);

			// One linear full turn every 2000 ms, repeated indefinitely.
			RotateAnimation spinAnimation = new RotateAnimation(0, 360,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			spinAnimation.setInterpolator(new LinearInterpolator());
			spinAnimation.setRepeatCount(Animation.INFINITE);
			spinAnimation.setDuration(2000);
			preferences.crosshair.startAnimation(spinAnimation);

			AlertDialog.Builder calDialogBuilder = new AlertDialog.Builder(preferences);
			calDialogBuilder.setTitle("Calibrate Accelerometer");
			calDialogBuilder.setIcon(R.drawable.calibration);
			calDialogBuilder.setView(calDialogView);
			calDialogBuilder.setPositiveButton("Calibrate", new CalibrationConfirmListener(this));
			calDialogBuilder.setNegativeButton("Cancel", null);
			calDialogBuilder.setOnDismissListener(new CalibrationDismissListener(this));

			preferences.calibrationDialog = calDialogBuilder.create();
		}

		// The modulo keeps the index within the palette array whatever nextInt returns.
		org.andengine.d.d.a c = Palette.palette[RandomUtil.nextInt(Palette.palette.length) % Palette.palette.length];

		// Each colour component is treated as a fraction from 0 to 1 and scaled to a 0 to 255
		// channel.
		int colorInt = Color.rgb((int)(c.a() * 255), (int)(c.b() * 255), (int)(c.c() * 255));
		preferences.crosshair.setColorFilter(colorInt);
		preferences.calibrationDialog.show();
		// The listener is registered again on every click, after the dialog is shown.
		preferences.sensorManager.registerListener(preferences.sensorListener, preferences.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		return false;
	}
}
