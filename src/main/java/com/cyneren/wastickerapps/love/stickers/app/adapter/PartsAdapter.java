package com.cyneren.wastickerapps.love.stickers.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyneren.wastickerapps.love.stickers.app.R;
import com.cyneren.wastickerapps.love.stickers.app.callback.ActionCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Row 0 is always the cross entry. Other rows show a part preview from the assets.
 */
public class PartsAdapter extends RecyclerView.a_2<PartsAdapter.PartViewHolder> {

    private Context context;
    private String stickerType;
    private String stickerType2;
    /**
     * Defaults to "body"; only updateParts changes it, because the constructor leaves it as is.
     */
    private String partType = "body";
    private int styleId;
    private ArrayList<String> partNames;
    private ActionCallback listener;
    private List<String> partIds;


    public PartsAdapter(Context context, ArrayList<String> partNames, String stickerType
            , ActionCallback listener, List<String> partIds, int styleId) {
        this.partNames = partNames;
        this.context = context;
        // The stickerType argument is kept in stickerType2. The stickerType field is reused as the
        // asset path of the last bound row.
        this.stickerType2 = stickerType;
        this.listener = listener;
        this.partIds = partIds;
        this.styleId = styleId;
    }

    private void onPartClick(int position, View view) {
        try {
            // The third argument is true only for row 0, the cross entry.
            if (position == 0) {
                listener.onAction(partType, partIds.get(position), true);
            }
            else {
                listener.onAction(partType, partIds.get(position), false);
            }

        } catch (IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
    }


    @Override
    public int a() {
        // The row count comes from partIds. In "sticker" mode, partNames is read at the same
        // position and needs at least as many entries.
        return partIds.size();
    }

    @Override
    public PartViewHolder a(ViewGroup viewGroup, int viewType) {
        return createViewHolder(viewGroup, viewType);
    }

    @Override
    public void a(PartViewHolder partViewHolder, int position) {
        bindViewHolder(partViewHolder, position);
    }


    public void bindViewHolder(PartViewHolder partViewHolder, int position) {
        if (position == 0) {
            partViewHolder.imageView.setImageDrawable(android.support.v4.a.a_2.a(context, R.drawable.cross));
        }
        else if (!stickerType2.equals("sticker")) {
            try {
                final String CROPPED_IMAGE_PATH = "preview";
                Bitmap croppedBitmap = Bitmap.createBitmap(512, 521, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(croppedBitmap);
                Matrix frameToCanvas = new Matrix();
                frameToCanvas.setScale(1, 1);
                canvas.setMatrix(frameToCanvas);
                final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

                canvas.drawColor(Color.TRANSPARENT);
                stickerType = "";

                stickerType = CROPPED_IMAGE_PATH + "/" + styleId + "/" + partType + "/" + partIds.get(position);
                InputStream thumbInputStream = context.getAssets().open(stickerType);
                Bitmap bitmap = BitmapFactory.decodeStream(thumbInputStream);
                thumbInputStream.close();

                partViewHolder.imageView.setImageBitmap(bitmap);
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        else if (stickerType2.equals("sticker")){
            Bitmap croppedBitmap = null;
            final String PREVIEW_PATH = "stickers";
            // Sticker mode builds the path from partNames, not partIds: "stickers/<name>".
            stickerType = PREVIEW_PATH + "/" + partNames.get(position);
            try {
                InputStream thumbInputStream = context.getAssets().open(stickerType);
                croppedBitmap = BitmapFactory.decodeStream(thumbInputStream);
                thumbInputStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            // If opening failed, croppedBitmap is still null and the image is cleared.
            partViewHolder.imageView.setImageBitmap(croppedBitmap);
        }

        // The position is captured at bind time for the click.
        partViewHolder.imageView.setOnClickListener(v -> onPartClick(position, v));
    }

    /**
     * All fields are replaced before c() is called, so the next binds read the new lists, type and
     * style together.
     */
    public void updateParts(ArrayList<String> parts, String stickerType, String partType
            , int styleId, List<String> partIds) {
        this.partNames = parts;
        this.stickerType2 = stickerType;
        this.partType = partType;
        this.styleId = styleId;
        this.partIds = partIds;
        c();
    }

    public PartViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.parts_rv_row, viewGroup, false);
        PartViewHolder partViewHolder = new PartViewHolder(view);
        return partViewHolder;
    }

    public static class PartViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        PartViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_parts_rv_row);
        }
    }
}
