/*
 * Holds a preview's bitmaps and image views. Only setFilter acts, storing the bitmap and showing
 * it in filterView, so filterView must be assigned before the call; the constructor keeps the
 * context and enables onDraw.
 */
package photo.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class PreviewView extends FrameLayout {

    public Context context;
    public ImageView filterView;
    public ImageView foregroundView;

    public Bitmap filter;
    public Bitmap foreground;
    public int size;

    public Bitmap background;

    public ImageView backgroundView;

    public PreviewView(Context context) {
        super(context);
        this.context = context;

        setWillNotDraw(false);
    }

    public void setFilter(Bitmap filter) {
        this.filter = filter;

        filterView.setImageBitmap(filter);
    }
}
