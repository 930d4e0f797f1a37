/*
 * Binds a frame-rooted layout that holds another frame layout and a text view. The public
 * constructor maps root's views into a three-slot array. The private constructor passes slots 1
 * and 2 to MainFrameBase, keeps slot 0 as rootLayout, tags root with this binding and schedules a
 * first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.effect.photo.art.drip.R;

public class MainFrameBinding extends MainFrameBase {

    // view ids mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_frame, 1);
        sViewsWithIds.put(R.id.name, 2);
    }
    public long dirtyFlags = -1L;
    // views
    public final FrameLayout rootLayout;

    public MainFrameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sViewsWithIds));
    }
    private MainFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This uses the same monitor that hasPendingBindings reads the flag under. The value 1
        // leaves one pass reported as pending until executeBindings clears it.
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
