/*
 * Implements EffectListAdapter.EffectListener and keeps a reference to the CategoryFragment that
 * creates it.
 */
package app.ui2;

import app.adapter.EffectListAdapter;

public final class ImageListener implements EffectListAdapter.EffectListener{
    public final CategoryFragment owner;

    public ImageListener(final CategoryFragment owner) {
        super();
        this.owner = owner;
    }
}
