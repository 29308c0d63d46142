/*
 * Shows the splash layout, hands two interstitial ad-unit strings to the shared AdManager, then
 * after a fixed delay starts EntryActivity and closes itself.
 */
package com.cyneren.wastickerapps.love.stickers.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.cyneren.wastickerapps.love.stickers.app.R;
import com.cyneren.wastickerapps.love.stickers.app.ads.AdManager;
import com.cyneren.wastickerapps.love.stickers.app.stickers.EntryActivity;

public class SplashScreenActivity extends AppCompatActivity {

    private void scheduleNavigation() {
        Handler handler = new Handler();
        // Handler() binds to onCreate's main-thread looper, so openEntryScreen runs on the UI
        // thread 2000 ms (two seconds) later.
        handler.postDelayed(this::openEntryScreen, 2000L);
    }

    private void openEntryScreen() {
        startActivity(new Intent(this, EntryActivity.class));
        // Finishing removes the splash from the back stack, so Back from EntryActivity does not
        // return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        AdManager.getInstance().requestInterstitial(getResources().getString(R.string.Love_Sticker_First_Load_Add));
        AdManager.getInstance().requestInterstitial(getResources().getString(R.string.Love_Sticker_Next_Screen_Load_Add));

        scheduleNavigation();
    }
}
