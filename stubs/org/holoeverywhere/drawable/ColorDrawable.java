/* Stand-in for the Holo widgets (org.holoeverywhere), handing on to the framework. */
package org.holoeverywhere.drawable;

public class ColorDrawable extends android.graphics.drawable.ColorDrawable {
    public ColorDrawable(final int color) {
        super(color);
    }
}
