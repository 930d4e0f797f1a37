/*
 * Abstract binding base that holds a frame layout and a text view. The constructor parameter name
 * is stored in nameText, and both fields are set once after the super constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MainFrameBase extends ViewDataBinding {

    // region views
    public final FrameLayout mainFrame;
    public final TextView nameText;
    // endregion views

    public MainFrameBase(Object bindingComponent, View root, int localFieldCount
        , FrameLayout mainFrame
        , TextView name
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mainFrame = mainFrame;
        this.nameText = name;
    }
}
