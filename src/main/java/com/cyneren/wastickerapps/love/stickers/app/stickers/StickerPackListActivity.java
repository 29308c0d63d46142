/*
 * Shows one slice of a stored sticker pack list in a vertical RecyclerView, picked by the
 * "user_click_position" intent extra. onCreate builds the list and wires banner ads, billing,
 * consent, the toolbar buttons and bottom navigation. Each onResume starts a LoadPacksTask that
 * fills the packs' icons off the main thread and hands them back to the adapter, and onPause
 * cancels that task. A static flag set in onCreate lets onResume show an interstitial once per
 * creation. Consent callbacks check the destroyed flag so they skip their UI work after onDestroy.
 */
package com.cyneren.wastickerapps.love.stickers.app.stickers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.b.a.c_2;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;
import com.cyneren.wastickerapps.love.stickers.app.R;
import com.cyneren.wastickerapps.love.stickers.app.StickerResources;
import com.cyneren.wastickerapps.love.stickers.app.activity.DefaultStickersListActivity;
import com.cyneren.wastickerapps.love.stickers.app.ads.AdManager;
import com.cyneren.wastickerapps.love.stickers.app.ads.AnalyticsHelper;
import com.cyneren.wastickerapps.love.stickers.app.stickerpacks.StickerPackViewHolder;
import com.cyneren.wastickerapps.love.stickers.app.billing.RemoveAdsBilling;
import com.cyneren.wastickerapps.love.stickers.app.c.PreferenceUtils;
import com.cyneren.wastickerapps.love.stickers.app.customsticker.CustomStickerListActivity;
import com.cyneren.wastickerapps.love.stickers.app.prefs.AdUtils;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the sticker packs of the category chosen on the previous screen.
 */
public class StickerPackListActivity extends BaseStickerActivity {

    private LinearLayoutManager layoutManager;
    private StickerPackAdapter adapter;
    private RecyclerView packList;
    private LoadPacksTask loadTask;
    /**
     * Packs selected by loadPacks in onCreate; onResume passes them to each new LoadPacksTask, so
     * this must be set before the first resume.
     */
    private ArrayList<StickerPack> packs;
    /**
     * Set only in onDestroy; consent callbacks, which may arrive later, read it before doing UI
     * work.
     */
    private boolean destroyed = false;
    private Context context;
    private ConsentInformation consentInfo;
    private ConsentForm consentForm;
    /**
     * Only the nav_custom item is handled; see onNavItemSelected.
     */
    private BottomNavigationView.b_2 navListener =  item ->
            onNavItemSelected(item);

    RemoveAdsBilling removeAdsBilling;

    /**
     * Loads icons for the given packs on a background thread and pushes the result into the
     * activity's adapter on the main thread.
     */
    static class LoadPacksTask extends AsyncTask<StickerPack, Void, List<StickerPack>> {
        /**
         * Weak so a running task does not keep a finished activity from being collected; each step
         * re-reads it and skips the activity once it is cleared.
         */
        private final WeakReference<StickerPackListActivity> activityRef;

        LoadPacksTask(StickerPackListActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected List<StickerPack> doInBackground(StickerPack... params) {
            return loadIcons(params);
        }

        @Override
        protected void onPostExecute(List<StickerPack> packs) {
            deliverResult(packs);
        }

        protected List<StickerPack> loadIcons(StickerPack... params) {
            StickerPackListActivity ref = activityRef.get();
            // With the activity gone there is no Context to load with, so the packs come back
            // unchanged, without icons.
            if (ref == null) {
                return Arrays.asList(params);
            }
            for (StickerPack pack : params) {
                // Mutates the same StickerPack objects held in the activity's packs list, so the
                // icons stay on them across resumes.
                pack.setIcons(StickerFileUtils.loadIcons(ref, pack.identifier));
            }
            return Arrays.asList(params);
        }

        /**
         * Runs on the main thread; AsyncTask does not call onPostExecute for a task cancelled in
         * onPause, so a cancelled load never reaches the adapter.
         */
        protected void deliverResult(List<StickerPack> result) {
            StickerPackListActivity ref = activityRef.get();
            if (ref != null) {
                ref.adapter.setPacks(result);
                ref.adapter.c();
            }
        }
    }

    /**
     * Tries the market: link first and falls back to the web store page when no activity handles
     * that scheme.
     */
    private void openStore(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    private final StickerPackAdapter.PackClickListener packClickListener = pack ->
            onPackClicked(pack);

    private void onPackClicked(StickerPack pack) {
        openStickerPack(pack.identifier, pack.name);
    }

    /**
     * Builds a fresh adapter over the selected packs and a vertical layout manager; the layout
     * listener then resizes previews.
     */
    private void showPacks(List<StickerPack> categoryPacks) {
        adapter = new StickerPackAdapter(categoryPacks, packClickListener, this);
        packList.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.b(LinearLayoutManager.VERTICAL);
        packList.setLayoutManager(layoutManager);
        // Fires on each global layout, not once, so the preview count follows width changes such
        // as rotation.
        packList.getViewTreeObserver().addOnGlobalLayoutListener(() ->
                updatePreviewSize()
        );
    }

    /**
     * Marks every selected item checked, then returns true only for nav_custom after opening the
     * custom sticker list; any other item returns false.
     */
    private boolean onNavItemSelected(MenuItem item) {
        item.setChecked(true);
        switch (item.getItemId()) {

            case R.id.nav_custom:
                startActivity(new Intent(StickerPackListActivity.this, CustomStickerListActivity.class));
                return true;

            default:
                return false;
        }
    }

    /**
     * Same as onBackPressed: opens the default list and finishes this screen so it is not left
     * behind on the back stack.
     */
    private void onBackClicked(View view) {
        startActivity(new Intent(StickerPackListActivity.this, DefaultStickersListActivity.class));
        finish();
    }

    /**
     * Requests consent status for the publisher ID string resource. onCreate passes true, so the
     * privacy-policy branch below never runs from that call; it runs only when false is passed and
     * the activity is still alive.
     */
    private void requestConsent(boolean showSettings) {

        consentInfo.a(new String[]{getString(R.string.publisher_id)}, new ConsentInfoUpdateListener() {
            @Override
            public void a(ConsentStatus consentStatus) {

                Log.d("StickerPackListActivity", consentStatus.name());
                if (consentInfo.e()) {

                    // Only an UNKNOWN status opens the form; a status the user has already given
                    // is left alone.
                    if (consentStatus == ConsentStatus.UNKNOWN) {
                        showConsentForm();
                    }
                } else if (!showSettings && !destroyed) {

                    AdUtils.openPrivacyPolicy(StickerPackListActivity.this);
                }
            }

            @Override
            public void a(String errorDescription) {
                Log.d("StickerPackListActivity", "onFailedToUpdateConsentInfo: " + errorDescription);
            }
        });
    }

    private void onRateClicked(View view) {

        AdUtils.openRateUs(this);
    }

    private void onPrivacyClicked(View view) {

        AdUtils.openPrivacyPolicy(this);
    }

    private void onNoAdsClicked(View view) {
        removeAdsBilling.startPurchase();
    }

    /**
     * Starts the call icon pulsing and makes a tap on it open the store listing.
     */
    private void setupIconAnimations() {


        ImageView callIcon = findViewById(R.id.iv_call);
        Animation zoomIn = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        Animation zoomOut = AnimationUtils.loadAnimation(this, R.anim.zoomout);

        // zoom in and out in an endless loop
        zoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                callIcon.startAnimation(zoomOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });

        zoomOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                callIcon.startAnimation(zoomIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });


        callIcon.startAnimation(zoomIn);
        callIcon.setOnClickListener(view -> openStore(view));

    }

    private void setupAds() {

        AdView adView = findViewById(R.id.ad_view);
        // The banner shows only when AdUtils allows ads and the "iS_REMOVE_AD" preference is not
        // true; otherwise the view is set to GONE so it takes no space.
        if (AdUtils.canShowAds(this) && !PreferenceUtils.getBooleanPref(this, "iS_REMOVE_AD")) {

            AdManager.getInstance().showBanner(adView, null);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    private ArrayList<StickerPack> loadPacks() {
        // The stored object is cast unchecked to a list of packs. The ranges below need it to hold
        // at least 28 entries, or subList throws IndexOutOfBoundsException.
        ArrayList<StickerPack> list = (ArrayList<StickerPack>) com.c.a.g.a("sticker_pack_list");
        // A missing extra counts as position 1, the first six packs.
        int position = getIntent().getIntExtra("user_click_position", 1);

        // each position selects a fixed range of the stored packs
        ArrayList<StickerPack> selectedList = null;
        // Ranges are half-open: position 2 takes indices 6 through 10, which is five packs;
        // position 3 takes 11 through 16, which is six packs.
        switch (position) {

            case 1:
                selectedList = new ArrayList<StickerPack>(list.subList(0, 6));
                break;
            case 2:
                selectedList = new ArrayList<StickerPack>(list.subList(6, 11));
                break;
            case 3:
                selectedList = new ArrayList<StickerPack>(list.subList(11, 17));
                break;
            case 4:
                selectedList = new ArrayList<StickerPack>(list.subList(17, 23));
                break;
            case 5:
                selectedList = new ArrayList<StickerPack>(list.subList(23, 28));
                break;
            default:
                // Any position outside 1 to 5, such as 0, shows all 28 packs.
                selectedList = new ArrayList<StickerPack>(list.subList(0, 28));
                break;
        }
        return selectedList;
    }

    /**
     * Back does not return to whatever screen lies below; it always starts the default list and
     * closes this screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(StickerPackListActivity.this, DefaultStickersListActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_list);
        context = this;

        com.c.a.g.a(context).g();

        // Static, so it is shared beyond this instance; the next onResume consumes it.
        StickerResources.showInterstitialOnResume = true;

        setupAds();
        // onNoAdsClicked uses this instance to start a purchase.
        removeAdsBilling = new RemoveAdsBilling(this);
        removeAdsBilling.startSetup();

        packList = findViewById(R.id.sticker_pack_list);
        // Must run before onResume, which passes packs to the load task.
        packs = loadPacks();
        showPacks(packs);

        ImageView noAds = findViewById(R.id.no_ads);
        c_2.a(this).a(R.drawable.no_ads).a(noAds);
        noAds.setOnClickListener(view ->
                onNoAdsClicked(view)
        );

        ImageView privacy = findViewById(R.id.privacy_policy);
        privacy.setOnClickListener(view ->
                onPrivacyClicked(view)
        );

        ImageView rate = findViewById(R.id.rate_us);
        rate.setOnClickListener(view -> onRateClicked(view));

        // Assigned before requestConsent because the update callback reads consentInfo.
        consentInfo = ConsentInformation.a(this);
        requestConsent(true);

        AnalyticsHelper.getInstance().logAction("start_screen", "start_screen");

        ImageView back = findViewById(R.id.iv_back);
        back.setOnClickListener(view -> onBackClicked(view));
        ((BottomNavigationView) findViewById(R.id.bottom_navigation)).setOnNavigationItemSelectedListener(navListener);

        setupIconAnimations();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super so late consent callbacks see it and skip their UI work.
        destroyed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // cancel(true) also interrupts the background thread; a task that has already finished is
        // unaffected.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the flag set in onCreate makes the interstitial show once per screen start
        if (StickerResources.showInterstitialOnResume) {
            StickerResources.showInterstitialOnResume = false;
            showInterstitialAd();
        }
        // A new task runs on every resume, so icons reload each time the screen returns to the
        // front; an AsyncTask instance can only execute once.
        loadTask = new LoadPacksTask(StickerPackListActivity.this);
        // toArray copies references, not packs: the task sets icons on the same objects held in
        // packs.
        loadTask.execute(packs.toArray(new StickerPack[packs.size()]));
    }

    /**
     * Builds the consent form with the privacy policy URL from resources; a malformed URL is
     * logged and leaves privacyUrl null for the builder.
     */
    private void showConsentForm() {

        URL privacyUrl = null;
        try {
            privacyUrl = new URL(getString(R.string.privacy_policy_url));
        } catch (MalformedURLException e) {
            Log.e("StickerPackListActivity", "onConsentInfoUpdated: " + e.getLocalizedMessage());
        }

        // The loaded callback calls consentForm.b(), so this chain must assign the field before
        // that callback fires; the call is skipped once destroyed is set.
        consentForm = new ConsentForm.Builder(context, privacyUrl).a().b().a(new ConsentFormListener() {
            @Override
            public void a() {
                Log.d("StickerPackListActivity", "onConsentFormLoaded");
                if (!destroyed) {
                    consentForm.b();
                }
            }

            @Override
            public void a(ConsentStatus consentStatus, Boolean userPrefersAdFree) {

                Log.d("StickerPackListActivity", "onConsentFormClosed");
                if (consentStatus == ConsentStatus.PERSONALIZED) {
                    // The npa preference records the choice: PERSONALIZED stores false,
                    // NON_PERSONALIZED stores true, and any other status leaves the stored value
                    // unchanged.
                    PreferenceUtils.putBooleanPref(context, getString(R.string.npa), false);
                } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {

                    PreferenceUtils.putBooleanPref(context, getString(R.string.npa), true);
                }
            }

            @Override
            public void a(String errorDescription) {
                Log.d("StickerPackListActivity", "onConsentFormError: " + errorDescription);
            }

            @Override
            public void b() {
                Log.d("StickerPackListActivity", "onConsentFormOpened");
            }
        }).c();

        consentForm.a();
    }


    /**
     * Fits as many full-size preview images as the image list of the holder at
     * firstChildAdapterPos can hold, clamped to 1 through 5, and passes that count to the adapter.
     */
    private void updatePreviewSize() {
        int fullWidth = getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        int firstChildAdapterPos = layoutManager.m();
        try {
            // If no holder exists at that position, nothing changes; any exception in this block
            // is only printed.
            StickerPackViewHolder viewHolder = (StickerPackViewHolder) packList.d(firstChildAdapterPos);
            if (viewHolder != null) {
                int imageListWidth = viewHolder.imageList.getMeasuredWidth();
                // Integer division, then at least 1: a 300 px list with 55 px images gives 5, and
                // a 30 px list gives 0, raised to 1.
                int currentItemsPerPage = Math.max(imageListWidth / fullWidth, 1);
                // Capped at 5, so a 600 px list, which fits 10 by width, still shows 5.
                currentItemsPerPage = Math.min(5, currentItemsPerPage);
                adapter.setMaxPreviewCount(currentItemsPerPage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same two ad checks as setupAds; onResume calls it only when the static flag is set.
     */
    public void showInterstitialAd() {
        if (AdUtils.canShowAds(this) && !PreferenceUtils.getBooleanPref(this, "iS_REMOVE_AD"))
            AdManager.getInstance().showInterstitial(getResources().getString(R.string.Love_Sticker_Next_Screen_Load_Add));
    }
}
