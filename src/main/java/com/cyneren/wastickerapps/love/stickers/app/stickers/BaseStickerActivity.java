/*
 * Builds the intent WhatsApp answers to add a sticker pack, and shows a toast when no app takes
 * it.
 */
package com.cyneren.wastickerapps.love.stickers.app.stickers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

/**
 * Base of the screens that hand a default pack to WhatsApp.
 */
public abstract class BaseStickerActivity extends BackPressActivity {

    protected void openStickerPack(String identifier, String stickerPackName) {
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        // The authority makes WhatsApp query StickerContentProvider, which must list a pack with
        // this identifier; the answer comes back under request code 200.
        intent.putExtra("sticker_pack_authority", StickerContentProvider.AUTHORITY);
        intent.putExtra("sticker_pack_name", stickerPackName);
        try {
            startActivityForResult(intent, 200);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
    }
}
