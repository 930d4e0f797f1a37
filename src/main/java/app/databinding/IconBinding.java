package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.effect.photo.art.drip.R;

public class IconBinding extends IconLayoutBase {

    // view ids mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon, 1);
    }
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    public IconBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 for the root LinearLayout and 1 for the icon, matching the single entry in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sViewsWithIds));
    }
    private IconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root layout's tag is cleared before the root view is tagged with the binding.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // dirtyFlags is only changed under this binding's lock, the same lock hasPendingBindings()
        // reads it under.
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
