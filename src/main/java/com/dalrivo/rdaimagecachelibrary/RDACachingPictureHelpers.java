/*
 * Loads an image from a URL into an ImageView asynchronously through Picasso, which caches it.
 */
package com.dalrivo.rdaimagecachelibrary;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class RDACachingPictureHelpers {

    public static void setCachedImage(Context context, String imageUrl, ImageView imageView) {
        Picasso.with(context).load(imageUrl).into(imageView);
    }

}
