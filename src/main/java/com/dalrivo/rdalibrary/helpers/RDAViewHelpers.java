/*
 * Gives a ListView a fixed height that shows all its rows at once, by measuring every adapter row
 * and adding the dividers between them.
 */
package com.dalrivo.rdalibrary.helpers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * View Helpers
 */

final public class RDAViewHelpers {

    private RDAViewHelpers() {

    }

    /**
     * Sets the list view's height to the sum of its rows and dividers, so it can sit inside a
     * scroll view
     *
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // UNSPECIFIED lets each row take its natural size; the list's width is carried in the spec
        // but not enforced.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view goes back in as convertView, so the adapter can reuse one view
            // for all the measurements.
            view = listAdapter.getView(i, view, listView);
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so n rows add n-1 dividers: three rows of 40 px with 2
        // px dividers give 120 + 4 = 124. Math.max keeps an empty adapter at 0 rather than
        // subtracting one divider.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
}
