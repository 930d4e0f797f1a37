package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import e.b.a.l.a;
import e.b.a.l.u.r;
import e.b.a.p.d_2;
import e.b.a.p.h.h_2;

/**
 * Hides the progress bar of one image card once its callback fires.
 */
public class ImageLoadListener implements d_2 {
    public final ItemAdapter.ItemHolder holder;
    public ImageLoadListener(ItemAdapter.ItemHolder itemHolder) {
        holder=itemHolder;
    }

    @Override
    public boolean b(r e, Object model, h_2 target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, h_2 target, a dataSource, boolean isFirstResource) {
        Drawable drawable=(Drawable)resource;
        holder.binding.progressBar.setVisibility(View.GONE);
        return false;
    }
}
