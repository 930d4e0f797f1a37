/*
 * Serves as EffectActivity's AdFragment callback; it only stores the activity and declares no
 * methods itself.
 */
package app.listener;

import app.ui2.AdFragment;

import io.event.activity.EffectActivity;

public final class EffectProcessListener implements AdFragment.AdCallback {

    public final EffectActivity activity;

    public EffectProcessListener(EffectActivity activity) {
        this.activity = activity;
    }

}
