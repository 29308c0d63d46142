/*
 * Gives the main screen's code typed references to its views: the ad banner, the custom and
 * default sticker tabs with their backgrounds, the toolbar with its horizontal list and left and
 * right scroll arrows, and the call, emoji, ad and remove-ad icons. A concrete subclass finds the
 * views and passes them once to the protected constructor. The fields are final, so each one
 * points at the same view for the binding's whole life.
 */
package com.cyneren.wastickerapps.love.stickers.app.b;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

/**
 * Holds one final reference per view with an id in the main screen layout, in the order that
 * CustomStickerBinding passes them.
 */
public abstract class MainScreenBinding extends ViewDataBinding {

    public final AdView adView;

    public final ImageView customBg;

    public final ImageView customStickers;

    public final ImageView defaultBg;

    public final ImageView defaultStickers;

    public final ImageView ivAd;

    public final ImageView ivCall;

    public final ImageView ivEmoji;

    public final ImageView ivRemoveAd;

    public final ImageView scrollLeft;

    public final ImageView scrollRight;

    public final Toolbar toolbar;

    public final RecyclerView toolbarRv;

    public final TextView tvCustomSticker;

    public final TextView tvDefaultSticker;

    /**
     * Arguments are matched by position only, and nine of them are ImageView, so swapping two of
     * those in the caller still compiles but leaves, for example, scrollLeft pointing at the right
     * arrow.
     */
    protected MainScreenBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , AdView adView
        , ImageView customBg
        , ImageView customStickers
        , ImageView defaultBg
        , ImageView defaultStickers
        , ImageView ivAd
        , ImageView ivCall
        , ImageView ivEmoji
        , ImageView ivRemoveAd
        , ImageView scrollLeft
        , ImageView scrollRight
        , Toolbar toolbar
        , RecyclerView toolbarRv
        , TextView tvCustomSticker
        , TextView tvDefaultSticker
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.adView = adView;
        this.customBg = customBg;
        this.customStickers = customStickers;
        this.defaultBg = defaultBg;
        this.defaultStickers = defaultStickers;
        this.ivAd = ivAd;
        this.ivCall = ivCall;
        this.ivEmoji = ivEmoji;
        this.ivRemoveAd = ivRemoveAd;
        this.scrollLeft = scrollLeft;
        this.scrollRight = scrollRight;
        this.toolbar = toolbar;
        this.toolbarRv = toolbarRv;
        this.tvCustomSticker = tvCustomSticker;
        this.tvDefaultSticker = tvDefaultSticker;
    }

}
