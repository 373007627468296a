/*
 * Exercises several helper classes inside the test app: string, number and collection rules,
 * natural ordering of names, shared preferences, colour lookup by name, bitmap decoding,
 * notifications, and the fragment back stack driven from MainActivity's drawer.
 */
package com.dalrivo.rdalibrary.helpers;

import static com.dalrivo.rdalibrary.helpers.RDAFragmentHelpers.getActiveFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.lorvilio.virtualenglishteacher.AppTestCase;
import com.lorvilio.virtualenglishteacher.R;
import com.lorvilio.virtualenglishteacher.ui.activities.MainActivity;
import com.lorvilio.virtualenglishteacher.ui.fragments.drawers.idioms.IdiomOfTheDayFragment;
import com.lorvilio.virtualenglishteacher.ui.fragments.drawers.idioms.IdiomsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class HelpersTest extends AppTestCase {

    @Test
    public void stringNumberAndMapRules() {
        // + becomes a space and %26 an ampersand.
        assertEquals("a b&c", RDAStringHelpers.decodeString("a+b%26c"));
        assertEquals("b-a", RDAStringHelpers.getFormattedString("%2$s-%1$s", "a", "b"));
        // Whitespace-only and null strings both count as empty.
        assertTrue(RDAStringHelpers.isEmpty(" \t") && RDAStringHelpers.isEmpty(null));
        assertTrue(RDAStringHelpers.isValidEMailAddress("name@example.com"));
        assertFalse(RDAStringHelpers.isValidEMailAddress("name@"));
        // Two decimals with a grouping separator, and the third decimal is dropped rather than
        // rounded up: 1234.567 gives 1,234.56.
        assertEquals("1,234.56", RDANumberHelpers.limitDoubleValue(1234.567));
        // The second argument sets the number of decimals, so 2.5 is padded to 2.500.
        assertEquals("2.500", RDANumberHelpers.limitDoubleValue(2.5, 3));
        assertTrue(RDACollectionsHelpers.isEmpty(null));
        assertFalse(RDACollectionsHelpers.isEmpty(Map.of("k", "v")));
    }

    @Test
    public void alphanumOrdersDigitRunsByValue() {
        List<String> names = new ArrayList<>(List.of("Test 10", "Test 2", "Test 1b", "Test 1"));
        names.sort(AlphanumComparator.getInstance());
        // Digit runs compare by value, so 2 comes before 10, and "Test 1" before "Test 1b" because
        // the shorter name wins on an equal prefix.
        assertEquals(List.of("Test 1", "Test 1b", "Test 2", "Test 10"), names);
        // Arguments that are not strings compare as equal.
        assertEquals(0, AlphanumComparator.getInstance().compare(1, "a"));
    }

    @Test
    public void sharedDeleteFallsBackToDefault() {
        RDASharedHelpers.putString(app(), "k", "v");
        assertEquals("v", RDASharedHelpers.getString(app(), "k"));
        RDASharedHelpers.delete(app(), "k");
        // After delete, getString falls back to its default of empty text.
        assertEquals("", RDASharedHelpers.getString(app(), "k"));
    }

    @Test
    public void colorsByNameKeepOneSlotPerField() {
        var fields = R.color.class.getFields();
        var blue = RDAResourcesHelpers.getAllColorFromXML("blue", fields);
        // The result has one slot per R.color field; fields that don't match the name stay null.
        assertEquals(fields.length, blue.length);
        assertEquals(List.of("logo_dark_blue=" + R.color.logo_dark_blue, "logo_light_blue=" + R.color.logo_light_blue),
                Arrays.stream(blue).filter(Objects::nonNull).map(c -> c.getName() + "=" + c.getColor()).sorted().toList());
        // A null name matches every field, leaving no null slot.
        assertFalse(Arrays.asList(RDAResourcesHelpers.getAllColorFromXML(null, fields)).contains(null));
    }

    @Test
    public void decodeUriHalvesWhileBothSidesStayAt72() throws Exception {
        var bytes = new ByteArrayOutputStream();
        // A 1000×800 image decoded for 72 pixels: the sample size doubles while both halved sides
        // stay at least 72, going 2, 4, 8 (125×100) and stopping before 16, which would give
        // 62×50.
        Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        Uri uri = Uri.parse("content://pictures/1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes.toByteArray()));
        Bitmap bitmap = RDABitmapHelpers.decodeUri(activity, uri);
        assertEquals(125, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());
    }

    @Test
    public void notificationWithoutIdIsOngoingUntilCancelled() {
        var manager = shadowOf(app().getSystemService(NotificationManager.class));
        RDANotificationHelper.showNotification(app(), null, " ", "Text", R.mipmap.ic_launcher, true, false, false, false, null);
        // With a null id the helper posts under -1990.
        var note = manager.getNotification(-1990);
        // FLAG_ONGOING_EVENT is the only flag, so no other flag such as auto-cancel is set.
        assertEquals(android.app.Notification.FLAG_ONGOING_EVENT, note.flags);
        // The blank title " " becomes an empty content title.
        assertEquals("", shadowOf(note).getContentTitle().toString());
        RDANotificationHelper.cancelNotification(app(), -1990);
        assertEquals(0, manager.size());
    }

    @Test
    public void drawerEntryOnTopIsNotAddedTwiceAndBackStackReopens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity starts on IdiomOfTheDayFragment.
        waitFor(() -> getActiveFragment(activity) instanceof IdiomOfTheDayFragment, 5000);
        activity.findViewById(R.id.drawer_layout_idioms).performClick();
        waitFor(() -> getActiveFragment(activity) instanceof IdiomsFragment, 5000);
        // A second click on the entry already on top must not add it again.
        activity.findViewById(R.id.drawer_layout_idioms).performClick();
        // A condition that is always true, so this wait ends at once before the count is checked.
        waitFor(() -> true, 0);
        // Only the first fragment and IdiomsFragment are counted, with no duplicate.
        assertEquals(2, RDAFragmentHelpers.getOpenedFragmentCount(activity));
        // Reopening by simple class name goes back to the earlier fragment, leaving one opened
        // fragment.
        assertTrue(RDAFragmentHelpers.openFragmentFromBackStack(activity, "IdiomOfTheDayFragment"));
        assertTrue(getActiveFragment(activity) instanceof IdiomOfTheDayFragment);
        assertEquals(1, RDAFragmentHelpers.getOpenedFragmentCount(activity));
    }
}
