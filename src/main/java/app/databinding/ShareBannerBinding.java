/*
 * Binds a linear-rooted layout of eight views: two frame layouts, four image views, a text view
 * and a linear layout. The public constructor maps root into nine slots. The private constructor
 * casts them in FrameEditBinding's parameter order, keeps slot 0 as rootLayout and stores this
 * binding on root under the dataBinding tag key. A single dirty bit then stays set until
 * executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.effect.photo.art.drip.R;

public class ShareBannerBinding extends FrameEditBinding {

    // view ids mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_linear, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.share, 4);
        sViewsWithIds.put(R.id.banner_ad, 5);
        sViewsWithIds.put(R.id.photo_frame, 6);
        sViewsWithIds.put(R.id.imageView, 7);
        sViewsWithIds.put(R.id.adbar, 8);
    }
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    public ShareBannerBinding(DataBindingComponent bindingComponent, View root) {
        // The count 9 is one more than the highest slot, 8 for adbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sViewsWithIds));
    }
    private ShareBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is slot 8, 2, 5, 7, 3, 6, 4, 1. Slots 8 and 6 are both FrameLayouts, and 2, 5,
        // 7 and 4 are all ImageViews, so a wrong slot among them casts without error.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[8]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[7]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    // nothing is bound here, so only the pending flags are cleared
    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0L;
        }
    }

    // whether any flag is still pending
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
