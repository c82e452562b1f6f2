/*
 * Handles a difficulty choice from the popup by showing it in the preference title and storing the
 * chosen title as the game difficulty.
 */
package com.talrora.shooterwallpaper;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

final class DifficultyItemListener implements PopupMenu.OnMenuItemClickListener {
	final DifficultyClickListener owner;

	DifficultyItemListener(DifficultyClickListener owner) {
		this.owner = owner;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		owner.preferences.difficultyPreference.setTitle("Difficulty: " + item.getTitle());

		GameState.setDifficulty(item.getTitle().toString());
		return false;
	}
}
