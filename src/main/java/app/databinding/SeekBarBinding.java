/*
 * Binds a linear-rooted layout that holds a seek bar and two RecyclerViews. mapBindings fills four
 * slots from root. The private constructor passes slots 3, 2 and 1 in the order SeekBarLayoutBase
 * declares recyclerView, recyclerViewCat and seekbar. It then keeps slot 0 as rootLayout,
 * registers the binding on root and marks one pass pending before requesting a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.effect.photo.art.drip.R;

public class SeekBarBinding extends SeekBarLayoutBase {

    // view ids mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.seekbar, 1);
        sViewsWithIds.put(R.id.recyclerView_cat, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    public SeekBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sViewsWithIds));
    }
    private SeekBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 2 are both RecyclerViews, so exchanging them would still cast and would give
        // each field the other's view.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[2]
            , (AppCompatSeekBar) bindings[1]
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
        // Any nonzero value counts, so both the initial -1L and the 1 set in the constructor
        // report a pending pass.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
