/*
 * Holds the product ID of the in-app purchase that removes adverts.
 */
package com.lorvilio.virtualenglishteacher.constants;

public final class InAppPurchaseItemIDsConstants {
    public static final String REMOVE_ADS = "remove_ads";

    private InAppPurchaseItemIDsConstants() {}
}
