/* Stand-in for the list animations (com.nhaarman.listviewanimations): shows rows, animates none. */
package com.nhaarman.listviewanimations.b.a;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

/** Adapter that wraps another and shows its rows. */
public class a extends BaseAdapter {
    private final BaseAdapter adapter;

    public a(final BaseAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    /** Animation setting: this stand-in animates nothing. */
    public void b() {
    }

    /** Animation setting: this stand-in animates nothing. */
    public void e() {
    }

    /** The list that it serves; rows are shown as the list asks for them. */
    public void a(final ListView listView) {
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(final int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(final int position) {
        return adapter.getItemId(position);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        return adapter.getView(position, convertView, parent);
    }
}
