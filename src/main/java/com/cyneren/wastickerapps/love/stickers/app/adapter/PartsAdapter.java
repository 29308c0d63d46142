/*
 * Shows the choices for one face part as image rows and reports taps to an ActionCallback. Row 0
 * is always a cross icon. Other rows load their image from assets: from
 * preview/<styleId>/<partName>/<partIds entry>, or from stickers/<partNames entry> when partType
 * is "sticker". A tap calls onAction with the part name, the row's id and whether the row is 0.
 * updateParts replaces all inputs and then calls c(), and the row count comes from partIds.
 */
package com.cyneren.wastickerapps.love.stickers.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class PartsAdapter extends RecyclerView.a_2<PartsAdapter.PartViewHolder> {

    private Context context;
    private String partType;
    /**
     * Starts as "body" and changes only in updateParts, because the constructor takes no part
     * name.
     */
    private String partName = "body";
    private int styleId;
    /**
     * Read only for sticker rows, by position, so for those rows it must be at least as long as
     * partIds.
     */
    private ArrayList<String> partNames;
    private ActionCallback listener;
    private List<String> partIds;


    public PartsAdapter(Context context, ArrayList<String> partNames, String partType
            , ActionCallback listener, List<String> partIds, int styleId) {
        this.partNames = partNames;
        this.context = context;
        this.partType = partType;
        this.listener = listener;
        this.partIds = partIds;
        this.styleId = styleId;
    }

    private void onPartClick(int position, View view) {
        try {
            // The third argument is true only for row 0, the cross row.
            if (position == 0) {
                listener.onAction(partName, partIds.get(position), true);
            }
            else {
                listener.onAction(partName, partIds.get(position), false);
            }

        } catch (IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
    }


    @Override
    public int a() {
        // The count follows partIds only; partNames is never checked against it.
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
        else if (!partType.equals("sticker")) {
            try {
                final String PREVIEW_PATH = "preview";
                // Example: styleId 2, partName "hair" and id "h3.png" give preview/2/hair/h3.png.
                String assetPath = PREVIEW_PATH + "/" + styleId + "/" + partName + "/" + partIds.get(position);
                InputStream thumbInputStream = context.getAssets().open(assetPath);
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
        else if (partType.equals("sticker")){
            Bitmap stickerBitmap = null;
            final String STICKERS_PATH = "stickers";
            String assetPath = STICKERS_PATH + "/" + partNames.get(position);
            try {
                InputStream thumbInputStream = context.getAssets().open(assetPath);
                stickerBitmap = BitmapFactory.decodeStream(thumbInputStream);
                thumbInputStream.close();
            } catch (IOException e) {
                Log.d("exceptionCaught", "doInBackground: " + e.getMessage());
            }
            // If opening failed, stickerBitmap is still null and the image is cleared.
            partViewHolder.imageView.setImageBitmap(stickerBitmap);
        }

        // The listener goes on the image rather than the row, and every row gets one, including
        // row 0.
        partViewHolder.imageView.setOnClickListener(v -> onPartClick(position, v));
    }

    public void updateParts(ArrayList<String> partNames, String partType, String partName
            , int styleId, List<String> partIds) {
        this.partNames = partNames;
        this.partType = partType;
        this.partName = partName;
        this.styleId = styleId;
        this.partIds = partIds;
        // Runs after all five fields are set, so the rows bind with the new values together.
        c();
    }

    public PartViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.parts_rv_row, viewGroup, false);
        return new PartViewHolder(view);
    }

    public static class PartViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        PartViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_parts_rv_row);
        }
    }
}
