package com.parse;

/**
 * Robolectric builds a new Application for every test; Parse keeps its state in statics, so it is
 * reset after each test to let the next Application initialize it again.
 */
public final class ParseTestReset {

    private ParseTestReset() {
    }

    public static void reset() {
        Parse.eventuallyQueue = null;
        ParseCorePlugins.getInstance().reset();
        ParsePlugins.reset();
    }
}
