/*
 * Start-up screen with no layout: it reads the catalogue, then opens MainScreenActivity and
 * finishes.
 */
package com.cyneren.wastickerapps.love.stickers.app.stickers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.cyneren.wastickerapps.love.stickers.app.activity.MainScreenActivity;

/**
 * Loads the default pack catalogue, keeps it in the key-value store under "sticker_pack_list"
 * for StickerPackListActivity, then opens the main screen.
 */
public class EntryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.c.a.g.a(this).g();
        try {
            com.c.a.g.a("sticker_pack_list", StickerFileUtils.readCatalogue(this));
        } catch (Exception e) {
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        startActivity(new Intent(this, MainScreenActivity.class));
        // Finishing removes this screen, so Back from the main screen doesn't return here.
        finish();
    }
}
