/*
 * Binds the main sticker screen layout: a toolbar with left and right scroll arrows around a
 * horizontal list, default and custom sticker tiles with text labels, several icon buttons and an
 * ad view. The public constructor collects the views with mapBindings using the id table. The
 * private constructor casts each slot and passes the views to the MainScreenBinding constructor,
 * then claims the root and marks itself dirty. The dirty flag is shared by executeBindings,
 * hasPendingBindings and markAllDirty under the object's lock; with no bound variables, a rebind
 * only clears it.
 */
package com.cyneren.wastickerapps.love.stickers.app.b;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.cyneren.wastickerapps.love.stickers.app.R;

public class CustomStickerBinding extends MainScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slot numbers run from 1 to 15 with slot 0 kept for the root, which is why mapBindings is
        // asked for 16 entries.
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.scroll_left, 2);
        viewsWithIds.put(R.id.toolbar_rv, 3);
        viewsWithIds.put(R.id.scroll_right, 4);
        viewsWithIds.put(R.id.iv_remove_ad, 5);
        viewsWithIds.put(R.id.default_bg, 6);
        viewsWithIds.put(R.id.iv_call, 7);
        viewsWithIds.put(R.id.default_stickers, 8);
        viewsWithIds.put(R.id.tv_default_sticker, 9);
        viewsWithIds.put(R.id.iv_ad, 10);
        viewsWithIds.put(R.id.iv_emoji, 11);
        viewsWithIds.put(R.id.custom_bg, 12);
        viewsWithIds.put(R.id.custom_stickers, 13);
        viewsWithIds.put(R.id.tv_custom_sticker, 14);
        viewsWithIds.put(R.id.ad_view, 15);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public CustomStickerBinding(DataBindingComponent bindingComponent, View root_) {
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 16, includes, viewsWithIds)
        );
    }
    private CustomStickerBinding(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Slots follow the superclass parameter order, not slot order: slot 15 (R.id.ad_view) is
        // passed first and slot 9 (R.id.tv_default_sticker) last, so reordering here binds wrong
        // views.
        super(bindingComponent, root_, 0
            , (AdView) bindings[15]
            , (ImageView) bindings[12]
            , (ImageView) bindings[13]
            , (ImageView) bindings[6]
            , (ImageView) bindings[8]
            , (ImageView) bindings[10]
            , (ImageView) bindings[7]
            , (ImageView) bindings[11]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (Toolbar) bindings[1]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[14]
            , (TextView) bindings[9]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root_);
        // Leaves one pending flag, so the first frame after construction triggers executeBindings.
        markAllDirty();
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock; the copy goes unused because the layout has
        // no expressions to evaluate.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag before requestRebind, so a check of hasPendingBindings made in between already
     * reports true.
     */
    public void markAllDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
