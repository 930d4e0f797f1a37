package app.adapter;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;

import app.listener.EffectCallbackHandler;

import app.ui2.EffectFragment;
import app.ui2.EffectFragmentListener;

import app.effect.FileDownloadTask;

import app.model.ImageItem;

import io.event.activity.EffectActivity;

import java.io.File;

/**
 * Selects an effect. A file already in the effect folder is reused; otherwise a download is
 * started.
 */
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
        int position = this.position;
        // The adapter's listener must be an EffectFragmentListener, and the fragment's callback an
        // EffectCallbackHandler. Anything else throws ClassCastException.
        EffectFragment fragment = ((EffectFragmentListener) listener).fragment;
        // Clicking the effect that is already selected does nothing.
        if (fragment.selectedPosition != position) {
            fragment.selectedPosition = position;
            EffectFragment.Callback callback = fragment.callback;
            ImageItem item = fragment.effects.get(position);
            EffectActivity activity = ((EffectCallbackHandler) callback).activity;
            activity.selectedEffect = item;
            String fileName = activity.getFileName(item.url);
            // Use the cached effect if it was downloaded before
            if (new File(activity.getEffectFolder() + File.separator + fileName).exists()) {
                activity.effectMode = true;
                activity.updatePreview();
            } else {
                Dialog dialog = activity.progressDialog;
                // The dialog is shown only if it is not already visible, but its progress is reset
                // to 0 in both cases.
                if (dialog != null && !dialog.isShowing()) {
                    activity.progressDialog.show();
                    activity.progressDialog.setMessage("Downloading...");
                }
                activity.progressDialog.updateProgress("Downloading...", 0);
                // The thread pool executor keeps this from queuing behind other AsyncTasks on the
                // default serial executor.
                new FileDownloadTask(activity, activity.selectedEffect.url, activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            }
        }
    }
}
