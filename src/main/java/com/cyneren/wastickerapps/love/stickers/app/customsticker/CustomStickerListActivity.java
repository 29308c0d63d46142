/*
 * Shows the custom stickers of one pack in a three-column grid and lets the user make more or send
 * the pack to the messaging app. On each resume, once write access to external storage is granted,
 * it lists the .webp files in the pack's numbered folder, rebuilds the adapter and rewrites the
 * pack icons. Tapping a grid cell opens EmojiMakerActivity for a 1-based slot. The add button
 * sends an enable-sticker-pack intent when at least three stickers exist. Banner and interstitial
 * ads are shown only when a network connection is available.
 */
package com.cyneren.wastickerapps.love.stickers.app.customsticker;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.cyneren.wastickerapps.love.stickers.app.R;
import com.cyneren.wastickerapps.love.stickers.app.StickerResources;
import com.cyneren.wastickerapps.love.stickers.app.adapter.FileStickerAdapter;
import com.cyneren.wastickerapps.love.stickers.app.ads.AdManager;
import com.cyneren.wastickerapps.love.stickers.app.ads.AnalyticsHelper;
import com.cyneren.wastickerapps.love.stickers.app.c.MediaScanNotifier;
import com.cyneren.wastickerapps.love.stickers.app.callback.ItemCallback;
import com.cyneren.wastickerapps.love.stickers.app.prefs.AdUtils;
import com.cyneren.wastickerapps.love.stickers.app.prefs.PrefsHelper;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Implements ItemCallback so the grid adapter can report taps back through onItemSelected.
 */
public class CustomStickerListActivity extends AppCompatActivity implements ItemCallback {

    private Context context;
    /**
     * Null until storage permission is granted in onResume, and also null when listFiles cannot
     * read the folder; every reader checks for null first.
     */
    File[] files;
    private RecyclerView recyclerView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_sticker_list);
        context = this;
        // Raises the shared flag so that the first onResume of this screen shows an interstitial.
        StickerResources.showInterstitialOnResume = true;
        initViews();
        setupAds();
        AnalyticsHelper.getInstance().logAction("custom_screen_screen","custom_screen_screen");
        findViewById(R.id.back).setOnClickListener(this::onBackClick);

        startIconAnimations();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Makes the two animations start each other from onAnimationEnd, so the icon zooms in and out
     * for as long as it is on screen.
     */
    private void startIconAnimations() {
        final ImageView iconView = findViewById(R.id.iv_call);

        final Animation zoomIn = AnimationUtils
                .loadAnimation(this, R.anim.zoomin);

        final Animation zoomOut = AnimationUtils
                .loadAnimation(this, R.anim.zoomout);
        zoomIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                iconView.startAnimation(zoomOut);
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
                iconView.startAnimation(zoomIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        iconView.startAnimation(zoomIn);
        iconView.setOnClickListener(this::openStore);
    }

    /**
     * Tries the market: scheme first and falls back to the https listing when no app can handle
     * that scheme.
     */
    private void openStore(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cyneren.love.romantic.stickers.wastickerapps.stickersforwhatsapp")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cyneren.love.romantic.stickers.wastickerapps.stickersforwhatsapp")));
        }
    }

    private void setupAds() {
        // The banner loads only when there is a connection and the "iS_REMOVE_AD" preference is
        // false; otherwise the view is set to GONE so it takes no space.
        if (AdUtils.isConnected(CustomStickerListActivity.this) && (!PrefsHelper.getBoolean(CustomStickerListActivity.this, "iS_REMOVE_AD"))) {
            AdManager.getInstance().showBanner(adView,null);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    // Copies the bundled icon drawables into each sticker pack folder as icon.png
    private void saveIcons() {
        Bitmap icon;
        FileOutputStream outStream = null;
        // Runs for i = 1 to 5, so folders 1 to 5 each receive icon.png decoded from drawables
        // icon1 to icon5.
        for (int i = 1; i < 6; i++) {
            icon = BitmapFactory.decodeResource(getResources(), getDrawableId("icon" + i));
            File file = new File(Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.sticker_pack_folder_name) + "/" + i);
            if (!file.exists()) {
                file.mkdirs();
            }
            File iconFile = new File(file, "icon" + ".png");
            try {
                // When the file cannot be opened, this folder is skipped and the loop moves on to
                // the next one.
                outStream = new FileOutputStream(iconFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                continue;
            }
            // PNG is lossless, so the quality value of 50 is ignored by compress.
            icon.compress(Bitmap.CompressFormat.PNG, 50, outStream);
            new MediaScanNotifier(this, iconFile);
            try {
                assert outStream != null;
                outStream.flush();
                outStream.close();
            } catch (IOException e) {
            e.printStackTrace();
            }
        }
    }

    /**
     * Resolves a drawable by its name at runtime; getIdentifier returns 0 when no drawable has
     * that name.
     */
    private int getDrawableId(final String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    private void initViews() {
        adView = findViewById(R.id.ad_view);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        findViewById(R.id.ll_add_whatsapp).setOnClickListener(this::onAddWhatsAppClick);
    }

    private void onAddWhatsAppClick(View view) {
        // Needs a non-null list with at least three entries; for example, two .webp files in the
        // folder bring up the toast instead.
        if (files == null || files.length < 3) {
            Toast.makeText(context, "Minimum 3 stickers can be added to WhatsApp", Toast.LENGTH_LONG).show();
        } else {
            enableStickerPack();
        }

    }

    private void enableStickerPack() {
        // The pack id comes from preferences, not from the intent extra that loadFiles uses, and
        // it is treated as 1-based: id 1 selects defaultPackNames[0].
        int stickerPackId = PrefsHelper.getInt(context, "select_emoji_position");
        String stickerPackAuthority = "com.cyneren.wastickerapps.love.stickers.app.customcontentprovider";
        String stickerPackName = CustomContentProvider.defaultPackNames[stickerPackId - 1];
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        // The id is sent as a string, together with the authority of this app's custom content
        // provider.
        intent.putExtra("sticker_pack_id", String.valueOf(stickerPackId));
        intent.putExtra("sticker_pack_authority", stickerPackAuthority);
        intent.putExtra("sticker_pack_name", stickerPackName);
        try {
            // Request code 200 is the one onActivityResult checks to report the outcome.
            startActivityForResult(intent, 200);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new adapter from the current files each time, passing this activity as the tap
     * callback.
     */
    private void setupAdapter() {
        recyclerView.setAdapter(new FileStickerAdapter(context, CustomStickerListActivity.this, files));
    }

    /**
     * Checks only connectivity, not the ad-removal preference.
     */
    public void showAd(String adUnitId) {
        if (AdUtils.isConnected(CustomStickerListActivity.this)) {
            AdManager.getInstance().showInterstitial(adUnitId);
        }
    }


    @Override
    public void onItemSelected(int pos) {
        if (files != null) {
            if (pos <= files.length) {
                Intent intent = new Intent(CustomStickerListActivity.this, EmojiMakerActivity.class);
                AnalyticsHelper.getInstance().logAction("custom_sticker_create_click","custom_sticker_create_click");
                intent.putExtra("list_emoji_position", pos + 1);
                // Passes on the pack position this screen was opened with, defaulting to 1.
                intent.putExtra("select_emoji_position", getIntent().getIntExtra("select_emoji_position", 1));
                // onActivityResult does not act on code 300; the list is reloaded by onResume when
                // this screen comes back.
                startActivityForResult(intent, 300);
            } else {
                Toast.makeText(context, "Create Emoji at position " + (files.length + 1), Toast.LENGTH_SHORT).show();
            }
        } else {
            // With no file list, only the first cell opens the maker, for slot 1.
            if (pos == 0) {
                Intent intent = new Intent(CustomStickerListActivity.this, EmojiMakerActivity.class);
                AnalyticsHelper.getInstance().logAction("custom_sticker_create_click","custom_sticker_create_click");
                intent.putExtra("list_emoji_position", pos + 1);
                intent.putExtra("select_emoji_position", getIntent().getIntExtra("select_emoji_position", 1));
                startActivityForResult(intent, 300);
            } else {
                Toast.makeText(context, "Create Emoji at position 1", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public File[] loadFiles() {
        // Resolves the folder <external storage>/<sticker_pack_folder_name>/<pos>, creating it
        // when absent. listFiles returns null when the path is not a readable directory.
        int pos = getIntent().getIntExtra("select_emoji_position", 1);
        File file = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.sticker_pack_folder_name) + "/" + pos);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.listFiles(new WebpFileFilter());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the enable-pack request is handled here.
        if (requestCode == 200) {
            String messageText = "Success";
            // Any result but RESULT_CANCELED counts as added.
            if (resultCode == RESULT_CANCELED) {
                messageText = "Error";
            } else {
                AnalyticsHelper.getInstance().logAction("custom_sticker_added_to_whatsapp","custom_sticker_added_successfully");
                showAd(getResources().getString(R.string.Love_Sticker_Next_Screen_Load_Add));
            }
            Toast.makeText(this, messageText, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Case-sensitive suffix test, so "a.WEBP" is rejected.
     */
    private boolean isWebp(String string) {
        if (string.endsWith(".webp")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Set before the screen finishes, because this screen's own onResume will not run again;
        // the flag is left for the next screen that checks it.
        StickerResources.showInterstitialOnResume = true;
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // showInterstitialOnResume acts as a one-shot flag shared through StickerResources. It is set
        // in onCreate and onBackPressed, and the next onResume that sees it clears it and shows one
        // interstitial.
        if(StickerResources.showInterstitialOnResume) {
            StickerResources.showInterstitialOnResume = false;
            showAd(getResources().getString(R.string.Love_Sticker_Next_Screen_Load_Add));
        }
        // Runs on every resume, so the list, the adapter and the icon files are all refreshed
        // after returning from the maker. Files are loaded before setupAdapter because the adapter
        // takes the array at construction.
        Permissions.check(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                files = loadFiles();
                setupAdapter();
                saveIcons();
            }
        });
    }

    /**
     * Keeps files whose path ends in ".webp", not directories. The match is case-sensitive.
     */
    private class WebpFileFilter implements FileFilter {

        @Override
        public boolean accept(File file) {
            // Directories are rejected before the name test, so a folder whose name ends in
            // ".webp" is not listed.
            if (file.isDirectory()) {
                return false;
            } else {
                return isWebp(file.getAbsolutePath());
            }
        }
    }
}
