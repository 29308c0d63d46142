/*
 * Shared Robolectric setup and helpers for the app's tests. Each test starts from the runtime's
 * application with frames paused and static state reset. Helpers step the main looper, reach a
 * list's adapter, read started activities, drop the network and register InAppBillingService as
 * the store's billing service.
 */
package com.cyneren.wastickerapps.love.stickers.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.android.vending.billing.InAppBillingService;
import com.cyneren.wastickerapps.love.stickers.app.ads.AdManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * Base of the app's tests: a fresh app with the clock driving frames (the pulsing icons animate
 * forever), singletons of earlier tests cleared, and the host's parts a test may play.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;

    @Before
    public void setUpApp() throws Exception {
        // With frames paused, the choreographer advances only as idle moves the main looper clock,
        // so endless animations can't keep the looper busy.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        StickerResources.showInterstitialOnResume = false;
        InAppBillingService.reset();
        // instance is static, so setting it with a null target clears it for this test.
        java.lang.reflect.Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Lets the clock run, frame by frame and task by task. */
    protected static void idle(long millis) {
        // Steps of 10 ms round up: idle(25) runs three steps, 30 ms in all, and idle(0) runs none.
        for (long step = 0; step < millis; step += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** The adapter a list shows, to call it as the real list does when it rebinds a row. */
    @SuppressWarnings("unchecked")
    protected static RecyclerView.a_2<RecyclerView.ViewHolder> adapterOf(RecyclerView list) throws Exception {
        // Reads the private adapter field by reflection; the cast is unchecked.
        java.lang.reflect.Field adapter = RecyclerView.class.getDeclaredField("adapter");
        adapter.setAccessible(true);
        return (RecyclerView.a_2<RecyclerView.ViewHolder>) adapter.get(list);
    }

    protected Intent nextStarted() {
        // Each call removes the intent it returns, so successive calls walk through the started
        // activities in order; null means none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    protected void goOffline() {
        // With no active network, AdUtils reports no connection, so all the ad checks answer
        // false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Makes the Play billing stand-in the installed store, as on a device with Google Play. */
    protected void installStore() {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = InAppBillingService.class.getName();
        // The resolve info makes queryIntentServices non-empty, and the bind mapping hands
        // onBind's binder to onServiceConnected, so BillingHelper.startSetup reaches
        // isBillingSupported instead of reporting 3 at once.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", InAppBillingService.class.getName()),
                new InAppBillingService().onBind(bind));
    }
}
