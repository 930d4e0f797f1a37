package app.ads;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.FrameLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import android.graphics.drawable.Drawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsScratchTest {
    @Test
    public void t() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File f = new File(app.getDir("MyAds", 0), "x.png");
        Bitmap b = Bitmap.createBitmap(72, 50, Bitmap.Config.ARGB_8888); b.eraseColor(0xffff0000);
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        ImageView v = new ImageView(app);
        v.setLayoutParams(new FrameLayout.LayoutParams(720, 120));
        Glide.with(app).load(f.getAbsolutePath()).listener(new RequestListener<Drawable>() {
            public boolean onLoadFailed(GlideException e, Object m, Target<Drawable> t, boolean first) { System.out.println("FAILED"); e.printStackTrace(); e.logRootCauses("X"); return false; }
            public boolean onResourceReady(Drawable r, Object m, Target<Drawable> t, DataSource d, boolean first) { System.out.println("READY " + r); return false; }
        }).into(v);
        for (int i = 0; i < 200 && v.getDrawable() == null; i++) { shadowOf(getMainLooper()).idle(); Thread.sleep(20); }
        System.out.println("DRAWABLE " + v.getDrawable());
    }
}
