/*
 * Data binding for an editing screen. Its LinearLayout root holds a top bar with back, name, undo,
 * redo, done and banner views, a main frame with a removal frame, a seek bar, a bottom bar with
 * erase, restore and zoom labels, and an ad bar. mapBindings fills a sixteen-slot array from
 * VIEW_IDS with the root at index 0. The private constructor passes the views to
 * SeekbarEditBinding in its parameter order. executeBindings only clears the dirty flag set during
 * construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import com.effect.photo.art.drip.R;

import androidx.databinding.DataBindingComponent;

public class RemoveFrameBinding extends SeekbarEditBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags;
    public final LinearLayout rootLayout;

    static {
        VIEW_IDS.put(R.id.top_linear, 1);
        VIEW_IDS.put(R.id.back, 2);
        VIEW_IDS.put(R.id.name, 3);
        VIEW_IDS.put(R.id.undo, 4);
        VIEW_IDS.put(R.id.redo, 5);
        VIEW_IDS.put(R.id.done, 6);
        VIEW_IDS.put(R.id.banner_ad, 7);
        VIEW_IDS.put(R.id.main_frame, 8);
        VIEW_IDS.put(R.id.remove_frame, 9);
        VIEW_IDS.put(R.id.seekbar, 10);
        VIEW_IDS.put(R.id.bottom_linear, 11);
        VIEW_IDS.put(R.id.erase_text, 12);
        VIEW_IDS.put(R.id.restore_text, 13);
        VIEW_IDS.put(R.id.zoom_text, 14);
        VIEW_IDS.put(R.id.adbar, 15);
    }

    public RemoveFrameBinding(DataBindingComponent bindingComponent, View view) {
        // The 16 is the root slot plus the fifteen ids in VIEW_IDS.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, VIEW_IDS));
    }

    private RemoveFrameBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slots in parameter order are 15 adbar, 2 back, 7 banner_ad, 11 bottom_linear, 6 done, 12
        // erase_text, 8 main_frame, 3 name, 5 redo, 9 remove_frame, 13 restore_text, 10 seekbar, 1
        // top_linear, 4 undo and 14 zoom_text.
        super(bindingComponent, view, 0, (FrameLayout) views[15], (ImageView) views[2], (ImageView) views[7], (LinearLayout) views[11], (ImageView) views[6], (TextView) views[12], (FrameLayout) views[8], (TextView) views[3], (ImageView) views[5], (FrameLayout) views[9], (TextView) views[13], (AppCompatSeekBar) views[10], (LinearLayout) views[1], (ImageView) views[4], (TextView) views[14]);
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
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
