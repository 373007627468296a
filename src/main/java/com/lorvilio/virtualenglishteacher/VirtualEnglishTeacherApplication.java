/*
 * Runs app startup once per process. It configures the logger with all logging off, crash
 * reporting, the shared dialog layout, the launch counter, the Parse backend and the day counter,
 * in that order. Both counters are kept through RDASharedHelpers. OPENING_COUNT grows on every
 * start, and DAY_COUNT grows by one when more than 24 hours have passed since the stored day-start
 * timestamp.
 */
package com.lorvilio.virtualenglishteacher;

import com.lorvilio.virtualenglishteacher.constants.SharedKeyConstants;
import com.lorvilio.virtualenglishteacher.models.parse_objects.ParseAppSettings;
import com.lorvilio.virtualenglishteacher.models.parse_objects.ParseExam;
import com.lorvilio.virtualenglishteacher.models.parse_objects.ParseIdiom;
import com.crashlytics.android.Crashlytics;
import com.parse.Parse;
import com.parse.ParseObject;
import com.dalrivo.rdalibrary.helpers.RDADateHelpers;
import com.dalrivo.rdalibrary.helpers.RDASharedHelpers;
import com.dalrivo.rdalibrary.logger.RDALogger;
import com.dalrivo.rdalibrary.objects.dialogs.custom_dialog.RDADialog;
import com.dalrivo.rdalibrary.ui.abstracts.RDAApplication;

import io.fabric.sdk.android.Fabric;

public class VirtualEnglishTeacherApplication extends RDAApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        initRDALogger();
        initFabric();
        setFragmentSettings();
        initRDACustomDialog();
        setOpeningCount();
        initParse();
        setDayCount();
    }

    private void initRDALogger() {
        RDALogger
                .start(this)
                .enableLogging(false)
                .enableLifeCycleLogging(false)
                .enableHttpLogging(false);
    }

    /**
     * A stored timestamp of 0 is treated as a first run: the current time is saved and the count
     * becomes 1. Later, a launch more than 86,400,000 ms (24 h) after the start resets the start
     * to now and adds one. For example, a launch 30 h after the start gives count 2, while one at
     * 20 h changes nothing. A launch 72 h after the start still adds only one.
     */
    private void setDayCount() {
        long systemMiliseconds = RDADateHelpers.getSystemMiliseconds();

        long dayStartTimeStamp = RDASharedHelpers.getLong(getApplicationContext(), SharedKeyConstants.DAY_START_TIME_STAMP);

        if (dayStartTimeStamp == 0) {
            RDASharedHelpers.putLong(getApplicationContext(), SharedKeyConstants.DAY_START_TIME_STAMP, systemMiliseconds);

            // 1 gun oldu
            RDASharedHelpers.putInt(getApplicationContext(), SharedKeyConstants.DAY_COUNT, 1);
        } else {
            long diff = systemMiliseconds - dayStartTimeStamp;

            // more than one day (in milliseconds) has passed
            if (diff > 86400000L) {
                RDASharedHelpers.putLong(getApplicationContext(), SharedKeyConstants.DAY_START_TIME_STAMP, systemMiliseconds);

                int dayCount = RDASharedHelpers.getInt(getApplicationContext(), SharedKeyConstants.DAY_COUNT);

                dayCount += 1;

                RDASharedHelpers.putInt(getApplicationContext(), SharedKeyConstants.DAY_COUNT, dayCount);
            }
        }
    }

    private void initFabric() {
        Fabric.with(this, new Crashlytics());
    }

    /**
     * The counter is read, pre-incremented and written back, so a stored 4 becomes 5.
     */
    private void setOpeningCount() {
        int openingCount = RDASharedHelpers.getInt(getApplicationContext(), SharedKeyConstants.OPENING_COUNT);
        RDASharedHelpers.putInt(getApplicationContext(), SharedKeyConstants.OPENING_COUNT, ++openingCount);
    }

    private void setFragmentSettings() {

    }

    /**
     * Registers the dialog layout with RDADialog, along with its title, body and three button
     * views, the don't-show-again row and its icon, and the check drawable.
     */
    private void initRDACustomDialog() {
        RDADialog.init(
                R.layout.dialog_app,
                R.id.app_dialog_textview_title,
                R.id.app_dialog_textview_body,
                R.id.app_dialog_textview_positive,
                R.id.app_dialog_textview_negative,
                R.id.app_dialog_textview_neutral,
                R.id.app_dialog_linearlayout_dont_show_me_again,
                R.id.app_dialog_imageview_dont_show_me_again,
                R.drawable.icon_check_logo_light_blue);
    }

    /**
     * The ParseObject subclasses are registered before Parse.initialize, as the Parse SDK
     * requires. The server URL comes from the "parse.server" system property and falls back to the
     * given default.
     */
    private void initParse() {
        ParseObject.registerSubclass(ParseExam.class);
        ParseObject.registerSubclass(ParseIdiom.class);
        ParseObject.registerSubclass(ParseAppSettings.class);

        Parse.initialize(new Parse.Configuration.Builder(getApplicationContext())
                .applicationId("YOUR_PARSE_APPLICATION_ID")
                .clientKey("YOUR_PARSE_CLIENT_KEY")
                .server(System.getProperty("parse.server", "https://parseapi.back4app.com")).build());
    }
}
