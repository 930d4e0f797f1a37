// Stand-in for the androidx data-binding runtime's ViewDataBinding (not served here), with the
// members the generated classes in app.databinding call.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {

    /** The root view of the bound layout. */
    private final View root;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    /** Runs the pending bindings. */
    public abstract void executeBindings();

    /** Whether any binding is pending. */
    public abstract boolean hasPendingBindings();

    /** Nothing here observes data, so the pending bindings run at once. */
    public void requestRebind() {
        // Runs the bindings at once, unlike the library, which schedules the rebind for the next
        // frame.
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    public View getRoot() {
        return root;
    }

    /**
     * Walks the root's view tree into an array of numBindings slots. Slot 0 is the root; a view
     * whose id is in viewsWithIds goes into that id's slot.
     */
    protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapChildren(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapChildren(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Finds views by id only, unlike the library, which also maps tagged views and
            // included layouts.
            int slot = viewsWithIds.get(child.getId(), -1);
            if (slot > 0 && bindings[slot] == null) {
                bindings[slot] = child;
            }
            mapChildren(child, bindings, viewsWithIds);
        }
    }
}
