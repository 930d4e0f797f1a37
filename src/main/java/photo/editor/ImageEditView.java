/*
 * Composes an edited square image from a frame bitmap, a cropped and touch-transformed source
 * bitmap, and an overlay loaded from assets. It can draw this on screen or into an exported
 * bitmap. setImages must run first, because it builds the crop rectangle, the working bitmaps and
 * the TouchTransform that holds the image matrix. onTouchEvent turns one-finger drags and
 * two-finger pinches into pending steps on that TouchTransform and invalidates, and drawEffect
 * folds each step into the matrix before painting the frame, the colour-filtered effect and the
 * overlay in that order. A touch that starts within 40 pixels of the bottom-right corner point
 * freezes the transform until the next touch starts.
 */
package photo.editor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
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
    /**
     * Full-size image that the crop rectangle is read from. setImages sizes cropRect and
     * cropBitmap to it, but setFilter later swaps it without resizing either.
     */
    public Bitmap source;
    public Bitmap frame;
    /**
     * Region of source copied into cropBitmap on each pass. setImages sets it to the whole source,
     * and setRect derives the corner points from its width and height only.
     */
    public Rect cropRect;
    /**
     * Side length in pixels of the square effect bitmap and of getEffectedBitmap's result, and the
     * target that the initial fit scales into.
     */
    public int size;

    /**
     * Scratch bitmap the same size as cropRect. Each draw pass copies the cropped source into it
     * before drawing it through the matrix.
     */
    public Bitmap cropBitmap;
    /**
     * A size-by-size bitmap that is cleared and repainted on every draw pass, then drawn with the
     * colour matrix over the frame.
     */
    public Bitmap effect;
    /**
     * Loaded from assets in setImages. It stays null if loading fails, and drawEffect then paints
     * nothing.
     */
    public Bitmap overlay;

    /**
     * Created in setupTouchView. It holds the matrix, the scale limits and the pending gesture
     * step that onTouchEvent and drawEffect share.
     */
    public TouchTransform touchTransform;

    // 0: no corner, 1-4: top-left, top-right, bottom-left, bottom-right
    public int cornerIndex = 0;

    public ImageEditView(Context context) {
        super(context);
        this.context = context;

        setWillNotDraw(false);
    }

    /**
     * The hit area is a square box, and the touch counts only when it lies strictly within 40
     * pixels of the corner on both axes. For example, corner (100, 0) accepts x strictly between
     * 60 and 140 and y strictly between -40 and 40.
     */
    public boolean isTouchingCorner(MotionEvent ev, PointF corner) {
        float x = ev.getX();
        float y = ev.getY();
        return x > corner.x - 40 && x < corner.x + 40
                && y > corner.y - 40 && y < corner.y + 40;
    }

    public void setMotionEvent(MotionEvent event) {
        // With two or more pointers no corner is picked. The corner points must already exist,
        // which setRect ensures once setImages has run. Checks go from top-left to bottom-right,
        // so where corners lie close together the lower index wins, and a miss leaves the value
        // that setTouchEvent has just zeroed.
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
        }
    }

    public void setEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
    }

    /**
     * The next draw stretches the new frame to the target rectangle beneath the effect.
     */
    public void setFrame(Bitmap frame) {
        this.frame = frame;

        invalidate();
    }

    /**
     * Only the source changes here. cropRect, cropBitmap and the transform stay as setImages built
     * them, so the new bitmap is read through the old crop rectangle.
     */
    public void setFilter(Bitmap filter) {
        this.source = filter;

        invalidate();
    }

    /**
     * Touch targets for setMotionEvent; they are null until setRect first runs.
     */
    public PointF cornerTopLeft;
    public PointF cornerTopRight;
    public PointF cornerBottomLeft;
    public PointF cornerBottomRight;

    /**
     * Places the corners in the crop rectangle's own frame, with the origin at 0,0 and left and
     * top ignored. For a 300 by 200 rectangle the bottom-right point is (300, 200).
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
    public final void drawEffect(Canvas canvas, Rect targetRect, boolean exporting) {
        // Without a TouchTransform, that is before setImages has run, nothing is drawn.
        if (touchTransform != null) {
            if (cornerIndex != 4) {
                switch (touchTransform.state) {
                    case 1:
                        // setupTouchView sets fitted in both of its branches, so with this code
                        // state 1 takes the else branch, which rebuilds the matrix from the stored
                        // scale and offsets.
                        if (!touchTransform.fitted) {
                            if (touchTransform.frameBitmap != null) {
                                touchTransform.matrix.reset();

                                int frameWidth = touchTransform.frameBitmap.getWidth();
                                int frameHeight = touchTransform.frameBitmap.getHeight();

                                // Here the frame is no larger than the source on either axis, so
                                // it is centred unscaled. For example, a 1000x800 source and a
                                // 600x400 frame give offsets (200, 200) and scale 1.
                                if (frameWidth <= touchTransform.sourceBitmap.getWidth() && frameHeight <= touchTransform.sourceBitmap.getHeight()) {
                                    float sdx = (touchTransform.sourceBitmap.getWidth() - touchTransform.frameBitmap.getWidth()) / 2.f;
                                    float sdy = (touchTransform.sourceBitmap.getHeight() - touchTransform.frameBitmap.getHeight()) / 2.f;
                                    touchTransform.matrix.postTranslate(sdx, sdy);
                                    touchTransform.transX = sdx;
                                    touchTransform.transY = sdy;
                                    touchTransform.baseScale = 1.f;
                                    touchTransform.scale = 1.f;

                                } else if (frameWidth - touchTransform.sourceBitmap.getWidth() > frameHeight - touchTransform.sourceBitmap.getHeight()) {
                                    // The frame overflows more in width than in height, so it is
                                    // scaled to the source width and centred vertically. For
                                    // example, a 1000x800 source and a 2000x1000 frame give factor
                                    // 0.5 and a 1000x500 frame, so sdy = (800 - 500) / 2 = 150.
                                    float scaleFactor = touchTransform.sourceBitmap.getWidth() / (1.f * frameWidth);
                                    touchTransform.matrix.postScale(scaleFactor, scaleFactor);
                                    float sdy = (touchTransform.sourceBitmap.getHeight() - (frameHeight * scaleFactor)) / 2.f;
                                    touchTransform.matrix.postTranslate(0, sdy);
                                    touchTransform.transY = sdy;
                                    touchTransform.baseScale = scaleFactor;
                                    touchTransform.scale = scaleFactor;
                                } else {
                                    // Otherwise the frame is scaled to the source height and
                                    // centred horizontally, mirroring the width case.
                                    float scaleFactor = touchTransform.sourceBitmap.getHeight() / (1.f * frameHeight);
                                    touchTransform.matrix.postScale(scaleFactor, scaleFactor);
                                    float sdx = (touchTransform.sourceBitmap.getWidth() - (frameWidth * scaleFactor)) / 2.f;
                                    touchTransform.matrix.postTranslate(sdx, 0);
                                    touchTransform.transX = sdx;
                                    touchTransform.baseScale = scaleFactor;
                                    touchTransform.scale = scaleFactor;
                                }
                            }
                        } else {
                            // The matrix is rebuilt from scratch each pass: scale about the
                            // origin, then translate, so transX and transY are the scaled image's
                            // top-left in effect-bitmap pixels.
                            touchTransform.matrix.reset();

                            touchTransform.matrix.postScale(touchTransform.scale, touchTransform.scale);
                            touchTransform.matrix.postTranslate(touchTransform.transX, touchTransform.transY);
                        }
                        break;
                    case 2:
                    case 3:
                        // The matrix is rebuilt in a fixed order: rotate about the crop bitmap's
                        // centre, scale about the origin, then translate. Reordering these steps
                        // moves the pivots of rotation and scale.
                        touchTransform.matrix.reset();

                        // The accumulated angle takes the rotation step from getAngle. Once reset
                        // has zeroed the vectors, atan2(0, 0) is 0, so no rotation is added.
                        float rotation = touchTransform.angle;
                        rotation -= touchTransform.getAngle();
                        touchTransform.angle = rotation;
                        touchTransform.matrix.postRotate(rotation, 0.5f * touchTransform.frameBitmap.getWidth(), 0.5f * touchTransform.frameBitmap.getHeight());

                        touchTransform.matrix.postScale(touchTransform.scale, touchTransform.scale);

                        // Zoom is about the finger midpoint: t' = t * d + mid * (1 - d). For
                        // example, transX 100, scaleDelta 1.1 and midX 500 give 110 - 50 = 60,
                        // which keeps the image point under the midpoint in place.
                        float transX = touchTransform.transX;
                        transX *= touchTransform.scaleDelta;
                        transX += touchTransform.midX * (1 - touchTransform.scaleDelta);
                        float transY = touchTransform.transY;
                        transY *= touchTransform.scaleDelta;
                        transY += touchTransform.midY * (1 - touchTransform.scaleDelta);

                        touchTransform.matrix.postTranslate(transX, transY);
                        touchTransform.transX = transX;
                        touchTransform.transY = transY;
                        // Set back to 1 so that a later pass for the same step, such as a redraw
                        // or an export, does not zoom again.
                        touchTransform.scaleDelta = 1;
                        break;
                    case 4:
                        touchTransform.matrix.reset();

                        // Uses the same rotate, scale and translate order as the zoom case, but
                        // moves the offsets by the pan step instead of scaling them.
                        rotation = touchTransform.angle;
                        rotation -= touchTransform.getAngle();
                        touchTransform.angle = rotation;
                        touchTransform.matrix.postRotate(rotation, 0.5f * touchTransform.frameBitmap.getWidth(), 0.5f * touchTransform.frameBitmap.getHeight());

                        // panX/panY hold the latest one-finger step, added once and then cleared.
                        float dx = touchTransform.transX + touchTransform.panX;
                        float dy = touchTransform.transY + touchTransform.panY;

                        touchTransform.matrix.postScale(touchTransform.scale, touchTransform.scale);
                        touchTransform.matrix.postTranslate(dx, dy);

                        touchTransform.transX = dx;
                        touchTransform.transY = dy;
                        touchTransform.panX = 0;
                        touchTransform.panY = 0;
                        break;
                }
            }

            // All four bitmaps are required. If the overlay failed to load nothing is painted,
            // although the transform above has already been updated.
            if (effect != null && source != null && frame != null && overlay != null) {

                // Adds anti-aliasing and bitmap filtering to every draw on the target canvas,
                // which stretches size-square bitmaps to the view.
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

                Canvas effectCanvas = new Canvas(effect);

                // CLEAR ignores the colour and empties effect to transparent, so nothing from the
                // previous pass remains.
                effectCanvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);

                Canvas cropCanvas = new Canvas(cropBitmap);
                Rect cropSrc = new Rect(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);

                // Copies the crop rectangle of source into cropBitmap, scaled to fit it. With the
                // rectangle from setImages this is a 1:1 copy.
                cropCanvas.drawBitmap(source, cropSrc,
                        new Rect(0, 0, cropBitmap.getWidth(), cropBitmap.getHeight()), null);

                Paint maskPaint = new Paint();
                // DST_IN keeps the existing cropBitmap pixels and multiplies their alpha by the
                // source alpha at the same place.
                maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

                cropCanvas.drawBitmap(source, cropSrc, new Rect(0, 0, cropBitmap.getWidth(), cropBitmap.getHeight()), maskPaint);

                // The matrix places the cropped image into effect's size-square space.
                effectCanvas.drawBitmap(cropBitmap, touchTransform.matrix, null);

                // DST_OVER paints white only behind existing pixels, so areas the transformed
                // image does not cover become opaque white.
                effectCanvas.drawColor(Color.WHITE, PorterDuff.Mode.DST_OVER);

                Rect effectRect = new Rect(0, 0, effect.getWidth(), effect.getHeight());

                // Layers go frame first, then the colour-filtered effect, then the overlay, and
                // each is stretched to targetRect.
                canvas.drawBitmap(frame, new Rect(0, 0, frame.getWidth(), frame.getHeight()), targetRect, null);
                if (effect != null) {
                    Paint effectPaint = new Paint();
                    effectPaint.setColorFilter(new ColorMatrixColorFilter(getColorMatrix()));
                    canvas.drawBitmap(effect, effectRect, targetRect, effectPaint);
                }
                canvas.drawBitmap(overlay, new Rect(0, 0, overlay.getWidth(), overlay.getHeight()), targetRect, null);

                // The corner points are reset from the crop rectangle only on screen passes;
                // exports leave them as they are.
                if (!exporting) {
                    setRect(cropRect);
                }
            }
        }
    }

    /**
     * filter must be non-null, because its size defines cropRect. This sets up everything
     * drawEffect needs, and a failure to load the overlay is printed and leaves overlay null.
     */
    public void setImages(Bitmap frame, Bitmap filter, int size) {
        this.frame = frame;
        source = filter;

        this.size = size;

        this.cropRect = new Rect(0, 0, source.getWidth(), source.getHeight());
        setRect(cropRect);
        // Matches cropRect in size, so the copy in drawEffect needs no scaling.
        cropBitmap = Bitmap.createBitmap(cropRect.right - cropRect.left,
                cropRect.bottom - cropRect.top, Bitmap.Config.ARGB_8888);

        effect = Bitmap.createBitmap(this.size, this.size, Bitmap.Config.ARGB_8888);

        Resources resources = context.getResources();
        try (InputStream stream = resources.getAssets().open("test.png")) {
            overlay = BitmapFactory.decodeStream(stream);
        } catch (Exception e) {
            e.printStackTrace();
            overlay = null;
        }

        // Must run after cropRect, cropBitmap and size are set, since setupTouchView reads all
        // three.
        setupTouchView(cropBitmap);

        invalidate();
    }

    /**
     * Passes cropBitmap as both the source and the frame bitmap, and limits zoom to between 0.3
     * and 4 times baseScale.
     */
    private void setupTouchView(Bitmap frameBitmap) {
        touchTransform = new TouchTransform(this, cropBitmap, frameBitmap);
        touchTransform.minScaleFactor = 0.3f;
        touchTransform.maxScaleFactor = 4.f;

        // Coming from setImages, cropRect is set, so this branch fits the long side to 65% of size
        // and centres the image. For example, size 1000 and a 2000x1000 crop give scale 0.325 and
        // a 650x325 image, so dx = 500 - 325 = 175 and dy = 500 - 162.5 = 337.5.
        if (this.cropRect != null) {
            int cropWidth = cropRect.right - cropRect.left;
            int cropHeight = cropRect.bottom - cropRect.top;

            int longSide = cropWidth > cropHeight ? cropWidth : cropHeight;

            float scaleTargetFactor = size * 1.f / longSide;

            scaleTargetFactor *= 0.65f;
            float dx = 0.5f * size - (0.5f * (cropWidth)) * scaleTargetFactor;
            float dy = 0.5f * size - (0.5f * (cropHeight)) * scaleTargetFactor;

            // fitted makes state 1 in drawEffect rebuild the matrix from these values.
            touchTransform.fitted = true;
            touchTransform.transX = dx;
            touchTransform.transY = dy;

            touchTransform.baseScale = scaleTargetFactor;
            touchTransform.scale = scaleTargetFactor;

        } else {
            // Without a crop rectangle, the short side fills size and the image is anchored at the
            // origin.
            int shortSide = frameBitmap.getWidth() > frameBitmap.getHeight() ? frameBitmap.getHeight() : frameBitmap.getWidth();
            float scaleTargetFactor = size * 1.f / shortSide;

            touchTransform.fitted = true;
            touchTransform.transX = 0;
            touchTransform.transY = 0;

            touchTransform.baseScale = scaleTargetFactor;
            touchTransform.scale = scaleTargetFactor;
        }
    }

    /**
     * Renders one export pass into a new size-square bitmap, passing exporting so the corner
     * points are not reset. If a required bitmap is missing, the result stays empty and
     * transparent.
     */
    public Bitmap getEffectedBitmap() {
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect targetRect = new Rect(0, 0, size, size);
        drawEffect(canvas, targetRect, true);
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The size-square composition is stretched to the view's full bounds.
        Rect targetRect = new Rect(0, 0, getWidth(), getHeight());
        drawEffect(canvas, targetRect, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs first so that cornerIndex is decided for this ACTION_DOWN before the check below.
        setTouchEvent(event);
        if (touchTransform != null && cornerIndex != 4) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    Log.d("TouchViewT", "onTouchEvent:ACTION_DOWN");
                    // reset clears the vectors and the stored event, and then the gesture is
                    // marked active again.
                    touchTransform.reset();
                    touchTransform.active = true;
                    break;
                case MotionEvent.ACTION_UP:
                    if (touchTransform.active) {
                        Log.d("TouchViewT", "onTouchEvent:ACTION_UP");
                        // The value -1, -1 marks that there is no previous point, so the next drag
                        // starts with a zero step.
                        touchTransform.lastX = -1;
                        touchTransform.lastY = -1;
                        touchTransform.reset();
                        touchTransform.active = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                // CANCEL goes through the same path as a move, using the last reported pointer
                // positions.
                case MotionEvent.ACTION_CANCEL:
                    if (touchTransform.active) {
                        if (event.getPointerCount() == 1) {
                            // one finger drags the image
                            Log.d("TouchViewT", "onTouchEvent:ACTION_MOVE 1");
                            float x = event.getX();
                            float y = event.getY();
                            // On the first move after a reset, the current point becomes the last
                            // point, so the first pan step is zero.
                            if (touchTransform.lastX == -1 && touchTransform.lastY == -1) {
                                touchTransform.lastX = x;
                                touchTransform.lastY = y;
                            }
                            touchTransform.state = 4;
                            // Only the step since the last move is stored; drawEffect adds it to
                            // the offsets once and then clears it.
                            touchTransform.panX = x - touchTransform.lastX;
                            touchTransform.panY = y - touchTransform.lastY;
                            touchTransform.view.invalidate();
                            touchTransform.lastX = x;
                            touchTransform.lastY = y;
                        } else if (event.getPointerCount() == 2) {
                            // two fingers zoom and rotate around their midpoint
                            Log.d("TouchViewT", "onTouchEvent:ACTION_MOVE 2");
                            float x0 = event.getX(0);
                            float y0 = event.getY(0);
                            float x1 = event.getX(1);
                            float y1 = event.getY(1);
                            touchTransform.midX = (x0 + x1) / 2;
                            touchTransform.midY = (y0 + y1) / 2;
                            double span = touchTransform.spacing(event);
                            // A growing span selects zoom in (state 2), and an equal or shrinking
                            // span selects zoom out (state 3).
                            if (span > touchTransform.prevSpan) {
                                touchTransform.state = 2;
                            } else {
                                touchTransform.state = 3;
                            }
                            // Called before prevEvent is replaced, so the previous vector comes
                            // from the last event and the current vector from this one.
                            touchTransform.updateDeltas(event);
                            if (touchTransform.prevEvent != null) {
                                touchTransform.prevEvent.recycle();
                            }
                            touchTransform.prevEvent = MotionEvent.obtain(event);
                            int state = touchTransform.state;
                            // Scale changes only while it is not already at the limit in the
                            // gesture's direction; otherwise scaleDelta and prevSpan keep their
                            // old values.
                            if (state == 2 && touchTransform.scale < touchTransform.maxScaleFactor * touchTransform.baseScale
                                    || state == 3 && touchTransform.scale > touchTransform.baseScale * touchTransform.minScaleFactor) {
                                Log.d("TouchViewT", "onTouchEvent: ");
                                // For example, a span of 200 after 100 gives scaleDelta 2, and
                                // with scale 1 and baseScale 1 the new scale 2 is within the limit
                                // of 4. The result is then clamped to baseScale times
                                // minScaleFactor or maxScaleFactor.
                                touchTransform.scaleDelta = (float) (span / touchTransform.prevSpan);
                                touchTransform.scale = touchTransform.scale * touchTransform.scaleDelta;
                                float maxScale = touchTransform.maxScaleFactor * touchTransform.baseScale;
                                if (touchTransform.scale > maxScale) {
                                    touchTransform.scale = maxScale;
                                } else {
                                    float minScale = touchTransform.baseScale * touchTransform.minScaleFactor;
                                    if (touchTransform.scale < minScale) {
                                        touchTransform.scale = minScale;
                                    }
                                }
                                touchTransform.view.invalidate();
                                touchTransform.prevSpan = span;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    Log.d("TouchViewT", "onTouchEvent:ACTION_POINTER_DOWN");
                    // A new finger discards the stored event and vectors. With exactly two
                    // pointers, the starting span and event are recorded.
                    touchTransform.reset();
                    if (event.getPointerCount() == 2) {
                        touchTransform.prevSpan = touchTransform.spacing(event);
                        touchTransform.prevEvent = MotionEvent.obtain(event);
                        // prevEvent is this same event here, so prevDx equals dx and getAngle
                        // gives 0 for this step.
                        touchTransform.updateDeltas(event);
                    }
                    touchTransform.active = true;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    if (touchTransform.active) {
                        Log.d("TouchViewT", "onTouchEvent:ACTION_POINTER_UP");
                        // The count still includes the lifting finger, so 2 means one finger
                        // remains. Clearing the last point makes a later drag start at zero, and
                        // setting active false ignores moves until the next down.
                        if (event.getPointerCount() == 2) {
                            touchTransform.lastX = -1;
                            touchTransform.lastY = -1;
                        }
                        touchTransform.reset();
                        touchTransform.active = false;
                    }
                    break;
                default:
                    break;
            }
        }
        // Every event is consumed, so moves and ups keep arriving here even while the transform is
        // frozen or absent.
        return true;
    }

    /**
     * On ACTION_DOWN the corner is cleared and chosen afresh, so a frozen transform lasts only
     * until the next touch; moves, cancels and ups each request a redraw.
     */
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

    /**
     * This is a 4x5 row-major ColorMatrix whose three colour rows are equal, so each channel
     * becomes 0.5R + 0.5G + 0.25B and alpha becomes 0.3(R + G + B) + 0.1A. Opaque white stays
     * white and opaque, while opaque black gets alpha 25.5 and is nearly transparent.
     */
    private static float[] getColorMatrix() {
        float[] matrix = {0.5f, 0.5f, 0.25f, 0f, 0f,
                0.5f, 0.5f, 0.25f, 0f, 0f,
                0.5f, 0.5f, 0.25f, 0f, 0f,
                0.3f, 0.3f, 0.3f, 0.1f, 0f};

        return matrix;
    }
}
