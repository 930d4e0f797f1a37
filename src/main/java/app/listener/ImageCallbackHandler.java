/*
 * Registers ImageActivity as a FolderAdapter listener; it only stores the activity and declares no
 * methods of its own.
 */
package app.listener;

import app.adapter.FolderAdapter;

import io.event.activity.ImageActivity;

public final class ImageCallbackHandler implements FolderAdapter.FolderListener {

    public final ImageActivity activity;

    public ImageCallbackHandler(ImageActivity activity) {
        this.activity = activity;
    }

}
