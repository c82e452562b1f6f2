/* Stand-in for the Holo widgets (org.holoeverywhere), handing on to the framework. */
package org.holoeverywhere.preference;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Click listeners go to the framework and receive this preference.
 */
public class Preference extends android.preference.Preference {
    public Preference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreferenceClickListener(final OnPreferenceClickListener listener) {
        super.setOnPreferenceClickListener(preference -> listener.onPreferenceClick(this));
    }

    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }
}
