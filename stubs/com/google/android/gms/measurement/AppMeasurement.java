// Stand-in for Google Play services' app measurement: only holds whether measurement is enabled.
package com.google.android.gms.measurement;

public class AppMeasurement {
    private volatile boolean enabled;

    public AppMeasurement(boolean enabled) {
        this.enabled = enabled;
    }

    /** Set measurement enabled. */
    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    /** Is measurement enabled. */
    public boolean b() {
        return enabled;
    }
}
