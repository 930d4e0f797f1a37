/*
 * Builds a grid of square effect thumbnails mixed with ad cells from a single list of ImageItem.
 * Effect cells load imageUrl through Glide, show a selection mark only at selectedPosition, and
 * attach an EffectClickListener that carries their position. Ad cells get a white frame that one
 * of two ad singletons fills, chosen by the item's type. Both kinds of cell share one size and
 * margin scheme derived from the screen width, so ads line up with thumbnails.
 */
package app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.effect.photo.art.drip.R;

import app.databinding.CardFrameBase;
import app.databinding.CardImageBinding;

import app.ads.BannerAd;
import app.ads.NativeAdManager;

import com.bumptech.glide.Glide;

import app.model.ImageItem;

import app.ui.TextScaler;

import java.util.ArrayList;

/**
 * Adapter for a grid of effect thumbnails mixed with ad cells. Each item's viewType field picks its
 * cell type.
 */
public class EffectListAdapter extends TextScaler {
    /**
     * Every position indexes this list in getItemViewType, onBindViewHolder and getItemCount, so
     * it must not change without notifying the adapter.
     */
    public ArrayList<ImageItem> effects;
    public EffectListener listener;
    public Context context;
    /**
     * A value of -1 matches no row, so no selection mark shows until it is set;
     * EffectClickListener does not update it.
     */
    public int selectedPosition = -1;

    public EffectListAdapter(Context ctx, ArrayList<ImageItem> list, EffectListener listener) {
        this.context = ctx;
        this.effects = list;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // viewType is the view type: 1 is an effect card and 2 is an ad cell.
        return effects.get(position).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 1 builds an effect card and 2 an ad cell.
        if (viewType == 1) {
            CardImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.main_item, viewGroup, false);
            return new EffectViewHolder(binding);
        }
        if (viewType == 2) {
            CardFrameBase adBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.ad_item, viewGroup, false);
            return new AdViewHolder(adBinding);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is read from the item again rather than from the holder, so the casts below
        // rely on the holder having been created for this same viewType.
        int viewType = effects.get(position).viewType;
        if (viewType == 1) {
            EffectViewHolder effectViewHolder = (EffectViewHolder) holder;

            // Glide loads in the background and, on a recycled ImageView, replaces any earlier
            // request for that view.
            Glide.with(context).load(effects.get(position).imageUrl).into(effectViewHolder.binding.imageView);

            // Both branches set the visibility because holders are recycled; otherwise a mark from
            // an earlier row could remain.
            if (selectedPosition == position) {
                effectViewHolder.binding.selectedImage.setVisibility(View.VISIBLE);
            } else
                effectViewHolder.binding.selectedImage.setVisibility(View.GONE);

            effectViewHolder.binding.cardView.setOnClickListener(new EffectClickListener(effectViewHolder, position));
        } else {
            if (viewType == 2) {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                adViewHolder.binding.nativeFrame.setBackgroundColor(context.getResources().getColor(R.color.white));

                // In an ad cell, type 3 shows a banner and any other value shows a native ad.
                if (effects.get(position).type == 3) {
                    BannerAd.getInstance().showNativeAd(context, adViewHolder.binding.nativeFrame, R.layout.aeffect, true);
                } else {
                    NativeAdManager.getInstance().showNativeAd(context, adViewHolder.binding.nativeFrame, R.layout.feffect, true);
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }

    public interface EffectListener {
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        public CardImageBinding binding;
        /**
         * Gives EffectClickListener the adapter, and through it the listener, starting from the
         * holder.
         */
        public final EffectListAdapter adapter = EffectListAdapter.this;

        public EffectViewHolder(CardImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Cells are square at 170/720 of the screen width, for example 255 px on a 1080 px
            // screen, with 7 px margins on each side after integer division.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    config.screenWidth * 170 / 720,
                    config.screenWidth * 170 / 720,
                    Gravity.CENTER
            );

            layoutParams.bottomMargin = config.screenWidth * 5 / 720;
            layoutParams.topMargin = config.screenWidth * 5 / 720;
            layoutParams.rightMargin = config.screenWidth * 5 / 720;
            layoutParams.leftMargin = config.screenWidth * 5 / 720;

            this.binding.cardView.setLayoutParams(layoutParams);
            // The card layout's progress bar is hidden for every effect cell.
            this.binding.progressBar.setVisibility(View.GONE);
        }

    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public CardFrameBase binding;

        public AdViewHolder(CardFrameBase binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Uses the same size and margins as EffectViewHolder, so an ad takes up one grid slot
            // exactly like a thumbnail.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    config.screenWidth * 170 / 720,
                    config.screenWidth * 170 / 720,
                    Gravity.CENTER
            );

            layoutParams.bottomMargin = config.screenWidth * 5 / 720;
            layoutParams.topMargin = config.screenWidth * 5 / 720;
            layoutParams.rightMargin = config.screenWidth * 5 / 720;
            layoutParams.leftMargin = config.screenWidth * 5 / 720;

            this.binding.mainCard.setLayoutParams(layoutParams);
        }

    }
}
