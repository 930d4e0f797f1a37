/*
 * Data binding for a photo editing screen. Its LinearLayout root holds a top bar with back, name,
 * download and banner views, a photo frame, a fragment container, a bottom bar with frame, filter
 * and smooth labels, and an ad bar. mapBindings fills a fourteen-slot array from VIEW_IDS with the
 * root at index 0. The private constructor hands the views to BottomBarBinding in its parameter
 * order. executeBindings only clears the dirty flag set during construction.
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

public class PhotoFrameBinding extends BottomBarBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags;
    public final LinearLayout rootLayout;

    static {
        VIEW_IDS.put(R.id.top_linear, 1);
        VIEW_IDS.put(R.id.back, 2);
        VIEW_IDS.put(R.id.name, 3);
        VIEW_IDS.put(R.id.download, 4);
        VIEW_IDS.put(R.id.banner_ad, 5);
        VIEW_IDS.put(R.id.photo_frame, 6);
        VIEW_IDS.put(R.id.bottom_linear, 7);
        VIEW_IDS.put(R.id.fragment, 8);
        VIEW_IDS.put(R.id.bottom_linear2, 9);
        VIEW_IDS.put(R.id.frame_text, 10);
        VIEW_IDS.put(R.id.filter_text, 11);
        VIEW_IDS.put(R.id.smooth_text, 12);
        VIEW_IDS.put(R.id.adbar, 13);
    }

    public PhotoFrameBinding(DataBindingComponent bindingComponent, View view) {
        // The 14 is the root slot plus the thirteen ids in VIEW_IDS.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, VIEW_IDS));
    }

    private PhotoFrameBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slots in parameter order are 13 adbar, 2 back, 5 banner_ad, 7 bottom_linear, 9
        // bottom_linear2, 4 download, 11 filter_text, 8 fragment, 10 frame_text, 3 name, 6
        // photo_frame, 12 smooth_text and 1 top_linear.
        super(bindingComponent, view, 0, (FrameLayout) views[13], (ImageView) views[2], (ImageView) views[5], (LinearLayout) views[7], (LinearLayout) views[9], (ImageView) views[4], (TextView) views[11], (FrameLayout) views[8], (TextView) views[10], (TextView) views[3], (FrameLayout) views[6], (TextView) views[12], (LinearLayout) views[1]);
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) views[0];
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
