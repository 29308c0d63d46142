// Stand-in for the data binding library's mapper base class: turns a bound layout into its binding.
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class c {

    public abstract ViewDataBinding a(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding a(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** Mappers of the libraries this one depends on, asked when this one knows no layout. */
    public List<c> a() {
        return Collections.emptyList();
    }
}
