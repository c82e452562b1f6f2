/* Stand-in for the support library (android.support), handing on to the framework. */
package android.support.v7.widget;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

/**
 * Framework popup beneath; the support class renders its own.
 */
public class PopupMenu extends android.widget.PopupMenu {
    public PopupMenu(final Context context, final View anchor) {
        super(context, anchor);
    }

    public void setOnMenuItemClickListener(final OnMenuItemClickListener listener) {
        super.setOnMenuItemClickListener(listener::onMenuItemClick);
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }
}
