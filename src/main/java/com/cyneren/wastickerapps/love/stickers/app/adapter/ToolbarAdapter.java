/*
 * Shows a row of toolbar icons loaded from the app's assets under toolbar/, one icon per entry in
 * iconPaths. A null list gives zero rows. Otherwise, each ToolbarViewHolder reads the entry at its
 * position, decodes it and sets it on its image. The a overrides delegate to the public
 * createViewHolder and bindViewHolder.
 */
package com.cyneren.wastickerapps.love.stickers.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyneren.wastickerapps.love.stickers.app.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ToolbarAdapter extends RecyclerView.a_2<ToolbarAdapter.ToolbarViewHolder> {

    private Context context;
    /**
     * Package-private and not final; a() reads it again on every call.
     */
    List<String> iconPaths;

    public ToolbarAdapter(Context context, List<String> iconPaths) {
        this.context = context;
        this.iconPaths = iconPaths;
    }

    @Override
    public int a() {
        // A null list counts as empty, so no holder reads from it.
        if (iconPaths != null) {
            return iconPaths.size();
        }
        else {
            return 0;
        }
    }

    @Override
    public ToolbarViewHolder a(ViewGroup viewGroup, int viewType) {
        return createViewHolder(viewGroup, viewType);
    }

    @Override
    public void a(ToolbarViewHolder toolbarViewHolder, int position) {
        bindViewHolder(toolbarViewHolder, position);
    }

    public void bindViewHolder(ToolbarViewHolder toolbarViewHolder, int position) {
        toolbarViewHolder.bind();
    }

    public ToolbarViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.toolbar_list_item, viewGroup, false);
        return new ToolbarViewHolder(view);
    }


    class ToolbarViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        ToolbarViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv);
        }

        public void bind() {
            int position = e();
            // Example: the entry "undo.png" opens toolbar/undo.png.
            String assetPath = "toolbar" + "/" + iconPaths.get(position);
            Bitmap icon = null;
            try {
                InputStream thumbInputStream = context.getAssets().open(assetPath);
                icon = BitmapFactory.decodeStream(thumbInputStream);
                thumbInputStream.close();
            } catch (IOException e) {
                // When the asset is missing or unreadable, icon stays null, and
                // setImageBitmap(null) clears the image.
                e.printStackTrace();
            }

            iconView.setImageBitmap(icon);
        }
    }
}
