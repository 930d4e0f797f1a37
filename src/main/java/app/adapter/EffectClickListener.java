/*
 * Handles a tap on an effect thumbnail by reaching through the adapter's listener to the owning
 * CategoryFragment and then to EffectActivity. A tap on the already selected index does nothing.
 * Otherwise it records the new index and the chosen ImageItem on the activity. If a file named
 * from the item's path already exists in the activity's data directory, the preview is refreshed
 * at once. If not, a loading dialog is shown and a FileDownloadTask is started on the shared
 * thread pool.
 */
package app.adapter;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;

import app.listener.EffectCallbackHandler;

import app.ui2.CategoryFragment;
import app.ui2.ImageListener;

import app.effect.FileDownloadTask;

import app.model.ImageItem;

import io.event.activity.EffectActivity;

import java.io.File;

public class EffectClickListener implements View.OnClickListener {
    public final EffectListAdapter.EffectViewHolder holder;
    public final int position;

    public EffectClickListener(EffectListAdapter.EffectViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EffectListAdapter.EffectListener listener = holder.adapter.listener;
        // The adapter's listener must be an ImageListener, and the fragment's callback an
        // EffectCallbackHandler. Anything else throws ClassCastException.
        CategoryFragment fragment = ((ImageListener) listener).owner;
        // The check uses fragment.selectedIndex, not the adapter's selectedPosition, so repeat
        // taps on the same effect neither refresh nor download again.
        if (fragment.selectedIndex != position) {
            fragment.selectedIndex = position;
            CategoryFragment.CategoryCallback callback = fragment.callback;
            ImageItem item = fragment.effects.get(position);
            EffectActivity activity = ((EffectCallbackHandler) callback).activity;
            activity.selection = item;
            String fileName = activity.getFolderName(item.path);
            // Use the cached effect if it was downloaded before
            if (new File(activity.getDataDirPath() + File.separator + fileName).exists()) {
                activity.filterChanged = true;
                activity.refreshPreview();
            } else {
                Dialog dialog = activity.loadingDialog;
                if (dialog != null && !dialog.isShowing()) {
                    activity.loadingDialog.show();
                    activity.loadingDialog.setMessage("Downloading...");
                }
                activity.loadingDialog.setProgress("Downloading...", 0);
                // THREAD_POOL_EXECUTOR runs the download alongside other AsyncTasks instead of
                // queuing it on the serial default executor.
                new FileDownloadTask(activity, activity.selection.path, activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
        }
    }
}
