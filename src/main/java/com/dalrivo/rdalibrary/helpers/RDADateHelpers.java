package com.dalrivo.rdalibrary.helpers;

/**
 * Date Helpers
 */

final public class RDADateHelpers {

    private RDADateHelpers() {

    }

    /**
     * Returns the current time in milliseconds since the epoch
     *
     * @return
     */
    public static long getSystemMiliseconds() {
        return System.currentTimeMillis();
    }
}
