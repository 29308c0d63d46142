/*
 * Reports the position of the item a user selected.
 */
package com.cyneren.wastickerapps.love.stickers.app.callback;

public interface ItemCallback {
    void onItemSelected(int position);
}
