/*
 * Holds the gesture state shared with ImageEditView: the image matrix, the current and base scale
 * with their limits, the pending pan or zoom step, and the two-finger vectors used for rotation.
 * onTouchEvent writes these steps and invalidates view, and drawEffect reads them, rebuilds matrix
 * and clears what it has applied.
 */
package photo.editor;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

public class TouchTransform {

    public boolean active = false;
    public View view;
    public Bitmap sourceBitmap;
    public Bitmap frameBitmap;

    public Matrix matrix = new Matrix();

    public float lastX = -1;
    public float lastY = -1;
    public float scale = 1;

    public float baseScale;
    public float scaleDelta;
    public float minScaleFactor = 0.2f;
    public float maxScaleFactor = 6.f;

    public double prevSpan;
    public MotionEvent prevEvent;
    public float midX, midY;

    public float prevDx, prevDy, dx, dy;
    public float panX, panY;
    public float transX, transY;

    // 1: initial fit, 2: zoom in, 3: zoom out, 4: drag
    public int state;

    public float angle;

    public boolean fitted;

    public TouchTransform(View view, Bitmap sourceBitmap, Bitmap frameBitmap) {
        this.view = view;
        this.sourceBitmap = sourceBitmap;
        this.frameBitmap = frameBitmap;

        state = 1;
    }

    /**
     * Needs at least two pointers; for example, points (0, 0) and (30, 40) give 50.
     */
    public final double spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }

    public void updateDeltas(MotionEvent event) {
        // The previous vector changes only when an event is stored, and it is zero after reset.
        if (prevEvent != null) {
            float prevX0 = prevEvent.getX(0);
            float prevY0 = prevEvent.getY(0);
            float prevX1 = prevEvent.getX(1);
            float prevY1 = prevEvent.getY(1);
            prevDx = prevX1 - prevX0;
            prevDy = prevY1 - prevY0;
        }
        float x0 = event.getX(0);
        float y0 = event.getY(0);
        float x1 = event.getX(1);
        float y1 = event.getY(1);
        dx = x1 - x0;
        dy = y1 - y0;
    }

    public void reset() {
        // Scale, offsets, angle and pan are kept; only the stored event, the two vectors and
        // active are cleared.
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        prevDx = 0;
        prevDy = 0;
        dx = 0;
        dy = 0;
        active = false;
    }

    // Rotation in degrees between the previous and the current two-finger vector.
    public float getAngle() {
        // For example, a previous vector (100, 0) and a current vector (0, 100) return -90, and
        // drawEffect's subtraction adds 90, which is clockwise when y points down.
        double prevAngle = Math.atan2(prevDy, prevDx);
        double angle = Math.atan2(dy, dx);

        return (float) ((prevAngle - angle) * 180 / Math.PI);
    }
}
