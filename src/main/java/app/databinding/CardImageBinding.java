/*
 * Abstract holder for a card cell: a CardView with an image, a selection marker image and a
 * progress bar, stored as a subclass hands them in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardImageBinding extends ViewDataBinding {
    public final CardView cardView;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final ImageView selectedImage;

    /**
     * imageView and selectedImage are both ImageViews, so swapping those two arguments would still
     * compile.
     */
    public CardImageBinding(Object bindingComponent, View root, int fieldCount, ImageView imageView, CardView cardView, ProgressBar progressBar, ImageView selectedImage) {
        super(bindingComponent, root, fieldCount);
        this.imageView = imageView;
        this.cardView = cardView;
        this.progressBar = progressBar;
        this.selectedImage = selectedImage;
    }
}
