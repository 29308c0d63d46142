/*
 * Builds an avatar sticker from layered part images, lets the user drag, scale, rotate and fade a
 * sticker overlay on top of it, and saves the result as a 512×512 WebP file. onCreate first calls
 * loadParts, which reads the pack number from the intent and lists that pack's asset folders. It
 * then builds the part picker, the pack's tabs and a default StickerPack taken from the second
 * entry of each list. Tab changes refill the picker through updateAdapter, and picks come back
 * through onAction, which edits the shared StickerPack and starts a new render through
 * updatePreview. Touch detectors update shared scale, rotation, focus and alpha fields, which
 * onTouch turns into the overlay's matrix.
 */
package com.cyneren.wastickerapps.love.stickers.app.customsticker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.cyneren.wastickerapps.love.stickers.app.R;
import com.cyneren.wastickerapps.love.stickers.app.StickerResources;
import com.cyneren.wastickerapps.love.stickers.app.adapter.PartsAdapter;
import com.cyneren.wastickerapps.love.stickers.app.ads.AdManager;
import com.cyneren.wastickerapps.love.stickers.app.ads.AnalyticsHelper;
import com.cyneren.wastickerapps.love.stickers.app.b.AvatarBaseBinding;
import com.cyneren.wastickerapps.love.stickers.app.c.MediaScanNotifier;
import com.cyneren.wastickerapps.love.stickers.app.callback.ActionCallback;
import com.cyneren.wastickerapps.love.stickers.app.model.StickerPack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Serves as the tab listener for the part picker, the touch listener for the sticker overlay and
 * the ActionCallback the PartsAdapter reports picks to.
 */
public class EmojiMakerActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, View.OnTouchListener, ActionCallback{

    private List<String> stickerNames;

    private PartsAdapter partsAdapter;
    /**
     * These three detectors are fed every touch in onTouch together with scaleDetector, and their
     * listeners below change rotation, focus and alpha.
     */
    private com.a.a.a.c rotateDetector;
    private com.a.a.a.b_2 moveDetector;
    private com.a.a.a.d shoveDetector;
    /**
     * The one StickerPack being edited: onCreate creates it, onAction changes one slot at a time,
     * and updatePreview renders it.
     */
    private StickerPack stickerPack;
    private ScaleGestureDetector scaleDetector;
    /**
     * Overlay opacity in 0..255. It starts at 255 (opaque) in the constructor, and ShoveListener
     * clamps it to that range.
     */
    private int alpha;
    /**
     * Gesture state shared by the listeners and onTouch. scaleFactor stays within 0.1..10, and
     * rotation is in degrees as passed to Matrix.postRotate.
     */
    private float scaleFactor = 1.f,  rotation = 0.f, focusX = 0.f, focusY = 0.f;
    /**
     * Asset file names for each part. loadParts fills only the lists that belong to the current
     * pack and leaves the rest null, so a tab may only map to a list that pack loads.
     */
    List<String> bodyList, airRingList, headphoneList, noseList, eyeList, eyebrowList, lipsList, hairList, capList, clothList, beardList, shirtList;
    List<String> glassesList;
    /**
     * onTouch takes height and width as the unscaled overlay size when it finds the center to
     * rotate and position around.
     */
    private int height;
    private int width;
    private Matrix imageMatrix;
    /**
     * Pack number, 1 to 5, read from the intent. It picks the asset folders, the tab set, the
     * default parts, the save subfolder and the render variant.
     */
    private int selected = 1;
    private final AvatarDatabase avatarDatabase = new AvatarDatabase();
    private AvatarBaseBinding binding;
    private Context context;
    /**
     * The most recent render. It is kept so updatePreview can cancel it before starting the next
     * one, so an older render cannot finish after a newer pick.
     */
    private AvatarRenderTask renderTask = null;
    /**
     * Lists preview/<selected>/<part>; for example, pack 2 with "eyes" lists preview/2/eyes. The
     * result goes to the adapter as ids next to the names from listCustomParts.
     */
    private List<String> listAssetParts(String part) throws IOException {
        String[] assetList = context.getAssets().list("preview/" + selected + "/" + part);
        return Arrays.asList(assetList);
    }

    /**
     * Lists custom/<category>/<part>. These names fill the part lists and are the values stored in
     * StickerPack.
     */
    private List<String> listCustomParts(String part, int category) throws IOException {
        String[] assetList = context.getAssets().list("custom/" + category + "/" + part);
        return Arrays.asList(assetList);
    }

    /**
     * Sets up an empty matrix and full opacity before onCreate runs. selected is set to 1 again
     * here, and loadParts later overwrites it from the intent.
     */
    public EmojiMakerActivity() {
        this.imageMatrix = new Matrix();
        this.alpha = 255;
        this.selected = 1;

    }

    /**
     * Adds one custom tab per index in 0..items-1, so each of the three arrays must hold at least
     * items entries. The label becomes the key that onTabSelected matches on.
     */
    private void addNavTabs(int items, int[] labels, int[] drawables, int[] altDrawables) {
        for (int i = 0; i < items; i++) {
            ConstraintLayout view = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.nav_tab, null);

            TextView textView = view.findViewById(R.id.nav_label);
            ImageView imageView = view.findViewById(R.id.nav_icon);

            textView.setText(getResources().getString(labels[i]));

            // The first tab takes its icon from the third argument and every later tab from the
            // fourth; onCreate passes the alt* arrays as the third argument.
            if (i == 0){
                textView.setTextColor(getResources().getColor(R.color.colorDarkGray));
                imageView.setImageResource(drawables[i]);
            }
            else{
                imageView.setImageResource(altDrawables[i]);
                textView.setTextColor(getResources().getColor(R.color.colorDarkGray));
            }
            binding.partsTabLayout.addTab(binding.partsTabLayout.newTab().setCustomView(view));
        }
    }

    /**
     * The intent's "list_emoji_position" (default 1) becomes the file number. On success it logs
     * the event, reports RESULT_OK and closes; on failure it shows "Error" and stays open.
     */
    private void onSaveClick(View view) {
        if (saveAvatar(getIntent().getIntExtra("list_emoji_position",1))){
            AnalyticsHelper.getInstance().logAction("custom_sticker_created", "custom_sticker_created");
            // Saving, closing and back all set StickerResources.showInterstitialOnResume to true
            // before leaving.
            StickerResources.showInterstitialOnResume = true;
            Toast.makeText(EmojiMakerActivity.this, "Your Avatar has been Saved.", Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
        else
            Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
    }

    private void onCloseClick(View view) {
        StickerResources.showInterstitialOnResume = true;
        finish();
    }

    /**
     * Maps the tab label to the list to show, the item type ("part" or "sticker") and the asset
     * folder name, then refills the picker through updateAdapter.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ArrayList<String> partNames;
        String partName = "";
        String partType = "";

        // Spaces are removed from the label, so "Air Rings" matches "AirRings". A tab without a
        // custom view throws here.
        String tabName = ((TextView) Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.nav_label)).getText().toString().replaceAll(" ","");

        switch(tabName) {
            case "Shirt":
                partNames = new ArrayList<>(shirtList);
                partType = "part";
                partName = "shirt";
                break;
            case "Eye":
                partNames= new ArrayList<>(eyeList);
                partType = "part";
                partName = "eyes";
                break;
            case "Hair":
                partNames = new ArrayList<>(hairList);
                partType = "part";
                partName = "hair";
                break;
            case "Eyebrow":
                partNames = new ArrayList<>(eyebrowList);
                partType = "part";
                // partName must equal the asset folder name and the onAction part, spelling
                // included ("eyesbrow", "eyeglasses", "airring").
                partName = "eyesbrow";
                break;
            case "Glasses":
                partNames = new ArrayList<>(glassesList);
                partType = "part";
                partName = "eyeglasses";
                break;
            case "Cap":
                partNames = new ArrayList<>(capList);
                partType = "part";
                partName = "cap";
                break;
            case "Beard":
                partNames = new ArrayList<>(beardList);
                partType = "part";
                partName = "beard";
                break;
            case "Lips":
                partNames = new ArrayList<>(lipsList);
                partType = "part";
                partName = "lips";
                break;
            case "Body":
                partNames = new ArrayList<>(bodyList);
                partType = "part";
                partName = "body";
                break;
            case "Nose":
                partNames = new ArrayList<>(noseList);
                partType = "part";
                partName = "nose";
                break;
            case "Headphone":
                partNames = new ArrayList<>(headphoneList);
                partType = "part";
                partName = "headphone";
                break;
            case "Cloth":
                partNames = new ArrayList<>(clothList);
                partType = "part";
                partName = "cloth";
                break;
            case "AirRings":
                partNames = new ArrayList<>(airRingList);
                partType = "part";
                partName = "airring";
                break;
            case "Sticker":
                partNames = new ArrayList<>(stickerNames);
                partType = "sticker";
                partName = "sticker";
                break;
            // A label that matches no case leaves the picker unchanged.
            default: return;
        }
        updateAdapter(partNames, partType, partName);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    /**
     * Repeats the mapping in onTabSelected, so tapping the current tab again reloads its list. The
     * two switches must be kept in step.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        ArrayList<String> partNames;
        String partName = "";
        String partType = "";

        String tabName = ((TextView) Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.nav_label)).getText().toString().replaceAll(" ","");

        switch(tabName) {
            case "Shirt":
                partNames = new ArrayList<>(shirtList);
                partType = "part";
                partName = "shirt";
                break;
            case "Eye":
                partNames= new ArrayList<>(eyeList);
                partType = "part";
                partName = "eyes";
                break;
            case "Hair":
                partNames = new ArrayList<>(hairList);
                partType = "part";
                partName = "hair";
                break;
            case "Eyebrow":
                partNames = new ArrayList<>(eyebrowList);
                partType = "part";
                partName = "eyesbrow";
                break;
            case "Glasses":
                partNames = new ArrayList<>(glassesList);
                partType = "part";
                partName = "eyeglasses";
                break;
            case "Cap":
                partNames = new ArrayList<>(capList);
                partType = "part";
                partName = "cap";
                break;
            case "Beard":
                partNames = new ArrayList<>(beardList);
                partType = "part";
                partName = "beard";
                break;
            case "Lips":
                partNames = new ArrayList<>(lipsList);
                partType = "part";
                partName = "lips";
                break;
            case "Body":
                partNames = new ArrayList<>(bodyList);
                partType = "part";
                partName = "body";
                break;
            case "Nose":
                partNames = new ArrayList<>(noseList);
                partType = "part";
                partName = "nose";
                break;
            case "Headphone":
                partNames = new ArrayList<>(headphoneList);
                partType = "part";
                partName = "headphone";
                break;
            case "Cloth":
                partNames = new ArrayList<>(clothList);
                partType = "part";
                partName = "cloth";
                break;
            case "AirRings":
                partNames = new ArrayList<>(airRingList);
                partType = "part";
                partName = "airring";
                break;
            case "Sticker":
                partNames = new ArrayList<>(stickerNames);
                partType = "sticker";
                partName = "sticker";
                break;
            default: return;
        }
        updateAdapter(partNames, partType, partName);
    }

    /**
     * Captures the avatar container as an ARGB_8888 bitmap. The drawing cache supplies only the
     * size; the pixels come from drawing the view into a fresh canvas.
     */
    public Bitmap captureView(){
        View v = findViewById(R.id.rl_avatar_acitivity);
        v.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        Bitmap w = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(w));
        return w;
    }
    @Override
    public void onBackPressed() {
        StickerResources.showInterstitialOnResume = true;
        super.onBackPressed();
    }

    /**
     * currentWidth and currentHeight are fixed at 512, so ratio is 1 and the else branch runs. For
     * size 512, finalWidth = 512 × 1 = 512 and finalHeight stays 512, giving a square whatever the
     * input's shape.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int size) {
        float currentWidth = 512;
        float currentHeight = 512;
        float ratio = currentWidth / currentHeight;

        int finalWidth = size;
        int finalHeight = size;

        if (ratio > 1){
            finalHeight = (int) ((float) size / ratio);
        }
        else {
            finalWidth = (int) ((float) size * ratio);
        }

        return Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true);
    }

    /**
     * Writes the scaled capture to <external
     * storage>/<sticker_pack_folder_name>/<selected>/emoji<uniqueid>.webp. For example, pack 2 and
     * id 3 give .../2/emoji3.webp, and an existing file with that name is overwritten. Any
     * exception, including a failed capture, returns false.
     */
    public boolean saveAvatar(int uniqueid) {
        try {

            Bitmap bitmap = scaleBitmap(captureView(), 512);

            File myDir = new File(Environment.getExternalStorageDirectory() + "/"+this.getString(R.string.sticker_pack_folder_name)+"/"+selected);
            // mkdirs creates every missing parent. Its result is not checked, so a directory that
            // cannot be made surfaces as an exception from FileOutputStream.
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
            String fname = "emoji"+uniqueid ;
            File file = new File(myDir, fname + ".webp");
            FileOutputStream out = new FileOutputStream(file);
            // WEBP at quality 100. The stream is flushed and closed only when no exception is
            // thrown before that point.
            bitmap.compress(Bitmap.CompressFormat.WEBP, 100, out);
            // Hands the saved file to MediaScanNotifier with the activity context.
            new MediaScanNotifier(context, file);
            out.flush();
            out.close();


        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * The order matters: loadParts must fill the lists before the adapter and default pack use
     * them, and the binding must exist before addNavTabs and updatePreview touch its views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        // If stickersjson.json cannot be opened, loadParts throws a RuntimeException and the
        // activity fails to start.
        loadParts();
        scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        rotateDetector = new com.a.a.a.c(getApplicationContext(), new RotateListener());
        moveDetector = new com.a.a.a.b_2(getApplicationContext(), new MoveListener());
        // All four detectors use the application context and are created before any touch can
        // arrive on the overlay.
        shoveDetector = new com.a.a.a.d(getApplicationContext(), new ShoveListener());

        binding = DataBindingUtil.setContentView(this, R.layout.activity_emoji_maker);

        AdView adView = findViewById(R.id.adView_top_maleAvatar);
        // The banner is shown only if the layout includes this ad view.
        if(adView!=null)
            AdManager.getInstance().showBanner(adView, null);


        // If listing fails, filters stays null and is passed to the adapter as is. A pack number
        // outside 1..5 leaves bodyList null, and new ArrayList<>(bodyList) then throws.
        List<String> filters = null;
        try {
            filters = listAssetParts("body");
        } catch (IOException e) {
            e.printStackTrace();
        }
        partsAdapter = new PartsAdapter(this,new ArrayList<>(bodyList),"body",EmojiMakerActivity.this,filters,selected);
        binding.avatarRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.avatarRecyclerview.setHasFixedSize(true);
        binding.avatarRecyclerview.setAdapter(partsAdapter);
        binding.partsTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        binding.partsTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Each pack has its own tab set (10 or 8 tabs) and default parts. The defaults use index
        // 1, so every list the pack loads needs at least two entries or get(1) throws. A value
        // outside 1..5 adds no tabs and no StickerPack.
        switch(selected) {
            case 1:
                addNavTabs(10, StickerResources.fullSetLabels, StickerResources.altFullSetDrawables, StickerResources.fullSetDrawables);
                // The listener is added after the tabs so adding them does not trigger part
                // loading before stickerPack exists.
                binding.partsTabLayout.addOnTabSelectedListener(this);
                stickerPack = new StickerPack();
                stickerPack.setBody(bodyList.get(1));
                stickerPack.setAirRing(airRingList.get(1));
                stickerPack.setCap(capList.get(1));
                stickerPack.setCloth(clothList.get(1));
                stickerPack.setEyebrow(eyebrowList.get(1));
                stickerPack.setEye(eyeList.get(1));
                stickerPack.setHair(hairList.get(1));
                stickerPack.setLips(lipsList.get(1));
                stickerPack.setNose(noseList.get(1));
                // The first render is started with the defaults; no sticker is set yet, so the
                // overlay is left untouched.
                updatePreview(stickerPack);
                break;
            case 2:
                addNavTabs(8, StickerResources.glassesSetLabels, StickerResources.altGlassesSetDrawables, StickerResources.glassesSetDrawables);
                binding.partsTabLayout.addOnTabSelectedListener(this);
                stickerPack = new StickerPack();
                stickerPack.setBody(bodyList.get(1));
                stickerPack.setGlasses(glassesList.get(1));
                stickerPack.setCap(capList.get(1));
                stickerPack.setEyebrow(eyebrowList.get(1));
                stickerPack.setEye(eyeList.get(1));
                stickerPack.setLips(lipsList.get(1));
                stickerPack.setHeadphone(headphoneList.get(1));
                updatePreview(stickerPack);
                break;
            case 3:
                addNavTabs(8, StickerResources.beardSetLabels, StickerResources.altBeardSetDrawables, StickerResources.beardSetDrawables);
                binding.partsTabLayout.addOnTabSelectedListener(this);
                stickerPack = new StickerPack();
                stickerPack.setBody(bodyList.get(1));
                stickerPack.setBeard(beardList.get(1));
                stickerPack.setCap(capList.get(1));
                stickerPack.setGlasses(glassesList.get(1));
                stickerPack.setEyebrow(eyebrowList.get(1));
                stickerPack.setEye(eyeList.get(1));
                stickerPack.setLips(lipsList.get(1));
                updatePreview(stickerPack);
                break;
            case 4:
                addNavTabs(10, StickerResources.fullGlassesSetLabels, StickerResources.altFullGlassesSetDrawables, StickerResources.fullGlassesSetDrawables);
                binding.partsTabLayout.addOnTabSelectedListener(this);
                stickerPack = new StickerPack();
                stickerPack.setBody(bodyList.get(1));
                stickerPack.setGlasses(glassesList.get(1));
                stickerPack.setCap(capList.get(1));
                stickerPack.setEyebrow(eyebrowList.get(1));
                stickerPack.setEye(eyeList.get(1));
                stickerPack.setLips(lipsList.get(1));
                stickerPack.setHair(hairList.get(1));
                stickerPack.setNose(noseList.get(1));
                stickerPack.setShirt(shirtList.get(1));
                updatePreview(stickerPack);
                break;
            case 5:
                addNavTabs(8, StickerResources.hairSetLabels, StickerResources.altHairSetDrawables, StickerResources.hairSetDrawables);
                binding.partsTabLayout.addOnTabSelectedListener(this);
                stickerPack = new StickerPack();
                stickerPack.setBody(bodyList.get(1));
                stickerPack.setGlasses(glassesList.get(1));
                stickerPack.setCap(capList.get(1));
                stickerPack.setEye(eyeList.get(1));
                stickerPack.setHair(hairList.get(1));
                stickerPack.setNose(noseList.get(1));
                stickerPack.setShirt(shirtList.get(1));
                updatePreview(stickerPack);
                break;
        }

        // Back and done are wired last, after stickerPack exists, so a save always has a pack in
        // place.
        binding.ivDone.setOnClickListener(view -> onSaveClick(view));
        binding.ivBack.setOnClickListener(view -> onCloseClick(view));
    }

    /**
     * Fills selected and the part lists for that pack, then loads the sticker catalogue. Within a
     * case, an exception stops the listing at that point and leaves the later lists of the case
     * null.
     */
    private void loadParts(){
        try {
            // "select_emoji_position" defaults to 1 when absent, so a bare intent opens the full
            // avatar set.
            selected = getIntent().getIntExtra("select_emoji_position",1);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // Each case lists exactly the folders whose tabs and defaults onCreate uses for the same
        // pack, and the folder names match the partName strings in onTabSelected.
        switch (selected) {
            case 1: // full avatar set

                try {
                    bodyList = listCustomParts("body", selected);
                    airRingList = listCustomParts("airring", selected);
                    capList = listCustomParts("cap", selected);
                    clothList = listCustomParts("cloth", selected);
                    eyebrowList = listCustomParts("eyesbrow", selected);
                    eyeList = listCustomParts("eyes", selected);
                    hairList = listCustomParts("hair", selected);
                    lipsList = listCustomParts("lips", selected);
                    noseList = listCustomParts("nose", selected);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2: // glasses pack

                try {
                    bodyList = listCustomParts("body", selected);
                    glassesList = listCustomParts("eyeglasses", selected);
                    capList = listCustomParts("cap", selected);
                    eyebrowList = listCustomParts("eyesbrow", selected);
                    eyeList = listCustomParts("eyes", selected);
                    lipsList = listCustomParts("lips", selected);
                    headphoneList = listCustomParts("headphone", selected);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3: // beard pack

                try {
                    bodyList = listCustomParts("body", selected);
                    beardList = listCustomParts("beard", selected);
                    capList = listCustomParts("cap", selected);
                    glassesList = listCustomParts("eyeglasses", selected);
                    eyebrowList = listCustomParts("eyesbrow", selected);
                    eyeList = listCustomParts("eyes", selected);
                    lipsList = listCustomParts("lips", selected);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4: // full+glasses set

                try {
                    bodyList = listCustomParts("body", selected);
                    capList = listCustomParts("cap", selected);
                    glassesList = listCustomParts("eyeglasses", selected);
                    eyeList = listCustomParts("eyes", selected);
                    eyebrowList = listCustomParts("eyesbrow", selected);
                    hairList = listCustomParts("hair", selected);
                    lipsList = listCustomParts("lips", selected);
                    noseList = listCustomParts("nose", selected);
                    shirtList = listCustomParts("shirt", selected);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5: // hair cap set

                try {
                    bodyList = listCustomParts("body", selected);
                    capList = listCustomParts("cap", selected);
                    glassesList = listCustomParts("eyeglasses", selected);
                    eyeList = listCustomParts("eyes", selected);
                    hairList = listCustomParts("hair", selected);
                    noseList = listCustomParts("nose", selected);
                    shirtList = listCustomParts("shirt", selected);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // The sticker catalogue is read from assets/stickers/stickersjson.json into
        // avatarDatabase, and its "sticker" list backs the Sticker tab and the "no sticker" check
        // in updatePreview.
        try {
            InputStream dbInputStream = this.context.getAssets().open("stickers/stickersjson.json");
            avatarDatabase.loadFromStream(dbInputStream);
        } catch (IOException e) {
            Log.d("avatarActivity", "onCreate: Error 1, inputstream");
            throw new RuntimeException(e);
        }
        stickerNames = avatarDatabase.getPartList("sticker");
    }

    /**
     * Reloads the catalogue from the same asset on every call and returns its "sticker" list,
     * which updateAdapter uses as ids for the Sticker tab.
     */
    private List<String> loadStickerList(){
        try {
            InputStream dbInputStream = this.context.getAssets().open("stickers/stickersjson.json");
            avatarDatabase.loadFromStream(dbInputStream);
        } catch (IOException e) {
            Log.d("avatarActivity", "onCreate: Error 1, inputstream");
            throw new RuntimeException(e);
        }
        return avatarDatabase.getPartList("sticker");
    }

    /**
     * Feeds the event to all four detectors first, so their listeners update the shared fields
     * before the matrix is rebuilt from them. Returning true keeps the gesture's later events
     * coming to this view.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        rotateDetector.a(event);
        moveDetector.a(event);
        shoveDetector.a(event);

        // The center of the scaled overlay. For example, width 200, height 100 and scale 2 give
        // the point (200, 100).
        float scaledImageCenterX =( (float) this.width*this.scaleFactor)/2;
        float scaledImageCenterY = ((float) this.height*this.scaleFactor)/2;

        // The matrix is rebuilt from the fields each time rather than changed step by step, so the
        // order scale, rotate, translate fixes the result.
        this.imageMatrix.reset();
        this.imageMatrix.postScale(this.scaleFactor, this.scaleFactor);
        this.imageMatrix.postRotate(this.rotation, scaledImageCenterX, scaledImageCenterY);
        // Moves the scaled center onto the focus point. With center (200, 100) and focus (300,
        // 300), the overlay shifts by (100, 200).
        this.imageMatrix.postTranslate(this.focusX - scaledImageCenterX, this.focusY - scaledImageCenterY);
        ((ImageView) view).setImageMatrix(this.imageMatrix);
        ((ImageView) view).setImageAlpha(this.alpha);
        Log.d("matrixtostring", "onTouch: "+imageMatrix.toString());

        return true;
    }

    /**
     * Called by the adapter when a part is picked. The part string must match one of the folder
     * names used in onTabSelected. An unknown part changes nothing, but a new render still starts.
     */
    @Override
    public void onAction(String part, String fileName, boolean isNone) {
        // A "none" pick stores an empty name in that slot, so the part is drawn empty rather than
        // kept.
        if (isNone){
            fileName = "";
        }
        switch (part){
            case "body":{
                stickerPack.setBody(fileName);
                break;
            }
            case "airring":{
                stickerPack.setAirRing(fileName);
                break;
            }
            case "cap":{
                stickerPack.setCap(fileName);
                break;
            }
            case "cloth":{
                stickerPack.setCloth(fileName);
                break;
            }
            case "eyesbrow":{
                stickerPack.setEyebrow(fileName);
                break;
            }
            case "eyes":{
                stickerPack.setEye(fileName);
                break;
            }
            case "hair":{
                stickerPack.setHair(fileName);
                break;
            }
            case "lips":{
                stickerPack.setLips(fileName);
                break;
            }
            case "nose":{
                stickerPack.setNose(fileName);
                break;
            }
            case "headphone":{
                stickerPack.setHeadphone(fileName);
                break;
            }
            case "shirt":{
                stickerPack.setShirt(fileName);
                break;
            }
            case "beard":{
                stickerPack.setBeard(fileName);
                break;
            }
            case "eyeglasses":{
                stickerPack.setGlasses(fileName);
                break;
            }
            case "sticker":{
                // The sticker choice goes in the sticker slot, which updatePreview reads to draw
                // the overlay.
                stickerPack.setSticker(fileName);
                break;
            }
        }
        // Every pick starts a fresh render of the whole pack.
        updatePreview(stickerPack);
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener{

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scaleFactor *= detector.getScaleFactor();
            Log.d("onTouchHandling", "onTouch: scale listener");
            // Clamps the product of all pinch steps. For example, 8 × 1.5 = 12 becomes 10, and 0.2
            // × 0.4 = 0.08 becomes 0.1.
            scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 10f));

            return true;
        }
    }

    private class RotateListener extends com.a.a.a.c.b_2 {

        @Override
        public boolean a(com.a.a.a.c detector) {
            Log.d("onTouchHandling", "onTouch: rotate listener");
            // The detector's value is subtracted from the running rotation; it only takes effect
            // when onTouch next rebuilds the matrix.
            rotation -= detector.b();
            return true;
        }
    }
    private class MoveListener extends com.a.a.a.b_2.b_3 {

        @Override
        public boolean a(com.a.a.a.b_2 detector) {
            PointF delta = detector.b();
            Log.d("onTouchHandling", "onTouch: move listener");
            // The detector's point is added to the focus, so the overlay's center follows the
            // accumulated movement across the gesture.
            focusX += delta.x;
            focusY += delta.y;
            Log.d("focuses", "onMove: focusX : "+focusX);
            Log.d("focuses", "onMove: focusY : "+focusY);
            Log.d("focuses", "onMove: sizeimageview : "+binding.ivSticker.getHeight()+" : "+binding.ivSticker.getWidth());

            return true;
        }
    }

    private class ShoveListener  extends com.a.a.a.d.b_2 {

        @Override
        public boolean a(com.a.a.a.d detector) {
            // The detector's value is added to alpha before the clamp, so an accumulated total
            // outside 0..255 is pinned to the nearest end.
            alpha += detector.b();
            Log.d("onTouchHandling", "onTouch: shove listener");
            // keep alpha within 0..255
            if (alpha > 255) {
                alpha = 255;
            } else if (alpha < 0) {
                alpha = 0;
            }

            return true;
        }
    }

    /**
     * Shows the chosen sticker on the overlay view, then cancels any running render and starts a
     * new one at 512 px for the current pack.
     */
    private void updatePreview(StickerPack packData){
        if (renderTask != null)
            renderTask.cancel(true);

        // A null sticker leaves the sticker overlay as it is.
        if (packData.getSticker() != null) {

            // The first entry of the catalogue's sticker list counts as "no sticker": the overlay
            // is cleared and touch is detached, so gestures stop until another sticker is chosen.
            if (packData.getSticker().equals(stickerNames.get(0))) {
                binding.ivSticker.setImageBitmap(null);
                binding.ivSticker.setOnTouchListener(null);
            } else {
                binding.ivSticker.setOnTouchListener(this);

                String inputPath = "stickers/" + packData.getSticker();
                Bitmap bit = null;
                try {
                    // The sticker is decoded on the main thread from assets/stickers/<name>. If
                    // opening fails, bit stays null and the overlay is cleared.
                    InputStream ims = getAssets().open(inputPath);
                    bit = BitmapFactory.decodeStream(ims);
                    ims.close();
                } catch (IOException ex) {
                    Log.d("exceptionCaught", "doInBackground: " + ex.getMessage());
                }

                binding.ivSticker.setImageBitmap(bit);
            }
        }
        renderTask = new AvatarRenderTask(this, binding.imageView,512, selected, packData);
        renderTask.execute();
    }
    /**
     * Part tabs take their ids from preview/<selected>/<partName>, and the Sticker tab takes them
     * from the JSON catalogue. If listing fails, partIds stays null and is passed on as is.
     */
    private void updateAdapter(ArrayList<String> partNames, String partType, String partName){
        List<String> partIds = null;
        try {
            if (partName.equals("sticker"))
                partIds = loadStickerList();
            else
                partIds = listAssetParts(partName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The adapter also receives selected, so it can resolve files inside the current pack.
        partsAdapter.updateParts(partNames, partType, partName, selected,partIds);
    }

}
