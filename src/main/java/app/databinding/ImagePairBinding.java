package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for two image views. Subclasses pass image before closeButton.
 */
public abstract class ImagePairBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final ImageView image;

    public ImagePairBinding(Object bindingComponent, View root, int fieldCount, ImageView image, ImageView closeButton) {
        super(bindingComponent, root, fieldCount);
        this.image = image;
        this.closeButton = closeButton;
    }
}
