/*
 * Shows the built-in sticker packs in a vertical list and adds header actions: back, a remove-ads
 * purchase, rate, share, and a pulsing icon that opens the app's store page. onCreate builds the
 * banner ad view and starts its load before the list, because PackListAdapter receives that view
 * when it is constructed. Billing setup also starts in onCreate, so a later tap on the no-ads
 * image can begin a purchase. Both back paths set the shared StickerResources flag.
 * MainScreenActivity.onResume clears that flag and responds by showing its first-load
 * interstitial.
 */
package com.cyneren.wastickerapps.love.stickers.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.cyneren.wastickerapps.love.stickers.app.R;
import com.cyneren.wastickerapps.love.stickers.app.StickerResources;
import com.cyneren.wastickerapps.love.stickers.app.adapter.PackListAdapter;
import com.cyneren.wastickerapps.love.stickers.app.b.BaseStickerListBinding;
import com.cyneren.wastickerapps.love.stickers.app.billing.RemoveAdsBilling;
import com.cyneren.wastickerapps.love.stickers.app.prefs.AdUtils;

public class DefaultStickersListActivity extends AppCompatActivity  {

    BaseStickerListBinding binding;
    AdView adView;
    /**
     * Created and set up in onCreate. onRemoveAdsClick only calls startPurchase, so a click
     * depends on that earlier setup.
     */
    RemoveAdsBilling removeAdsBilling;

    @Override
    public void onBackPressed() {
        // Set before super, which normally finishes this activity, so the flag is already true
        // when the previous screen resumes.
        StickerResources.showInterstitialOnResume = true;
        super.onBackPressed();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_default_list_stickers);
        loadBannerAd();
        setupStickerList();
        removeAdsBilling = new RemoveAdsBilling(this);
        removeAdsBilling.startSetup();
        binding.ivBack.setOnClickListener(this::onBackClick);
        com.b.a.c_2.a(this)
                .a(R.drawable.no_ads)
                .a(binding.noAds);
        binding.noAds.setOnClickListener(this::onRemoveAdsClick);
        binding.rateUs.setOnClickListener(this::rateApp);
        binding.privacyPolicy.setOnClickListener(this::shareApp);
        startZoomAnimation();
    }

    private void onRemoveAdsClick(View view) {
        removeAdsBilling.startPurchase();
    }

    private void onBackClick(View view) {
        finish();
        // Setting the flag after finish() still works, because finish only schedules teardown and
        // the previous screen resumes later on the same thread.
        StickerResources.showInterstitialOnResume = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs an endless pulse in which each animation's end starts the other (zoomIn, then zoomOut,
     * then zoomIn again), with no stop call here.
     */
    private void startZoomAnimation() {
        ImageView callIcon = findViewById(R.id.iv_call);

        Animation zoomIn = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        Animation zoomOut = AnimationUtils.loadAnimation(this, R.anim.zoomout);

        // When zoom in ends, start zoom out
        zoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                callIcon.startAnimation(zoomOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        // When zoom out ends, start zoom in again
        zoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                callIcon.startAnimation(zoomIn); // Start zoom in again
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        // Animation binding with icon
        callIcon.startAnimation(zoomIn);
        callIcon.setOnClickListener(this::openStore);
    }

    private void loadBannerAd() {
        adView = new AdView(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdSize(AdSize.c);
        // The ad unit id comes from a string resource. The view is not added to this layout here
        // and is only handed to PackListAdapter.
        adView.setAdUnitId(getResources().getString(R.string.Love_Stickers_Ban_New_DFZ_Large));
        adView.loadAd(adRequest);
    }

    private void setupStickerList() {
        binding.stickerRv.setLayoutManager(new LinearLayoutManager(this));
        PackListAdapter packListAdapter = new PackListAdapter(this,adView);
        binding.stickerRv.setAdapter(packListAdapter);
    }
    /**
     * Tries the store app's market: URI first. If no activity handles it, startActivity throws
     * ActivityNotFoundException, and the same "details?id=" plus getPackageName() path is opened
     * as a web URL instead.
     */
    private void openStore(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
    private void rateApp(View view) {
        AdUtils.rateApp(this);

    }

    private void shareApp(View view) {
        AdUtils.shareApp(this);
    }
}
