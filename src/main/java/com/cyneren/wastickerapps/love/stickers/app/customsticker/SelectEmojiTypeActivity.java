/*
 * Shows a list of emoji types in a RecyclerView and opens the custom sticker list for the one
 * picked. onCreate builds a banner ad, hands it to the list's adapter, wires the back button and
 * starts a looping pulse on the call icon, whose click opens the store page. Choosing a row sends
 * its position plus one, both as an intent extra and as a saved preference. Every way back sets
 * StickerResources.showInterstitialOnResume.
 */
package com.cyneren.wastickerapps.love.stickers.app.customsticker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.cyneren.wastickerapps.love.stickers.app.R;
import com.cyneren.wastickerapps.love.stickers.app.StickerResources;
import com.cyneren.wastickerapps.love.stickers.app.adapter.EmojiAdapter;
import com.cyneren.wastickerapps.love.stickers.app.callback.ItemCallback;
import com.cyneren.wastickerapps.love.stickers.app.prefs.PrefsHelper;

public class SelectEmojiTypeActivity extends AppCompatActivity implements ItemCallback {
    private Context context;
    /**
     * Created in loadAd and passed to EmojiAdapter, so it stays null until loadAd has run.
     */
    AdView adView;

    /**
     * Opens this app's store page, falling back to the web page
     * when no store app is installed.
     */
    private void rateApp(View view) {
        // Both URIs carry this app's own package name, so the page opened is always this app's.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    private void onBackButtonClicked(View view){
        finish();
        // The flag is set here and in onBackPressed, so both ways of leaving raise it.
        StickerResources.showInterstitialOnResume = true;
    }

    // Pulses the call icon by alternating zoom-in and zoom-out animations.
    private void animateCallIcon(){
        // Each animation's end listener starts the other, so zoom in and zoom out alternate;
        // nothing here stops the loop.
        final ImageView callIcon = findViewById(R.id.iv_call);
        Animation animationZoomIn = AnimationUtils.loadAnimation(this,R.anim.zoomin);
        final Animation animationZoomOut =  AnimationUtils.loadAnimation(this,R.anim.zoomout);

        animationZoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                callIcon.startAnimation(animationZoomOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animationZoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                callIcon.startAnimation(animationZoomIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        callIcon.startAnimation(animationZoomIn);
        callIcon.setOnClickListener(this::rateApp);

    }

    private void setupRecyclerView() {
        RecyclerView emojiRecylerView = findViewById(R.id.recycler_view);
        emojiRecylerView.setLayoutManager(new LinearLayoutManager(context));
        // Receives the ad view from loadAd and this activity as the item callback, so row taps
        // come back to onItemSelected.
        EmojiAdapter emojiAdapter = new EmojiAdapter(context,this,adView);
        emojiRecylerView.setAdapter(emojiAdapter);
    }

    private void loadAd() {

        adView = new AdView(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdSize(AdSize.c);
        adView.setAdUnitId(getResources().getString(R.string.Love_Stickers_Ban_New_DFZ_Large));
        adView.loadAd(adRequest);
    }

    @Override
    public void onItemSelected(int position) {
        Intent intent = new Intent(this, CustomStickerListActivity.class);
        // Positions are shifted to start at 1: tapping the first row (position 0) sends and stores
        // 1.
        intent.putExtra("select_emoji_position",position+1);
        // Also kept in preferences under the same key as the extra.
        PrefsHelper.putInt(context,"select_emoji_position",position+1);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        StickerResources.showInterstitialOnResume = true;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_emoji);
        // context must be set before setupRecyclerView, which builds the layout manager and the
        // adapter from it.
        context = this;

        // loadAd runs before setupRecyclerView so that the adapter gets a built ad view rather
        // than null.
        loadAd();
        setupRecyclerView();
        final ImageView backBtn = findViewById(R.id.ic_back);
        backBtn.setOnClickListener(this::onBackButtonClicked);
        animateCallIcon();
    }


}
