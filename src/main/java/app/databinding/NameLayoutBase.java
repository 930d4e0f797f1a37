/*
 * Abstract binding base that keeps an image view, a linear layout and a text view, with the name
 * parameter stored in nameText. Subclasses must pass the views in this exact order, because each
 * field is assigned only here and is final.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NameLayoutBase extends ViewDataBinding {

    // region views
    public final ImageView imageView;
    public final LinearLayout mainLinear;
    public final TextView nameText;
    // endregion views

    public NameLayoutBase(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView
        , LinearLayout mainLinear
        , TextView name
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.mainLinear = mainLinear;
        this.nameText = name;
    }
}
