/*
 * Shows a popup menu of difficulties anchored at the clicked preference's row. The entry whose
 * title equals the current difficulty is checked, and the selection is handed to
 * DifficultyItemListener.
 */
package com.talrora.shooterwallpaper;

import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import org.holoeverywhere.preference.Preference;
import org.holoeverywhere.widget.ListView;

final class DifficultyClickListener implements Preference.OnPreferenceClickListener {
	final Preferences preferences;

	DifficultyClickListener(Preferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		ListView listView = preferences.getListView();
		View v = null;
		// Finds the shown list row for this preference to anchor the popup. Child x shows adapter
		// position first visible + x. If no row matches, v stays null.
		for (int x = 0; x < listView.getChildCount(); x++) {
			Object item = listView.getItemAtPosition(listView.getFirstVisiblePosition() + x);
			if (item.equals(preference)) {
				v = listView.getChildAt(x);
			}
		}

		// If no visible row matched, v is null and the preference builds its own view as the
		// anchor.
		PopupMenu popup = new PopupMenu(preferences, preference.getView(v, null));

		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(R.menu.menu, popup.getMenu());

		// Only the first title that matches is checked. If none matches, no entry is checked.
		for (int i = 0; i < popup.getMenu().size(); i++) {
			MenuItem item = popup.getMenu().getItem(i);
			CharSequence title = item.getTitle();
			if (title.equals(GameState.getDifficulty())) {
				item.setChecked(true);
				break;
			}
		}

		popup.setOnMenuItemClickListener(new DifficultyItemListener(this));
		popup.show();
		return false;
	}
}
