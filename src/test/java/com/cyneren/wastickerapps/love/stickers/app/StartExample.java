/*
 * Drives the app from the splash screen through every activity it starts, as a launcher would. It
 * then prints the visible texts of the final screen and saves a PNG of it under target. Each
 * started intent is taken from the started queue. An ad intent is shown and dismissed over the
 * current screen, and any other intent replaces the current screen. The store and the storage
 * permission are set up first, so the screens start with both in place.
 */
package com.cyneren.wastickerapps.love.stickers.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyneren.wastickerapps.love.stickers.app.view.SplashScreenActivity;
import com.google.android.gms.ads.AdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app the way Android would and shows the screen it arrives at. Run it with
 * mvn test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTest {

    @Test
    public void start() throws Exception {
        installStore();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ActivityController<? extends Activity> screen = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // 2100 ms lets the splash delay pass: MainScreenActivityTest shows nothing started at 1900
        // ms and the next screen started by 2100.
        idle(2100);
        // Loops until no started intent is left, giving each new screen 100 ms to post its own
        // starts, so a chain such as splash, entry, main is followed to its end.
        for (Intent next; (next = nextStarted()) != null; ) {
            if (next.getComponent().getClassName().equals(AdActivity.class.getName())) {
                closeAd(screen, next);
            } else {
                // Only the controller of the newest screen is kept; earlier screens are left
                // running as they are.
                screen = Robolectric.buildActivity(activityClass(next), next).setup();
            }
            idle(100);
        }

        Activity activity = screen.get();
        View root = activity.getWindow().getDecorView();
        System.out.println("Showing: " + activity.getClass().getName());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, and native graphics mode lets draw
        // produce real pixels for the PNG.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** The interstitial comes over the screen; a person closes it and the screen comes back. */
    private static void closeAd(ActivityController<? extends Activity> screen, Intent adIntent) {
        // The current screen is paused and stopped as an overlaying activity would cause, and is
        // restarted and resumed only after the ad is destroyed.
        screen.pause().stop();
        ActivityController<AdActivity> ad = Robolectric.buildActivity(AdActivity.class, adIntent).setup();
        System.out.println("Interstitial shown, closing it");
        ad.get().onBackPressed();
        ad.pause().stop().destroy();
        screen.restart().start().resume();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Unchecked cast: the started component is taken to be an Activity subclass.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /**
     * Walks the tree depth first and prints the text of each shown TextView; a ViewGroup recurses
     * into every child in order.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
