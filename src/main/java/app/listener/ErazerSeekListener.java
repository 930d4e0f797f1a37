/*
 * Maps the seek bar position to the erase view's offset, so moving the bar changes the offset
 * live.
 */
package app.listener;

import android.widget.SeekBar;

import io.event.activity.ErazerActivity;

public class ErazerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ErazerActivity activity;

    public ErazerSeekListener(ErazerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Adds 20, so a bar at 0 gives offset 20 and a bar at 50 gives 70.
        activity.drawView.setEraseOffset(20 + progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
