/*
 * On a click, shows the loading dialog with a saving message and starts a ViewSaveTask on the
 * thread pool. The task saves the activity's photo frame view and reports back through a new
 * EffectSaveHandler.
 */
package app.listener;

import android.os.AsyncTask;
import android.view.View;

import app.effect.ViewSaveTask;

import io.event.activity.EffectActivity;

public final class EffectSaveButtonListener implements View.OnClickListener {

    public final EffectActivity activity;

    public EffectSaveButtonListener(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is shown only if it exists and is hidden; each tap still starts a new save
        // task.
        if ((activity.loadingDialog != null) && !activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
            activity.loadingDialog.setMessage("Saving...");
        }
        new ViewSaveTask(activity, activity.binding.photoFrame, new EffectSaveHandler(activity)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
