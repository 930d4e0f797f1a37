package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.effect.photo.art.drip.R;

import app.adapter.FilterListAdapter;
import app.databinding.SeekBarLayoutBase;
import app.listener.EffectProcessListener;
import app.model.Overlay;
import app.ui.ConfigFragment;

import androidx.databinding.DataBindingUtil;

import io.event.activity.EffectActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * Shows config.overlays as a filter list with ad slots mixed in as CategoryFragment.insertAds does,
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ArrayList<Overlay> effects = config.overlays;
        // This is the same list object as config.overlays, so ad slots are added to and removed
        // from the shared list.
        items = effects;

        // viewType 2 marks an ad slot; 3 is a banner ad, 4 a native ad
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).viewType == 2) {
                items.remove(i);
            }
        }

        if (items.size() < 7) {
            Overlay item = new Overlay();
            item.imageUrl = "Ad";
            item.path = "Ad";
            item.viewType = 2;
            if (new Random().nextBoolean()) {
                item.type = 3;
            } else {
                item.type = 4;
            }
            items.add(item);
        } else {
            boolean flip = true;
            // Inserted ads count toward later positions, so 20 items get ads at indices 7, 14 and
            // 21.
            for (int i = 0; i < items.size(); i++) {
                if ((i != 0) && (i % 7 == 0)) {
                    Overlay item = new Overlay();
                    item.imageUrl = "Ad";
                    item.path = "Ad";
                    item.viewType = 2;
                    if (flip) {
                        item.type = 3;
                    } else {
                        item.type = 4;
                    }
                    flip = !flip;
                    items.add(i, item);
                }
            }
        }

        // The row position is the activity's cache index, so filterBitmaps gets a slot for every
        // row.
        EffectActivity activity = ((EffectProcessListener) callback).activity;
        activity.filterBitmaps = Arrays.copyOf(activity.filterBitmaps, items.size());

        adapter = new FilterListAdapter(getActivity(), items, new EffectListener(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_effect,container,false);
        return binding.getRoot();
    }
}
