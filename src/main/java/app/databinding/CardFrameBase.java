/*
 * Abstract binding base that keeps a card view and a frame layout from one layout. A subclass
 * constructor passes them in, and they are set once as public final fields after the
 * ViewDataBinding super constructor runs.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardFrameBase extends ViewDataBinding {

    // region views
    public final CardView mainCard;
    public final FrameLayout nativeFrame;
    // endregion views

    public CardFrameBase(Object bindingComponent, View root, int localFieldCount
        , CardView mainCard
        , FrameLayout nativeFrame
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mainCard = mainCard;
        this.nativeFrame = nativeFrame;
    }
}
