/*
 * Data binding for a layout whose root FrameLayout holds an image and a close button. mapBindings
 * fills a three-slot array from VIEW_IDS with the root at index 0. The constructor passes close as
 * closeButton and img as adImage to ImagePairBinding. executeBindings only clears the dirty flag
 * that the constructor sets before requesting a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.effect.photo.art.drip.R;

import androidx.databinding.DataBindingComponent;

public class CloseImageBinding extends ImagePairBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags;
    public final FrameLayout rootLayout;

    static {
        VIEW_IDS.put(R.id.img, 1);
        VIEW_IDS.put(R.id.close, 2);
    }

    public CloseImageBinding(DataBindingComponent bindingComponent, View view) {
        // The 3 covers the root plus the two ids in VIEW_IDS.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, VIEW_IDS));
    }

    private CloseImageBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slot 2 is close and slot 1 is img. Both are ImageViews, so swapping them would still
        // compile but wire the wrong view.
        super(bindingComponent, view, 0, (ImageView) views[2], (ImageView) views[1]);
        this.mDirtyFlags = -1;
        this.rootLayout = (FrameLayout) views[0];
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The flags are set under the same lock that executeBindings() and hasPendingBindings()
        // use, so hasPendingBindings() reports true until executeBindings() clears them to 0.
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
