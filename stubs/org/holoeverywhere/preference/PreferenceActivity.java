/* Stand-in for the Holo widgets (org.holoeverywhere), handing on to the framework. */
package org.holoeverywhere.preference;

import android.os.Bundle;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.widget.ListView;

public class PreferenceActivity extends android.preference.PreferenceActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences are shown in a Holo list.
        final ListView list = new ListView(this);
        list.setId(android.R.id.list);
        setContentView(list);
    }

    @SuppressWarnings("deprecation")
    @Override
    public Preference findPreference(final CharSequence key) {
        return (Preference) super.findPreference(key);
    }

    @Override
    public ListView getListView() {
        return (ListView) super.getListView();
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(this);
    }
}
