/* Stand-in for the Holo widgets (org.holoeverywhere), handing on to the framework. */
package org.holoeverywhere;

public final class ThemeManager {
    /** A light theme with an action bar. */
    public static final int LIGHT = android.R.style.Theme_Holo_Light;

    private ThemeManager() {
    }
}
