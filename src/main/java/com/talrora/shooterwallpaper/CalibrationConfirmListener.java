package com.talrora.shooterwallpaper;

import android.content.DialogInterface;

final class CalibrationConfirmListener implements DialogInterface.OnClickListener {
	final CalibrationClickListener owner;

	CalibrationConfirmListener(CalibrationClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// At 90 or 270 degrees the axes are swapped. sensorY becomes calibration X and -sensorX
		// becomes calibration Y, matching the add and subtract in SpaceShooterGame.
		if (Preferences.isRotated(owner.preferences)) {
			GameState.setCalibrationX(owner.preferences.sensorY);
			GameState.setCalibrationY(-owner.preferences.sensorX);
		} else {
			GameState.setCalibrationX(owner.preferences.sensorX);
			GameState.setCalibrationY(owner.preferences.sensorY);
		}
	}
}
