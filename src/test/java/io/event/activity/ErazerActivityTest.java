/*
 * Drives the photo eraser screen end to end under Robolectric with native graphics, covering
 * manual erasing, restoring, the undo and redo history, the brush lift from the seek bar and the
 * automatic removal mode. Every test builds the activity from an intent that carries a generated
 * photo path and a boolean mode, then waits on the main looper until the drawing view exists
 * before touching it. The shared AppConfig singleton carries the screen size, the removal service
 * addresses and the saved cutout bitmap between the activity and the assertions. The stub HTTP
 * server is stopped after every test, whether or not that test started it.
 */
package io.event.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.test.core.app.ApplicationProvider;

import app.config.AppConfig;
import com.app.storage.util.PathUtils;
import core.eraser.DrawView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ErazerActivityTest {
    /**
     * The same AppConfig instance is read and written by the activity under test, so the fields
     * set here reach it directly.
     */
    Context context = ApplicationProvider.getApplicationContext();
    AppConfig config = AppConfig.getInstance();

    @Before
    public void setUp() {
        config.screenWidth = 720;
        config.screenHeight = 1280;
        // The cutout bitmap is cleared so that the width check in the save test can only pass if
        // this run stored a new one.
        config.cutoutBitmap = null;
    }

    @After
    public void tearDown() {
        // Stopping here rather than inside each test means that a failed assertion in an auto mode
        // test still frees the server.
        StubServer.stop();
    }

    // A white photo with a red square in its middle, as a PNG file.
    String photo() throws Exception {
        // The photo is 200 by 200, so the red square spans 60 to 140 on both axes: the centre
        // (100, 100) is red and the corner (2, 2) is white.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        new Canvas(bitmap).drawRect(60, 60, 140, 140, paint);
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    ErazerActivity start(boolean auto) throws Exception {
        // MODE false gives the manual flow; true asks the activity to call the removal service
        // first.
        Intent intent = new Intent(context, ErazerActivity.class).putExtra("PATH", photo()).putExtra("MODE", auto);
        ErazerActivity activity = Robolectric.buildActivity(ErazerActivity.class, intent).setup().get();
        // loopj answers on its own threads and posts back to the main looper.
        for (int i = 0; i < 200 && activity.drawView == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(activity.drawView);
        return activity;
    }

    // The view point over photo pixel (x, y) of the drawn bitmap.
    static float[] onView(DrawView view, float x, float y) {
        float[] point = {x, y};
        // The view's matrix places the bitmap on screen, so mapping through it turns bitmap pixels
        // into touch coordinates.
        view.matrix.mapPoints(point);
        return point;
    }

    // A finger stroke across the photo's middle, with the finger eraseOffset below the brush.
    static void drag(DrawView view, float offset) {
        // The stroke runs 20 bitmap pixels across the centre row, from mid - 10 to mid + 10, so it
        // always passes over the pixel that maskAlpha reads.
        int mid = view.bitmapWidth / 2;
        long time = SystemClock.uptimeMillis();
        float[] from = onView(view, mid - 10, view.bitmapHeight / 2f);
        float[] to = onView(view, mid + 10, view.bitmapHeight / 2f);
        // Only the y coordinate is shifted by the offset; the events are 10 ms apart, giving a
        // down, one move and an up that end the stroke.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from[0], from[1] + offset, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, to[0], to[1] + offset, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, to[0], to[1] + offset, 0));
    }

    static int maskAlpha(DrawView view) {
        // The mask holds 255 where the photo is kept and 0 where it has been erased, read here at
        // the bitmap's centre.
        return Color.alpha(view.maskBitmap.getPixel(view.bitmapWidth / 2, view.bitmapHeight / 2));
    }

    @Test
    public void manualEraseIsSavedAsCutout() throws Exception {
        ErazerActivity activity = start(false);
        DrawView view = activity.drawView;
        // With the default brush settings, a finger 20 pixels below the line still erases the
        // centre, while the corner far from the stroke stays fully opaque.
        drag(view, 20);
        assertEquals(0, maskAlpha(view));
        assertEquals(255, Color.alpha(view.maskBitmap.getPixel(2, 2)));

        // Done saves the masked photo under the app's own storage path and hands that path to the
        // effect screen.
        activity.binding.doneButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EffectActivity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("PATH");
        assertTrue(path.startsWith(PathUtils.getAppPath(activity)));
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The saved file has the view bitmap's size, so the same centre coordinates land on the
        // erased pixel and the untouched corner keeps its white.
        assertEquals(0, Color.alpha(saved.getPixel(view.bitmapWidth / 2, view.bitmapHeight / 2)));
        assertEquals(Color.WHITE, saved.getPixel(2, 2));
        assertEquals(saved.getWidth(), config.cutoutBitmap.getWidth());
    }

    @Test
    public void restoreUndoAndRedoStopAtTheEnds() throws Exception {
        ErazerActivity activity = start(false);
        DrawView view = activity.drawView;
        // Undo on a fresh view, with only the starting state in history, stays at index 0 rather
        // than going below it.
        activity.binding.undoButton.performClick();
        assertEquals(0, view.historyIndex);
        drag(view, 20);
        // The restore toggle makes the next stroke paint the mask back, so the centre returns to
        // 255 and history holds the start plus two strokes, three entries.
        activity.binding.restoreText.performClick();
        drag(view, 20);
        assertEquals(255, maskAlpha(view));
        assertEquals(3, view.history.size());

        activity.binding.undoButton.performClick();
        // One undo drops the restore stroke, leaving the centre erased again.
        assertEquals(0, maskAlpha(view));
        activity.binding.undoButton.performClick();
        // Two more undos reach the start, and the extra one shows that index 0 is a floor.
        activity.binding.undoButton.performClick();
        assertEquals(0, view.historyIndex);
        assertEquals(255, maskAlpha(view));

        activity.binding.redoButton.performClick();
        assertEquals(0, maskAlpha(view));
        activity.binding.redoButton.performClick();
        // Redo replays the strokes in turn, and the extra click shows that the last index, 2, is a
        // ceiling.
        activity.binding.redoButton.performClick();
        assertEquals(2, view.historyIndex);
        assertEquals(255, maskAlpha(view));
    }

    @Test
    public void seekBarMovesTheBrushAboveTheFinger() throws Exception {
        ErazerActivity activity = start(false);
        DrawView view = activity.drawView;
        // With the seek bar at 60, a finger 80 pixels below the line still erases the centre, so
        // the brush sits that far above the touch.
        activity.binding.seekBar.setProgress(60);
        drag(view, 80);
        assertEquals(0, maskAlpha(view));
        // The pixel 80 rows below the centre in the bitmap, nearer to where the finger was, is
        // left opaque.
        assertEquals(255, Color.alpha(view.maskBitmap.getPixel(view.bitmapWidth / 2, view.bitmapHeight / 2 + 80)));
    }

    @Test
    public void autoModeKeepsTheSubjectFromTheRemovalService() throws Exception {
        StubServer.start();
        // The removal endpoint and the host and port are read from config, so they are set before
        // the activity starts.
        config.secondaryValue = StubServer.BASE + "api/remove";
        config.tertiaryValue = "127.0.0.1:" + StubServer.PORT;
        Bitmap image = start(true).drawView.imageBitmap;
        // The returned image keeps the red subject at its centre and has a fully transparent
        // corner where the white background was.
        assertEquals(Color.RED, image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
        assertEquals(0, Color.alpha(image.getPixel(2, 2)));
    }

    @Test
    public void autoModeFallsBackToManualWhenTheReplyIsNoImageOrTheCallFails() throws Exception {
        StubServer.start();
        // A JSON reply decodes to no image; an unknown address answers 404.
        for (String address : new String[] {"effect/list", "api/none"}) {
            // Toasts are cleared each round so that the text checked belongs to this address's
            // attempt.
            ShadowToast.reset();
            config.secondaryValue = StubServer.BASE + address;
            Bitmap image = start(true).drawView.imageBitmap;
            // The fallback keeps the original photo, so the corner is still opaque white.
            assertEquals(Color.WHITE, image.getPixel(2, 2));
            assertEquals("Automatic remove error, please try it manually!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void autoModeWithTheFileGoneClosesTheScreen() {
        // A path with no file behind it; start() is not used because the drawing view never
        // appears here.
        Intent intent = new Intent(context, ErazerActivity.class).putExtra("PATH", "/missing/photo.png").putExtra("MODE", true);
        ErazerActivity activity = Robolectric.buildActivity(ErazerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen both finishes and dismisses its loading dialog, so no dialog outlives the
        // closed activity.
        assertTrue(activity.isFinishing());
        assertFalse(activity.loadingDialog.isShowing());
    }
}
