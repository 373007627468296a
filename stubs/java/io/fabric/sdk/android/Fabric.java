/*
 * Stand-in for the Fabric SDK's entry point (crash reporting set-up; the SDK is not served).
 * Plain: with(...) keeps nothing and only returns an instance.
 */
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Starts the given kits; this stand-in starts nothing.
 */
public class Fabric {

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
