/*
 * Inflates the shared fragment_effect layout in onCreateView, then in onActivityCreated hides its
 * two lists and shows a seek bar running from 0 to 20. Each change to the bar goes to an
 * EffectSheet, which renders the frame again. The host has to set callback before the bar moves,
 * because EffectSheet reads it on every change.
 */
package ui.main.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.effect.photo.art.drip.R;

import app.databinding.SeekBarLayoutBase;

import ui.main.ui2.EffectSheet;

/**
 * Smooth tab: a seek bar whose value is the radius ShadowRenderer.createShadow softens the
 * current frame with (EffectSheet does the work).
 */
public class EffectFragment extends Fragment {
    public EffectSheet.EffectListener callback;
    /**
     * Set in onCreateView; onActivityCreated relies on that call having run first.
     */
    public SeekBarLayoutBase binding;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the seek bar of the shared layout is used here.
        binding.recyclerView.setVisibility(View.GONE);
        binding.categoryRecyclerView.setVisibility(View.GONE);
        binding.seekBar.setVisibility(View.VISIBLE);
        // Progress 0 is still rendered with radius 1, since EffectSheet raises it to 1.
        binding.seekBar.setMax(20);
        // Starts at the radius EffectActivity.onCreate renders with; set before the listener so
        // opening the tab renders nothing again.
        binding.seekBar.setProgress(2);
        binding.seekBar.setOnSeekBarChangeListener(new EffectSheet(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves the root unattached, because the fragment manager adds the returned
        // view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_effect, container, false);
        return binding.getRoot();
    }
}
