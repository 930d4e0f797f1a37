/*
 * Registers EffectActivity as a CategoryFragment callback; it only stores the activity and
 * declares no methods of its own.
 */
package app.listener;

import app.ui2.CategoryFragment;

import io.event.activity.EffectActivity;

public final class EffectCallbackHandler implements CategoryFragment.CategoryCallback {

    public final EffectActivity activity;

    public EffectCallbackHandler(EffectActivity activity) {
        this.activity = activity;
    }

}
