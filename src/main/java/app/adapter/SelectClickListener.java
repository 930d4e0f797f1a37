package app.adapter;

import android.view.View;

import app.listener.FolderItemListener;

/**
 * A card tap reports onItemAction with true. The adapter's listener must also implement
 * FolderItemListener, or the cast fails.
 */
public class SelectClickListener implements View.OnClickListener{

    public final SelectedAdapter.SelectedHolder holder;
    public final int position;

    public SelectClickListener(SelectedAdapter.SelectedHolder itemHolder, int i) {
        holder=itemHolder;
        position=i;
    }

    @Override
    public void onClick(View v) {
        ((FolderItemListener)holder.adapter.listener).onItemAction(position, true);
    }
}
