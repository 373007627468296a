package com.dalrivo.rdalibrary.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ArrayRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.dalrivo.rdalibrary.logger.RDALogger;
import com.dalrivo.rdalibrary.objects.viahelpers.RDAColor;

import java.lang.reflect.Field;

/**
 * Resources Helpers...
 */


final public class RDAResourcesHelpers {

    private RDAResourcesHelpers() {

    }

    /**
     * Get All Colors for Specifed Colors like "*_palette_*"
     *
     * @param identifer
     * @return
     */
    public static RDAColor[] getAllColorFromXML(String identifer, Field[] fields) {
        // One slot per field, not per match. Slots for non-matching names stay null, so callers
        // must skip nulls.
        RDAColor[] rdaColors = new RDAColor[fields.length];
        try {
            for (int i = 0; i < fields.length; i++) {
                // A null identifer takes every field.
                if (identifer != null && fields[i].getName().contains(identifer)) {
                    // getInt(null) reads a static int field. Any failure ends the loop silently
                    // and leaves the remaining slots null.
                    rdaColors[i] = new RDAColor(fields[i].getName(), fields[i].getInt(null));
                } else if (identifer == null) {
                    rdaColors[i] = new RDAColor(fields[i].getName(), fields[i].getInt(null));
                }
            }
        } catch (Exception e) {
        }
        // Logs the field count, not the number of matches.
        RDALogger.info("rda " + rdaColors.length);
        return rdaColors;
    }

    /**
     * Returns String Array
     *
     * @param context
     * @param array
     * @return
     */
    public static String[] getStringArray(Context context, @ArrayRes int array) {
        return context.getResources().getStringArray(array);
    }

    /**
     * Returns Int Array
     *
     * @param context
     * @param array
     * @return
     */
    public static int[] getIntArray(Context context, @ArrayRes int array) {
        return context.getResources().getIntArray(array);
    }

    /**
     * Returns String from Strings
     *
     * @param context
     * @return
     */
    public static String getString(Context context, @StringRes int resID) {
        return context.getResources().getString(resID);
    }


    /**
     * Returns Drawable from Drawables
     *
     * @param context
     * @param drawbleResourceId
     * @return
     */
    public static Drawable getDrawable(Context context, @DrawableRes int drawbleResourceId) {
        return context.getResources().getDrawable(drawbleResourceId);
    }

    /**
     * Returns Color from Colors
     *
     * @param context
     * @param resID
     * @return
     */
    public static Integer getColor(Context context, @ColorRes int resID) {
        // The color value is returned boxed.
        return context.getResources().getColor(resID);
    }


    /**
     * Returns String from Strings with parameters
     *
     * @param context
     * @param resID
     * @return
     */
    public static String getString(Context context, @StringRes int resID, String... args) {
        // Formats with the default locale; every argument is inserted as a string.
        return String.format(context.getResources().getString(resID), args);
    }

    /**
     * Returns integer for defined dimen id
     *
     * @param context
     * @param resId
     * @return
     */
    public static int getDimen(Context context, @DimenRes int resId) {
        try {
            float px = context.getResources().getDimension(resId);
            final float scale = context.getResources().getDisplayMetrics().density;
            // getDimension returns pixels, and dividing by density gives dp, truncated. For
            // example, 50px at density 2.0 gives 25.
            return (int) (px / scale);
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        }
        // Reached only after a caught NullPointerException.
        return 0;
    }

}
