/*
 * Formats doubles for display with the default locale's separators and a fixed number of fraction
 * digits, truncating toward zero instead of rounding.
 */
package com.dalrivo.rdalibrary.helpers;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Number Helpers
 */

final public class RDANumberHelpers {

    /**
     * Formats value with two fraction digits, rounding down
     *
     * @param value
     * @return
     */
    public static String limitDoubleValue(double value) {
        DecimalFormat df2 = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
        df2.setMaximumFractionDigits(2);
        df2.setMinimumFractionDigits(2);
        // DOWN truncates toward zero: in a US locale 2.678 gives "2.67" and -2.678 gives "-2.67",
        // while 5 gives "5.00".
        df2.setRoundingMode(RoundingMode.DOWN);
        return df2.format(value);
    }

    public static String limitDoubleValue(double value, int fraction) {
        DecimalFormat df2 = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
        df2.setMaximumFractionDigits(fraction);
        df2.setMinimumFractionDigits(fraction);
        df2.setRoundingMode(RoundingMode.DOWN);
        return df2.format(value);
    }
}
