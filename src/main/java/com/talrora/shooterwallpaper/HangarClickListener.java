/*
 * Opens the UpgradeHangar activity when its preference is clicked, and returns false from the
 * click handler.
 */
package com.talrora.shooterwallpaper;

import android.content.Intent;

import org.holoeverywhere.preference.Preference;

final class HangarClickListener implements Preference.OnPreferenceClickListener {
	final Preferences preferences;

	HangarClickListener(Preferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent intent = new Intent(preferences, UpgradeHangar.class);
		preferences.startActivity(intent);
		return false;
	}
}
