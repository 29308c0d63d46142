package com.cyneren.wastickerapps.love.stickers.app.customsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.cyneren.wastickerapps.love.stickers.app.model.StickerPack;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class AvatarRenderTask extends AsyncTask<Void, Void, Bitmap> {
    /**
     * Numeric folder under custom/ from which every part path for this task is read.
     */
    int category;
    private final Context context;
    /**
     * Weak so that a running task does not keep the view from being garbage collected.
     */
    private final WeakReference<ImageView> imageViewRef;
    /**
     * Width and height in pixels of the square bitmap that is rendered.
     */
    private final int size;
    private StickerPack parts;
    /**
     * Set by showResult only when the bitmap was actually placed in the view.
     */
    private Bitmap result;

    public AvatarRenderTask(Context context, ImageView imageView, int size, int category, StickerPack stickerPack) {
        this.parts = stickerPack;
        this.category = category;
        this.context = context;
        this.size = size;
        imageViewRef = new WeakReference<>(imageView);
    }

    // Draws each selected part layer, in a fixed order, from 512x512 assets scaled to size. A part
    // that cannot be opened or decoded is left out.
    protected Bitmap renderAvatar(Void... args) {
        // ARGB_8888 keeps an alpha channel, so the transparent areas of each layer let the layers
        // below show through.
        Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);

        Matrix m = new Matrix();
        // Example: for size 256 the scale is 256/512 = 0.5, so a full 512-pixel part covers the
        // whole 256-pixel bitmap.
        float scale = ((float) size) / 512;
        m.setScale(scale, scale);
        c.setMatrix(m);

        // Bitmap filtering smooths the parts when the matrix shrinks or enlarges them.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        c.drawColor(Color.TRANSPARENT);
        Bitmap partBmp = null;

        // Layers are drawn in this fixed sequence, each over the ones before it: body, cloth,
        // eyebrow, beard, eyes, shirt, hair, nose, lips, cap, glasses, headphone, air ring.
        // Reordering the blocks changes which part covers which. A null or empty name skips that
        // layer.
        if (parts.getBody() != null &&
                !parts.getBody().equals("")) {
            try {
                // For category 2 and body file b.png, the path is custom/2/body/b.png. A missing
                // file throws IOException, which is logged, and the layer is left out.
                InputStream partStream = context.getAssets().open("custom/"+category+"/body/" + this.parts.getBody());
                // decodeStream returns null for data it cannot decode, and the null check below
                // then skips the layer.
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        if (parts.getCloth() != null &&
                !parts.getCloth().equals("")) {
            // Clearing the shared variable first means a failed open or decode here leaves it
            // null, so the previous layer's bitmap is not drawn a second time.
            partBmp = null;
            try {
                InputStream partStream = context.getAssets().open("custom/"+category+"/cloth/" + this.parts.getCloth());
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        if (parts.getEyebrow() != null &&
                !parts.getEyebrow().equals("")) {
            partBmp = null;
            try {
                InputStream partStream = context.getAssets().open("custom/"+category+"/eyesbrow/" + this.parts.getEyebrow());
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        if (parts.getBeard() != null &&
                !parts.getBeard().equals("")) {
            partBmp = null;
            try {
                InputStream partStream = context.getAssets().open("custom/"+category+"/beard/" + this.parts.getBeard());
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        if (parts.getEye() != null &&
                !parts.getEye().equals("")) {
            partBmp = null;
            try {
                InputStream partStream = context.getAssets().open("custom/"+category+"/eyes/" + this.parts.getEye());
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        if (parts.getShirt() != null &&
                !parts.getShirt().equals("")) {
            partBmp = null;
            try {
                InputStream partStream = context.getAssets().open("custom/"+category+"/shirt/" + this.parts.getShirt());
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        if (parts.getHair() != null &&
                !parts.getHair().equals("")) {
            partBmp = null;
            try {
                InputStream partStream = context.getAssets().open("custom/" + category + "/hair/" + this.parts.getHair());
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        if (parts.getNose() != null &&
                !parts.getNose().equals("")) {
            partBmp = null;
            try {
                InputStream partStream = context.getAssets().open("custom/" + category + "/nose/" + this.parts.getNose());
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        if (parts.getLips() != null &&
                !parts.getLips().equals("")) {
            partBmp = null;
            try {
                InputStream partStream = context.getAssets().open("custom/" + category + "/lips/" + this.parts.getLips());
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        // Cap, glasses, headphone and air ring come last, so they sit over the hair and face
        // parts.
        if (parts.getCap() != null &&
                !parts.getCap().equals("")) {
            partBmp = null;
            try {
                InputStream partStream = context.getAssets().open("custom/" + category + "/cap/" + this.parts.getCap());
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        if (parts.getGlasses() != null &&
                !parts.getGlasses().equals("")) {
            partBmp = null;
            try {
                InputStream partStream = context.getAssets().open("custom/" + category + "/eyeglasses/" + this.parts.getGlasses());
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        if (parts.getHeadphone() != null &&
                !parts.getHeadphone().equals("")) {
            partBmp = null;
            try {
                InputStream partStream = context.getAssets().open("custom/" + category + "/headphone/" + this.parts.getHeadphone());
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        if (parts.getAirRing() != null &&
                !parts.getAirRing().equals("")) {
            partBmp = null;
            try {
                InputStream partStream = context.getAssets().open("custom/" + category + "/airring/" + this.parts.getAirRing());
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        // Layers that failed to load are simply absent; the bitmap is returned even when no part
        // was drawn.
        return bmp;
    }

    protected void showResult(Bitmap bitmap) {
        // The view may have been collected while rendering ran; get then returns null and nothing
        // is shown.
        ImageView imageView = imageViewRef.get();
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
            this.result = bitmap;
        }
    }

    @Override
    protected Bitmap doInBackground(Void... args) {
        // Runs off the main thread, so only asset reading and drawing happen here, with no view
        // updates.
        return renderAvatar(args);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // Runs on the main thread, where the ImageView may be updated.
        showResult(result);
    }
}
