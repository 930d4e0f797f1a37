/*
 * Every progress change, whether made by the user or by code, renders the frame at
 * activity.currentIndex into mainBitmap, clears filterChanged and calls refreshPreview. All of
 * this runs synchronously on the thread that moved the bar. The activity is reached on each call
 * through the fragment's callback.
 */
package ui.main.ui2;

import android.widget.SeekBar;

import app.effect.ShadowRenderer;
import app.listener.EffectActivityListener;

import io.event.activity.EffectActivity;

import ui.main.component.EffectFragment;

/**
 * The Smooth tab's seek bar listener: re-renders the current frame with the chosen radius and
 * refreshes the preview. The fragment's callback must be an EffectActivityListener.
 */
public class EffectSheet implements SeekBar.OnSeekBarChangeListener {

    /**
     * Declares no methods; callback is only typed with it, and the cast below reaches the
     * activity.
     */
    public interface EffectListener {
    }

    public final EffectFragment fragment;

    public EffectSheet(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so a setProgress call from code also renders the frame.
        EffectActivity activity = ((EffectActivityListener) fragment.callback).activity;
        // filterBitmaps keeps the unshadowed bitmap; BlurMaskFilter needs a radius above 0.
        activity.mainBitmap = new ShadowRenderer(activity).createShadow(activity.filterBitmaps[activity.currentIndex], Math.max(1, progress));
        activity.filterChanged = false;
        activity.refreshPreview();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
