/*
 * Shows two kinds of notification through RDANotificationHelper: one carrying an intent to view
 * another app's store listing, and one carrying a text message with an intent that targets
 * SplashActivity.
 */
package com.lorvilio.virtualenglishteacher.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.ui.activities.SplashActivity;
import com.dalrivo.rdalibrary.helpers.RDANotificationHelper;

public final class NotificationHelpers {

    /**
     * Distinct ids, passed as the last argument, keep the two kinds of notification apart.
     */
    private static final int CONSTANT_OPEN_PLAY_STORE_NOTIFICATION_ID = 1;
    private static final int CONSTANT_MESSAGE_NOTIFICATION_ID = 2;

    private NotificationHelpers() {}

    public static void showGoToMarketNotification(Context context, String applicationName, String applicationID) {
        RDANotificationHelper.showNotification(
                context,
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + applicationID)),
                context.getString(R.string.notification_did_you_try_new_app),
                applicationName,
                R.mipmap.ic_launcher,
                false,
                true,
                true,
                true,
                CONSTANT_OPEN_PLAY_STORE_NOTIFICATION_ID);
    }

    /**
     * Uses the app name as the title and messageText as the body; the intent targets
     * SplashActivity.
     */
    public static void showMessageNotification(Context context, String messageText) {
        RDANotificationHelper.showNotification(
                context,
                new Intent(context, SplashActivity.class),
                context.getString(R.string.app_name),
                messageText,
                R.mipmap.ic_launcher,
                false,
                true,
                true,
                true,
                CONSTANT_MESSAGE_NOTIFICATION_ID);
    }
}
