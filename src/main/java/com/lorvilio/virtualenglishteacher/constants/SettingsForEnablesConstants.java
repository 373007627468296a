/*
 * Holds build-time on/off flags and decides whether adverts are shown, based on a locally recorded
 * purchase of the ad-removal item.
 */
package com.lorvilio.virtualenglishteacher.constants;

import android.content.Context;

import com.raldato.rdapurchaselibrary.PurchaseChecker;
import com.dalrivo.rdalibrary.logger.RDALogger;

public final class SettingsForEnablesConstants {
    public static final boolean ENABLE_LIFE_CYCLE = false;
    public static final boolean ENABLE_RDA_LOGGER = false;
    public static final boolean ENABLE_HTTP_LOGS = false;
    public static final boolean ENABLE_FABRIC = true;
    private static final boolean ENABLE_ADVERTS = true;

    private SettingsForEnablesConstants() {}

    /**
     * Returns false only when PurchaseChecker reports the REMOVE_ADS item as bought in local
     * records; the result is logged before it is returned.
     */
    public static boolean showAdverts(Context context) {
        boolean adsRemovedFromLocale = PurchaseChecker.checkPurchaseBoughtFromLocale(context, InAppPurchaseItemIDsConstants.REMOVE_ADS);
        boolean showAdvert = !adsRemovedFromLocale;
        RDALogger.info("Show Adverts Results is " + showAdvert);
        return showAdvert;
    }
}
