/*
 * Implements FilterListAdapter.FilterListener and keeps a reference to the AdFragment that creates
 * it.
 */
package app.ui2;

import app.adapter.FilterListAdapter;

public final class EffectListener implements FilterListAdapter.FilterListener {
    public final AdFragment fragment;

    public EffectListener(final AdFragment owner) {
        super();
        this.fragment = owner;
    }
}
