/*
 * Shows a grid of local image files from a list of Option, where each label is a file path that
 * Glide loads behind a placeholder. One flag, set once in the constructor from the first image's
 * path, chooses for every cell between fitting the whole image and cropping to fill. Each bind
 * attaches an ImageClickListener for its position.
 */
package app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.effect.photo.art.drip.R;

import app.databinding.ImageCardBase;

import app.model.Option;

import app.ui.TextScaler;

import com.app.storage.util.PathUtils;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends TextScaler {
    public ArrayList<Option> images;
    public ImageListener listener;
    public Context context;
    /**
     * True when the first image's path contains the path returned by PathUtils.getAppPath; it is
     * not recomputed if the list changes later.
     */
    public boolean fitInside = false;

    public ImageAdapter(Context context, ArrayList<Option> images, ImageListener listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;

        // With an empty list the check is skipped and fitInside stays false, so get(0) is never
        // called on an empty list.
        if (images.size() > 0)
            this.fitInside = images.get(0).label.contains(PathUtils.getAppPath(this.context));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ImageCardBase binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.image_item, viewGroup, false);
        return new ImageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;

        // The scale type is set on every bind because holders are recycled across positions.
        if (fitInside)
            imageViewHolder.binding.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        else
            imageViewHolder.binding.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        com.bumptech.glide.Glide.with(context).load(new File(images.get(position).label)).placeholder(R.drawable.empty_photo).into(imageViewHolder.binding.imageView);

        imageViewHolder.binding.mainCard.setOnClickListener(new ImageClickListener(imageViewHolder, position));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public interface ImageListener {

    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageCardBase binding;
        public final ImageAdapter adapter = ImageAdapter.this;

        public ImageViewHolder(ImageCardBase binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Square cells of 230/720 of the screen width, 345 px on a 1080 px screen. Vertical
            // margins use the screen height (1920*5/1280 = 7 px) and horizontal margins use the
            // screen width.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    config.screenWidth * 230 / 720,
                    config.screenWidth * 230 / 720,
                    Gravity.CENTER
            );

            layoutParams.topMargin = layoutParams.bottomMargin = config.screenHeight * 5 / 1280;
            layoutParams.leftMargin = layoutParams.rightMargin = config.screenWidth * 5 / 720;

            this.binding.mainCard.setLayoutParams(layoutParams);

            // The background sits behind the image, so it shows around images drawn with
            // CENTER_INSIDE.
            this.binding.imageView.setBackgroundResource(R.drawable.png_background);
        }
    }
}
