package com.cyneren.wastickerapps.love.stickers.app.customsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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
    int category;
    private final Context context;
    private final WeakReference<ImageView> imageViewRef;
    private final int size;
    private StickerPack parts;
    private Bitmap result;

    public AvatarRenderTask(Context context, ImageView imageView, int size, int cat, StickerPack stickerPack) {
        this.parts = stickerPack;
        this.category = cat;
        this.context = context;
        this.size = size;
        imageViewRef = new WeakReference<>(imageView);
    }

    // Draws each selected part layer, in a fixed order, from 512x512 assets scaled to size. A part
    // that cannot be opened or decoded is left out.
    protected Bitmap renderAvatar(Void... args) {
        Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);

        Matrix m = new Matrix();
        float scale = ((float) size) / 512;
        m.setScale(scale, scale);
        c.setMatrix(m);

        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        c.drawColor(0x00000000);
        Bitmap partBmp = null;

        if (parts.getTitle() != null &&
                !parts.getTitle().equals("")) {
            try {
                InputStream partStream = context.getAssets().open("custom/"+category+"/body/" + this.parts.getTitle());
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        if (parts.getWebsite() != null &&
                !parts.getWebsite().equals("")) {
            partBmp = null;
            try {
                InputStream partStream = context.getAssets().open("custom/"+category+"/cloth/" + this.parts.getWebsite());
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        if (parts.getPrivacyPolicy() != null &&
                !parts.getPrivacyPolicy().equals("")) {
            partBmp = null;
            try {
                InputStream partStream = context.getAssets().open("custom/"+category+"/eyesbrow/" + this.parts.getPrivacyPolicy());
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        if (parts.getUrl() != null &&
                !parts.getUrl().equals("")) {
            partBmp = null;
            try {
                InputStream partStream = context.getAssets().open("custom/"+category+"/beard/" + this.parts.getUrl());
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        if (parts.getTrayImage() != null &&
                !parts.getTrayImage().equals("")) {
            partBmp = null;
            try {
                InputStream partStream = context.getAssets().open("custom/"+category+"/eyes/" + this.parts.getTrayImage());
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        if (parts.getId() != null &&
                !parts.getId().equals("")) {
            partBmp = null;
            try {
                InputStream partStream = context.getAssets().open("custom/"+category+"/shirt/" + this.parts.getId());
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        if (parts.getPublisher() != null &&
                !parts.getPublisher().equals("")) {
            partBmp = null;
            try {
                InputStream partStream = context.getAssets().open("custom/" + category + "/hair/" + this.parts.getPublisher());
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        if (parts.getDescription() != null &&
                !parts.getDescription().equals("")) {
            partBmp = null;
            try {
                InputStream partStream = context.getAssets().open("custom/" + category + "/nose/" + this.parts.getDescription());
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        if (parts.getLicense() != null &&
                !parts.getLicense().equals("")) {
            partBmp = null;
            try {
                InputStream partStream = context.getAssets().open("custom/" + category + "/lips/" + this.parts.getLicense());
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        if (parts.getEmail() != null &&
                !parts.getEmail().equals("")) {
            partBmp = null;
            try {
                InputStream partStream = context.getAssets().open("custom/" + category + "/cap/" + this.parts.getEmail());
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        if (parts.getImage() != null &&
                !parts.getImage().equals("")) {
            partBmp = null;
            try {
                InputStream partStream = context.getAssets().open("custom/" + category + "/eyeglasses/" + this.parts.getImage());
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        if (parts.getVersion() != null &&
                !parts.getVersion().equals("")) {
            partBmp = null;
            try {
                InputStream partStream = context.getAssets().open("custom/" + category + "/headphone/" + this.parts.getVersion());
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        if (parts.getAuthor() != null &&
                !parts.getAuthor().equals("")) {
            partBmp = null;
            try {
                InputStream partStream = context.getAssets().open("custom/" + category + "/airring/" + this.parts.getAuthor());
                partBmp = BitmapFactory.decodeStream(partStream);
                partStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            if (partBmp != null) c.drawBitmap(partBmp, 0, 0, paint);
        }

        return bmp;
    }

    protected void showResult(Bitmap bitmap) {
        ImageView imageView = imageViewRef.get();
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
            this.result = bitmap;
        }
    }

    @Override
    protected Bitmap doInBackground(Void... arg0) {
        return renderAvatar(arg0);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        showResult(result);
    }
}
