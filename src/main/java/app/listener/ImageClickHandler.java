/*
 * Serves as ImageActivity's ImageAdapter listener; it only stores the activity and declares no
 * methods itself.
 */
package app.listener;

import app.adapter.ImageAdapter;

import io.event.activity.ImageActivity;

public final class ImageClickHandler implements ImageAdapter.ImageListener {

    public final ImageActivity activity;

    public ImageClickHandler(ImageActivity activity) {
        this.activity = activity;
    }

}
