/*
 * Keeps a list of entries and maps each row position to one entry, so the row count and items
 * always follow that list. getView hands every row to getRealView, the only method a subclass has
 * to write. The list is stored as given rather than copied, so a caller that changes it and then
 * calls notifyDataSetChanged sees the change in the rows.
 */
package com.ixlevio.eshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters: one row per entry of arrays; subclasses build rows in getRealView.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> arrays;

    public ListBaseAdapter(Context context, List<T> arrays) {
        this.mContext = context;
        this.arrays = arrays;
    }

    @Override
    public int getCount() {
        return arrays.size();
    }

    @Override
    public Object getItem(int position) {
        return arrays.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id stays tied to an entry only while the list order
        // does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRealView(position, convertView, parent);
    }

    protected abstract View getRealView(int position, View convertView, ViewGroup parent);
}
