/* Stand-in for the Holo widgets (org.holoeverywhere), handing on to the framework. */
package org.holoeverywhere.drawable;

public class StateListDrawable extends android.graphics.drawable.StateListDrawable {
}
