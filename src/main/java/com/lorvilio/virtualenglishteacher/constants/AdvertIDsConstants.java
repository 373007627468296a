/*
 * Holds the ad unit ID string used for the full-screen advert.
 */
package com.lorvilio.virtualenglishteacher.constants;

public final class AdvertIDsConstants {

    public static final String FULL_SCREEN_ADVERT = "ca-app-pub-0000000000000000/0000000000";

    private AdvertIDsConstants() {}
}
