/*
 * Switches CategoryFragment's effect list when a category is tapped, rebuilding the list with
 * fresh ad rows and a new adapter.
 */
package app.ui2;

import app.adapter.CategoryAdapter;
import app.adapter.EffectListAdapter;

import java.util.ArrayList;

public final class CategoryListener implements CategoryAdapter.CategoryListener{
    public final CategoryFragment owner;

    @Override
    public final void onCategorySelected(final int index) {
        // Tapping the category already shown does nothing, keeping its list and selection.
        if (this.owner.selectedCategory == index) {
            return;
        }
        this.owner.selectedCategory = index;
        // Set to -1, which matches no row position in the new list.
        this.owner.selectedIndex = -1;
        this.owner.effects = new ArrayList<>(this.owner.categories.get(index).items);
        this.owner.insertAds();
        // A new adapter is needed because effects now refers to a new list object that the old
        // adapter does not hold.
        this.owner.effectAdapter = new EffectListAdapter(this.owner.getActivity(), this.owner.effects, new ImageListener(this.owner));
        this.owner.binding.recyclerView.setAdapter(this.owner.effectAdapter);
    }

    public CategoryListener(final CategoryFragment owner) {
        super();
        this.owner = owner;
    }
}
