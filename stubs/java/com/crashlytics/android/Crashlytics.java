/*
 * Stand-in for the Crashlytics kit (crash reporting; the SDK is not served).
 * Plain: it reports nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Crash reporting kit; does nothing here.
 */
public class Crashlytics extends Kit {

}
