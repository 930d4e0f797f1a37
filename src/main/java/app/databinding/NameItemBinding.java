/*
 * Binds a linear-rooted layout that holds another linear layout, an image view and a text view.
 * mapBindings fills four slots, with 0 for the root and 1 to 3 from sViewsWithIds. The private
 * constructor casts the slots in NameLayoutBase's order, with the image first. Afterwards the
 * class keeps one pending-binding flag that executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.effect.photo.art.drip.R;

public class NameItemBinding extends NameLayoutBase {

    // view ids mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_linear, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.name, 3);
    }
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    public NameItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sViewsWithIds));
    }
    private NameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the argument order: slot 2 is the image, 1 is the inner
        // linear layout and 3 is the name text. Because the three types differ, a swapped slot
        // fails with ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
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
