/*
 * Feeds a RecyclerView from a shared list of ImageItem rows, choosing a holder class from each
 * row's viewType. Image rows load their picture through Glide, show a spinner until
 * ImageLoadListener hides it, and report taps through ItemClickListener to the OnItemSelected
 * listener. Ad rows fill a native frame from one of two ad singletons chosen by the row's type.
 * All sizes multiply before dividing by the 720 baseline so integer division loses as little as
 * possible.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.effect.photo.art.drip.R;

import app.ads.BannerAd;
import app.ads.NativeAdManager;
import app.databinding.CardFrameBase;
import app.databinding.CardImageBinding;
import app.model.ImageItem;
import app.ui.TextScaler;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

/**
 * Grid adapter over ImageItem entries where viewType picks the card kind: 1 is an image card, 2 an ad
 * slot. Sizes scale from a 720-pixel-wide baseline in config.screenWidth.
 */
public class ItemAdapter extends TextScaler {

    /**
     * Holds the caller's list object itself, so changes the caller makes show up here after a
     * notify call.
     */
    public ArrayList<ImageItem> items;

    /**
     * Reached by ItemClickListener through ItemHolder.adapter when a card is tapped.
     */
    public OnItemSelected listener;

    public interface OnItemSelected {
        void onItemSelected(int position);
    }

    public Context context;

    public class ItemHolder extends RecyclerView.ViewHolder {
        public CardImageBinding binding;
        /**
         * Gives the click and load listeners a path back to this adapter's listener.
         */
        public final ItemAdapter adapter = ItemAdapter.this;

        public ItemHolder(CardImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // At a 1080-pixel screen width the margin is 5400/720 = 7 and the card side is 540 -
            // 15 = 525, so two cards plus margins take 1078 pixels per row.
            int padding = 5 * config.screenWidth / 720;
            int width = config.screenWidth/2 - 10 * config.screenWidth / 720;
            FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(width,width, Gravity.CENTER);
            layoutParams.bottomMargin=padding;
            layoutParams.topMargin=padding;
            layoutParams.rightMargin=padding;
            layoutParams.leftMargin=padding;
            this.binding.cardView.setLayoutParams(layoutParams);
            // The spinner side scales the same way, e.g. 50 * 1080 / 720 = 75 pixels.
            width = 50*config.screenWidth/720;
            layoutParams=new FrameLayout.LayoutParams(width,width,Gravity.CENTER);
            this.binding.progressBar.setLayoutParams(layoutParams);
        }
    }

    /**
     * Uses the same square size and margins as ItemHolder so ad cells line up with image cells in
     * the grid.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        public CardFrameBase binding;

        public AdHolder(CardFrameBase binding) {
            super(binding.getRoot());
            this.binding = binding;
            int padding = 5 * config.screenWidth / 720;
            int width = config.screenWidth/2 - 10 * config.screenWidth / 720;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width, Gravity.CENTER);
            layoutParams.bottomMargin = padding;
            layoutParams.topMargin = padding;
            layoutParams.rightMargin = padding;
            layoutParams.leftMargin = padding;
            this.binding.mainCard.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the viewType value itself, so it must stay 1 or 2 to match
        // onCreateViewHolder.
        return items.get(position).viewType;
    }

    public ItemAdapter(Context context,ArrayList<ImageItem> images,OnItemSelected listener) {
        this.context=context;
        items=images;
        this.listener=listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // viewType 1 marks an image item, viewType 2 an ad slot
        if(items.get(position).viewType==1){

            ItemHolder itemHolder=(ItemHolder) holder;
            // The spinner is shown again on every bind because a recycled holder may have had it
            // hidden by an earlier load.
            itemHolder.binding.progressBar.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> request=Glide.with(context).load(items.get(position).imageUrl);
            // The listener is attached before into() so it sees this request's outcome.
            request=request.listener(new ImageLoadListener(itemHolder));
            request.into(itemHolder.binding.imageView);
            // A new listener is built per bind so it carries the position this holder now shows.
            itemHolder.binding.cardView.setOnClickListener(new ItemClickListener(itemHolder,position));
        }
        else if(items.get(position).viewType==2) {
            AdHolder adHolder=(AdHolder)holder;
            // Paints the ad colour before the ad content is requested, so the slot is coloured
            // while it fills.
            adHolder.binding.nativeFrame.setBackgroundColor(context.getResources().getColor(R.color.ads));
            // type 3 selects the banner ad, anything else the native ad
            if(items.get(position).type == 3) {
                BannerAd.getInstance().showNativeAd(context, adHolder.binding.nativeFrame, R.layout.arecycler, true);
            }
            else {
                NativeAdManager.getInstance().showNativeAd(context, adHolder.binding.nativeFrame, R.layout.frecycler, true);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false since RecyclerView attaches each row itself.
        if(viewType==1){

            CardImageBinding imageBinding=DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_item,parent,false);
            return new ItemHolder(imageBinding);
        } else if(viewType==2){
            CardFrameBase frameBase=DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.ad_item,parent,false);
            return new AdHolder(frameBase);
        }
        return null;
    }
}
