/*
 * Handles the delete dialog's negative button; it stores nothing from its constructor and its
 * click handler is empty.
 */
package app.listener;

import android.content.DialogInterface;

import io.event.activity.FolderActivity;

public class DeleteCancelListener implements DialogInterface.OnClickListener {
    public DeleteCancelListener(FolderActivity folderActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
