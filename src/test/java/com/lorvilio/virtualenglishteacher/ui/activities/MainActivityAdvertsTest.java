/*
 * Builds MainActivity before and after the remove_ads purchase is marked bought. It checks that
 * the bottom banner and the drawer's remove ads entry are visible only before the purchase, and
 * that the fragment area ends above the banner or reaches its parent's bottom.
 */
package com.lorvilio.virtualenglishteacher.ui.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lorvilio.virtualenglishteacher.AppTestCase;
import com.lorvilio.virtualenglishteacher.R;
import com.raldato.rdapurchaselibrary.PurchaseChecker;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityAdvertsTest extends AppTestCase {

    @Test
    public void bannerAndRemoveAdsEntryOnlyWhileAdsAreNotBought() {
        assertAdverts(true);
        PurchaseChecker.setPurchaseBought(app(), "remove_ads");
        assertAdverts(false);
    }

    private static void assertAdverts(boolean on) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View banner = activity.findViewById(R.id.main_adview_banner_bottom);
        View fragmentPart = activity.findViewById(R.id.main_linearlayout_fragment_part);
        View slot = (View) fragmentPart.getParent();
        // Heights stay zero until layout runs on the main looper, which waitFor lets happen.
        waitFor(() -> slot.getHeight() > 0, 5000);
        int visibility = on ? View.VISIBLE : View.GONE;
        assertEquals(visibility, banner.getVisibility());
        assertEquals(visibility, activity.findViewById(R.id.drawer_layout_remove_ads).getVisibility());
        // For example, a 1000 px parent with a 50 px banner puts the fragment bottom at 950, or at
        // 1000 without ads.
        assertEquals(slot.getHeight() - (on ? banner.getHeight() : 0), fragmentPart.getBottom());
    }
}
