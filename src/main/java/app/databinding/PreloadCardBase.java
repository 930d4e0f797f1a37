/*
 * Abstract binding base for a card layout that includes a Preloader. A subclass passes its mapped
 * views in the parameter order adbar, downloading, mainCard, mainLinear, progressbar, and the
 * public final fields are set from them after the ViewDataBinding super constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import include.material.loader.Preloader;

public abstract class PreloadCardBase extends ViewDataBinding {

    // region views
    public final FrameLayout adBar;
    public final TextView downloadingText;
    public final CardView mainCard;
    public final Preloader progressBar;
    // endregion views

    public PreloadCardBase(Object bindingComponent, View root, int localFieldCount
        , FrameLayout adbar
        , TextView downloading
        , CardView mainCard
        , LinearLayout mainLinear
        , Preloader progressbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adBar = adbar;
        this.downloadingText = downloading;
        this.mainCard = mainCard;
        this.progressBar = progressbar;
    }
}
