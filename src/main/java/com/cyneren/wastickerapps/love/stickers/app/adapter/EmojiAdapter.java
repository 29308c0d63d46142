/*
 * Lists five emoji choices for a RecyclerView, with an optional banner ad row at position 1. The
 * showBanner flag is computed once in the constructor from network availability and the
 * "iS_REMOVE_AD" preference. It decides the row count in a(), the view type in a(int) and the
 * index shift in EmojiViewHolder.bind. Type 1 rows get a BannerAdViewHolder that moves the one
 * shared AdView into its container. Other rows get an EmojiViewHolder, which loads a drawable by
 * name and passes the emoji index to the ItemCallback on click.
 */
package com.cyneren.wastickerapps.love.stickers.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.cyneren.wastickerapps.love.stickers.app.R;
import com.cyneren.wastickerapps.love.stickers.app.callback.ItemCallback;
import com.cyneren.wastickerapps.love.stickers.app.prefs.AdUtils;
import com.cyneren.wastickerapps.love.stickers.app.prefs.PrefsHelper;

public class EmojiAdapter
extends RecyclerView.a_2<RecyclerView.ViewHolder> {
    private AdView adView;
    /**
     * Pairs with emojiNames by index; both hold five entries, which matches the 5 rows a() returns
     * without the banner.
     */
    String[] emojiLabels = new String[]{"Doll", "Snow Man", "Emoji", "Panda", "Owl"};
    /**
     * Each name is looked up as a drawable resource name in bind.
     */
    String[] emojiNames = new String[]{"emoji1", "emoji2", "emoji3", "emoji4", "emoji5"};
    private Context context;
    private ItemCallback listener;
    /**
     * Whether the banner row is shown, fixed when the list is made so that a network change
     * later cannot change the rows under it.
     */
    private final boolean showBanner;

    public EmojiAdapter(Context context, ItemCallback itemCallback, AdView adView) {
        this.context = context;
        listener = itemCallback;
        this.adView = adView;
        // True only when a network is available and the remove-ad preference is false.
        showBanner = AdUtils.isNetworkAvailable(context) && !PrefsHelper.getBoolean(context, "iS_REMOVE_AD");
    }

    @Override
    public int a() {
        // Uses the same flag as a(int) and EmojiViewHolder.bind, and all three must agree.
        return showBanner ? 6 : 5;
    }

    @Override
    public int a(int position) {
        // Only position 1 can be the banner; when showBanner is false, every position is type 0.
        boolean isAdSlot = position == 1;
        if (isAdSlot) {
            return showBanner ? 1 : 0;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder a(ViewGroup viewGroup, int viewType) {
        // Any type other than 1 inflates emoji_item.
        if (viewType != 1) {
            return new EmojiViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.emoji_item, viewGroup, false));
        }
        return new BannerAdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.banner_ad_item, viewGroup, false));
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, int position) {
        // Uses the same type rule as a(int), so the holder created for a type is the one cast
        // here.
        if (a(position) != 1) {
            ((EmojiViewHolder) holder).bind();
        } else {
            ((BannerAdViewHolder) holder).bind();
        }
    }

    class BannerAdViewHolder
    extends RecyclerView.ViewHolder {
        FrameLayout adContainer;

        BannerAdViewHolder(View view) {
            super(view);
            adContainer = view.findViewById(R.id.frame_layout);
        }

        void bind() {
            // The single adView is taken first from the container that showed it before.
            if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
            adContainer.addView(EmojiAdapter.this.adView);
        }
    }

    class EmojiViewHolder
    extends RecyclerView.ViewHolder {
        ImageView emojiImage;
        TextView nameText;

        EmojiViewHolder(View view) {
            super(view);
            emojiImage = view.findViewById(R.id.iv_emoji);
            nameText = view.findViewById(R.id.name_tv);
        }

        private void onItemClick(int emojiIndex, View view) {
            listener.onItemSelected(emojiIndex);
        }

        void bind() {
            // Example with showBanner true: 2 becomes 1 and 5 becomes 4, while 0 stays 0; position
            // 1 is the banner and never reaches this method.
            int n = e();
            // Rows after the banner row are shifted by one
            if (showBanner && n > 1) {
                --n;
            }
            // getIdentifier returns 0 when no drawable has the given name.
            int drawableId = context.getResources().getIdentifier(emojiNames[n], "drawable", context.getPackageName());
            emojiImage.setImageResource(drawableId);
            nameText.setText(emojiLabels[n]);
            // Copied into an effectively final local because n is reassigned above and so cannot
            // be captured by the lambda.
            int emojiIndex = n;
            a.setOnClickListener(view -> onItemClick(emojiIndex, view));
        }
    }

}
