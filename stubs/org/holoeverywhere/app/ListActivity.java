/* Stand-in for the Holo widgets (org.holoeverywhere), handing on to the framework. */
package org.holoeverywhere.app;

import org.holoeverywhere.widget.ListView;

public class ListActivity extends android.app.ListActivity {
    @Override
    public ListView getListView() {
        return (ListView) super.getListView();
    }

    public SupportActionBar getSupportActionBar() {
        return new SupportActionBar();
    }

    public final class SupportActionBar {
        /** Lets the home button act as up. */
        public void b() {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
