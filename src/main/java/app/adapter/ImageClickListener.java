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

import app.util.Utils;

import io.event.activity.EffectActivity;
import io.event.activity.ImageActivity;

import java.io.File;

/**
 * Opens an image. Files from the app's save folder go straight to the editor; others open a
 * selection dialog with a preview.
 */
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
        int position = this.position;
        // The adapter's listener must be an ImageClickHandler. Anything else throws
        // ClassCastException.
        ImageActivity activity = ((ImageClickHandler) listener).activity;
        // Images saved by the app open the editor directly
        if (activity.images.get(position).label.contains(Utils.getSaveFolder(activity))) {
            // The test is a substring match, so any path containing the save folder string takes
            // this branch.
            activity.config.imagePath = activity.images.get(position).label;
            // BitmapFactory.decodeFile returns null for an unreadable or undecodable file, so the
            // shared bitmap can be null here.
            AppConfig.getInstance().bitmap = BitmapFactory.decodeFile(activity.images.get(position).label);
            Intent intent = new Intent(activity, EffectActivity.class);
            intent.putExtra("PATH", activity.images.get(position).label);
            activity.startActivity(intent);
        } else {
            activity.selectedIndex = position;
            // The dialog is created on the first click and reused for later ones.
            if (activity.selectionDialog == null) {
                activity.selectionDialog = new SelectionDialog(activity, activity);
            }
            activity.selectionDialog.show();
            String path = activity.selectedPath = activity.images.get(position).label;
            SelectionDialog dialog = activity.selectionDialog;
            e.b.a.h_2 requestManager = e.b.a.b.d(dialog.context);
            e.b.a.g_2 request = new e.b.a.g_2(requestManager.a_4, requestManager, Bitmap.class, requestManager.b).a(e.b.a.h_2.l);
            request.F = new File(path);
            request.I = true;
            e.b.a.g_2 imageRequest = (e.b.a.g_2) request.h(R.drawable.empty_photo);
            SelectionImageListener imageListener = new SelectionImageListener(dialog);
            imageRequest.G = null;
            imageRequest.r(imageListener);
            imageRequest.v(dialog.binding.imageView);
        }
    }
}
