/* Stand-in for the Holo widgets (org.holoeverywhere), handing on to the framework. */
package org.holoeverywhere.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ListView extends android.widget.ListView {
    public ListView(final Context context) {
        super(context);
    }

    public ListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
