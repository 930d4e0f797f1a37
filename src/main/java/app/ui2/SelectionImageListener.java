/*
 * Resizes SelectionDialog's preview to the proportions of the bitmap Glide loads, keeping the
 * dialog's width and capping the height.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class SelectionImageListener implements RequestListener {
    public final SelectionDialog dialog;
    public SelectionImageListener(SelectionDialog selectionDialog) {
        this.dialog=selectionDialog;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast requires the request to have been made for a Bitmap; a drawable result would
        // throw ClassCastException.
        Bitmap bitmap=(Bitmap)resource;
        int width = 600 * dialog.config.screenWidth / 720;
        // Keeps the bitmap's aspect ratio: a 1000 by 2000 bitmap at a 1080-pixel screen width
        // gives 900 by 1800 pixels.
        int height = (width) * bitmap.getHeight() / (bitmap.getWidth());
        // The cap is 950 * 1920 / 1280 = 1425 at a 1920-pixel height, so the 1800 from above
        // becomes 1425 and the preview no longer keeps the bitmap's ratio.
        if(height > 950 * dialog.config.screenHeight / 1280)
            height = 950 * dialog.config.screenHeight / 1280;
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(width,height);
        layoutParams.topMargin=layoutParams.bottomMargin=10*dialog.config.screenHeight/1280;
        layoutParams.leftMargin=layoutParams.rightMargin=10*dialog.config.screenWidth/720;
        dialog.binding.imageView.setLayoutParams(layoutParams);
        // Returning false lets Glide still set the bitmap on its target.
        return false;
    }
}
