// Stand-in for Fabric and Crashlytics (crash reporting service, not served): nothing is reported.
package io.fabric.sdk.android;

/**
 * A part that {@link Fabric} starts.
 */
public abstract class Kit {
}
