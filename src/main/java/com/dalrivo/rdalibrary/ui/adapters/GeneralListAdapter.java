/*
 * Base list adapter over an ArrayList and one row layout. It reports the count, items and
 * positional ids from the list, and getView only inflates a row when none is recycled, leaving
 * subclasses to call it and then bind data on the returned view.
 */
package com.dalrivo.rdalibrary.ui.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * List adapter over an ArrayList; subclasses bind the rows, this class inflates them.
 */

public class GeneralListAdapter<T> extends BaseAdapter {

    protected Activity activity;
    protected ArrayList<T> list;
    private int rowLayoutId;

    public GeneralListAdapter(Activity activity, ArrayList<T> list, @LayoutRes int rowLayoutId) {
        this.activity = activity;
        this.list = list;
        this.rowLayoutId = rowLayoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // Needs a non-null list and a position below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow positions when the list changes.
        return position;
    }

    /**
     * Inflates a new row when there is none to reuse
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The parent is given for layout params but the row is not attached, as the ListView
            // attaches rows itself.
            convertView = activity.getLayoutInflater().inflate(rowLayoutId, parent, false);
        }
        return convertView;
    }
}
