/*
 * Handles a tap on an item in MainActivity's allItems, which becomes config.selectedEffect. If
 * that item's folder already exists in the data directory, ImageActivity opens at once. Otherwise
 * the progress dialog is shown at 0 and a FileDownloadTask fetches the item's path on the thread
 * pool.
 */
package app.listener;

import android.content.Intent;
import android.os.AsyncTask;

import app.adapter.ItemAdapter;
import app.effect.FileDownloadTask;

import io.event.activity.ImageActivity;
import io.event.activity.MainActivity;

import java.io.File;

public final class MainItemClickListener implements ItemAdapter.OnItemSelected {

    public final MainActivity activity;

    public MainItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int pos) {
        // The intent below carries no extras, so ImageActivity depends on this selection being
        // stored in config first.
        activity.config.selectedEffect = activity.allItems.get(pos);
        String fileName = activity.getFolderName(activity.config.selectedEffect.path);
        String directory = activity.getDataDirPath();
        // The data directory and the folder name are joined with the platform separator, and the
        // result is where an earlier download would be found.
        String path = directory + File.separator + fileName;

        File file = new File(path);

        if (file.exists()) {
            Intent intent = new Intent(activity, ImageActivity.class);
            activity.startActivity(intent);

        } else {
            // The dialog is shown and labelled only if it exists and is hidden; the progress reset
            // after it runs on every download start.
            if ((activity.progressDialog != null) && !activity.progressDialog.isShowing()) {
                activity.progressDialog.show();
                activity.progressDialog.setMessage("Downloading...");
            }
            activity.progressDialog.setProgress("Downloading...", 0);

            FileDownloadTask downloadTask = new FileDownloadTask(activity, activity.config.selectedEffect.path, activity);
            // The thread pool executor lets this download run alongside other AsyncTasks rather
            // than in the default serial queue.
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }
}
