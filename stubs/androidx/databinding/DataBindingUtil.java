// Stand-in for the androidx data-binding runtime's DataBindingUtil: inflates a layout and builds
// the binding class that app.databinding.DataBinderMapperImpl names for it.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.DataBinderMapperImpl;

public class DataBindingUtil {

    /** Sets the activity's content to the layout and binds the layout's root view. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Binds only the last view added to content, unlike the library, which also binds layouts
        // with several root views.
        return (T) DataBinderMapperImpl.getDataBinder(null, content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    /** Inflates the layout (laid out for parent, added to it when attachToParent) and binds it. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return (T) DataBinderMapperImpl.getDataBinder(null, root, layoutId);
    }
}
