/*
 * Checks how b_2.a behaves with different Firebase app names. A second call must return the object
 * from the first call. For the default app, a data-collection event published on the d bus changes
 * what measurement().b() reports; for an app named other, it does not.
 */
package com.google.firebase.analytics.connector;

import static org.junit.Assert.*;

import com.cyneren.wastickerapps.love.stickers.app.AppTest;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.a.ay;
import com.google.firebase.FirebaseApp;
import com.google.firebase.a.a;
import com.google.firebase.a.d;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

public class ConnectorTest extends AppTest {

    @Before
    public void clearSingletons() throws Exception {
        // Reflection clears the static instance fields of b_2 and ay, so objects built in one test
        // are not reused by the next.
        for (Field field : new Field[]{b_2.class.getDeclaredField("instance"), ay.class.getDeclaredField("instance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    private static void publish(d bus, boolean enabled) {
        bus.a(new a(com.google.firebase.a_2.class, new com.google.firebase.a_2(enabled)));
    }

    private AppMeasurement measurement() {
        return ay.a(app, null).i();
    }

    @Test
    public void defaultAppSharesOneConnectorAndFollowsDataCollection() {
        d bus = new d();
        a_2 connector = b_2.a(new FirebaseApp(FirebaseApp.DEFAULT_APP_NAME, false), app, bus);
        assertSame(connector, b_2.a(new FirebaseApp("other", true), app, new d()));
        // The default app is built with false, so b() starts false and turns true only after true
        // is published on the bus given to b_2.a.
        assertFalse(measurement().b());
        publish(bus, true);
        assertTrue(measurement().b());
    }

    @Test
    public void otherAppIgnoresDataCollectionChange() {
        d bus = new d();
        b_2.a(new FirebaseApp("other", false), app, bus);
        // For the app named other, publishing false must leave b() true.
        publish(bus, false);
        assertTrue(measurement().b());
    }
}
