/*
 * Passes RemoteMessage bundles to MessagingService and checks the posted notifications. A bundle
 * without the notification keys posts nothing. With a body and PACKAGE_NAME, the notification
 * links to that package's store page. Without PACKAGE_NAME, it opens SplashActivity and uses the
 * app name as its title.
 */
package com.lorvilio.virtualenglishteacher.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.lorvilio.virtualenglishteacher.AppTestCase;
import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.ui.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MessagingServiceTest extends AppTestCase {

    @Test
    public void notificationMessagesBecomeStoreLinkOrSplashNotifications() {
        MessagingService service = Robolectric.setupService(MessagingService.class);
        var manager = shadowOf(app().getSystemService(NotificationManager.class));
        Bundle bundle = new Bundle();
        bundle.putString("PACKAGE_NAME", "com.example.app");
        // With only the PACKAGE_NAME key, nothing is posted, so the count stays 0.
        service.onMessageReceived(new RemoteMessage(bundle));
        assertEquals(0, manager.size());

        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.body", "Hello");
        service.onMessageReceived(new RemoteMessage(bundle));
        // The link uses the market details scheme with the package as its id.
        assertEquals("market://details?id=com.example.app",
                shadowOf(manager.getNotification(1).contentIntent).getSavedIntent().getDataString());

        // The same bundle is reused, so removing this key keeps the notification fields set above.
        bundle.remove("PACKAGE_NAME");
        service.onMessageReceived(new RemoteMessage(bundle));
        // The first notification was read under id 1; this one is read under id 2.
        var note = manager.getNotification(2);
        assertEquals(app().getString(R.string.app_name), shadowOf(note).getContentTitle().toString());
        assertEquals("Hello", shadowOf(note).getContentText().toString());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
