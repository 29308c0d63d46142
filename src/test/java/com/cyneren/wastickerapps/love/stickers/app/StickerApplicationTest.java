/*
 * Verifies that onCreate stores the application as the app context and sets the MobileAds app id
 * from the app_id string. It also checks that drawee c reports initialised and that the AdManager
 * singleton exists afterwards.
 */
package com.cyneren.wastickerapps.love.stickers.app;

import static org.junit.Assert.*;

import com.cyneren.wastickerapps.love.stickers.app.ads.AdManager;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;

public class StickerApplicationTest extends AppTest {

    /**
     * Reads a private static field, sets it to null and returns its old value, so state from the
     * earlier setup is wiped before onCreate runs again.
     */
    private static Object clear(Class<?> type, String name) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, null);
        return old;
    }

    @Test
    public void startKeepsContextAndStartsAdsAndImagePipeline() throws Exception {
        clear(StickerApplication.class, "context");
        clear(MobileAds.class, "appId");
        clear(com.facebook.drawee.a.a.c.class, "context");
        assertNull(StickerApplication.getAppContext());
        app.onCreate();
        assertSame(app, StickerApplication.getAppContext());
        assertEquals(app.getString(R.string.app_id), MobileAds.getAppId());
        assertTrue(com.facebook.drawee.a.a.c.isInitialized());
        // Clearing the instance checks that it was created and leaves none behind for later tests.
        assertNotNull(clear(AdManager.class, "instance"));
    }
}
