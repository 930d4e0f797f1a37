/*
 * Abstract binding base that holds one image view from a layout, set once by the subclass
 * constructor after the ViewDataBinding super constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class IconLayoutBase extends ViewDataBinding {

    // region views
    public final ImageView icon;
    // endregion views

    public IconLayoutBase(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
    }
}
