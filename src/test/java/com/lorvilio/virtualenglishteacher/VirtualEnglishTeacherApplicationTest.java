/*
 * Checks how the Application's onCreate advances the stored day count. A day start just under
 * 86,400,000 ms ago leaves the count and timestamp as they are; one just over raises the count by
 * one and stores a new start.
 */
package com.lorvilio.virtualenglishteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrivo.rdalibrary.helpers.RDASharedHelpers;
import com.lorvilio.virtualenglishteacher.constants.SharedKeyConstants;
import com.parse.ParseTestReset;

import org.junit.Test;

public class VirtualEnglishTeacherApplicationTest extends AppTestCase {

    @Test
    public void dayCountRisesByOneOnlyAfterMoreThanADay() {
        assertEquals(1, RDASharedHelpers.getInt(app(), SharedKeyConstants.DAY_COUNT));
        long now = System.currentTimeMillis();
        // 86,300,000 ms is 100 seconds short of a day; the 86,500,000 ms below is 100 seconds
        // over.
        long underADay = now - 86_300_000L;
        relaunch(underADay);
        assertEquals(1, RDASharedHelpers.getInt(app(), SharedKeyConstants.DAY_COUNT));
        assertEquals(underADay, RDASharedHelpers.getLong(app(), SharedKeyConstants.DAY_START_TIME_STAMP));

        relaunch(now - 86_500_000L);
        assertEquals(2, RDASharedHelpers.getInt(app(), SharedKeyConstants.DAY_COUNT));
        assertTrue(RDASharedHelpers.getLong(app(), SharedKeyConstants.DAY_START_TIME_STAMP) >= now);
    }

    /**
     * Stores the given day start, resets Parse's static state, then reruns onCreate on the same
     * Application.
     */
    private static void relaunch(long dayStart) {
        RDASharedHelpers.putLong(app(), SharedKeyConstants.DAY_START_TIME_STAMP, dayStart);
        ParseTestReset.reset();
        app().onCreate();
    }
}
