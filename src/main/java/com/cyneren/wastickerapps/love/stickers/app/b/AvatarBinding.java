/*
 * Concrete binding for the avatar screen layout. It walks the inflated view tree once, fills the
 * superclass view fields and tracks whether a rebind is pending. The public constructor calls
 * mapBindings with the id table. The private constructor then casts each array slot to its widget
 * type, claims the root view and marks itself dirty. executeBindings, hasPendingBindings and
 * markAllDirty share dirtyFlags under the object's lock; the layout binds no variables, so a
 * rebind only clears that flag.
 */
package com.cyneren.wastickerapps.love.stickers.app.b;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.cyneren.wastickerapps.love.stickers.app.R;

public class AvatarBinding extends AvatarBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 holds the root
     * layout, so ids take slots 1 to 15.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.toolbar2, 1);
        viewsWithIds.put(R.id.iv_back, 2);
        viewsWithIds.put(R.id.tv_title, 3);
        viewsWithIds.put(R.id.iv_done, 4);
        viewsWithIds.put(R.id.maleAvatar_ll_top_ad, 5);
        viewsWithIds.put(R.id.adView_top_maleAvatar, 6);
        viewsWithIds.put(R.id.emoji_bg, 7);
        viewsWithIds.put(R.id.rl_avatar_acitivity, 8);
        viewsWithIds.put(R.id.imageView, 9);
        viewsWithIds.put(R.id.iv_sticker, 10);
        viewsWithIds.put(R.id.upper_line, 11);
        viewsWithIds.put(R.id.upper_line1, 12);
        viewsWithIds.put(R.id.parts_tabLayout, 13);
        viewsWithIds.put(R.id.avatar_recyclerview, 14);
        viewsWithIds.put(R.id.guideline2, 15);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Zero means nothing is pending; after construction only the 0x1 bit is ever set.
     */
    private long dirtyFlags = -1L;

    public AvatarBinding(DataBindingComponent bindingComponent, View root_) {
        // 16 must exceed the largest slot in viewsWithIds, which is 15; adding a view needs a new
        // slot and a larger count.
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 16, includes, viewsWithIds)
        );
    }
    private AvatarBinding(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // R.id.iv_back sits at slot 2, so bindings[2] becomes ivBack; each cast must match the
        // widget type in the layout, or a ClassCastException is thrown.
        super(bindingComponent, root_, 0
            , (AdView) bindings[6]
            , (RecyclerView) bindings[14]
            , (RelativeLayout) bindings[7]
            , (Guideline) bindings[15]
            , (ImageView) bindings[9]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[5]
            , (TabLayout) bindings[13]
            , (RelativeLayout) bindings[8]
            , (Toolbar) bindings[1]
            , (TextView) bindings[3]
            , (View) bindings[11]
            , (View) bindings[12]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root view's plain tag, then setRootTag links this binding to the root so the
        // binding can later be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root_);
        // Schedules the first rebind, so hasPendingBindings reports true until executeBindings
        // runs.
        markAllDirty();
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock so a markAllDirty from another thread is not
        // lost; the copy is not used further because nothing is bound.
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
     * Setting 0x1 and then calling requestRebind schedules executeBindings, which resets the flag
     * to zero.
     */
    public void markAllDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
