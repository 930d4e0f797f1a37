package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder that keeps direct references to the views of a screen with a top bar, a photo
 * frame, a fragment container, a bottom text bar and an ad bar. Subclasses look the views up and
 * pass them in; the constructor only stores them.
 */
public abstract class BottomBarBinding extends ViewDataBinding {
    public final FrameLayout adBar;
    public final ImageView backButton;
    public final ImageView bannerAd;
    public final LinearLayout bottomLinear2;
    public final ImageView downloadButton;
    public final TextView filterText;
    public final FrameLayout fragment;
    public final TextView frameText;
    public final TextView nameText;
    public final FrameLayout photoFrame;
    public final TextView smoothText;
    public final LinearLayout topLinear;

    /**
     * Arguments are matched by position, and several share a type: three ImageViews, four
     * TextViews, three FrameLayouts and three LinearLayouts. A swap in a caller can therefore
     * still compile.
     */
    public BottomBarBinding(Object bindingComponent, View root, int fieldCount, FrameLayout adBar, ImageView backButton, ImageView bannerAd, LinearLayout bottomLinear, LinearLayout bottomLinear2, ImageView downloadButton, TextView filterText, FrameLayout fragment, TextView frameText, TextView nameText, FrameLayout photoFrame, TextView smoothText, LinearLayout topLinear) {
        // fieldCount is the number of observable fields the binding tracks; PhotoFrameBinding
        // passes 0.
        super(bindingComponent, root, fieldCount);
        this.adBar = adBar;
        this.backButton = backButton;
        this.bannerAd = bannerAd;
        this.bottomLinear2 = bottomLinear2;
        this.downloadButton = downloadButton;
        this.filterText = filterText;
        this.fragment = fragment;
        this.frameText = frameText;
        this.nameText = nameText;
        this.photoFrame = photoFrame;
        this.smoothText = smoothText;
        this.topLinear = topLinear;
    }
}
