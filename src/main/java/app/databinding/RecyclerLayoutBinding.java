/*
 * Binds the views declared in RecyclerLayoutBase from a linear-rooted layout. The public
 * constructor has mapBindings fill thirteen slots from root, with 0 for the root and 1 to 12 from
 * sViewsWithIds. The private constructor casts each slot to the matching base parameter's type,
 * keeps slot 0 as rootLayout and tags root with this binding. A dirty flag set under the object
 * lock then reports one pending pass until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.effect.photo.art.drip.R;

public class RecyclerLayoutBinding extends RecyclerLayoutBase {

    // view ids mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_linear, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.rate, 4);
        sViewsWithIds.put(R.id.share, 5);
        sViewsWithIds.put(R.id.download, 6);
        sViewsWithIds.put(R.id.banner_ad, 7);
        sViewsWithIds.put(R.id.recyclerView_cat, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.progressbar, 10);
        sViewsWithIds.put(R.id.no_data, 11);
        sViewsWithIds.put(R.id.adbar, 12);
    }
    /**
     * -1L has every bit set. The constructor overwrites it with 1 before requestRebind() runs.
     */
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    public RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The count 13 is the highest slot, 12 for adbar, plus one. It must stay above every slot
        // number put into sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sViewsWithIds));
    }
    private RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base parameter order, not slot order: slot 12 (adbar) comes
        // first, then 2, 7, 6, 3, 11, 10, 4, 9, 8, 5 and 1.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[12]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (ProgressBar) bindings[10]
            , (ImageView) bindings[4]
            , (RecyclerView) bindings[9]
            , (RecyclerView) bindings[8]
            , (ImageView) bindings[5]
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
