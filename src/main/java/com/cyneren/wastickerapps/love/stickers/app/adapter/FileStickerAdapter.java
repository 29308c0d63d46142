/*
 * Shows a fixed grid of 30 numbered sticker slots filled from an array of image files. Slots below
 * files.length decode and show the file at that index. The slot at files.length shows an add icon,
 * and later slots show a placeholder; with a null array, slot 0 is the add slot. A click on any
 * slot passes its index to the ItemCallback, whatever icon the slot shows.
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
import android.widget.TextView;

import com.cyneren.wastickerapps.love.stickers.app.R;
import com.cyneren.wastickerapps.love.stickers.app.callback.ItemCallback;

import java.io.File;

public class FileStickerAdapter extends RecyclerView.a_2<FileStickerAdapter.FileStickerViewHolder> {

    private Context context;
    private ItemCallback listener;
    private File[] files;

    public FileStickerAdapter(Context context, ItemCallback listener, File[] files) {
        this.context = context;
        this.listener = listener;
        this.files = files;
    }

    @Override
    public int a() {
        // Always 30, whatever files.length is, so files beyond index 29 never get a slot.
        return 30;
    }

    @Override
    public FileStickerViewHolder a(ViewGroup viewGroup, int viewType) {
        // The a overrides delegate to the public createViewHolder and bindViewHolder, so inflation
        // happens only in createViewHolder.
        return createViewHolder(viewGroup, viewType);
    }

    @Override
    public void a(FileStickerAdapter.FileStickerViewHolder fileViewHolder, int position) {
        bindViewHolder(fileViewHolder, position);
    }

    public void bindViewHolder(FileStickerAdapter.FileStickerViewHolder fileViewHolder, int position) {
        fileViewHolder.bind();
    }

    public FileStickerAdapter.FileStickerViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_sticker_list_item, viewGroup, false);
        return new FileStickerAdapter.FileStickerViewHolder(view);
    }

    class FileStickerViewHolder extends RecyclerView.ViewHolder {

        TextView numberText;
        ImageView imageView;

        FileStickerViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.tv_sticker_number);
            imageView = itemView.findViewById(R.id.emoji_preview);
        }

        private void onItemClick(int position, View view) {
            listener.onItemSelected(position);
        }

        public void bind() {
            // Example with three files: positions 0 to 2 show the files, 3 shows the add icon, and
            // 4 to 29 show the placeholder. The label is position + 1, so slot 0 reads "1".
            int position = e();
            numberText.setText(position + 1 + "");

            if (files == null) {
                if (position != 0) {
                    imageView.setImageResource(R.mipmap.ic_image);
                }
                else {
                    imageView.setImageResource(R.mipmap.ic_add);
                }
                
            }
            else {
                if (position < files.length) {
                    // decodeFile returns null when the file cannot be decoded, which leaves the
                    // image empty.
                    Bitmap myBitmap = BitmapFactory.decodeFile(files[position].getAbsolutePath());
                    imageView.setImageBitmap(myBitmap);
                }
                else if (position != files.length) {
                    imageView.setImageResource(R.mipmap.ic_image);
                }
                else {
                    // The slot right after the saved stickers adds a new one
                    imageView.setImageResource(R.mipmap.ic_add);
                }
            }

            // The lambda captures the position read at bind time.
            a.setOnClickListener(v -> onItemClick(position, v));
        }
    }
}
