/*
 * Process-wide logger whose three switches (general, life-cycle and HTTP) live on one lazily
 * created instance. start returns that instance so the enable methods can be chained. Every static
 * log method reads its own switch through getInstance and writes to Logcat under one tag only when
 * that switch is on, so nothing is logged before start is called.
 */
package com.dalrivo.rdalibrary.logger;

import android.content.Context;
import android.util.Log;

/**
 * Library logger. Everything is off until switched on through start(context):
 * <pre>
 * RDALogger.start(context).enableLogging(true).enableLifeCycleLogging(true).enableHttpLogging(true);
 * </pre>
 */

final public class RDALogger {

    private static final String TAG = "RDALogger";

    /**
     * Created on first use by getInstance and never replaced, so settings made through start hold
     * for the whole process.
     */
    private static RDALogger rdaLogger;

    /**
     * Volatile so a switch set on one thread is seen by log calls on other threads.
     */
    private volatile boolean logging = false;
    private volatile boolean lifeCycleLogging = false;
    private volatile boolean httpLogging = false;

    private RDALogger() {

    }

    /**
     * Returns the logger for chaining its settings; the context is not kept
     *
     * @param context
     * @return
     */
    public static RDALogger start(Context context) {
        // The context argument is not used; every call returns the same instance.
        return getInstance();
    }

    public RDALogger enableLogging(boolean enable) {
        this.logging = enable;
        return this;
    }

    public RDALogger enableLifeCycleLogging(boolean enable) {
        this.lifeCycleLogging = enable;
        return this;
    }

    public RDALogger enableHttpLogging(boolean enable) {
        this.httpLogging = enable;
        return this;
    }

    private static boolean isLoggingEnabled() {
        return getInstance().logging;
    }

    private static boolean isLifeCycleLoggingEnabled() {
        return getInstance().lifeCycleLogging;
    }

    private static boolean isHttpLoggingEnabled() {
        return getInstance().httpLogging;
    }

    public static void info(String message) {
        if (isLoggingEnabled()) {
            // String.valueOf turns a null message into the text "null" instead of passing null to
            // Log.
            Log.i(TAG, String.valueOf(message));
        }
    }

    public static void warn(String message) {
        if (isLoggingEnabled()) {
            Log.w(TAG, String.valueOf(message));
        }
    }

    public static void error(String message) {
        if (isLoggingEnabled()) {
            Log.e(TAG, String.valueOf(message));
        }
    }

    public static void error(Exception exception) {
        if (isLoggingEnabled()) {
            // The exception is also passed as the throwable so its stack trace is written.
            Log.e(TAG, String.valueOf(exception), exception);
        }
    }

    /**
     * Logs an HTTP request, e.g. its url
     *
     * @param message
     */
    public static void logHttp(String message) {
        // HTTP and life-cycle messages have their own switches and log even when enableLogging is
        // off.
        if (isHttpLoggingEnabled()) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    /**
     * Logs a life-cycle step, e.g. the class whose callback ran
     *
     * @param message
     */
    public static void logLifeCycle(String message) {
        if (isLifeCycleLoggingEnabled()) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    //Helpers

    private static synchronized RDALogger getInstance() {
        // getInstance is synchronized so two threads calling it first cannot create two instances
        // with separate switches.
        if (rdaLogger == null) {
            rdaLogger = new RDALogger();
        }
        return rdaLogger;
    }
}
