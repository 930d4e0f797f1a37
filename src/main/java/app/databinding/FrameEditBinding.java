package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for a frame screen with a top bar, a main image and a share button.
 */
public abstract class FrameEditBinding extends ViewDataBinding {
    public final FrameLayout photoFrame;
    public final ImageView backButton;
    public final ImageView bannerAd;
    public final FrameLayout adBar;
    public final ImageView imageView;
    public final TextView nameText;
    public final ImageView shareButton;
    public final LinearLayout topLinear;

    /**
     * The parameter order differs from the field order. adBar comes first and photoFrame sixth,
     * and both are FrameLayouts, so swapping them still compiles.
     */
    public FrameEditBinding(Object bindingComponent, View root, int fieldCount, FrameLayout adBar, ImageView backButton, ImageView bannerAd, ImageView imageView, TextView nameText, FrameLayout photoFrame, ImageView shareButton, LinearLayout topLinear) {
        super(bindingComponent, root, fieldCount);
        this.adBar = adBar;
        this.backButton = backButton;
        this.bannerAd = bannerAd;
        this.imageView = imageView;
        this.nameText = nameText;
        this.photoFrame = photoFrame;
        this.shareButton = shareButton;
        this.topLinear = topLinear;
    }
}
