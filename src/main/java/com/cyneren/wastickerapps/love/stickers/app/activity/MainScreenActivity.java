package com.cyneren.wastickerapps.love.stickers.app.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.b.a.c_2;
import com.cyneren.wastickerapps.love.stickers.app.R;
import com.cyneren.wastickerapps.love.stickers.app.StickerResources;
import com.cyneren.wastickerapps.love.stickers.app.adapter.ToolbarAdapter;
import com.cyneren.wastickerapps.love.stickers.app.ads.AdManager;
import com.cyneren.wastickerapps.love.stickers.app.b.MainScreenBinding;
import com.cyneren.wastickerapps.love.stickers.app.billing.RemoveAdsBilling;
import com.cyneren.wastickerapps.love.stickers.app.customsticker.SelectEmojiTypeActivity;
import com.cyneren.wastickerapps.love.stickers.app.prefs.AdUtils;
import com.cyneren.wastickerapps.love.stickers.app.prefs.PrefsHelper;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class MainScreenActivity extends AppCompatActivity {

    final int scrollIntervalMs = 10; // Delay between scroll updates
    final int scrollStep = 30;
    /**
     * Bound to the main looper so the posted scroll and reset tasks touch the RecyclerView on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    MainScreenBinding binding;
    List<String> toolbarNames;
    private LinearLayoutManager layoutManager;
    /**
     * Reposts itself, so it scrolls 30 px every 10 ms, nominally 3000 px per second. It stops only
     * when removed from handler, at the end of the list or in onDestroy.
     */
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Posted before the scroll, so onScrolled can remove it at the end of the list.
            handler.postDelayed(this, scrollIntervalMs);
            binding.toolbarRv.a(scrollStep, 0);
        }
    };
    RemoveAdsBilling removeAdsBilling;

    // Dismiss dialog
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    // Open emoji selection screen
    private void openEmojiSelector(View view) {
        startActivity(new Intent(this, SelectEmojiTypeActivity.class));
    }

    // Handle confirmed exit from the app
    private void onExitConfirmed(DialogInterface dialog, int which) {
        dialog.cancel();
        finish();
    }

    // Open the sticker list UI
    private void openStickerList(View view) {
        startActivity(new Intent(this, DefaultStickersListActivity.class));
    }

    // Open this app in the store
    private void openStore(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    // Remove-ads button click - start purchase
    private void onRemoveAdsClick(View view) {
        removeAdsBilling.startPurchase();
    }

    // Pulse the call icon and open the store on tap
    private void startCallAnimation() {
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
                callIcon.startAnimation(zoomIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        // Start the animation
        callIcon.startAnimation(zoomIn);
        callIcon.setOnClickListener(this::openStore);
    }

    // Load and show the banner ad if conditions are met
    private void showBannerAd() {
        // The banner loads only when ads are enabled and the "iS_REMOVE_AD" preference is false.
        // Otherwise the container is set to GONE so it takes no layout space.
        if (AdUtils.isAdEnabled(this) && !PrefsHelper.getBoolean(this, "iS_REMOVE_AD")) {
            AdManager.getInstance().showBanner(binding.adView, null);
        } else {
            binding.adView.setVisibility(View.GONE);
        }
    }

    // Setup click listeners
    private void bindClickListeners() {
        binding.defaultStickers.setOnClickListener(this::openStickerList);
        binding.customStickers.setOnClickListener(this::openEmojiSelector);
    }

    // Setup the horizontal auto-scrolling toolbar
    private void setupToolbarList() {
        toolbarNames = loadToolbarNames();
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.toolbarRv.setLayoutManager(layoutManager);
        ToolbarAdapter toolbarAdapter = new ToolbarAdapter(this, toolbarNames);
        binding.toolbarRv.setAdapter(toolbarAdapter);
        binding.toolbarRv.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // When p() equals H() - 1, auto-scroll stops. After 2000 ms the adapter is
                // detached and reattached, and scrolling resumes 2000 ms after that, 4000 ms in
                // total.
                if (layoutManager.p() == layoutManager.H() - 1) {
                    handler.removeCallbacks(autoScrollTask);
                    // Posted on handler too, so onDestroy also drops a pending reset.
                    handler.postDelayed(() -> resetAdapter(toolbarAdapter), 2000);
                }
            }

            private void resetAdapter(ToolbarAdapter toolbarAdapter) {
                binding.toolbarRv.setAdapter(null);
                binding.toolbarRv.setAdapter(toolbarAdapter);
                // Re-arms the same task that onScrolled removed. Several resets (scroll events at
                // the end) each get here, so a pending run is dropped first: one scroll loop.
                handler.removeCallbacks(autoScrollTask);
                handler.postDelayed(autoScrollTask, 2000);
            }
        });

        // Start auto scrolling
        handler.postDelayed(autoScrollTask, 2000);
    }

    // Show an ad when the screen first loads (if allowed)
    public void showFirstLoadAd() {
        // Uses the same gate as the banner, so removing ads also suppresses this interstitial.
        if (AdUtils.isAdEnabled(this) && !PrefsHelper.getBoolean(this, "iS_REMOVE_AD")) {
            AdManager.getInstance().showInterstitial(getResources().getString(R.string.Love_Sticker_First_Load_Add));
        }
    }

    // Load toolbar image names from assets
    public List<String> loadToolbarNames() {
        AssetManager assetManager = getAssets();
        String[] files = new String[0];
        try {
            files = assetManager.list("toolbar");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Arrays.asList(files);
    }

    // Handle back button press - show exit confirmation
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("Do you want to exit?")
                .setCancelable(false)
                .setPositiveButton("YES", (dialog, which) -> onExitConfirmed(dialog, which))
                .setNegativeButton("NO", (dialog, which) -> dismissDialog(dialog, which));
        builder.create().show();
    }

    // Lifecycle: onCreate - initialize UI and components
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_screen);
        // Set here so the onResume that follows onCreate shows the first-load interstitial.
        StickerResources.showInterstitialOnResume = true;
        showBannerAd();
        removeAdsBilling = new RemoveAdsBilling(this);
        removeAdsBilling.startSetup();
        setupToolbarList();
        bindClickListeners();
        startCallAnimation();
        c_2.a(this).a(R.drawable.no_ads).a(binding.ivRemoveAd);

        Animation banAnim = AnimationUtils.loadAnimation(this,R.anim.cp_ad_banner_animation);
        banAnim.setRepeatCount(Animation.INFINITE);
        binding.ivAd.startAnimation(banAnim);

        binding.ivRemoveAd.setOnClickListener(this::onRemoveAdsClick);
        startCallAnimation();
    }

    // Lifecycle: onResume - show the first-load ad once after the flag is set
    @Override
    protected void onResume() {
        super.onResume();

        // The flag is consumed before the ad loads, so each raise yields exactly one interstitial.
        // A plain resume, such as returning from another app, shows none.
        if (StickerResources.showInterstitialOnResume) {
            StickerResources.showInterstitialOnResume = false;
            showFirstLoadAd();
        }
    }

    // Lifecycle: onDestroy - stop the strip's scroll and reset tasks
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
