/*
 * Key strings, each equal to its own field name, used by other code to pass values under those
 * names.
 */
package com.lorvilio.virtualenglishteacher.constants;

public final class PassingDataKeyConstants {

    public static String TEST_TYPE_ITEM = "TEST_TYPE_ITEM";
    public static String EXAM = "EXAM";
    public static String QUESTIONS = "QUESTIONS";
    public static String IDIOM = "IDIOM";

    private PassingDataKeyConstants() {}
}
