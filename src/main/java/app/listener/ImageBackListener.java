/*
 * Forwards a click on its view to ImageActivity's back handling, making the button act like the
 * system back key.
 */
package app.listener;

import android.view.View;

import io.event.activity.ImageActivity;

public final class ImageBackListener implements View.OnClickListener {

    public final ImageActivity activity;

    public ImageBackListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();

    }
}
