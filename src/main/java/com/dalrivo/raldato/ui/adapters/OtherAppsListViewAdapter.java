/*
 * Binds each row of a list of the maker's apps. The base adapter inflates row_other_apps only when
 * no row is recycled. This class caches the row's icon and name views in a holder kept as the
 * view's tag, fills them from the item at the position, and sets a click listener that opens that
 * item's store page through RDAIntentHelpers.openMarket. A holder is built only together with a
 * freshly inflated row, so every recycled row already carries one.
 */
package com.dalrivo.raldato.ui.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalrivo.raldato.R;
import com.dalrivo.raldato.models.RDAGooglePlayApplication;
import com.dalrivo.rdaimagecachelibrary.RDACachingPictureHelpers;
import com.dalrivo.rdalibrary.helpers.RDAIntentHelpers;
import com.dalrivo.rdalibrary.objects.views.fontables.RDATextView;
import com.dalrivo.rdalibrary.ui.adapters.GeneralListAdapter;

import java.util.ArrayList;

/**
 * Rows of the maker's apps: cached icon and name; a tap opens the app's store page.
 */

public class OtherAppsListViewAdapter extends GeneralListAdapter<RDAGooglePlayApplication> {

    /**
     * Holds the row's two child views so findViewById runs only when a row is first inflated, not
     * on every bind.
     */
    private class ViewHolder {
        ImageView iconImageView;
        RDATextView nameTextView;
    }

    public OtherAppsListViewAdapter(Activity activity, ArrayList<RDAGooglePlayApplication> applications) {
        super(activity, applications, R.layout.row_other_apps);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A null convertView means there is no row to reuse; only then is the layout inflated and
        // the holder stored as the tag that the else branch reads back.
        if (convertView == null) {
            convertView = super.getView(position, convertView, parent);

            viewHolder = new ViewHolder();
            viewHolder.iconImageView = (ImageView) convertView.findViewById(R.id.row_other_apps_imageview_icon);
            viewHolder.nameTextView = (RDATextView) convertView.findViewById(R.id.row_other_apps_textview_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listener below captures the app bound at this position.
        final RDAGooglePlayApplication application = getItem(position);

        viewHolder.nameTextView.setText(application.getName());
        RDACachingPictureHelpers.setCachedImage(activity, application.getIconUrl(), viewHolder.iconImageView);

        // Set on every bind because a recycled row may now show a different app.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RDAIntentHelpers.openMarket(activity, application.getPackageName());
            }
        });

        return convertView;
    }
}
