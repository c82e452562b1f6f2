/* Stand-in for the support library (android.support), handing on to the framework. */
package android.support.v4.view;

import android.view.MenuItem;
import android.view.View;

public final class MenuItemCompat {
    private MenuItemCompat() {
    }

    public static View getActionView(final MenuItem item) {
        return item.getActionView();
    }
}
