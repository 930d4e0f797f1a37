package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.effect.photo.art.drip.R;

import app.adapter.FilterListAdapter;
import app.databinding.SeekBarLayoutBase;
import app.model.Overlay;
import app.ui.ConfigFragment;

import d.k.e_2;

import java.util.ArrayList;
import java.util.Random;

/**
 * Shows config.effects as a filter list with ad slots mixed in as CategoryFragment.insertAds does,
 * but the ad kind is stored in position instead of index.
 */
public class AdFragment extends ConfigFragment {
    public FilterListAdapter adapter;
    public ArrayList<Overlay> items=new ArrayList();
    public SeekBarLayoutBase binding;

    public interface AdCallback {

    }
    public AdCallback callback;
    public int selectedIndex=0;

    @Override
    public void A(Bundle savedInstanceState) {
        B = true;
        ArrayList<Overlay> effects = config.effects;
        // This is the same list object as config.effects, so ad slots are added to and removed
        // from the shared list.
        items = effects;

        // scale 2 marks an ad slot; 3 is a banner ad, 4 a native ad
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).scale == 2) {
                items.remove(i);
            }
        }

        if (items.size() < 7) {
            Overlay item = new Overlay();
            item.title = "Ad";
            item.path = "Ad";
            item.scale = 2;
            if (new Random().nextBoolean()) {
                item.position = 3;
            } else {
                item.position = 4;
            }
            items.add(item);
        } else {
            boolean flip = true;
            // Inserted ads count toward later positions, so 20 items get ads at indices 7, 14 and
            // 21.
            for (int i = 0; i < items.size(); i++) {
                if ((i != 0) && (i % 7 == 0)) {
                    Overlay item = new Overlay();
                    item.title = "Ad";
                    item.path = "Ad";
                    item.scale = 2;
                    if (flip) {
                        item.position = 3;
                    } else {
                        item.position = 4;
                    }
                    flip = !flip;
                    items.add(i, item);
                }
            }
        }

        adapter = new FilterListAdapter(f(), items, new EffectListener(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (SeekBarLayoutBase) e_2.c(inflater,R.layout.fragment_effect,container,false);
        return binding.c;
    }
}
