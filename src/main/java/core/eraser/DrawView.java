/*
 * Keeps the photo, an ARGB mask of the same size and a matrix from photo space to view space. In
 * erase or restore mode, touches are mapped back through the inverse matrix and painted into the
 * mask. onDraw composites the photo with the mask inside a layer and draws the result through the
 * matrix. Each finished stroke snapshots the whole mask into history, and flipHistory grows and
 * shrinks in step with it.
 */
package core.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photo through a mask the finger edits: mode 0 erases, mode 1 restores, mode 4 zooms
 * and pans. The brush works at a point eraseOffset pixels above the finger. Every finished stroke
 * is stored in history, which the host's undo and redo move through.
 */
public class DrawView extends View {
    public String logTag = "DrawView";
    public Bitmap imageBitmap;
    public int[] imagePixels;
    // Opaque where the photo is kept, transparent where it is erased; the same size as the photo.
    public Bitmap maskBitmap;
    public int bitmapWidth;
    public int bitmapHeight;
    // Mask pixels after each stroke; entry 0 is the untouched mask.
    public List<int[]> history = new ArrayList<>();
    /**
     * Gains and loses one entry together with history, so both lists always have the same length;
     * saveHistory always records false.
     */
    public List<Boolean> flipHistory = new ArrayList<>();
    /**
     * Position of the current step in history; saveHistory moves it to the newest entry.
     */
    public int historyIndex;
    public DrawViewListener listener;

    /**
     * Any value other than 1 or 4 paints with the erase paint.
     */
    public int mode;
    /**
     * Measured in view pixels and applied before the inverse mapping, so zooming does not change
     * the gap on screen.
     */
    public int eraseOffset;
    /**
     * A diameter in view pixels; the paint width is divided by the zoom, so the brush keeps this
     * size on screen.
     */
    public float brushSize = 40;
    public Canvas maskCanvas;
    // Maps photo pixels to view pixels: the photo centred in the frame, then zoomed and panned.
    public Matrix matrix = new Matrix();
    public Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint restorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint maskPaint = new Paint();
    public Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * True from ACTION_DOWN until the stroke is saved; it gates both line drawing and the ring in
     * onDraw.
     */
    public boolean stroke;
    /**
     * lastX and lastY are shared: painting stores photo coordinates in them, while zoom stores
     * view coordinates.
     */
    public float lastX, lastY, lastDistance, fingerX, fingerY;
    /**
     * The pointer count of the previous zoom event, compared to detect a finger being added or
     * lifted.
     */
    public int lastCount;

    /**
     * srcWidth and srcHeight must match the bitmap's size, because getPixels and the mask both use
     * them; viewWidth and viewHeight are only used to centre the photo.
     */
    public DrawView(Context context, Bitmap bitmap, int srcWidth, int srcHeight, int viewWidth, int viewHeight) {
        super(context);
        imageBitmap = bitmap;
        bitmapWidth = srcWidth;
        bitmapHeight = srcHeight;
        imagePixels = new int[srcWidth * srcHeight];
        bitmap.getPixels(imagePixels, 0, srcWidth, 0, 0, srcWidth, srcHeight);
        maskBitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        // Black is fully opaque, and DST_IN keeps the photo where the mask has alpha, so an
        // all-black mask shows the whole photo.
        maskBitmap.eraseColor(Color.BLACK);
        maskCanvas = new Canvas(maskBitmap);
        // Centres the photo without scaling: a 600x800 photo in a 720x1280 view is shifted by (60,
        // 240).
        matrix.setTranslate((viewWidth - srcWidth) / 2f, (viewHeight - srcHeight) / 2f);

        // CLEAR sets mask alpha to zero under the stroke, which hides the photo there;
        // restorePaint paints opaque black back in.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        restorePaint.setColor(Color.BLACK);
        // Round caps make a single drawPoint a dot, and round joins keep line corners free of
        // notches.
        for (Paint paint : new Paint[] {erasePaint, restorePaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.RED);
        ringPaint.setStrokeWidth(2);
        // Records the untouched mask and sets historyIndex to 0.
        saveHistory();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setEraseOffset(int offset) {
        eraseOffset = offset;
        invalidate();
    }

    public void setDrawViewListener(DrawViewListener listener) {
        this.listener = listener;
    }

    // A stroke still under the finger is stored first, so undo and redo start from it.
    public void prepareUndoRedo() {
        if (stroke) {
            // Clearing the flag first makes a second call do nothing, so the same stroke is never
            // saved twice.
            stroke = false;
            saveHistory();
        }
    }

    // Drops the steps undone since, then stores the current mask as the newest step.
    public void saveHistory() {
        // For example, five entries with historyIndex 2 after two undos lose entries 4 and 3, and
        // the new snapshot becomes entry 3.
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1);
            flipHistory.remove(flipHistory.size() - 1);
        }
        // Each step is a full copy of the mask, about 4 MB for 1000x1000 pixels.
        int[] pixels = new int[bitmapWidth * bitmapHeight];
        maskBitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        history.add(pixels);
        flipHistory.add(false);
        historyIndex = history.size() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Zoom mode returns before any painting, so it never touches the mask or history.
        if (mode == 4) {
            zoom(event, action);
            return true;
        }
        // Only the first pointer paints; any other fingers are ignored.
        fingerX = event.getX();
        fingerY = event.getY();
        // The brush point in photo pixels, and the brush width kept the same on screen.
        float[] point = {fingerX, fingerY - eraseOffset};
        // The inverse is recomputed for every event, so painting follows any zoom or pan made
        // since the last event.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.mapPoints(point);
        Paint paint = mode == 1 ? restorePaint : erasePaint;
        // mapRadius(1) gives the current zoom: at zoom 2, a 40 px brush paints 20 photo pixels
        // wide, which shows as 40 on screen.
        paint.setStrokeWidth(brushSize / matrix.mapRadius(1f));
        if (action == MotionEvent.ACTION_DOWN) {
            stroke = true;
            // A tap with no movement still leaves a round dot.
            maskCanvas.drawPoint(point[0], point[1], paint);
        } else if (action == MotionEvent.ACTION_MOVE && stroke) {
            // Joins the previous photo point to this one, so fast moves leave no gaps between
            // events.
            maskCanvas.drawLine(lastX, lastY, point[0], point[1], paint);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Both up and cancel save the stroke; other actions, such as a second finger going
            // down, only update the last point.
            prepareUndoRedo();
        }
        // Updated on every event, including ones that draw nothing, so the next move starts from
        // the latest point.
        lastX = point[0];
        lastY = point[1];
        invalidate();
        return true;
    }

    // One finger pans; two fingers also zoom around their middle. A change in finger count only
    // moves the reference point, so the photo does not jump.
    public void zoom(MotionEvent event, int action) {
        int count = event.getPointerCount();
        float x = event.getX(), y = event.getY(), distance = 0;
        if (count > 1) {
            x = (x + event.getX(1)) / 2;
            y = (y + event.getY(1)) / 2;
            distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        }
        // For example, if the midpoint moves from (300,400) to (310,400) and the spread grows from
        // 200 to 220, the photo shifts 10 right and then scales by 1.1 about (310,400).
        if (action == MotionEvent.ACTION_MOVE && count == lastCount) {
            matrix.postTranslate(x - lastX, y - lastY);
            if (distance > 0 && lastDistance > 0) {
                // Scaling after the translation, around the new midpoint, keeps the point between
                // the fingers under them.
                matrix.postScale(distance / lastDistance, distance / lastDistance, x, y);
            }
        }
        lastX = x;
        lastY = y;
        // One finger gives a distance of 0, which turns scaling off on the next move.
        lastDistance = distance;
        lastCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // From here the canvas works in photo pixels, so both bitmaps are drawn at (0,0).
        canvas.concat(matrix);
        // The photo is drawn in a layer and cut by the mask there, so the frame behind shows through.
        int layer = canvas.saveLayer(0, 0, bitmapWidth, bitmapHeight, null);
        canvas.drawBitmap(imageBitmap, 0, 0, null);
        // DST_IN multiplies the photo already in the layer by the mask's alpha, so erased areas
        // become transparent only inside this layer.
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        canvas.restoreToCount(layer);
        canvas.restore();
        // The ring is drawn after restore, in view coordinates; its radius of brushSize/2 matches
        // the stroke width on screen.
        if (stroke) {
            canvas.drawCircle(fingerX, fingerY - eraseOffset, brushSize / 2, ringPaint);
        }
    }
}
