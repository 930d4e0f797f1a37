/*
 * Builds a grid of square filter thumbnails mixed with ad cells from a single list of Overlay,
 * where each overlay's viewType picks the holder. Filter cells show a selection mark at
 * selectedPosition and attach a FilterClickListener with their position, which drives filter
 * processing in EffectActivity. Ad cells get a white frame that a banner or native ad fills,
 * according to the overlay's type. Every cell is sized from the screen width, so ads fill the same
 * grid slot as thumbnails.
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

import app.model.Overlay;

import app.ui.TextScaler;

import java.util.ArrayList;

/**
 * Adapter for a grid of filter thumbnails mixed with ad cells. Each overlay's viewType field picks
 * its cell type, and row 0 previews the unfiltered photo.
 */
public class FilterListAdapter extends TextScaler {
    public ArrayList<Overlay> overlays;
    public FilterListener listener;
    public Context context;
    /**
     * Starts at 0, so the original-photo cell is marked when the list first appears;
     * FilterClickListener updates the fragment's selectedIndex, not this field.
     */
    public int selectedPosition = 0;

    public FilterListAdapter(Context ctx, ArrayList<Overlay> list, FilterListener listener) {
        this.context = ctx;
        this.overlays = list;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // viewType is the view type: 1 is a filter card and 2 is an ad cell.
        return overlays.get(position).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 1 builds a filter card and 2 an ad cell.
        if (viewType == 1) {
            CardImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.main_item, viewGroup, false);
            return new FilterViewHolder(binding);
        }
        if (viewType == 2) {
            CardFrameBase adBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.ad_item, viewGroup, false);
            return new FilterAdViewHolder(adBinding);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is read from the overlay again, so the casts below assume the holder was built
        // by onCreateViewHolder for the same viewType.
        int viewType = overlays.get(position).viewType;
        if (viewType == 1) {
            // For row 0 the thumbnail comes from config.cutoutBitmap in memory and that row's
            // imageUrl is never loaded; this holds only when row 0 is itself a type 1 item.
            FilterViewHolder filterViewHolder = (FilterViewHolder) holder;

            // The first item previews the original photo
            if (position == 0)
                filterViewHolder.binding.imageView.setImageBitmap(config.cutoutBitmap);
            else
                Glide.with(context).load(overlays.get(position).imageUrl).into(filterViewHolder.binding.imageView);

            // Visibility is set in both branches because a recycled holder keeps the state of the
            // row it last showed.
            if (selectedPosition == position) {
                filterViewHolder.binding.selectedImage.setVisibility(View.VISIBLE);
            } else
                filterViewHolder.binding.selectedImage.setVisibility(View.GONE);

            // A new listener per bind ties the click to this bind's position, which
            // FilterClickListener also uses as the cache index.
            filterViewHolder.binding.cardView.setOnClickListener(new FilterClickListener(filterViewHolder, position));
        } else {
            if (viewType == 2) {
                FilterAdViewHolder adViewHolder = (FilterAdViewHolder) holder;
                adViewHolder.binding.nativeFrame.setBackgroundColor(context.getResources().getColor(R.color.white));

                // In an ad cell, type 3 shows a banner and any other value shows a native ad.
                if (overlays.get(position).type == 3) {
                    BannerAd.getInstance().showNativeAd(context, adViewHolder.binding.nativeFrame, R.layout.aeffect, true);
                } else {
                    NativeAdManager.getInstance().showNativeAd(context, adViewHolder.binding.nativeFrame, R.layout.feffect, true);
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        return overlays.size();
    }

    public interface FilterListener {
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public CardImageBinding binding;
        /**
         * Lets FilterClickListener get from a holder to the listener and so to AdFragment.
         */
        public final FilterListAdapter adapter = FilterListAdapter.this;

        public FilterViewHolder(CardImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Square cells of 170/720 of the screen width: 255 px at 1080 px wide, with margins of
            // 1080*5/720 = 7 px after truncation.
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
            this.binding.progressBar.setVisibility(View.GONE);
        }

    }

    public class FilterAdViewHolder extends RecyclerView.ViewHolder {
        public CardFrameBase binding;

        public FilterAdViewHolder(CardFrameBase binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Matches FilterViewHolder's size and margins, so an ad cell takes exactly one grid
            // slot.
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
