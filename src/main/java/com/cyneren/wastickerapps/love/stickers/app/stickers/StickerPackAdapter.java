/*
 * Binds each StickerPack to a sticker_pack_list_item row: the text fields from the pack, a file
 * size formatted from getTotalSize, preview images built in code, and an add button that hands the
 * pack to PackClickListener.
 */
package com.cyneren.wastickerapps.love.stickers.app.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyneren.wastickerapps.love.stickers.app.R;
import com.cyneren.wastickerapps.love.stickers.app.stickerpacks.StickerPackViewHolder;

import java.util.List;

/**
 * One row per pack: title, publisher, total size, up to maxPreviewCount preview icons and the add
 * button.
 */
public class StickerPackAdapter extends RecyclerView.a_2<StickerPackViewHolder> {

    public interface PackClickListener {
        void onAddClicked(StickerPack pack);
    }

    private List<StickerPack> packs;
    private final PackClickListener listener;
    private final Context context;
    private int maxPreviewCount = 5;

    public StickerPackAdapter(List<StickerPack> packs, PackClickListener listener, Context context) {
        this.packs = packs;
        this.listener = listener;
        this.context = context;
    }

    public void setPacks(List<StickerPack> packs) {
        this.packs = packs;
    }

    public void setMaxPreviewCount(int maxPreviewCount) {
        if (this.maxPreviewCount != maxPreviewCount) {
            // c() runs only when the count actually changes.
            this.maxPreviewCount = maxPreviewCount;
            c();
        }
    }

    @Override
    public int a() {
        return packs.size();
    }

    @Override
    public StickerPackViewHolder a(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the list attaches the row itself.
        return new StickerPackViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sticker_pack_list_item, parent, false));
    }

    @Override
    public void a(StickerPackViewHolder holder, int position) {
        StickerPack pack = packs.get(position);
        holder.title.setText(pack.name);
        holder.publisher.setText(pack.publisher);
        holder.fileSize.setText(Formatter.formatShortFileSize(context, pack.getTotalSize()));
        // Rows are reused, so old previews are cleared first; without this, a recycled row would
        // also show the previous pack's images.
        holder.imageList.removeAllViews();
        if (pack.getIcons() != null) {
            int size = context.getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
            // Shows at most maxPreviewCount icons: with the default of 5, a pack of 8 icons shows
            // the first 5 and a pack of 3 shows all 3. Each icon is a square of the preview
            // dimension.
            for (Bitmap icon : pack.getIcons().subList(0, Math.min(maxPreviewCount, pack.getIcons().size()))) {
                ImageView preview = new ImageView(context);
                preview.setImageBitmap(icon);
                holder.imageList.addView(preview, new LinearLayout.LayoutParams(size, size));
            }
        }
        // Set on every bind, so a reused button reports the pack shown now, not the one bound
        // earlier.
        holder.addButton.setOnClickListener(view -> listener.onAddClicked(pack));
    }
}
