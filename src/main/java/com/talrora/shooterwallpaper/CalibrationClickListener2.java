package com.talrora.shooterwallpaper;

import android.content.DialogInterface;

final class CalibrationClickListener2 implements DialogInterface.OnClickListener {
	final CalibrationClickListener owner;

	CalibrationClickListener2(CalibrationClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// At 90 or 270 degrees the axes are swapped. offsetY becomes calibration X and -offsetX
		// becomes calibration Y, matching the add and subtract in SpaceShooterGame.
		if (owner.preferences.rotation == 1 || owner.preferences.rotation == 3) { // 90 or 270 degrees
			GameState.setCalibrationX(owner.preferences.offsetY);
			GameState.setCalibrationY(-owner.preferences.offsetX);
		} else {
			GameState.setCalibrationX(owner.preferences.offsetX);
			GameState.setCalibrationY(owner.preferences.offsetY);
		}
	}
}
