/*
 * Clears the loading spinner on an ItemAdapter image card whether Glide delivers the picture or
 * reports a failure.
 */
package app.adapter;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the progress bar of one image card once its picture loads or fails to.
 */
public class ImageLoadListener implements RequestListener {
    public final ItemAdapter.ItemHolder holder;
    public ImageLoadListener(ItemAdapter.ItemHolder itemHolder) {
        holder=itemHolder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        holder.binding.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide go on with its default failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        holder.binding.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide still place the loaded drawable into the card's ImageView.
        return false;
    }
}
