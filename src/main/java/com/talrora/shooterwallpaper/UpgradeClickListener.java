/*
 * Buys the clicked row's upgrade. On success the hangar's energy text and that row are refreshed;
 * a failed purchase changes nothing on screen.
 */
package com.talrora.shooterwallpaper;

import android.view.View;
import android.widget.AdapterView;

final class UpgradeClickListener implements AdapterView.OnItemClickListener {
    final UpgradeHangar hangar;

    UpgradeClickListener(final UpgradeHangar hangar) {
        this.hangar = hangar;
    }

    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        // Each row's tag must be an UpgradeHangar.UpgradeCardHolder, or the cast throws.
        final UpgradeHangar.UpgradeCardHolder holder = (UpgradeHangar.UpgradeCardHolder)view.getTag();
        // Prints the upgrade name to standard output on every click, whether the purchase succeeds
        // or not.
        System.out.println(holder.upgrade.name);
        if (holder.upgrade.purchase()) {
            this.hangar.energyText.setText(String.valueOf(GameState.getEnergy()));
            UpgradeHangar.refreshRow(holder);
        }
    }
}
