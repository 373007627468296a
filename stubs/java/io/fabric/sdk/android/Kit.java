/*
 * Stand-in for the Fabric SDK's Kit (crash reporting set-up; the SDK is not served).
 * Plain: a kit that does nothing.
 */
package io.fabric.sdk.android;

/**
 * A Fabric kit, such as crash reporting.
 */
public abstract class Kit {

}
