/*
 * Produces a copy of a bitmap masked by blurred versions of its own alpha channel.
 * createShadowLayers blurs the alpha mask and makes one copy shrunk and one copy grown by radius,
 * both at the source size. createShadow draws the source through the grown layer and then draws
 * that result through the shrunk layer. It returns null on any exception or out-of-memory error.
 */
package app.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class ShadowRenderer {
    /**
     * The context is not used.
     */
    public ShadowRenderer( Context context) {

    }

    /**
     * Returns two bm-sized copies of the blurred alpha silhouette. [0] is shrunk by radius on
     * every side, and [1] is grown by radius on every side and cropped. Width and height must
     * exceed 2 * radius, or the shrinking scale fails.
     */
    public Bitmap[] createShadowLayers(Bitmap bm, int radius) {

        Bitmap shadow = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(),
                bm.getConfig());

        // The alpha-only mask keeps the shape and drops color, so the blur below softens only the
        // silhouette.
        Bitmap mask = bm.extractAlpha();

        Canvas cvsShadow = new Canvas();
        cvsShadow.setBitmap(shadow);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The blur radius is in pixels, and the same radius is used as the margin for both scaled
        // layers.
        paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        cvsShadow.drawBitmap(mask, 0, 0, paint);

        Bitmap[] shadowLayers = new Bitmap[2];

        Bitmap shadowDest = Bitmap.createBitmap(shadow.getWidth(),
                shadow.getHeight(), shadow.getConfig());
        // For a 200x100 source with radius 10, this is 180x80 drawn at (10,10), leaving a 10-pixel
        // empty border.
        Bitmap tempShadow = Bitmap.createScaledBitmap(shadow,
                shadow.getWidth() - 2 * radius, shadow.getHeight() - 2
                        * radius, true);
        Canvas cvsShadowInner = new Canvas();
        cvsShadowInner.setBitmap(shadowDest);
        cvsShadowInner.drawBitmap(tempShadow, radius, radius, null);
        shadowLayers[0] = shadowDest;

        Bitmap shadowDestOuter = Bitmap.createBitmap(shadow.getWidth(),
                shadow.getHeight(), shadow.getConfig());
        // For the same source, this is 220x120 drawn at (-10,-10), so 10 pixels on each side fall
        // outside the canvas and are cropped.
        Bitmap tempShadowOuter = Bitmap.createScaledBitmap(shadow,
                shadow.getWidth() + 2 * radius, shadow.getHeight() + 2
                        * radius, true);
        Canvas cvsShadowOuter = new Canvas();
        cvsShadowOuter.setBitmap(shadowDestOuter);
        cvsShadowOuter.drawBitmap(tempShadowOuter, -radius, -radius, null);
        shadowLayers[1] = shadowDestOuter;
        return shadowLayers;
    }

    /**
     * The result keeps the source's colors scaled by the alpha of both layers, because each SRC_IN
     * draw keeps the new pixels only where the canvas already has alpha.
     */
    public Bitmap createShadow(Bitmap bm, int radius) {
        Bitmap ret = null;
        try {
            bm = Bitmap.createBitmap(bm);
            Bitmap shadow = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(),
                    bm.getConfig());
            Bitmap imageCopy = Bitmap.createScaledBitmap(bm,
                    bm.getWidth(), bm.getHeight(), false);

            Bitmap[] layers = createShadowLayers(bm, radius);

            Canvas cvsShadow = new Canvas();
            cvsShadow.setBitmap(shadow);

            {
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                // The grown layer is drawn first so the SRC_IN draw of the image that follows
                // keeps image pixels only where this layer has alpha.
                cvsShadow.drawBitmap(layers[1], 0, 0, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                cvsShadow.drawBitmap(imageCopy, 0, 0, paint);
            }
            Canvas cvsShadowInner = new Canvas();
            ret = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(),
                    bm.getConfig());
            cvsShadowInner.setBitmap(ret);
            {
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                // The shrunk layer forms the second mask; drawing the first result over it with
                // SRC_IN fades the edges within radius of the border.
                cvsShadowInner.drawBitmap(layers[0], 0, 0, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                cvsShadowInner.drawBitmap(shadow, 0, 0, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Out-of-memory errors are caught separately because they are not Exceptions; both
            // paths return null, so callers must check for it.
            ret = null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }
}
