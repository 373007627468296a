/*
 * Drives the remove-ads purchase from the drawer: the billing service is registered, the buy
 * button is tapped, and the test waits for the purchase intent-sender request. Results with the
 * wrong request code or a cancelled status must neither store a purchase nor show a dialog. Only
 * RESULT_OK with code 1001 stores the purchase and shows a "Thank you" dialog. Leaving the screen
 * must unbind the billing service connection.
 */
package com.lorvilio.virtualenglishteacher.ui.fragments.drawers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.dalrivo.rdalibrary.helpers.RDAFragmentHelpers;
import com.lorvilio.virtualenglishteacher.AppTestCase;
import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.ui.activities.MainActivity;
import com.raldato.rdapurchaselibrary.PurchaseChecker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class RemoveAdsFragmentTest extends AppTestCase {

    @Test
    public void buyingStoresThePurchaseAndThanksOnlyForAnAcceptedResult() {
        registerBillingService();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.drawer_layout_remove_ads).performClick();
        waitFor(() -> RDAFragmentHelpers.getActiveFragment(activity) instanceof RemoveAdsFragment, 5000);
        activity.findViewById(R.id.remove_ads_button_remove_ads).performClick();
        ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.getLastIntentSenderRequest() != null, 5000);
        // 1001 is the request code the purchase flow starts with. The results delivered below are
        // judged against it.
        assertEquals(1001, shadow.getLastIntentSenderRequest().requestCode);

        // A cancelled result with the right code, then an OK result with the wrong code 1002:
        // neither may count as a purchase.
        shadow.callOnActivityResult(1001, Activity.RESULT_CANCELED, null);
        shadow.callOnActivityResult(1002, Activity.RESULT_OK, null);
        assertFalse(PurchaseChecker.checkPurchaseBoughtFromLocale(app(), "remove_ads"));
        // No dialog at all has been shown so far in this test.
        assertNull(ShadowDialog.getLatestDialog());

        shadow.callOnActivityResult(1001, Activity.RESULT_OK, null);
        assertTrue(PurchaseChecker.checkPurchaseBoughtFromLocale(app(), "remove_ads"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Thank you", ((TextView) dialog.findViewById(R.id.app_dialog_textview_title)).getText().toString());

        // The billing connection stays bound while the screen is open. Going back leaves the
        // fragment, and the connection then appears among the unbound ones.
        assertTrue(shadowOf(app()).getUnboundServiceConnections().isEmpty());
        activity.onBackPressed();
        waitFor(() -> !shadowOf(app()).getUnboundServiceConnections().isEmpty(), 5000);
    }
}
