/*
 * Lets AdManager.showBanner report whether a banner loaded or failed.
 */
package com.cyneren.wastickerapps.love.stickers.app.callback;

public interface AdCallback {
    void onAdLoaded();
    void onAdFailed();
}
