package app.adapter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import app.listener.EffectProcessListener;

import app.effect.EffectUploadTask;

import app.model.Overlay;

import app.ui2.FilterFragment;
import app.ui2.FilterFragmentListener;

import io.event.activity.EffectActivity;

/**
 * Applies a filter. A bitmap already processed for the same index is reused instead of processing
 * again.
 */
public class FilterClickListener implements View.OnClickListener {
    public final FilterListAdapter.FilterViewHolder holder;
    public final int position;

    public FilterClickListener(FilterListAdapter.FilterViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FilterListAdapter.FilterListener listener = holder.adapter.listener;
        int position = this.position;
        // The adapter's listener must be a FilterFragmentListener, and the fragment's callback an
        // EffectProcessListener. Anything else throws ClassCastException.
        FilterFragment fragment = ((FilterFragmentListener) listener).fragment;
        // Clicking the filter that is already selected does nothing.
        if (fragment.selectedPosition != position) {
            fragment.selectedPosition = position;
            FilterFragment.Callback callback = fragment.callback;
            Overlay overlay = fragment.overlays.get(position);
            EffectActivity activity = ((EffectProcessListener) callback).activity;
            // The row position doubles as the cache index, so filterBitmaps needs an entry for
            // every position, ad rows included, or the lookup throws
            // ArrayIndexOutOfBoundsException.
            activity.filterIndex = position;
            // A "None" overlay restores the original bitmap and never touches the cache.
            if (overlay.effectName.equals("None")) {
                activity.previewBitmap = activity.config.bitmap;
                activity.effectMode = false;
                activity.updatePreview();
            } else {
                Bitmap[] filterBitmaps = activity.filterBitmaps;
                int index = activity.filterIndex;
                // Process the filter only once and reuse the cached result
                if (filterBitmaps[index] == null) {
                    Dialog dialog = activity.progressDialog;
                    if (dialog != null && !dialog.isShowing()) {
                        activity.progressDialog.show();
                        activity.progressDialog.setMessage("Processing...");
                    }
                    // The counter starts at step 1 of 3.
                    activity.progressDialog.binding.messageText.setText("Processing... 1/3");
                    // The thread pool executor keeps this from queuing behind other AsyncTasks on
                    // the default serial executor.
                    new EffectUploadTask(activity, overlay.effectName, activity.config.imagePath, activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                } else {
                    activity.filterBitmap = filterBitmaps[index];
                    activity.previewBitmap = activity.applyFilter(activity.config.bitmap);
                    activity.effectMode = false;
                    activity.updatePreview();
                }
            }
        }
    }
}
