/*
 * Each move event becomes a point array of two or four floats and is mapped through the view's
 * matrix. It is then compared with the array from the previous move: arrays of equal length drive
 * a drag, or a scale and rotate. Arrays of different lengths only reset the reference. Every
 * non-move action clears the stored points, and ACTION_UP also reports the end of the gesture to
 * listener.
 */
package app.photo.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view: one finger drags it, two fingers scale it (not below minScale) and
 * rotate it about its centre. Points are taken in the parent's coordinates, so the view's own
 * transform does not feed back into the gesture.
 */
public class ImageTouchListener implements View.OnTouchListener {

    public interface TouchCallback {
        void onTouchEnd(View view);
    }

    public boolean rotateEnabled = true;
    public boolean scaleEnabled = true;
    /**
     * This is only a lower bound; nothing limits how large the scale can grow.
     */
    public float minScale = 0.5f;
    public TouchCallback listener;

    // The previous move's points; null after any other action, so the next move starts afresh.
    private float[] last;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // DOWN, POINTER_DOWN, POINTER_UP and CANCEL all land here, so adding or lifting a finger
        // restarts from the next move instead of making the view jump.
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            last = null;
            // Only ACTION_UP, when the last finger lifts, reaches the callback; CANCEL clears the
            // points but does not report an end.
            if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
                listener.onTouchEnd(view);
            }
            return true;
        }
        // Pointers past the second are ignored: one finger gives 2 floats, two or more give 4.
        float[] points = new float[Math.min(event.getPointerCount(), 2) * 2];
        for (int i = 0; i < points.length / 2; i++) {
            points[2 * i] = event.getX(i);
            points[2 * i + 1] = event.getY(i);
        }
        // Event points are in the view's own transformed space. With scale 2, a finger step of 10
        // screen px reads as 5 locally and maps back to 10 here.
        view.getMatrix().mapPoints(points);
        // The length check skips the first move after the finger count changes, when old and new
        // points would pair different fingers.
        if (last != null && last.length == points.length) {
            if (points.length == 2) {
                // Adds the parent-space delta; a move from (100,200) to (130,190) shifts the view
                // 30 right and 10 up.
                view.setTranslationX(view.getTranslationX() + points[0] - last[0]);
                view.setTranslationY(view.getTranslationY() + points[1] - last[1]);
            } else {
                if (scaleEnabled) {
                    // The ratio of finger spans multiplies the current scale: spans going from 100
                    // to 150 at scale 1 give 1.5. The result is floored at minScale and set on
                    // both axes, so the aspect ratio is kept.
                    float scale = Math.max(minScale, view.getScaleX() * span(points) / span(last));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
                if (rotateEnabled) {
                    // Adds the change in the angle of the line between the fingers since the last
                    // move.
                    view.setRotation(view.getRotation() + angle(points) - angle(last));
                }
            }
        }
        // The points are stored even when nothing was applied, so the next move compares against
        // them.
        last = points;
        return true;
    }

    private static float span(float[] p) {
        return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
    }

    private static float angle(float[] p) {
        // Angle in degrees of the line from finger 0 to finger 1, measured by atan2.
        return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
    }
}
