/*
 * Holds typed references to the views of a screen with a toolbar, back and done buttons, a title,
 * image and sticker previews, a tab strip, a list, guide lines and an ad banner, so callers reach
 * each widget without an id lookup. A subclass finds these views in the inflated tree and passes
 * them in parameter order to the protected constructor. That constructor hands the binding
 * component, root view and observed-field count to ViewDataBinding, then stores each view in a
 * final field that is set once.
 */
package com.cyneren.wastickerapps.love.stickers.app.b;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public abstract class AvatarBaseBinding extends ViewDataBinding {

    public final AdView adView;

    public final RecyclerView avatarRecyclerview;

    public final RelativeLayout emojiBg;

    public final Guideline guideline;

    public final ImageView imageView;

    public final ImageView ivBack;

    public final ImageView ivDone;

    public final ImageView ivSticker;

    public final LinearLayout maleAvatarLlTopAd;

    public final TabLayout partsTabLayout;

    public final RelativeLayout rlAvatarActivity;

    public final Toolbar toolbar;

    public final TextView title;

    public final View upperLine;

    public final View upperLine1;

    /**
     * Views are matched by position only, so swapping two parameters of one type, such as the four
     * ImageViews or the two RelativeLayouts, still compiles but binds the wrong widgets.
     */
    protected AvatarBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , AdView adView
        , RecyclerView avatarRecyclerview
        , RelativeLayout emojiBg
        , Guideline guideline
        , ImageView imageView
        , ImageView ivBack
        , ImageView ivDone
        , ImageView ivSticker
        , LinearLayout maleAvatarLlTopAd
        , TabLayout partsTabLayout
        , RelativeLayout rlAvatarActivity
        , Toolbar toolbar
        , TextView title
        , View upperLine
        , View upperLine1
    ) {
        // Runs first so ViewDataBinding records the root view and sets up tracking for
        // localFieldCount observed fields; the shown subclass passes zero.
        super(bindingComponent, root_, localFieldCount);
        this.adView = adView;
        this.avatarRecyclerview = avatarRecyclerview;
        this.emojiBg = emojiBg;
        this.guideline = guideline;
        this.imageView = imageView;
        this.ivBack = ivBack;
        this.ivDone = ivDone;
        this.ivSticker = ivSticker;
        this.maleAvatarLlTopAd = maleAvatarLlTopAd;
        this.partsTabLayout = partsTabLayout;
        this.rlAvatarActivity = rlAvatarActivity;
        this.toolbar = toolbar;
        this.title = title;
        this.upperLine = upperLine;
        this.upperLine1 = upperLine1;
    }

}
