/*
 * Handles a tap on a selected image's delete button by passing its bound position and false to the
 * adapter's listener cast to FolderItemListener.
 */
package app.adapter;

import android.view.View;

import app.listener.FolderItemListener;

public class DeselectClickListener implements View.OnClickListener{

    public final SelectedAdapter.SelectedHolder holder;
    public final int position;

    public DeselectClickListener(SelectedAdapter.SelectedHolder holder, int position) {
        this.holder=holder;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        ((FolderItemListener)holder.adapter.listener).onItemAction(position, false);
    }
}
