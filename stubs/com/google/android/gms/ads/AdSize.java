// Stand-in for the Google Mobile Ads SDK's ad size: a width and height in dp.
package com.google.android.gms.ads;

public final class AdSize {
    /** Large banner, 320x100 dp. */
    public static final AdSize c = new AdSize(320, 100);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
