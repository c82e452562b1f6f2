/* Stand-in for the Holo widgets (org.holoeverywhere), handing on to the framework. */
package org.holoeverywhere;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LayoutInflater extends android.view.LayoutInflater {
    protected LayoutInflater(final android.view.LayoutInflater original, final Context context) {
        super(original, context);
    }

    public static LayoutInflater from(final Context context) {
        return new LayoutInflater(android.view.LayoutInflater.from(context), context);
    }

    public View inflate(final int resource) {
        return inflate(resource, null);
    }

    @Override
    public android.view.LayoutInflater cloneInContext(final Context context) {
        return new LayoutInflater(this, context);
    }

    /** Plain view names are widgets first, as the framework's own inflater takes them. */
    @Override
    protected View onCreateView(final String name, final AttributeSet attrs) throws ClassNotFoundException {
        try {
            return createView(name, "android.widget.", attrs);
        } catch (final ClassNotFoundException e) {
            return super.onCreateView(name, attrs);
        }
    }
}
