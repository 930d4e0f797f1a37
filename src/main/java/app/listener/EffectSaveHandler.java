/*
 * Save callback for ViewSaveTask bound to EffectActivity; it only stores the activity reference.
 */
package app.listener;

import app.effect.ViewSaveTask;

import io.event.activity.EffectActivity;

public final class EffectSaveHandler implements ViewSaveTask.SaveCallback {

    public final EffectActivity activity;

    public EffectSaveHandler(EffectActivity activity) {
        this.activity = activity;
    }

}
