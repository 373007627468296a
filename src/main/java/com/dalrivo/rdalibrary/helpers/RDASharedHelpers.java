package com.dalrivo.rdalibrary.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences
 */

final public class RDASharedHelpers {

    /**
     * Every helper reads and writes this one preferences file.
     */
    private static final String PREFERENCES_NAME = "PARA_KATALOGU";

    private RDASharedHelpers() {

    }

    private static SharedPreferences.Editor initShared(Context context) {
        // MODE_PRIVATE keeps the file private to the app.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
    }

    public static void delete(Context context, String key) {
        // Removal uses apply and runs asynchronously, unlike the put methods, which commit
        // synchronously.
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    public static void deleteAll(Context context) { //NOPMD
        // Clears every key in this file, asynchronously.
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Puts string to storage
     *
     * @param context destination context
     * @param key     given key
     * @param value   given value
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = initShared(context);

        editor.putString(key, value);
        commitEditor(editor);
    }

    /**
     * Puts integer to storage
     *
     * @param context destination context
     * @param key     given key
     * @param value   given value
     */
    public static void putInt(Context context, String key, Integer value) {
        SharedPreferences.Editor editor = initShared(context);

        // value is unboxed, so passing null throws NullPointerException.
        editor.putInt(key, value);
        commitEditor(editor);
    }

    /**
     * Puts long to storage
     *
     * @param context destination context
     * @param key     given key
     * @param value   given value
     */
    public static void putLong(Context context, String key, Long value) {
        SharedPreferences.Editor editor = initShared(context);

        // value is unboxed, so passing null throws NullPointerException.
        editor.putLong(key, value);
        commitEditor(editor);
    }

    /**
     * Puts boolean to storage
     *
     * @param context destination context
     * @param key     given key
     * @param value   given value
     */
    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = initShared(context);

        editor.putBoolean(key, value);
        commitEditor(editor);
    }

    /**
     * Gets string from storage by key
     *
     * @param context given context
     * @param key     given key
     * @return data
     */
    public static String getString(Context context, String key) {
        // A missing key returns "", which cannot be told apart from a stored empty string.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Gets integer from storage by key
     *
     * @param context given context
     * @param key     given key
     * @return data
     */
    public static int getInt(Context context, String key) {
        // A missing key returns 0, the same as a stored 0.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }

    /**
     * Gets long from storage by key
     *
     * @param context given context
     * @param key     given key
     * @return data
     */
    public static long getLong(Context context, String key) {
        // A missing key returns 0, the same as a stored 0.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getLong(key, 0);
    }

    /**
     * Gets boolean from storage by key
     *
     * @param context given context
     * @param key     given key
     * @return data
     */
    public static boolean getBoolean(Context context, String key) {
        // A missing key returns false, the same as a stored false.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    //Helpers

    /**
     * Commits changes to storage synchronously.
     */
    private static void commitEditor(SharedPreferences.Editor editor) {
        // Blocks the calling thread until the write finishes; the returned success flag is
        // ignored.
        editor.commit();
    }

}
