/*
 * Registers EffectActivity as the EffectSheet listener; it only stores the activity and declares
 * no methods of its own.
 */
package app.listener;

import io.event.activity.EffectActivity;

import ui.main.ui2.EffectSheet;

public final class EffectActivityListener implements EffectSheet.EffectListener {

    public final EffectActivity activity;

    public EffectActivityListener(EffectActivity activity) {
        this.activity = activity;
    }

}
