package com.cyneren.wastickerapps.love.stickers.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.cyneren.wastickerapps.love.stickers.app.R;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {

    public UnifiedNativeAdView adView;

    public NativeAdViewHolder(View itemView) {
        super(itemView);
        // The view with id ad_unified_layout must be a UnifiedNativeAdView, or this assignment
        // throws ClassCastException.
        adView = itemView.findViewById(R.id.ad_unified_layout);
    }
}
