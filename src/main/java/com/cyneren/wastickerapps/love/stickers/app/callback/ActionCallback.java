package com.cyneren.wastickerapps.love.stickers.app.callback;

/**
 * Reports an action on a resource id, flagged as category or single item.
 */
public interface ActionCallback {
    void onAction(String action, String resId, boolean isCategory);
}
