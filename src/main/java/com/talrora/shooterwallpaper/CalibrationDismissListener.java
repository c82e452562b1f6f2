/*
 * Stops sensor updates when the calibration dialog closes by unregistering the owning settings
 * screen's listener; any exception this throws is ignored.
 */
package com.talrora.shooterwallpaper;

import android.content.DialogInterface;

final class CalibrationDismissListener implements DialogInterface.OnDismissListener {
	final CalibrationClickListener owner;

	CalibrationDismissListener(CalibrationClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		try {
			owner.preferences.sensorManager.unregisterListener(owner.preferences.sensorListener);
		} catch (Exception e) {
		}
	}
}
