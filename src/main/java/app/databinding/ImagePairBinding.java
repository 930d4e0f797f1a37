/*
 * Abstract holder that stores a close button and an ad image, both ImageViews, passed in by
 * subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for two image views. Subclasses pass image before adImage.
 */
public abstract class ImagePairBinding extends ViewDataBinding {
    public final ImageView adImage;
    public final ImageView closeButton;

    /**
     * closeButton is the first argument and adImage the second. Since both have the same type, a
     * swap still compiles.
     */
    public ImagePairBinding(Object bindingComponent, View root, int fieldCount, ImageView closeButton, ImageView adImage) {
        super(bindingComponent, root, fieldCount);
        this.closeButton = closeButton;
        this.adImage = adImage;
    }
}
