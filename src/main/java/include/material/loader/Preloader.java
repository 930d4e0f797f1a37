/*
 * Spins by redrawing itself on every animation frame. Each onDraw draws a 270-degree arc that
 * starts at angle, moves angle on by 8 degrees and schedules the next frame. At 60 frames a second
 * that comes to 480 degrees, about 1.3 turns per second, for as long as the view keeps being
 * drawn.
 */
package include.material.loader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.effect.photo.art.drip.R;

/**
 * The loader dialog's progress view: an arc in the app colour that turns while it is shown.
 * 48dp square unless its layout params say otherwise.
 */
public class Preloader extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public float angle;

    public Preloader(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(context.getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 48dp in pixels, for example 144 px at density 3. resolveSize lets an exact spec win, and
        // caps the size at the limit of an at-most spec.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, 14.4 px for 144 px; the arc's box is inset by
        // that much so the stroke stays inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // drawArc measures angle clockwise from three o'clock; false draws an open arc rather than
        // a wedge.
        canvas.drawArc(bounds, angle, 270, false, paint);
        // the next frame draws the arc a little further on
        angle = (angle + 8) % 360;
        postInvalidateOnAnimation();
    }
}
