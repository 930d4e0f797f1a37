/*
 * Forwards a tap on an image card to the owning ItemAdapter's listener with the position captured
 * at bind time.
 */
package app.adapter;

import android.view.View;

public class ItemClickListener implements View.OnClickListener{

    public final ItemAdapter.ItemHolder holder;
    public final int position;

    public ItemClickListener(ItemAdapter.ItemHolder holder, int position) {
        this.holder=holder;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.listener.onItemSelected(position);
    }
}
