/* Stand-in for the list animations (com.nhaarman.listviewanimations): shows rows, animates none. */
package com.nhaarman.listviewanimations;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Array adapter; subclasses make the rows. */
public abstract class a_2 extends BaseAdapter {
    private final List<Object> items = new ArrayList<>();

    public void addAll(final Collection<?> collection) {
        items.addAll(collection);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }
}
