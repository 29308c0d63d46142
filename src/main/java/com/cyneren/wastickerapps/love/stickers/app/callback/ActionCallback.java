package com.cyneren.wastickerapps.love.stickers.app.callback;

/**
 * Reports the file picked for an avatar part; isNone marks the "none" entry, which clears the part.
 */
public interface ActionCallback {
    void onAction(String part, String fileName, boolean isNone);
}
