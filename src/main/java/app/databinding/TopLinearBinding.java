/*
 * Data binding for a list screen. Its LinearLayout root holds a top bar with back, name and banner
 * views, a RecyclerView, a progress bar, a no-data label and an ad bar. mapBindings fills a
 * nine-slot array from VIEW_IDS with the root at index 0. The private constructor passes the views
 * to RecyclerBinding in its parameter order. executeBindings only clears the dirty flag set during
 * construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.effect.photo.art.drip.R;

import androidx.databinding.DataBindingComponent;

public class TopLinearBinding extends RecyclerBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags;
    public final LinearLayout rootLayout;

    static {
        VIEW_IDS.put(R.id.top_linear, 1);
        VIEW_IDS.put(R.id.back, 2);
        VIEW_IDS.put(R.id.name, 3);
        VIEW_IDS.put(R.id.banner_ad, 4);
        VIEW_IDS.put(R.id.recyclerView, 5);
        VIEW_IDS.put(R.id.progressbar, 6);
        VIEW_IDS.put(R.id.no_data, 7);
        VIEW_IDS.put(R.id.adbar, 8);
    }

    public TopLinearBinding(DataBindingComponent bindingComponent, View view) {
        // The 9 is the root slot plus the eight ids in VIEW_IDS.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, VIEW_IDS));
    }

    private TopLinearBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slots in parameter order are 8 adbar, 2 back, 4 banner_ad, 3 name, 7 no_data, 6
        // progressbar, 5 recyclerView and 1 top_linear.
        super(bindingComponent, view, 0, (FrameLayout) views[8], (ImageView) views[2], (ImageView) views[4], (TextView) views[3], (TextView) views[7], (ProgressBar) views[6], (RecyclerView) views[5], (LinearLayout) views[1]);
        this.mDirtyFlags = -1;
        // Slot 0 is the layout root, which has no entry in VIEW_IDS.
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The flags are set under the same lock as executeBindings() and hasPendingBindings(), so a
        // new binding reports dirty until executeBindings() resets them.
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
