package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.effect.photo.art.drip.R;

public class ImageCardBinding extends ImageCardBase {

    // view ids mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_card, 1);
        sViewsWithIds.put(R.id.imageView, 2);
    }
    public long dirtyFlags = -1L;
    // views
    public final FrameLayout rootLayout;

    public ImageCardBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: root FrameLayout at 0, main_card at 1 and imageView at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sViewsWithIds));
    }
    private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes first because ImageCardBase takes the ImageView before the CardView.
        // Reversing them fails the casts with ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (CardView) bindings[1]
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
                // Leaves dirtyFlags at 0, so hasPendingBindings() returns false until a bit is set
                // again.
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
