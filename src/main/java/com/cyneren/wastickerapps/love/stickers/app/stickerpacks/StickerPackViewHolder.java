/*
 * Holds the views of one sticker-pack row, looked up once by id in the constructor. Whoever binds
 * the row can then set its title, publisher, file size, add button and image strip directly,
 * without searching the view tree again.
 */
package com.cyneren.wastickerapps.love.stickers.app.stickerpacks;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyneren.wastickerapps.love.stickers.app.R;

public class StickerPackViewHolder extends RecyclerView.ViewHolder {

    public View root;
    public TextView title;
    public TextView publisher;
    public TextView fileSize;
    public ImageView addButton;
    /**
     * Container for the row's sticker previews. It is null if the item layout lacks that id, since
     * findViewById returns null when nothing matches.
     */
    public LinearLayout imageList;

    public StickerPackViewHolder(View itemView) {
        super(itemView);
        this.root = itemView;
        this.title = itemView.findViewById(R.id.sticker_pack_title);
        this.publisher = itemView.findViewById(R.id.sticker_pack_publisher);
        this.fileSize = itemView.findViewById(R.id.sticker_pack_filesize);
        this.addButton = itemView.findViewById(R.id.add_btn);
        this.imageList = itemView.findViewById(R.id.sticker_packs_list_item_image_list);
    }

}
