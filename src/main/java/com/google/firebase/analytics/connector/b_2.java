package com.google.firebase.analytics.connector;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.p;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.a.ay;
import com.google.android.gms.measurement.a.o;
import com.google.firebase.FirebaseApp;
import com.google.firebase.a.d;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one shared instance, created lazily under the class lock and returned on every later
 * call.
 */
public class b_2
    implements a_2
{

    private static volatile a_2 instance;
    private final AppMeasurement appMeasurement;
    final Map<String, Object> a;

    private b_2(AppMeasurement appMeasurement)
    {
        p.a(appMeasurement);
        this.appMeasurement = appMeasurement;
        a = new ConcurrentHashMap<>();
    }

    public static a_2 a(FirebaseApp firebaseapp, Context context, d subscriber)
    {
        p.a(firebaseapp);
        p.a(context);
        p.a(subscriber);
        p.a(context.getApplicationContext());
        // Double-checked: the outer test skips locking once instance is set, the inner test stops
        // two racing threads from both creating it, and volatile makes the new instance visible to
        // other threads.
        if(instance == null)
        {
            synchronized(b_2.class)
            {
                if(instance == null)
                {
                    Bundle bundle = new Bundle(1);
                    // Only when firebaseapp.d() is true are the listener and the data collection
                    // flag added; otherwise the bundle stays empty.
                    if(firebaseapp.d())
                    {
                        // Follow later changes of the data collection default
                        subscriber.a(com.google.firebase.a_2.class, Runnable::run, event -> {
                            boolean enabled = ((com.google.firebase.a_2) event.b()).a;
                            // Runnable::run runs the handler on the publishing thread, and it
                            // takes the same lock as creation.
                            synchronized(b_2.class)
                            {
                                ((b_2) instance).appMeasurement.a(enabled);
                            }
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseapp.isDataCollectionDefaultEnabled());
                    }
                    instance = new b_2(ay.a(context, o.a(bundle)).i());
                }
            }
        }
        return instance;
    }
}
