/*
 * Tests how the purchase check reads owned items from the billing service, whose owned list is
 * static and set by each test. unpaid() empties that list after every test so ownership never
 * leaks into the next. Tests configured with PlayServicesAvailable make the Play services check
 * report success. The splash test without it expects remove_ads not to be stored locally.
 */
package com.raldato.rdapurchaselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.android.vending.billing.BillingService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.lorvilio.virtualenglishteacher.AppTestCase;
import com.lorvilio.virtualenglishteacher.ui.activities.MainActivity;
import com.lorvilio.virtualenglishteacher.ui.activities.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class PurchaseCheckerTest extends AppTestCase {

    @Implements(GooglePlayServicesUtil.class)
    public static class PlayServicesAvailable {
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @After
    public void unpaid() {
        // Calling it with no skus sets an empty list, which is the unpaid state.
        BillingService.setOwnedItems();
    }

    /**
     * Starts the splash with remove_ads owned, waits up to 30000 ms for it to start MainActivity,
     * then returns whether remove_ads was recorded locally.
     */
    private static boolean splashStoresRemoveAds() {
        registerBillingService();
        BillingService.setOwnedItems("remove_ads");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peek leaves the started intent in place, so getNextStartedActivity on the next line can
        // still take it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 30000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        return PurchaseChecker.checkPurchaseBoughtFromLocale(app(), "remove_ads");
    }

    @Test
    public void splashGoesOnUnboughtWithoutPlayServices() {
        assertFalse(splashStoresRemoveAds());
    }

    @Test
    @Config(shadows = PlayServicesAvailable.class)
    public void splashStoresRemoveAdsOwnedOnTheBillingService() {
        assertTrue(splashStoresRemoveAds());
    }

    @Test
    @Config(shadows = PlayServicesAvailable.class)
    public void boughtOnlyWhenRemoveAdsIsOwned() {
        registerBillingService();
        // Nothing owned gives false, and premium alone gives false with nothing recorded locally;
        // owning remove_ads as well gives true and records it.
        assertFalse(check());
        assertFalse(check("premium"));
        assertFalse(PurchaseChecker.checkPurchaseBoughtFromLocale(app(), "remove_ads"));
        assertTrue(check("premium", "remove_ads"));
        assertTrue(PurchaseChecker.checkPurchaseBoughtFromLocale(app(), "remove_ads"));
    }

    private static boolean check(String... owned) {
        BillingService.setOwnedItems(owned);
        // A one-element array lets the lambda store the result; null means the callback has not
        // run yet, which is what waitFor polls.
        Boolean[] bought = new Boolean[1];
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PurchaseChecker checker = new PurchaseChecker(activity, "remove_ads", result -> bought[0] = result);
        waitFor(() -> bought[0] != null, 5000);
        checker.closeServiceConnection();
        // Unboxing a null result here would throw a NullPointerException.
        return bought[0];
    }
}
