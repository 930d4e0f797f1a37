/*
 * Handles a tap on a folder tile by rebuilding ImageActivity's visible list from allImages. It
 * keeps the entries whose value equals the chosen folder's value. It then installs a new
 * ImageAdapter on the activity's grid and highlights the tapped tile. The cast needs the adapter's
 * listener to be an ImageCallbackHandler.
 */
package app.adapter;

import android.view.View;

import app.listener.ImageCallbackHandler;
import app.listener.ImageClickHandler;

import io.event.activity.ImageActivity;

import java.util.ArrayList;

public class FolderClickListener implements View.OnClickListener {
    public final FolderAdapter.FolderViewHolder holder;
    public final int position;

    public FolderClickListener(FolderAdapter.FolderViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FolderAdapter.FolderListener listener = holder.adapter.listener;
        ImageActivity activity = ((ImageCallbackHandler) listener).activity;
        activity.visibleImages.clear();
        // The cleared list is replaced by a new one, so the new adapter gets its own list; a
        // folder with no matching images leaves the grid empty.
        activity.visibleImages = new ArrayList<>();
        // Keep only the images of the chosen folder
        for (int i = 0; i < activity.allImages.size(); i++) {
            if (activity.allImages.get(i).value.equals(activity.folders.get(position).value)) {
                activity.visibleImages.add(activity.allImages.get(i));
            }
        }
        // A new ImageAdapter is built instead of notifying the old one, so its fitInside flag is
        // recomputed from the new first image.
        ImageAdapter imageAdapter = activity.imageAdapter = new ImageAdapter(activity, activity.visibleImages, new ImageClickHandler(activity));
        activity.binding.recyclerView.setAdapter(imageAdapter);
        FolderAdapter folderAdapter = holder.adapter;
        folderAdapter.selectedPosition = this.position;
        // Rebinding every tile moves the highlight from the previous folder to the tapped one.
        folderAdapter.notifyDataSetChanged();
    }
}
