/*
 * Holds the app's permission name as a string constant under a nested permission class.
 */
package com.lorvilio.virtualenglishteacher;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.lorvilio.virtualenglishteacher.permission.C2D_MESSAGE";
    }
}
