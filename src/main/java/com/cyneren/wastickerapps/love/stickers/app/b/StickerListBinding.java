/*
 * Binds the sticker list layout: a toolbar with back, title, rate, no-ads, privacy and call views
 * over a RecyclerView. The public constructor gathers the views into a nine-slot array through
 * mapBindings and the id table. The private constructor casts them into the BaseStickerListBinding
 * fields, attaches itself to the root view and marks itself dirty. executeBindings,
 * hasPendingBindings and markAllDirty coordinate through the synchronized dirtyFlags field.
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

import com.cyneren.wastickerapps.love.stickers.app.R;

public class StickerListBinding extends BaseStickerListBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Eight ids take slots 1 to 8; slot 0 is the root ConstraintLayout, so the array size is 9.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.iv_back, 2);
        viewsWithIds.put(R.id.title, 3);
        viewsWithIds.put(R.id.rate_us, 4);
        viewsWithIds.put(R.id.no_ads, 5);
        viewsWithIds.put(R.id.privacy_policy, 6);
        viewsWithIds.put(R.id.iv_call, 7);
        viewsWithIds.put(R.id.sticker_rv, 8);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public StickerListBinding(DataBindingComponent bindingComponent, View root_) {
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 9, includes, viewsWithIds)
        );
    }
    private StickerListBinding(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // For example, R.id.no_ads is slot 5 and is passed third, landing in the noAds field; the
        // argument order must follow the superclass signature.
        super(bindingComponent, root_, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[3]
            , (Toolbar) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links this binding to its root view so the binding can be recovered from that view
        // later.
        setRootTag(root_);
        markAllDirty();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending flags atomically; no views are updated because nothing is
        // bound.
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
     * Marks work pending and schedules a rebind; the next executeBindings returns the flag to
     * zero.
     */
    public void markAllDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
