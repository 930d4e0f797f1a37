/*
 * Handles a tap on an effect item in CategoryActivity by storing the chosen item in the shared
 * config. It then checks whether that item's folder already exists in the data directory. If it
 * does, ImageActivity opens at once. If not, the loading dialog is shown at 0 and a
 * FileDownloadTask fetches the item's path on the thread pool. The activity is passed to the task
 * twice, once as context and once as its second argument.
 */
package app.listener;

import android.content.Intent;
import android.os.AsyncTask;

import app.adapter.ItemAdapter;
import app.effect.FileDownloadTask;

import io.event.activity.CategoryActivity;
import io.event.activity.ImageActivity;

import java.io.File;

public final class CategoryItemClickListener implements ItemAdapter.OnItemSelected {

    public final CategoryActivity activity;

    public CategoryItemClickListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int pos) {
        // The intent carries no extras, so the selection travels only through config.
        activity.config.selectedEffect = activity.items.get(pos);
        // The folder name derived from the item path, joined to the data directory, is where an
        // earlier download would be found.
        String fileName = activity.getFolderName(activity.config.selectedEffect.path);
        String directory = activity.getDataDirPath();
        String path = directory + File.separator + fileName;
        File file = new File(path);

        if (file.exists()) {
            Intent intent = new Intent(activity, ImageActivity.class);
            activity.startActivity(intent);

        } else {
            // The dialog is shown and labelled only when it exists and is hidden, so repeated taps
            // do not show an open dialog again; the progress reset after it runs on every download
            // start.
            if ((activity.loadingDialog != null) && !activity.loadingDialog.isShowing()) {
                activity.loadingDialog.show();
                activity.loadingDialog.setMessage("Downloading...");
            }
            activity.loadingDialog.setProgress("Downloading...", 0);

            FileDownloadTask downloadTask = new FileDownloadTask(activity,
                    activity.items.get(pos).path, activity);
            // executeOnExecutor with the thread pool lets this download run alongside other
            // AsyncTasks instead of waiting in the default serial queue.
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

}
