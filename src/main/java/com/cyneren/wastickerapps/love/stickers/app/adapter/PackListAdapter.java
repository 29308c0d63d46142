/*
 * Lists five named sticker packs, with a banner ad row at position 3 when showBanner is set. As in
 * the emoji list, showBanner is fixed in the constructor and drives the row count, the view type
 * and the index shift in PackViewHolder.bind. Each pack row shows its name and a background
 * drawable found by the name "bg" plus its 1-based index. A click starts StickerPackListActivity
 * with that 1-based index as "user_click_position" and finishes the current activity.
 */
package com.cyneren.wastickerapps.love.stickers.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.cyneren.wastickerapps.love.stickers.app.R;
import com.cyneren.wastickerapps.love.stickers.app.activity.DefaultStickersListActivity;
import com.cyneren.wastickerapps.love.stickers.app.stickers.StickerPackListActivity;
import com.cyneren.wastickerapps.love.stickers.app.prefs.AdUtils;
import com.cyneren.wastickerapps.love.stickers.app.prefs.PrefsHelper;

import java.util.ArrayList;

public class PackListAdapter extends RecyclerView.a_2<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<String> packNames;
    private AdView adView;
    /**
     * Whether the banner row is shown, fixed when the list is made so that a network change
     * later cannot change the rows under it.
     */
    private final boolean showBanner;

    public PackListAdapter(Context context, AdView adView) {
        // The order of the adds sets the pack index: "Couple Love" is 0 and gets drawable bg1.
        packNames = new ArrayList<>();
        this.context = context;
        this.adView = adView;
        showBanner = AdUtils.isNetworkAvailable(context) && !PrefsHelper.getBoolean(context, "iS_REMOVE_AD");
        packNames.add("Couple Love");
        packNames.add("Friendship Goals");
        packNames.add("Love Emoticons");
        packNames.add("Valentine Special");
        packNames.add("Cute Animals");
    }

    @Override
    public int a() {
        // Uses the same flag as a(int) and PackViewHolder.bind. All three must agree, or a row gets
        // the wrong pack name or is cast to the wrong holder type.
        return showBanner ? 6 : 5;
    }

    @Override
    public int a(int position) {
        // Position 3 comes after the first three packs, so with the banner the rows are packs 0, 1
        // and 2, then the banner, then packs 3 and 4.
        boolean isAdSlot = position == 3;
        if (isAdSlot) {
            return showBanner ? 1 : 0;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder a(ViewGroup viewGroup, int viewType) {
        // Any type other than 1 inflates default_sticker_list_item.
        if (viewType != 1) {
            return new PackViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.default_sticker_list_item, viewGroup, false));
        }
        return new BannerAdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.banner_ad_item, viewGroup, false));
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, int position) {
        // Uses the same type rule as a(int), so each cast matches the holder created for that row.
        if (a(position) != 1) {
            ((PackViewHolder) holder).bind();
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
            // Adds the single adView instance passed to the constructor, taken first from the
            // container that showed it before.
            if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
            adContainer.addView(PackListAdapter.this.adView);
        }
    }

    class PackViewHolder
    extends RecyclerView.ViewHolder {
        ImageView backgroundView;
        TextView nameText;

        PackViewHolder(View view) {
            super(view);
            backgroundView = view.findViewById(R.id.iv_bg);
            nameText = view.findViewById(R.id.name_tv);
        }

        private void onItemClick(int packIndex, View view) {
            Intent intent = new Intent(context, StickerPackListActivity.class);
            // Sent 1-based, so pack index 0 is sent as 1.
            intent.putExtra("user_click_position", packIndex + 1);
            // The context must be a DefaultStickersListActivity, because the cast that follows
            // startActivity throws ClassCastException for any other context.
            context.startActivity(intent);
            ((DefaultStickersListActivity)context).finish();
        }

        void bind() {
            int n = e();
            // Rows after the banner row are shifted by one
            if (showBanner && n > 3) {
                --n;
            }
            nameText.setText(packNames.get(n));
            Resources resources = context.getResources();
            // Needs drawables bg1 to bg5; a missing name gives id 0, and getDrawable throws
            // Resources.NotFoundException for that id.
            Drawable drawable = resources.getDrawable(resources.getIdentifier("bg" + (n + 1), "drawable", context.getPackageName()));
            backgroundView.setImageDrawable(drawable);
            // Copied into an effectively final local because n is reassigned above and so cannot
            // be captured by the lambda.
            int packIndex = n;
            a.setOnClickListener(view -> onItemClick(packIndex, view));
        }
    }

}
