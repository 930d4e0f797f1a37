/*
 * Abstract holder for a row with a title, an image, and auto and manual buttons, storing the views
 * a subclass passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextRowBinding extends ViewDataBinding {
    public final TextView autoButton;
    public final ImageView imageView;
    public final LinearLayout mainLinear;
    public final TextView manualButton;
    public final TextView titleView;

    /**
     * Three of the five arguments are TextViews (autoButton, manualButton and titleView). Their
     * order must match the caller's, or the wrong views are stored with no compile error.
     */
    public TextRowBinding(Object bindingComponent, View root, int fieldCount, TextView autoButton, ImageView imageView, LinearLayout mainLinear, TextView manualButton, TextView titleView) {
        super(bindingComponent, root, fieldCount);
        this.autoButton = autoButton;
        this.imageView = imageView;
        this.mainLinear = mainLinear;
        this.manualButton = manualButton;
        this.titleView = titleView;
    }
}
