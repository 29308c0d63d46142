// Stand-in for the data binding library's own mapper: it binds no layouts of its own.
package com.android.databinding.library.baseAdapters;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.c;
import android.view.View;

public class DataBinderMapperImpl extends c {

    @Override
    public ViewDataBinding a(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Every layout id gives null here, so this mapper never builds a binding.
        return null;
    }

    @Override
    public ViewDataBinding a(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }
}
