/*
 * Forwards a click on its view to FolderActivity's back handling, making the button act like the
 * system back key.
 */
package app.listener;

import android.view.View;

import io.event.activity.FolderActivity;

public final class FolderBackListener implements View.OnClickListener {

    public final FolderActivity activity;

    public FolderBackListener(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
