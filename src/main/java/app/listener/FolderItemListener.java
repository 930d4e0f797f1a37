/*
 * Acts on an item of FolderActivity's image list. Opening passes the image path to FinalActivity
 * in the "PATH" extra. Removing asks for confirmation in a dialog, where Yes deletes through
 * DeleteConfirmListener and No does nothing further.
 */
package app.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import app.adapter.SelectedAdapter;

import io.event.activity.FinalActivity;
import io.event.activity.FolderActivity;

public final class FolderItemListener implements SelectedAdapter.RemoveListener {

    public final FolderActivity activity;

    public FolderItemListener(FolderActivity activity) {
        this.activity = activity;
    }

    /**
     * open chooses between the two actions, and pos indexes activity.imagePaths.
     */
    public final void onItemAction(int pos, boolean open) {
        if (open) {
            Intent intent = new Intent(activity, FinalActivity.class);
            intent.putExtra("PATH", activity.imagePaths.get(pos));
            activity.startActivity(intent);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(true);
            builder.setMessage("Are you sure you want to delete this?");

            builder.setPositiveButton("Yes", new DeleteConfirmListener(activity, pos));
            builder.setNegativeButton("NO", new DeleteCancelListener(activity));

            AlertDialog dialog = builder.create();
            dialog.show();
            // The message view and buttons are looked up after show(), when the dialog has built
            // them, so the typeface is applied only then.
            TextView messageView = dialog.findViewById(android.R.id.message);
            messageView.setTypeface(activity.config.typeface);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(activity.config.typeface);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(activity.config.typeface);

        }
    }

}
