package photo.editor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.io.InputStream;

public class ImageEditView extends FrameLayout {
    public Context context;
    public Bitmap source;
    public Bitmap frame;
    public Rect cropRect;
    public int size;

    public Bitmap cropBitmap;
    public Bitmap effect;
    public Bitmap overlay;

    public TouchTransform touchView;

    // 0: no corner, 1-4: top-left, top-right, bottom-left, bottom-right
    public int cornerIndex = 0;

    public ImageEditView(Context context) {
        super(context);
        this.context = context;

        setWillNotDraw(false);
    }

    /**
     * Hit box is 40 px each way from the corner, with strict bounds, so an 80x80 square minus its
     * edges. The corner must already be set by setRect.
     */
    public boolean isTouchingCorner(MotionEvent ev, PointF corner) {
        float x = ev.getX();
        float y = ev.getY();
        return x > corner.x - 40 && x < corner.x + 40
                && y > corner.y - 40 && y < corner.y + 40;
    }

    public void setMotionEvent(MotionEvent event) {
        // Single touches are tested against the corners in a fixed order, so where corners overlap
        // (crops under 80 px) the earlier one wins. A miss leaves cornerIndex as it was;
        // setTouchEvent clears it on ACTION_DOWN.
        if (event.getPointerCount() > 1) {
            // multi
            cornerIndex = 0;
        } else {
            if (isTouchingCorner(event, cornerTopLeft)) {
                cornerIndex = 1;
            } else if (isTouchingCorner(event, cornerTopRight)) {
                cornerIndex = 2;
            } else if (isTouchingCorner(event, cornerBottomLeft)) {
                cornerIndex = 3;
            } else if (isTouchingCorner(event, cornerBottomRight)) {
                cornerIndex = 4;
            }

            float touchX = event.getX();
            float touchY = event.getY();
        }
    }

    public void setEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
    }

    public void setFrame(Bitmap frame) {
        this.frame = frame;

        invalidate();
    }

    public void setFilter(Bitmap filter) {
        this.source = filter;

        invalidate();
    }

    public PointF cornerTopLeft;
    public PointF cornerTopRight;
    public PointF cornerBottomLeft;
    public PointF cornerBottomRight;

    /**
     * Corners are relative to the crop's own origin, not cropRect.left/top. For a 300x200 crop
     * they are (0,0), (300,0), (0,200) and (300,200).
     */
    public void setRect(Rect cropRect) {
        int w = cropRect.right - cropRect.left;
        int h = cropRect.bottom - cropRect.top;
        cornerTopLeft = new PointF(0, 0);
        cornerTopRight = new PointF(w, 0);
        cornerBottomLeft = new PointF(0, h);
        cornerBottomRight = new PointF(w, h);
    }

    /**
     * A pass folds the pending pan or zoom step into transX and transY once and then clears it, so
     * later passes, getEffectedBitmap's included, leave the transform as it is. This happens even
     * when the images below are missing. While the bottom-right corner is held, the matrix is left
     * unchanged.
     */
    public final void drawEffect(Canvas canvas, Rect targetRect, boolean facet) {
        if (touchView != null) {
            if (cornerIndex != 4) {
                switch (touchView.state) {
                    case 1:
                        if (!touchView.fitted) {
                            if (touchView.frameBitmap != null) {
                                touchView.matrix.reset();

                                int frameWidth = touchView.frameBitmap.getWidth();
                                int frameHeight = touchView.frameBitmap.getHeight();

                                if (frameWidth <= touchView.sourceBitmap.getWidth() && frameHeight <= touchView.sourceBitmap.getHeight()) {
                                    // The frame fits inside the source, so it is centred unscaled.
                                    // A 400x300 frame in an 800x600 source is shifted by (200,
                                    // 150).
                                    float sdx = (touchView.sourceBitmap.getWidth() - touchView.frameBitmap.getWidth()) / 2.f;
                                    float sdy = (touchView.sourceBitmap.getHeight() - touchView.frameBitmap.getHeight()) / 2.f;
                                    touchView.matrix.postTranslate(sdx, sdy);
                                    touchView.transX = sdx;
                                    touchView.transY = sdy;
                                    touchView.baseScale = 1.f;
                                    touchView.scale = 1.f;

                                } else if (frameWidth - touchView.sourceBitmap.getWidth() > frameHeight - touchView.sourceBitmap.getHeight()) {
                                    // Width overflows more, so fit by width and centre vertically.
                                    // Source 400x400 and frame 800x500 give a factor of 0.5, a
                                    // scaled height of 250 and sdy = 75.
                                    float scaleFactor = touchView.sourceBitmap.getWidth() / (1.f * frameWidth);
                                    touchView.matrix.postScale(scaleFactor, scaleFactor);
                                    float sdy = (touchView.sourceBitmap.getHeight() - (frameHeight * scaleFactor)) / 2.f;
                                    touchView.matrix.postTranslate(0, sdy);
                                    touchView.transY = sdy;
                                    touchView.baseScale = scaleFactor;
                                    touchView.scale = scaleFactor;
                                } else {
                                    // Height overflows at least as much, so fit by height and
                                    // centre horizontally.
                                    float scaleFactor = touchView.sourceBitmap.getHeight() / (1.f * frameHeight);
                                    touchView.matrix.postScale(scaleFactor, scaleFactor);
                                    float sdx = (touchView.sourceBitmap.getWidth() - (frameWidth * scaleFactor)) / 2.f;
                                    touchView.matrix.postTranslate(sdx, 0);
                                    touchView.transX = sdx;
                                    touchView.baseScale = scaleFactor;
                                    touchView.scale = scaleFactor;
                                }
                            }
                        } else {
                            touchView.matrix.reset();

                            touchView.matrix.postScale(touchView.scale, touchView.scale);
                            touchView.matrix.postTranslate(touchView.transX, touchView.transY);
                        }
                        break;
                    case 2:
                    case 3:
                        touchView.matrix.reset();

                        float rotation = touchView.angle;
                        // getAngle is previous minus current, so subtracting it adds the finger
                        // vector's turn since the last event.
                        rotation -= touchView.getAngle();
                        touchView.angle = rotation;
                        // The rotation pivots on the bitmap centre and comes before scaling, so it
                        // is in unscaled bitmap coordinates.
                        touchView.matrix.postRotate(rotation, 0.5f * touchView.frameBitmap.getWidth(), 0.5f * touchView.frameBitmap.getHeight());

                        touchView.matrix.postScale(touchView.scale, touchView.scale);

                        // Rescales the translation about the finger midpoint so that point stays
                        // fixed on screen. With trans 100, mid 300 and delta 1.2, the new trans is
                        // 120 - 60 = 60, and content that was at 300 maps to 200*1.2 + 60 = 300.
                        float transX = touchView.transX;
                        transX *= touchView.scaleDelta;
                        transX += touchView.midX * (1 - touchView.scaleDelta);
                        float transY = touchView.transY;
                        transY *= touchView.scaleDelta;
                        transY += touchView.midY * (1 - touchView.scaleDelta);

                        touchView.matrix.postTranslate(transX, transY);
                        touchView.transX = transX;
                        touchView.transY = transY;
                        touchView.scaleDelta = 1;
                        break;
                    case 4:
                        touchView.matrix.reset();

                        rotation = touchView.angle;
                        rotation -= touchView.getAngle();
                        touchView.angle = rotation;
                        touchView.matrix.postRotate(rotation, 0.5f * touchView.frameBitmap.getWidth(), 0.5f * touchView.frameBitmap.getHeight());

                        // panX/panY hold the latest one-finger step, added once and then cleared.
                        float dx = touchView.transX + touchView.panX;
                        float dy = touchView.transY + touchView.panY;

                        touchView.matrix.postScale(touchView.scale, touchView.scale);
                        touchView.matrix.postTranslate(dx, dy);

                        touchView.transX = dx;
                        touchView.transY = dy;
                        touchView.panX = 0;
                        touchView.panY = 0;
                        break;
                }
            }

            if (effect != null && source != null && frame != null && overlay != null) {

                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

                Canvas effectCanvas = new Canvas(effect);

                // Clears the reused effect bitmap so the previous frame's transform leaves no
                // trace.
                effectCanvas.drawColor(0xFFFFFFFF, PorterDuff.Mode.CLEAR);

                Canvas cropCanvas = new Canvas(cropBitmap);
                Rect cr = new Rect(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);

                cropCanvas.drawBitmap(source, cr,
                        new Rect(0, 0, cropBitmap.getWidth(), cropBitmap.getHeight()), null);

                Paint maskPaint = new Paint();
                // DST_IN keeps the crop pixels only where the source is opaque, so transparent
                // source areas stay transparent.
                maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

                cropCanvas.drawBitmap(source, cr, new Rect(0, 0, cropBitmap.getWidth(), cropBitmap.getHeight()), maskPaint);

                effectCanvas.drawBitmap(cropBitmap, touchView.matrix, null);

                // DST_OVER paints white only behind existing pixels, filling what the transformed
                // crop leaves uncovered.
                effectCanvas.drawColor(0xFFFFFFFF, PorterDuff.Mode.DST_OVER);

                Rect dr = new Rect(0, 0, effect.getWidth(), effect.getHeight());

                // Layer order: frame, then the colour-filtered effect, then the overlay, each
                // stretched to targetRect.
                canvas.drawBitmap(frame, new Rect(0, 0, frame.getWidth(), frame.getHeight()), targetRect, null);
                if (effect != null) {
                    Paint p = new Paint();
                    p.setColorFilter(new ColorMatrixColorFilter(getCmFloats()));
                    canvas.drawBitmap(effect, dr, targetRect, p);
                }
                canvas.drawBitmap(overlay, new Rect(0, 0, overlay.getWidth(), overlay.getHeight()), targetRect, null);

                // Screen draws recompute the corners from cropRect; exports through
                // getEffectedBitmap leave them as they are.
                if (!facet) {
                    setRect(cropRect);
                }
            }
        }
    }

    public void setImages(Bitmap frame, Bitmap filter, int size) {
        this.frame = frame;
        source = filter;

        this.size = size;

        // source must be non-null. The crop starts as the whole source, and cropBitmap matches its
        // size.
        this.cropRect = new Rect(0, 0, source.getWidth(), source.getHeight());
        setRect(cropRect);
        cropBitmap = Bitmap.createBitmap(cropRect.right - cropRect.left,
                cropRect.bottom - cropRect.top, Bitmap.Config.ARGB_8888);

        // The effect is square, size x size, the same as the exported bitmap.
        effect = Bitmap.createBitmap(this.size, this.size, Bitmap.Config.ARGB_8888);

        Resources resources = context.getResources();
        try (InputStream stream = resources.getAssets().open("test.png")) {
            overlay = BitmapFactory.decodeStream(stream);
        } catch (Exception e) {
            e.printStackTrace();
            // If the asset fails to load, the overlay is null and drawEffect then draws no layers
            // at all.
            overlay = null;
        }

        // cropBitmap becomes both sourceBitmap and frameBitmap of the transform.
        setupTouchView(cropBitmap);

        invalidate();
    }

    private void setupTouchView(Bitmap sourceBitmap) {
        touchView = new TouchTransform(this, cropBitmap, sourceBitmap);
        touchView.minScaleFactor = 0.3f;
        touchView.maxScaleFactor = 4.f;

        if (this.cropRect != null) {
            int rw = cropRect.right - cropRect.left;
            int rh = cropRect.bottom - cropRect.top;

            // Scales the crop's longer side to 65% of size and centres it. With size 1000 and an
            // 800x600 crop, the factor is 0.8125 and the translation is (175, 256.25).
            int tw = rw > rh ? rw : rh;

            float scaleTargetFactor = size * 1.f / tw;

            scaleTargetFactor *= 0.65f;
            float dx = 0.5f * size - (0.5f * (rw)) * scaleTargetFactor;
            float dy = 0.5f * size - (0.5f * (rh)) * scaleTargetFactor;

            touchView.fitted = true;
            touchView.transX = dx;
            touchView.transY = dy;

            touchView.baseScale = scaleTargetFactor;
            touchView.scale = scaleTargetFactor;

        } else {
            // Here the shorter side is used, so the image covers the whole square with no margin.
            int tw = sourceBitmap.getWidth() > sourceBitmap.getHeight() ? sourceBitmap.getHeight() : sourceBitmap.getWidth();
            float scaleTargetFactor = size * 1.f / tw;

            touchView.fitted = true;
            touchView.transX = 0;
            touchView.transY = 0;

            touchView.baseScale = scaleTargetFactor;
            touchView.scale = scaleTargetFactor;
        }
    }

    public Bitmap getEffectedBitmap() {
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect targetRect = new Rect(0, 0, size, size);
        drawEffect(canvas, targetRect, true);
        return result;
    }

    /**
     * Draws on the view itself; setWillNotDraw(false) is needed for a FrameLayout to reach this.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Rect targetRect = new Rect(0, 0, getWidth(), getHeight());
        drawEffect(canvas, targetRect, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setTouchEvent(event);
        // Always returns true so the view keeps getting the rest of the gesture.
        if (touchView != null && cornerIndex != 4) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    Log.d("TouchViewT", "onTouchEvent:ACTION_DOWN");
                    // reset() clears active, so active must be set after it.
                    touchView.reset();
                    touchView.active = true;
                    break;
                case MotionEvent.ACTION_UP:
                    if (touchView.active) {
                        Log.d("TouchViewT", "onTouchEvent:ACTION_UP");
                        touchView.lastX = -1;
                        touchView.lastY = -1;
                        touchView.reset();
                        touchView.active = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                // CANCEL is handled like a move at its last position.
                case MotionEvent.ACTION_CANCEL:
                    if (touchView.active) {
                        if (event.getPointerCount() == 1) {
                            // one finger drags the image
                            Log.d("TouchViewT", "onTouchEvent:ACTION_MOVE 1");
                            float x = event.getX();
                            float y = event.getY();
                            // -1 marks "no previous point": the first move after a release pans by
                            // 0. A real touch at exactly (-1,-1) counts as unset.
                            if (touchView.lastX == -1 && touchView.lastY == -1) {
                                touchView.lastX = x;
                                touchView.lastY = y;
                            }
                            touchView.state = 4;
                            touchView.panX = x - touchView.lastX;
                            touchView.panY = y - touchView.lastY;
                            touchView.view.invalidate();
                            touchView.lastX = x;
                            touchView.lastY = y;
                        } else if (event.getPointerCount() == 2) {
                            // two fingers zoom and rotate around their midpoint
                            Log.d("TouchViewT", "onTouchEvent:ACTION_MOVE 2");
                            float x0 = event.getX(0);
                            float y0 = event.getY(0);
                            float x1 = event.getX(1);
                            float y1 = event.getY(1);
                            touchView.midX = (x0 + x1) / 2;
                            touchView.midY = (y0 + y1) / 2;
                            double span = touchView.spacing(event);
                            if (span > touchView.prevSpan) {
                                touchView.state = 2;
                            } else {
                                touchView.state = 3;
                            }
                            touchView.updateDeltas(event);
                            if (touchView.prevEvent != null) {
                                touchView.prevEvent.recycle();
                            }
                            touchView.prevEvent = MotionEvent.obtain(event);
                            int state = touchView.state;
                            // Zoom applies only while there is room in the gesture's direction,
                            // then clamps to [0.3, 4] times baseScale. With base 0.5 that range is
                            // [0.15, 2].
                            if (state == 2 && touchView.scale < touchView.maxScaleFactor * touchView.baseScale
                                    || state == 3 && touchView.scale > touchView.baseScale * touchView.minScaleFactor) {
                                Log.d("TouchViewT", "onTouchEvent: ");
                                touchView.scaleDelta = (float) (span / touchView.prevSpan);
                                touchView.scale = touchView.scale * touchView.scaleDelta;
                                float maxScale = touchView.maxScaleFactor * touchView.baseScale;
                                if (touchView.scale > maxScale) {
                                    touchView.scale = maxScale;
                                } else {
                                    float minScale = touchView.baseScale * touchView.minScaleFactor;
                                    if (touchView.scale < minScale) {
                                        touchView.scale = minScale;
                                    }
                                }
                                touchView.view.invalidate();
                                // prevSpan advances only when a zoom step is applied.
                                touchView.prevSpan = span;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    Log.d("TouchViewT", "onTouchEvent:ACTION_POINTER_DOWN");
                    touchView.reset();
                    if (event.getPointerCount() == 2) {
                        touchView.prevSpan = touchView.spacing(event);
                        touchView.prevEvent = MotionEvent.obtain(event);
                        touchView.updateDeltas(event);
                    }
                    touchView.active = true;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    if (touchView.active) {
                        Log.d("TouchViewT", "onTouchEvent:ACTION_POINTER_UP");
                        // The pointer count still includes the lifting finger here. After this,
                        // active is false, so the remaining finger does not drag until a new touch
                        // begins.
                        if (event.getPointerCount() == 2) {
                            touchView.lastX = -1;
                            touchView.lastY = -1;
                        }
                        touchView.reset();
                        touchView.active = false;
                    }
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    public void setTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cornerIndex = 0;
                setMotionEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                setEvent(event);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                invalidate();
                break;
            default:
                break;
        }
    }

    private static float[] getCmFloats() {
        // Row-major 4x5 ColorMatrix: each of R, G and B becomes 0.5R + 0.5G + 0.25B, and alpha
        // becomes 0.3(R+G+B) + 0.1A. An opaque white pixel gives 1.25*255, clamped to 255, per
        // channel and alpha 0.9*255 + 0.1*255 = 255.
        float[] blur = {0.5f, 0.5f, 0.25f, 0f, 0f,
                0.5f, 0.5f, 0.25f, 0f, 0f,
                0.5f, 0.5f, 0.25f, 0f, 0f,
                0.3f, 0.3f, 0.3f, 0.1f, 0f};

        return blur;
    }
}
