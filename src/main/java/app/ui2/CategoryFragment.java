/*
 * Builds the effect picker: a category strip on top and, below it, the effects of one category
 * with ad rows mixed in. On creation it finds the category and row that hold
 * config.selectedEffect.path, selects and scrolls to them, and shows that category's effects.
 * CategoryListener swaps the lower list when another category is tapped, reusing insertAds and the
 * shared effects, categories and selection fields. The fragment's binding must be inflated in
 * onCreateView before onActivityCreated uses it.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.effect.photo.art.drip.R;

import app.adapter.CategoryAdapter;
import app.adapter.EffectListAdapter;
import app.databinding.SeekBarLayoutBase;
import app.model.Category;
import app.model.ImageItem;
import app.ui.ConfigFragment;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Random;

public class CategoryFragment extends ConfigFragment {
    public EffectListAdapter effectAdapter;
    public ArrayList<ImageItem> effects=new ArrayList();
    public SeekBarLayoutBase binding;


    public interface CategoryCallback {

    }
    public CategoryCallback callback;
    public CategoryAdapter categoryAdapter;
    public ArrayList<Category> categories=new ArrayList<>();
    public int selectedIndex=0;
    public int selectedCategory=0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // At a 1920-pixel screen height the gap under the category strip is 10 * 1920 / 1280 = 15
        // pixels.
        layoutParams.bottomMargin = (10 * config.screenHeight / 1280);
        binding.categoryRecyclerView.setLayoutParams(layoutParams);

        // Copies only the outer list. Each Category is shared with config.effectCategories, so
        // effects takes a copy of its items before insertAds adds ad slots.
        categories = new ArrayList<>(config.effectCategories);
        // If no effect path matches, selectedCategory keeps its earlier value, 0 on a fresh
        // fragment.
        for (int i = 0; i < categories.size(); i++) {
            for (int j = 0; j < categories.get(i).items.size(); j++) {
                if (categories.get(i).items.get(j).path.equals(config.selectedEffect.path) ) {
                    selectedCategory = i;
                    break;
                }
            }
        }

        categoryAdapter = new CategoryAdapter(getActivity(), categories, new CategoryListener(this));
        // Set before setAdapter so the first drawn rows already show the highlight.
        categoryAdapter.selectedPosition = selectedCategory;
        categoryAdapter.selectionEnabled = true;
        binding.categoryRecyclerView.setAdapter(categoryAdapter);
        binding.categoryRecyclerView.scrollToPosition(selectedCategory);

        effects = new ArrayList<>(categories.get(selectedCategory).items);
        insertAds();

        // Searched after insertAds so the index counts ad rows, which is what the adapter
        // positions use.
        for (int i = 0; i < effects.size(); i++) {
            if (effects.get(i).path.equals(config.selectedEffect.path)) {
                selectedIndex = i;
                break;
            }
        }

        effectAdapter = new EffectListAdapter(getActivity(), effects, new ImageListener(this));
        effectAdapter.selectedPosition = selectedIndex;
        effectAdapter.notifyDataSetChanged();
        binding.recyclerView.setAdapter(effectAdapter);
        // If no row matches, selectedIndex keeps its earlier value and the list scrolls there.
        binding.recyclerView.scrollToPosition(selectedIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_effect,container,false);
        return binding.getRoot();
    }

    // Removes old ad slots (viewType 2) and inserts new ones: one at the end for short lists,
    // otherwise one every 7 items, alternating between banner (3) and native (4) ads.
    public final void insertAds()
    {
        // Walks backwards so each removal shifts only rows already visited.
        for(int i=effects.size()-1;i>=0;i--)
        {
            if(effects.get(i).viewType==2)
            {
                effects.remove(i);
            }
        }

        // The size is taken after old ads are gone, so a list of 0 to 6 effects gets one ad at its
        // end.
        if(effects.size()<7)
        {
            ImageItem item=new ImageItem();
            item.imageUrl="Ad";
            item.path="Ad";
            item.viewType=2;
            if(new Random().nextBoolean())
            {
                item.type=3;
            }
            else
                {
                    item.type=4;
                }
            effects.add(item);
        }

        else
        {
            boolean flip=true;
            // The bound is re-read each pass, so inserted ads count toward later positions; for 15
            // effects ads land at 7 and 14, giving effects 0 to 6, ad, effects 7 to 12, ad,
            // effects 13 and 14.
            for(int i=0;i<effects.size();i++)
            {
                if((i!=0)&&(i%7==0))
                {
                    ImageItem item=new ImageItem();
                    item.imageUrl="Ad";
                    item.path="Ad";
                    item.viewType=2;
                    if(flip) {
                        item.type=3;
                    }
                    else {
                        item.type=4;
                    }
                    flip = !flip;
                    // Inserting at i pushes the current effect to i + 1, where the next pass reads
                    // it.
                    effects.add(i,item);
                }
            }
        }
    }
}
