package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for a frame screen with a top bar, a main image and a remove button.
 */
public abstract class FrameEditBinding extends ViewDataBinding {
    public final FrameLayout adFrame;
    public final ImageView backButton;
    public final ImageView bannerAd;
    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final TextView nameText;
    public final ImageView removeImage;
    public final LinearLayout topLinear;

    /**
     * The parameter order differs from the field order. frameLayout comes first and adFrame sixth,
     * and both are FrameLayouts, so swapping them still compiles.
     */
    public FrameEditBinding(Object bindingComponent, View root, int fieldCount, FrameLayout frameLayout, ImageView backButton, ImageView bannerAd, ImageView imageView, TextView nameText, FrameLayout adFrame, ImageView removeImage, LinearLayout topLinear) {
        super(bindingComponent, root, fieldCount);
        this.frameLayout = frameLayout;
        this.backButton = backButton;
        this.bannerAd = bannerAd;
        this.imageView = imageView;
        this.nameText = nameText;
        this.adFrame = adFrame;
        this.removeImage = removeImage;
        this.topLinear = topLinear;
    }
}
