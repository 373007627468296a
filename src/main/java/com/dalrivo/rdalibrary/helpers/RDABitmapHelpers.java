package com.dalrivo.rdalibrary.helpers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap Helpers
 */

final public class RDABitmapHelpers {

    private RDABitmapHelpers() {

    }

    /**
     * Decodes a downscaled bitmap from the given uri
     *
     * @param uri
     * @return
     * @throws FileNotFoundException
     */
    public static Bitmap decodeUri(Activity activity, Uri uri) throws FileNotFoundException {

        // Decode image size
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions; no pixels are allocated.
        options.inJustDecodeBounds = true;
        InputStream boundsStream = activity.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(boundsStream, null, options);
        close(boundsStream);

        // The new size we want to scale to
        final int REQUIRED_SIZE = 72;

        // Find the correct scale value. It should be the power of 2.
        int width_tmp = options.outWidth, height_tmp = options.outHeight;
        // Halves while both sides stay at least 72. For example, 1000x800 gives scale 8, which
        // decodes to about 125x100.
        int scale = 1;
        while (true) {
            if (width_tmp / 2 < REQUIRED_SIZE
                    || height_tmp / 2 < REQUIRED_SIZE) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        // Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        // A second stream is opened because the bounds pass consumed the first.
        InputStream inputStream = activity.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, o2);
        close(inputStream);
        return bitmap;
    }

    /**
     * Closes a stream that decodeUri opened; the provider may have given none
     */
    private static void close(InputStream inputStream) {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException ignored) {
            // The image is already decoded.
        }
    }

}
