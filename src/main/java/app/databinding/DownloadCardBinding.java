/*
 * Binds a frame-rooted layout with a card, a linear layout, a Preloader, a text view and a frame
 * layout. The public constructor maps root's views into a six-slot array. The private constructor
 * casts the slots in PreloadCardBase's parameter order, keeps slot 0 as rootLayout and then marks
 * one binding pass pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.effect.photo.art.drip.R;

import include.material.loader.Preloader;

public class DownloadCardBinding extends PreloadCardBase {

    // view ids mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_card, 1);
        sViewsWithIds.put(R.id.main_linear, 2);
        sViewsWithIds.put(R.id.progressbar, 3);
        sViewsWithIds.put(R.id.downloading, 4);
        sViewsWithIds.put(R.id.adbar, 5);
    }
    /**
     * Field initializers run only after super() returns, so this reads 0 during the base
     * constructor, then -1L, and is set to 1 in the constructor body.
     */
    public long dirtyFlags = -1L;
    // views
    public final FrameLayout rootLayout;

    public DownloadCardBinding(DataBindingComponent bindingComponent, View root) {
        // The array size 6 is one more than the highest slot, 5 for adbar, in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }
    private DownloadCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[5]
            , (TextView) bindings[4]
            , (CardView) bindings[1]
            , (LinearLayout) bindings[2]
            , (Preloader) bindings[3]
            );
        this.rootLayout = (FrameLayout) bindings[0];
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
