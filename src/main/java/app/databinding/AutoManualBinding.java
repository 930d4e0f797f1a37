/*
 * Data binding for a layout whose root FrameLayout holds a row with a title, an image, and auto
 * and manual text buttons. mapBindings gathers the views listed in VIEW_IDS into an array with the
 * root at index 0. The private constructor then hands them to TextRowBinding by slot.
 * executeBindings runs no expressions; it only clears the dirty flag that the constructor sets
 * before requestRebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.effect.photo.art.drip.R;

import androidx.databinding.DataBindingComponent;

public class AutoManualBinding extends TextRowBinding {

    /**
     * Maps each layout view id to its slot in the array that mapBindings returns. Slot 0 is
     * reserved for the root.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags;
    public final FrameLayout rootLayout;

    static {
        VIEW_IDS.put(R.id.main_linear, 1);
        VIEW_IDS.put(R.id.title, 2);
        VIEW_IDS.put(R.id.imageView, 3);
        VIEW_IDS.put(R.id.auto, 4);
        VIEW_IDS.put(R.id.manual, 5);
    }

    public AutoManualBinding(DataBindingComponent bindingComponent, View view) {
        // The 6 is one root slot plus the five ids in VIEW_IDS.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, VIEW_IDS));
    }

    private AutoManualBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slots in parameter order are 4 auto, 3 imageView, 1 main_linear, 5 manual and 2 title.
        super(bindingComponent, view, 0, (TextView) views[4], (ImageView) views[3], (LinearLayout) views[1], (TextView) views[5], (TextView) views[2]);
        this.mDirtyFlags = -1;
        this.rootLayout = (FrameLayout) views[0];
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The flags are set under the same lock as executeBindings() and hasPendingBindings(), so
        // hasPendingBindings() reports true until executeBindings() clears them.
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
