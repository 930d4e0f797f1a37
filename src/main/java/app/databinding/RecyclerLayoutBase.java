/*
 * Abstract binding base for a layout with several image views and text views, two RecyclerViews, a
 * ProgressBar, a frame layout and a linear layout. A subclass passes twelve views in the fixed
 * parameter order, and the constructor assigns the final fields once. Some names change along the
 * way: back becomes backButton and recyclerViewCat becomes categoryRecyclerView.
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

public abstract class RecyclerLayoutBase extends ViewDataBinding {

    // region views
    public final FrameLayout adBar;
    public final ImageView backButton;
    public final ImageView bannerAd;
    public final ImageView downloadButton;
    public final TextView nameText;
    public final ProgressBar progressBar;
    public final ImageView rateButton;
    public final RecyclerView recyclerView;
    public final RecyclerView categoryRecyclerView;
    public final ImageView shareButton;
    public final LinearLayout topLinear;
    // endregion views

    public RecyclerLayoutBase(Object bindingComponent, View root, int localFieldCount
        , FrameLayout adbar
        , ImageView back
        , ImageView bannerAd
        , ImageView download
        , TextView name
        , TextView noData
        , ProgressBar progressbar
        , ImageView rate
        , RecyclerView recyclerView
        , RecyclerView recyclerViewCat
        , ImageView share
        , LinearLayout topLinear
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adBar = adbar;
        this.backButton = back;
        this.bannerAd = bannerAd;
        this.downloadButton = download;
        this.nameText = name;
        this.progressBar = progressbar;
        this.rateButton = rate;
        // The two RecyclerView parameters share a type, so a subclass that swaps their slots gets
        // no cast error and each field simply holds the other's view.
        this.recyclerView = recyclerView;
        this.categoryRecyclerView = recyclerViewCat;
        this.shareButton = share;
        this.topLinear = topLinear;
    }
}
