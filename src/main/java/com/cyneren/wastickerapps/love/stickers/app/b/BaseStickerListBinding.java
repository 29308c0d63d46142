/*
 * Holds typed references to a sticker list screen's views: a toolbar with title, back, call, rate,
 * no-ads and privacy icons, and a RecyclerView of stickers. A subclass locates the views and
 * passes them positionally to the protected constructor, which initialises ViewDataBinding first
 * and then stores each one in a final field.
 */
package com.cyneren.wastickerapps.love.stickers.app.b;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BaseStickerListBinding extends ViewDataBinding {

    public final ImageView ivBack;

    public final ImageView ivCall;

    public final ImageView noAds;

    public final ImageView privacyPolicy;

    public final ImageView rateUs;

    public final RecyclerView stickerRv;

    public final TextView title;

    public final Toolbar toolbar;

    /**
     * The five ImageView parameters share one type, so their order alone decides which widget
     * lands in which field.
     */
    protected BaseStickerListBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView ivBack
        , ImageView ivCall
        , ImageView noAds
        , ImageView privacyPolicy
        , ImageView rateUs
        , RecyclerView stickerRv
        , TextView title
        , Toolbar toolbar
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.ivBack = ivBack;
        this.ivCall = ivCall;
        this.noAds = noAds;
        this.privacyPolicy = privacyPolicy;
        this.rateUs = rateUs;
        this.stickerRv = stickerRv;
        this.title = title;
        this.toolbar = toolbar;
    }

}
