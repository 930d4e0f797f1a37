/*
 * Handles a tap on an image in ImageActivity's grid in one of two ways. If the file path contains
 * PathUtils.getAppPath, it stores the path and a decoded bitmap in the config and opens
 * EffectActivity with the path as the "PATH" extra. Otherwise it remembers the index and path on
 * the activity and shows a reused SelectionDialog. It then loads the file into the dialog's image
 * view with a SelectionImageListener attached.
 */
package app.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.effect.photo.art.drip.R;

import app.config.AppConfig;

import app.listener.ImageClickHandler;

import app.ui2.SelectionDialog;
import app.ui2.SelectionImageListener;

import com.app.storage.util.PathUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import io.event.activity.EffectActivity;
import io.event.activity.ImageActivity;

import java.io.File;

public class ImageClickListener implements View.OnClickListener {
    public final ImageAdapter.ImageViewHolder holder;
    public final int position;

    public ImageClickListener(ImageAdapter.ImageViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ImageAdapter.ImageListener listener = holder.adapter.listener;
        ImageActivity activity = ((ImageClickHandler) listener).activity;
        // Images saved by the app open the editor directly
        if (activity.visibleImages.get(position).label.contains(PathUtils.getAppPath(activity))) {
            activity.config.currentPath = activity.visibleImages.get(position).label;
            // decodeFile reads the whole file on the UI thread before EffectActivity starts, and
            // it returns null when the file cannot be decoded.
            AppConfig.getInstance().cutoutBitmap = BitmapFactory.decodeFile(activity.visibleImages.get(position).label);
            Intent intent = new Intent(activity, EffectActivity.class);
            intent.putExtra("PATH", activity.visibleImages.get(position).label);
            activity.startActivity(intent);
        } else {
            activity.selectedIndex = position;
            // The dialog is created on first use and kept on the activity, so later taps reuse the
            // same instance.
            if (activity.selectionDialog == null) {
                activity.selectionDialog = new SelectionDialog(activity, activity);
            }
            activity.selectionDialog.show();
            String path = activity.currentPath = activity.visibleImages.get(position).label;
            SelectionDialog dialog = activity.selectionDialog;
            RequestManager requestManager = Glide.with(dialog.context);
            // asBitmap makes the request deliver a Bitmap, so the attached SelectionImageListener
            // receives the decoded image; the placeholder shows until loading finishes.
            RequestBuilder<Bitmap> request = requestManager.asBitmap();
            request = request.load(new File(path));
            RequestBuilder<Bitmap> imageRequest = request.placeholder(R.drawable.empty_photo);
            SelectionImageListener imageListener = new SelectionImageListener(dialog);
            imageRequest = imageRequest.listener(imageListener);
            imageRequest.into(dialog.binding.imageView);
        }
    }
}
