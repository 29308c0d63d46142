// Stand-in for the data binding library's DataBindingUtil: sets an activity's layout and binds it
// through the app's generated mapper (<package>.DataBinderMapperImpl) and the mappers it names.
package android.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        // Binds only the first content child, whereas the library's DataBindingUtil binds every
        // child when a layout adds several.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        try {
            c mapper = (c) Class.forName(activity.getPackageName() + ".DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance();
            return (T) bind(mapper, root, layoutId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No data binding mapper for " + activity.getPackageName(), e);
        }
    }

    private static ViewDataBinding bind(c mapper, View root, int layoutId) {
        ViewDataBinding binding = mapper.a(null, root, layoutId);
        for (int i = 0; binding == null && i < mapper.a().size(); i++) {
            binding = bind(mapper.a().get(i), root, layoutId);
        }
        return binding;
    }
}
