/*
 * Handles a tap on a category row. When the adapter allows selection, it stores the tapped
 * position and redraws every row so the highlight moves. It then reports the position to the
 * adapter's listener whether or not selection is enabled.
 */
package app.adapter;

import android.view.View;

public class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter.CategoryViewHolder holder;
    public final int position;

    public CategoryClickListener(CategoryAdapter.CategoryViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CategoryAdapter adapter = holder.adapter;
        if (adapter.selectionEnabled) {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
        holder.adapter.listener.onCategorySelected(position);
    }
}
