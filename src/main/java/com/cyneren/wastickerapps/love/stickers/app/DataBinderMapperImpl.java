/*
 * Maps a layout resource id and its root view to the matching generated binding class. The static
 * table turns each of three layouts into an index from 1 to 3. The single-view a looks that index
 * up, checks the root view's tag against the expected "layout/..._0" string, and builds
 * StickerListBinding, AvatarBinding or CustomStickerBinding. The array overload only checks the
 * tag and returns null, and a() returns a list holding one more mapper from the base adapters
 * package.
 */
package com.cyneren.wastickerapps.love.stickers.app;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.c;
import android.util.SparseIntArray;
import android.view.View;

import com.cyneren.wastickerapps.love.stickers.app.b.AvatarBinding;
import com.cyneren.wastickerapps.love.stickers.app.b.CustomStickerBinding;
import com.cyneren.wastickerapps.love.stickers.app.b.StickerListBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends c
{

    /**
     * Keys are layout ids and values 1 to 3 select the switch case below; the capacity of 3
     * matches the three entries.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(3);

    static 
    {
        layoutIds.put(R.layout.activity_default_list_stickers, 1);
        layoutIds.put(R.layout.activity_emoji_maker, 2);
        layoutIds.put(R.layout.activity_main_screen, 3);
    }

    public DataBinderMapperImpl()
    {
    }

    @Override
    public ViewDataBinding a(DataBindingComponent bindingComponent, View view, int layoutId)
    {
        // SparseIntArray.get returns 0 for a key that was never put, so any other layout skips
        // straight to return null.
        int bindingIndex = layoutIds.get(layoutId);
        if(bindingIndex > 0)
        {
            Object tag = view.getTag();
            if(tag == null)
                throw new RuntimeException("view must have a tag");
            switch(bindingIndex)
            {
            case 1:
                // A tag from another layout, for example "layout/activity_main_screen_0" on the
                // stickers list layout, falls through to the IllegalArgumentException.
                if("layout/activity_default_list_stickers_0".equals(tag))
                    return new StickerListBinding(bindingComponent, view);
                throw new IllegalArgumentException("The tag for activity_default_list_stickers is invalid. Received: " + tag);
            case 2:
                if("layout/activity_emoji_maker_0".equals(tag))
                    return new AvatarBinding(bindingComponent, view);
                throw new IllegalArgumentException("The tag for activity_emoji_maker is invalid. Received: " + tag);
            case 3:
                if("layout/activity_main_screen_0".equals(tag))
                    return new CustomStickerBinding(bindingComponent, view);
                throw new IllegalArgumentException("The tag for activity_main_screen is invalid. Received: " + tag);
            default:
                break;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding a(DataBindingComponent bindingComponent, View views[], int layoutId)
    {
        // Throws only when views is non-empty, the layout is one of the three and the first view
        // has no tag; every other case returns null.
        if(views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null)
            throw new RuntimeException("view must have a tag");
        else
            return null;
    }

    @Override
    public List<c> a()
    {
        ArrayList<c> arraylist = new ArrayList<>(1);
        arraylist.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arraylist;
    }
}
