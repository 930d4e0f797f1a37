/*
 * Abstract holder for a list screen: a top bar with back, name and banner views, a RecyclerView
 * with a progress bar and a no-data label, and an ad frame. Subclasses locate the views and pass
 * them in; the constructor only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
    public final FrameLayout adFrame;
    public final ImageView backButton;
    public final ImageView bannerAd;
    public final TextView nameText;
    public final TextView noDataText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final LinearLayout topLinear;

    /**
     * backButton and bannerAd are an adjacent pair of one type, and so are nameText and
     * noDataText. Swapping either pair still compiles.
     */
    public RecyclerBinding(Object bindingComponent, View root, int fieldCount, FrameLayout adFrame, ImageView backButton, ImageView bannerAd, TextView nameText, TextView noDataText, ProgressBar progressBar, RecyclerView recyclerView, LinearLayout topLinear) {
        super(bindingComponent, root, fieldCount);
        this.adFrame = adFrame;
        this.backButton = backButton;
        this.bannerAd = bannerAd;
        this.nameText = nameText;
        this.noDataText = noDataText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.topLinear = topLinear;
    }
}
