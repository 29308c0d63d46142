// Stand-in for Google Play services' measurement service: one per process, whose AppMeasurement
// starts enabled unless the params say "dataCollectionDefaultEnabled" = false.
package com.google.android.gms.measurement.a;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.AppMeasurement;

public final class ay {
    private static ay instance;

    private final AppMeasurement appMeasurement;

    private ay(boolean enabled) {
        appMeasurement = new AppMeasurement(enabled);
    }

    /** The shared instance, created on the first call from these params. */
    public static synchronized ay a(Context context, o params) {
        if (instance == null) {
            Bundle bundle = params == null ? null : params.bundle;
            boolean enabled = bundle == null || bundle.getBoolean("dataCollectionDefaultEnabled", true);
            instance = new ay(enabled);
        }
        return instance;
    }

    public AppMeasurement i() {
        return appMeasurement;
    }
}
