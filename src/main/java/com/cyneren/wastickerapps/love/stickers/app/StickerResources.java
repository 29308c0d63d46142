/*
 * Holds static resource tables for faces built from parts. There are five part sets (full,
 * glasses, beard, full glasses and hair), each with an array of drawable ids and an array of label
 * string ids, plus an "alt" drawable array for each set and two flags. A drawable array and its
 * label array pair up by index and have matching lengths of 10, 8, 8, 10 and 8. All fields are
 * public and not final, so any class can replace or edit them.
 */
package com.cyneren.wastickerapps.love.stickers.app;

public class StickerResources {

    /**
     * Both flags start false and are public, non-final and unsynchronized, so any class can change
     * them.
     */
    public static boolean showInterstitialOnResume = false;
    public static boolean isDebug = false;

    //Drawable of face part.
    public static int[] fullSetDrawables = {
            R.drawable.body,
            R.drawable.air_rings,
            R.drawable.cap,
            R.drawable.eyebrow,
            R.drawable.eye,
            R.drawable.hair,
            R.drawable.lips,
            R.drawable.nose,
            R.drawable.shirt,
            R.drawable.sticker,
    };

    /**
     * Has eight entries; sunglasses at index 2 is paired with R.string.glasses in
     * glassesSetLabels.
     */
    public static int[] glassesSetDrawables = {
            R.drawable.body,
            R.drawable.cap,
            R.drawable.sunglasses,
            R.drawable.eye,
            R.drawable.eyebrow,
            R.drawable.headphones,
            R.drawable.lips,
            R.drawable.sticker,
    };

    /**
     * Beard at index 1 moves cap to index 2, while glassesSetDrawables has cap at index 1;
     * beardSetLabels follows this same order.
     */
    public static int[] beardSetDrawables = {
            R.drawable.body,
            R.drawable.beard,
            R.drawable.cap,
            R.drawable.sunglasses,
            R.drawable.eye,
            R.drawable.eyebrow,
            R.drawable.lips,
            R.drawable.sticker,
    };

    public static int[] fullGlassesSetDrawables = {
            R.drawable.body,
            R.drawable.cap,
            R.drawable.sunglasses,
            R.drawable.eye,
            R.drawable.eyebrow,
            R.drawable.hair,
            R.drawable.lips,
            R.drawable.nose,
            R.drawable.shirt,
            R.drawable.sticker,
    };

    public static int[] hairSetDrawables = {
            R.drawable.body,
            R.drawable.cap,
            R.drawable.sunglasses,
            R.drawable.eye,
            R.drawable.hair,
            R.drawable.nose,
            R.drawable.shirt,
            R.drawable.sticker,
    };

    /**
     * Must keep the length and order of fullSetDrawables. Its index 8 holds the R.drawable.shirt
     * entry and is labelled R.string.cloth here.
     */
    public static int[] fullSetLabels = {R.string.body, R.string.air_rings, R.string.cap,
            R.string.eyebrow, R.string.eye, R.string.hair, R.string.lips, R.string.nose,
            R.string.cloth, R.string.sticker};
    public static int[] glassesSetLabels = {R.string.body, R.string.cap, R.string.glasses,
            R.string.eye, R.string.eyebrow, R.string.headphones, R.string.lips, R.string.sticker};
    public static int[] beardSetLabels = {R.string.body, R.string.beard, R.string.cap,
            R.string.glasses, R.string.eye, R.string.eyebrow, R.string.lips, R.string.sticker};
    /**
     * Follows the order of fullGlassesSetDrawables; its index 8 is labelled R.string.shirt.
     */
    public static int[] fullGlassesSetLabels = {R.string.body, R.string.cap, R.string.glasses,
            R.string.eye, R.string.eyebrow, R.string.hair, R.string.lips, R.string.nose,
            R.string.shirt, R.string.sticker};
    public static int[] hairSetLabels = {R.string.body, R.string.cap, R.string.glasses, R.string.eye
            , R.string.hair, R.string.nose, R.string.shirt, R.string.sticker};

    /**
     * Holds the same ten ids in the same order as fullSetDrawables, but as a separate array, so
     * editing one array leaves the other unchanged.
     */
    public static int[] altFullSetDrawables = {
            R.drawable.body,
            R.drawable.air_rings,
            R.drawable.cap,
            R.drawable.eyebrow,
            R.drawable.eye,
            R.drawable.hair,
            R.drawable.lips,
            R.drawable.nose,
            R.drawable.shirt,
            R.drawable.sticker,
    };

    /**
     * Same ids and order as glassesSetDrawables, in its own array.
     */
    public static int[] altGlassesSetDrawables = {
            R.drawable.body,
            R.drawable.cap,
            R.drawable.sunglasses,
            R.drawable.eye,
            R.drawable.eyebrow,
            R.drawable.headphones,
            R.drawable.lips,
            R.drawable.sticker,
    };

    /**
     * Same ids and order as beardSetDrawables, in its own array.
     */
    public static int[] altBeardSetDrawables = {
            R.drawable.body,
            R.drawable.beard,
            R.drawable.cap,
            R.drawable.sunglasses,
            R.drawable.eye,
            R.drawable.eyebrow,
            R.drawable.lips,
            R.drawable.sticker,
    };

    /**
     * Same ids and order as fullGlassesSetDrawables, in its own array.
     */
    public static int[] altFullGlassesSetDrawables = {
            R.drawable.body,
            R.drawable.cap,
            R.drawable.sunglasses,
            R.drawable.eye,
            R.drawable.eyebrow,
            R.drawable.hair,
            R.drawable.lips,
            R.drawable.nose,
            R.drawable.shirt,
            R.drawable.sticker,
    };

    /**
     * Same ids and order as hairSetDrawables, in its own array.
     */
    public static int[] altHairSetDrawables = {
            R.drawable.body,
            R.drawable.cap,
            R.drawable.sunglasses,
            R.drawable.eye,
            R.drawable.hair,
            R.drawable.nose,
            R.drawable.shirt,
            R.drawable.sticker,
    };
}
