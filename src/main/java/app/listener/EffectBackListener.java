/*
 * Forwards a click on its view to EffectActivity's back handling, so the button acts like the
 * system back key.
 */
package app.listener;

import android.view.View;

import io.event.activity.EffectActivity;

public final class EffectBackListener implements View.OnClickListener {

    public final EffectActivity activity;

    public EffectBackListener(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
