/*
 * Key names for stored values: the opening and day counts, the day's start timestamp, and the flag
 * named for the comment dialog.
 */
package com.lorvilio.virtualenglishteacher.constants;

public final class SharedKeyConstants {

    public static String OPENING_COUNT = "OPENING_COUNT";
    public static String DAY_COUNT = "DAY_COUNT";
    public static String DAY_START_TIME_STAMP = "DAY_START_TIME_STAMP";
    public static String DONT_SHOW_WRITING_COMMENT_DIALOG = "DONT_SHOW_WRITING_COMMENT_DIALOG";

    private SharedKeyConstants() {}
}
