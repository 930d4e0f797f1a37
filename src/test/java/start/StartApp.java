/*
 * Boots the app once against the default stub server and saves a picture of the screen the splash
 * leads to. It polls the application's started activities while sleeping and advancing the main
 * looper, then builds whatever activity was started from that intent. After idling a while longer,
 * it draws the decor view into a bitmap written as a PNG under target/start. The server is stopped
 * in finally, whether or not a screen was reached.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import io.event.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

/**
 * Starts the app as its launcher does, with Robolectric as the host: the stub server comes up,
 * SplashActivity starts, the app's own flow runs on to the next screen (the user grants storage),
 * and a PNG of the screen it reached is saved. Not a test: run it with
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next = null;
            // Up to 300 rounds of 50 ms real sleep plus 100 ms of looper time, about 15 s of
            // waiting and 30 s of app time; asking the application catches a start made by any
            // activity.
            for (int i = 0; i < 300 && next == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                next = shadowOf(app).getNextStartedActivity();
            }
            // If nothing started in time, the splash itself is drawn.
            if (next != null) {
                // asSubclass throws ClassCastException if the named class is not an Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
            }
            // Lets the list images load before the screen is drawn.
            for (int i = 0; i < 100; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = screen.getWindow().getDecorView();
            // Uses the size setup() laid the decor view out at; NATIVE graphics mode makes draw
            // produce real pixels.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            File png = new File("target/start/" + screen.getClass().getSimpleName() + ".png").getAbsoluteFile();
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Reached " + screen.getClass().getSimpleName() + "; screen saved to " + png);
        } finally {
            StubServer.stop();
        }
    }
}
