/*
 * A Runnable that writes the current processing step, such as "Processing... 2/3", into
 * EffectActivity's loading dialog text.
 */
package app.listener;

import io.event.activity.EffectActivity;

public class EffectProgressTask implements Runnable {

    public final EffectActivity activity;
    public final int index;

    public EffectProgressTask(EffectActivity activity, int index) {
        super();
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        // The total is fixed at 3, and index is shown as given with no range check.
        activity.loadingDialog.binding.downloadingText.setText("Processing... " + index + "/3");
    }

}
