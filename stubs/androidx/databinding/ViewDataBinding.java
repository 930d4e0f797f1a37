// Stand-in for the androidx data-binding runtime's ViewDataBinding (not served here). It keeps the
// member names the generated classes in app.databinding call: g = mapBindings, a =
// executeBindings, d = hasPendingBindings, i = requestRebind, field c = the root view.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {

    /** The root view of the bound layout. */
    public final View c;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.c = root;
    }

    /** Runs the pending bindings (executeBindings). */
    public abstract void a();

    /** Whether any binding is pending (hasPendingBindings). */
    public abstract boolean d();

    /** requestRebind: nothing here observes data, so the pending bindings run at once. */
    public void i() {
        if (d()) {
            a();
        }
    }

    public View getRoot() {
        return c;
    }

    /**
     * mapBindings: walks the root's view tree into an array of numBindings slots. Slot 0 is the
     * root; a view whose id is in viewsWithIds goes into that id's slot.
     */
    protected static Object[] g(Object bindingComponent, View root, int numBindings, SparseIntArray viewsWithIds) {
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
            int slot = viewsWithIds.get(child.getId(), -1);
            if (slot > 0 && bindings[slot] == null) {
                bindings[slot] = child;
            }
            mapChildren(child, bindings, viewsWithIds);
        }
    }
}
