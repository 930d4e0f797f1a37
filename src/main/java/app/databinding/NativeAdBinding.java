package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.effect.photo.art.drip.R;

public class NativeAdBinding extends CardFrameBase {

    // view ids mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_card, 1);
        sViewsWithIds.put(R.id.native_frame, 2);
    }
    public long dirtyFlags = -1L;
    // views
    public final FrameLayout rootLayout;

    public NativeAdBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root FrameLayout in 0, main_card in 1 and native_frame in 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sViewsWithIds));
    }
    private NativeAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (FrameLayout) bindings[2]
            );
        // Slot 0 is cast to FrameLayout, so the layout's root must be one. Any other type throws
        // ClassCastException here.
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
            // dirtyFlags is 1 after construction. Within this class, only executeBindings() sets it
            // back to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
