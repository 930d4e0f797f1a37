/*
 * Switches EffectActivity between three tabs, Frame, Filter and Smooth, when one of their text
 * views is clicked. Each branch shows one of the three frameContainers and hides the other two. It
 * gives the selected tab the primary background with white text and the others white with primary
 * text, and sets the title. Container 0 pairs with frameText, 1 with filterText and 2 with
 * smoothText, so the array and the tabs must keep that order.
 */
package app.listener;

import android.view.View;

import com.effect.photo.art.drip.R;

import io.event.activity.EffectActivity;

public final class EffectTabListener implements View.OnClickListener {

    public final EffectActivity activity;

    public EffectTabListener(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Views are matched by identity; a click from any other view falls through every branch
        // and changes nothing.
        if (view == activity.binding.frameText) {
            // Every branch sets all three containers and all three tabs, so exactly one container
            // is visible and one tab highlighted afterwards.
            activity.frameContainers[0].setVisibility(View.VISIBLE);
            activity.frameContainers[1].setVisibility(View.GONE);
            activity.frameContainers[2].setVisibility(View.GONE);
            activity.binding.frameText.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
            activity.binding.filterText.setBackgroundColor(activity.getResources().getColor(R.color.white));
            activity.binding.smoothText.setBackgroundColor(activity.getResources().getColor(R.color.white));
            activity.binding.frameText.setTextColor(activity.getResources().getColor(R.color.white));
            activity.binding.filterText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            activity.binding.smoothText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            activity.binding.nameText.setText("Frame");
        } else if (view == activity.binding.filterText) {
            activity.frameContainers[0].setVisibility(View.GONE);
            activity.frameContainers[1].setVisibility(View.VISIBLE);
            activity.frameContainers[2].setVisibility(View.GONE);
            activity.binding.frameText.setBackgroundColor(activity.getResources().getColor(R.color.white));
            activity.binding.filterText.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
            activity.binding.smoothText.setBackgroundColor(activity.getResources().getColor(R.color.white));
            activity.binding.frameText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            activity.binding.filterText.setTextColor(activity.getResources().getColor(R.color.white));
            activity.binding.smoothText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            activity.binding.nameText.setText("Filter");
        } else if (view == activity.binding.smoothText) {
            activity.frameContainers[0].setVisibility(View.GONE);
            activity.frameContainers[1].setVisibility(View.GONE);
            activity.frameContainers[2].setVisibility(View.VISIBLE);
            activity.binding.frameText.setBackgroundColor(activity.getResources().getColor(R.color.white));
            activity.binding.filterText.setBackgroundColor(activity.getResources().getColor(R.color.white));
            activity.binding.smoothText.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
            activity.binding.frameText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            activity.binding.filterText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            activity.binding.smoothText.setTextColor(activity.getResources().getColor(R.color.white));
            activity.binding.nameText.setText("Smooth");
        }
    }
}
