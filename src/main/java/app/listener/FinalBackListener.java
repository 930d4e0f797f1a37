/*
 * Forwards a click on its view to FinalActivity's back handling, making the button act like the
 * system back key.
 */
package app.listener;

import android.view.View;

import io.event.activity.FinalActivity;

public final class FinalBackListener implements View.OnClickListener {

    public final FinalActivity activity;

    public FinalBackListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
