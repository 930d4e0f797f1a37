/*
 * Handles a tap on a filter thumbnail by reaching through the adapter's listener to AdFragment and
 * then to EffectActivity. It does nothing when the tapped index is already the fragment's
 * selection. The "None" overlay restores the cutout bitmap with no mask. Other overlays use a
 * per-position bitmap cache on the activity: a cached entry becomes the mask applied to the
 * cutout, and the preview refreshes at once. A missing entry shows a processing dialog and starts
 * an EffectUploadTask on the shared thread pool with the overlay path and the current photo path.
 */
package app.adapter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import app.listener.EffectProcessListener;

import app.effect.EffectUploadTask;

import app.model.Overlay;

import app.ui2.AdFragment;
import app.ui2.EffectListener;

import io.event.activity.EffectActivity;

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
        // The adapter's listener must be an EffectListener, and the fragment's callback an
        // EffectProcessListener. Anything else throws ClassCastException.
        AdFragment fragment = ((EffectListener) listener).fragment;
        if (fragment.selectedIndex != position) {
            fragment.selectedIndex = position;
            AdFragment.AdCallback callback = fragment.callback;
            Overlay overlay = fragment.items.get(position);
            EffectActivity activity = ((EffectProcessListener) callback).activity;
            // The row position doubles as the cache index; AdFragment gives filterBitmaps an entry
            // for every position, ad rows included.
            activity.currentIndex = position;
            // equals is called on overlay.path, so every overlay that reaches this line needs a
            // non-null path.
            if (overlay.path.equals("None")) {
                activity.mainBitmap = activity.config.cutoutBitmap;
                // filterChanged is cleared on both the "None" path and the cached path, while
                // EffectClickListener sets it to true after an effect is chosen.
                activity.filterChanged = false;
                activity.refreshPreview();
            } else {
                int index = activity.currentIndex;
                // Process the filter only once and reuse the cached result
                if (activity.filterBitmaps[index] == null) {
                    Dialog dialog = activity.loadingDialog;
                    if (dialog != null && !dialog.isShowing()) {
                        activity.loadingDialog.show();
                        activity.loadingDialog.setMessage("Processing...");
                    }
                    // The step text is written on every uncached tap, even when the dialog was
                    // already showing.
                    activity.loadingDialog.binding.downloadingText.setText("Processing... 1/3");
                    new EffectUploadTask(activity, overlay.path, activity.config.currentPath, activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                } else {
                    activity.maskBitmap = activity.filterBitmaps[index];
                    // The mask is stored on the activity before applyMask runs on the cutout, and
                    // the result replaces mainBitmap for the preview.
                    activity.mainBitmap = activity.applyMask(activity.config.cutoutBitmap);
                    activity.filterChanged = false;
                    activity.refreshPreview();
                }
            }
        }
    }
}
