/*
 * Data binding for a card cell whose root FrameLayout holds a card with an image, a selection
 * marker and a progress bar. mapBindings gathers the views from VIEW_IDS with the root at index 0.
 * The private constructor passes them to CardImageBinding by slot. executeBindings only clears the
 * dirty flag set during construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.effect.photo.art.drip.R;

import androidx.databinding.DataBindingComponent;

public class CardItemBinding extends CardImageBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags;
    public final FrameLayout rootLayout;

    static {
        VIEW_IDS.put(R.id.main_card, 1);
        VIEW_IDS.put(R.id.imageView, 2);
        VIEW_IDS.put(R.id.selected, 3);
        VIEW_IDS.put(R.id.progressbar, 4);
    }

    public CardItemBinding(DataBindingComponent bindingComponent, View view) {
        // The 5 is one root slot plus the four ids in VIEW_IDS.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, VIEW_IDS));
    }

    private CardItemBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slots in parameter order are 2 imageView, 1 main_card, 4 progressbar and 3 selected.
        super(bindingComponent, view, 0, (ImageView) views[2], (CardView) views[1], (ProgressBar) views[4], (ImageView) views[3]);
        this.mDirtyFlags = -1;
        this.rootLayout = (FrameLayout) views[0];
        this.rootLayout.setTag(null);
        // Tags the root view with this binding so the binding can be found again from the view.
        view.setTag(R.id.dataBinding, this);
        // The flags are set under the same lock as executeBindings() and hasPendingBindings(), so a
        // new binding stays dirty until executeBindings() resets them to 0.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
