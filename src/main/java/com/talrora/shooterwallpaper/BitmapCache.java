/*
 * Sizes each cached Bitmap in whole kilobytes and holds the adapter it was built for.
 */
package com.talrora.shooterwallpaper;

import android.graphics.Bitmap;

final class BitmapCache extends android.support.v4.c.g {
    final UpgradeHangar.UpgradeCardAdapter owner;

    BitmapCache(final UpgradeHangar.UpgradeCardAdapter owner, final int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    // Entry size in kilobytes
    @Override
    protected final int b(final Object value) {
        final Bitmap bitmap = (Bitmap)value;
        // Example: 4096 row bytes times 300 rows is 1228800 bytes, which integer division brings
        // down to 1200.
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }
}
