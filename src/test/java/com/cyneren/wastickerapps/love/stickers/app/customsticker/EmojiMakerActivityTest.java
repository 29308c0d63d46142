/*
 * Drives the emoji maker screen under Robolectric and compares the avatar bitmaps it renders. Each
 * test builds the activity through start with a set and a slot extra. It then either clicks tab
 * and part-row views, reading back the preview bitmap through tap, or feeds synthetic
 * multi-pointer gestures to the sticker overlay through touch. AsyncTask work runs on the calling
 * thread, so a render started by a click has run by the time the preview is read.
 */
package com.cyneren.wastickerapps.love.stickers.app.customsticker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyneren.wastickerapps.love.stickers.app.AppTest;
import com.cyneren.wastickerapps.love.stickers.app.R;
import com.cyneren.wastickerapps.love.stickers.app.StickerResources;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/**
 * Native graphics mode runs Android's real drawing code, so rendered bitmaps hold the real pixels
 * that sameAs and getPixels compare.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmojiMakerActivityTest extends AppTest {
    private Activity a;
    /**
     * Event clock for touch, advanced by 20 ms per event so successive MotionEvents carry rising
     * timestamps.
     */
    private long time;

    @Before
    public void runTasksInline() {
        // Replacing the AsyncTask executor with Runnable::run makes background render work execute
        // synchronously, inside the call that submits it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * set and slot go in as the select_emoji_position and list_emoji_position extras; the saving
     * test shows that set 2 with slot 4 maps to LoveStickers/2/emoji4.webp.
     */
    private void start(int set, int slot) {
        a = Robolectric.buildActivity(EmojiMakerActivity.class, new Intent(app, EmojiMakerActivity.class)
                .putExtra("select_emoji_position", set).putExtra("list_emoji_position", slot)).setup().get();
        idle(100);
    }

    private ViewGroup tabs() {
        // The tab layout's first child holds the tab views, so getChildAt(i) on the result is tab
        // i.
        return (ViewGroup) ((ViewGroup) a.findViewById(R.id.parts_tabLayout)).getChildAt(0);
    }

    private RecyclerView parts() {
        return a.findViewById(R.id.avatar_recyclerview);
    }

    private ImageView row(int i) {
        return parts().getChildAt(i).findViewById(R.id.iv_parts_rv_row);
    }

    /**
     * Clicks v, lets queued work run, then returns the bitmap currently in the main preview; the
     * cast fails if that drawable is not a BitmapDrawable.
     */
    private Bitmap tap(View v) {
        v.performClick();
        idle(10);
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.imageView)).getDrawable()).getBitmap();
    }

    /**
     * xy holds one x,y pair per pointer, with pointer ids 0 to n-1; for example (100,200,300,200)
     * builds a two-finger event with pointer 0 at (100,200) and pointer 1 at (300,200).
     */
    private void touch(View v, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        v.dispatchTouchEvent(MotionEvent.obtain(0, time += 20, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void eachSetHasItsTabsEachFillingThePartsList() {
        // Label arrays in set-number order 1 to 5, so labels[set - 1] is the expected tab list for
        // a set.
        int[][] labels = {StickerResources.fullSetLabels, StickerResources.glassesSetLabels,
                StickerResources.beardSetLabels, StickerResources.fullGlassesSetLabels, StickerResources.hairSetLabels};
        for (int set = 1; set <= 5; set++) {
            start(set, 1);
            assertEquals(labels[set - 1].length, tabs().getChildCount());
            for (int i = 0; i < labels[set - 1].length; i++) {
                View tab = tabs().getChildAt(i);
                assertEquals(a.getString(labels[set - 1][i]), ((TextView) tab.findViewById(R.id.nav_label)).getText());
                // Every tab must render a 512-pixel-wide avatar and fill the parts list with more
                // than two rows.
                Bitmap shown = tap(tab);
                assertEquals(512, shown.getWidth());
                assertTrue(parts().getChildCount() > 2);
                assertNotNull(row(1).getDrawable());
            }
        }
    }

    @Test
    public void partRowsRemoveOrSetTheTabsPartAndRenderAgain() {
        start(1, 1);
        Bitmap withDefaults = tap(tabs().getChildAt(0));
        // Row 0 clears the tab's part and other rows choose one, so the default, the cleared and
        // the row 2 renders must all differ.
        Bitmap noBody = tap(row(0));
        assertFalse(noBody.sameAs(withDefaults));
        Bitmap otherBody = tap(row(2));
        assertFalse(otherBody.sameAs(withDefaults) || otherBody.sameAs(noBody));
        // After switching to tab 5, row 2 picks that tab's part, so the render changes again.
        tap(tabs().getChildAt(5));
        assertFalse(tap(row(2)).sameAs(otherBody));
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void stickerOverlayMovesScalesWithinLimitsTurnsAndFades() {
        start(3, 1);
        tap(tabs().getChildAt(7));
        // Set 3, tab 7 lists six parts; until one is picked, the sticker view must not consume a
        // touch.
        assertEquals(6, parts().getChildCount());
        ImageView sticker = a.findViewById(R.id.iv_sticker);
        assertFalse(sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        tap(row(1));
        assertNotNull(((BitmapDrawable) sticker.getDrawable()).getBitmap());
        // A one-finger drag from (100,100) to (150,130) translates by (50,30) at unit scale,
        // giving the first six matrix values 1,0,50,0,1,30.
        touch(sticker, MotionEvent.ACTION_DOWN, 100, 100);
        touch(sticker, MotionEvent.ACTION_MOVE, 150, 130);
        touch(sticker, MotionEvent.ACTION_UP, 150, 130);
        float[] m = new float[9];
        sticker.getImageMatrix().getValues(m);
        assertArrayEquals(new float[]{1, 0, 50, 0, 1, 30}, Arrays.copyOf(m, 6), 0.01f);

        // Two fingers start 200 apart and spread to 400, then to 8000; the requested scale of
        // 8000/200 = 40 must be held at 10.
        touch(sticker, MotionEvent.ACTION_DOWN, 100, 200);
        touch(sticker, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 300, 200);
        touch(sticker, MotionEvent.ACTION_MOVE, 0, 200, 400, 200);
        touch(sticker, MotionEvent.ACTION_MOVE, -3800, 200, 4200, 200);
        sticker.getImageMatrix().getValues(m);
        assertEquals(10, m[Matrix.MSCALE_X], 0.01f);
        // Turning the same 8000 spread from horizontal to vertical rotates by 90 degrees at scale
        // 10, so the matrix reads 0,-10,10,0.
        touch(sticker, MotionEvent.ACTION_MOVE, 200, -3800, 200, 4200);
        sticker.getImageMatrix().getValues(m);
        assertArrayEquals(new float[]{0, -10, 10, 0}, new float[]{m[0], m[1], m[3], m[4]}, 0.01f);
        // Shifting both pointers 100 further upward must leave the overlay's image alpha at 155.
        touch(sticker, MotionEvent.ACTION_MOVE, 200, -3900, 200, 4100);
        assertEquals(155, sticker.getImageAlpha());

        // Row 0 clears the sticker, leaving a BitmapDrawable that holds no bitmap.
        tap(row(0));
        assertNull(((BitmapDrawable) sticker.getDrawable()).getBitmap());
    }

    @Test
    public void renderSkipsAPartThatCannotBeOpened() {
        com.cyneren.wastickerapps.love.stickers.app.model.StickerPack parts = new com.cyneren.wastickerapps.love.stickers.app.model.StickerPack();
        parts.setBody("missing.png");
        // A body file that cannot be opened is skipped, and the render still returns a bitmap of
        // the requested width, 64.
        assertEquals(64, new AvatarRenderTask(app, new ImageView(app), 64, 1, parts).renderAvatar().getWidth());
    }

    @Test
    public void doneSavesA512WebpIntoTheSetsFolder() {
        // With set 2 and slot 4, Done writes LoveStickers/2/emoji4.webp to external storage; it
        // then shows a toast, sets RESULT_OK and finishes.
        start(2, 4);
        a.findViewById(R.id.iv_done).performClick();
        Bitmap saved = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "LoveStickers/2/emoji4.webp").getPath());
        assertEquals(512, saved.getWidth());
        assertEquals(512, saved.getHeight());
        int[] px = new int[512 * 512];
        saved.getPixels(px, 0, 512, 0, 0, 512, 512);
        // p >>> 24 is the alpha byte, so at least one saved pixel must not be fully transparent.
        assertTrue(Arrays.stream(px).anyMatch(p -> p >>> 24 != 0));
        assertEquals("Your Avatar has been Saved.", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }
}
