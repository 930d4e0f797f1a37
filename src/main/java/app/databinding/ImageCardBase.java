/*
 * Abstract binding base that holds an image view and a card view in that parameter order. A
 * subclass passes them after mapping the inflated layout, and both are final and set once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBase extends ViewDataBinding {

    // region views
    public final ImageView imageView;
    public final CardView mainCard;
    // endregion views

    public ImageCardBase(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView
        , CardView mainCard
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.mainCard = mainCard;
    }
}
