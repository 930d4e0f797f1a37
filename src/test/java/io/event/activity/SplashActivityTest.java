/*
 * Drives SplashActivity under Robolectric and checks which dialog, permission request or next
 * screen each server answer leads to. The server is either a stub HTTP server started per test
 * from a copy of stubs/server/data, or absent. Each test clears AppConfig, may start the server
 * with extra ads settings appended, and builds the activity. Because the config is fetched off the
 * main thread, tests then alternate short sleeps with main-looper idles until a result appears.
 * Timed steps are reached by advancing the paused looper's clock two seconds, and results are read
 * from AppConfig, Robolectric's recorded intents, dialogs and toasts.
 */
package io.event.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.config.AppConfig;
import app.model.Category;
import include.paayo.MyApplication;
import server.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The splash screen against the stub server, and each branch ConfigLoader and SplashActivity take. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Set by startSplash and read by the polling lambdas and assertMainActivityStarted, so
     * startSplash must run before either.
     */
    private SplashActivity activity;

    @Before
    public void setUp() {
        // AppConfig is a shared singleton; clearing it keeps a test from reading config that an
        // earlier test loaded.
        AppConfig.instance = null;
    }

    @After
    public void tearDown() {
        // Runs after every test, including those that never started a server.
        StubServer.stop();
    }

    // Serves a copy of the data folder with these ads settings appended (later keys win).
    private static void startServer(String settings) throws Exception {
        // Works on a temporary copy so the appended keys never touch the checked-in data that
        // later tests read.
        Path source = new File("stubs/server/data").toPath();
        Path copy = Files.createTempDirectory("stubdata");
        // Files.walk visits the source root first, whose empty relative path resolves to copy
        // itself, which already exists. It also visits every directory before its contents, so
        // each parent is created before a file is copied into it.
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = copy.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(target);
                else Files.copy(file, target);
            }
        }
        // Callers begin non-empty settings with a newline so the first key starts on its own line
        // even if the file has no trailing newline; an empty string leaves the file unchanged.
        Files.write(copy.resolve("ads/settings.properties"), settings.getBytes(), StandardOpenOption.APPEND);
        StubServer.start(copy.toString());
    }

    private SplashActivity startSplash() {
        // setup() takes the activity through create, start, resume and visible, so whatever
        // SplashActivity launches in those callbacks is already running on return.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    // ConfigLoader runs on a pool thread and posts its result to the paused main looper.
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each sleep, so one already true returns at once.
        // Otherwise it polls up to 200 rounds of 50 ms, about 10 s, idling the main looper each
        // round to run what the background work posted.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more so a timeout fails here with this message instead of in some later
        // assertion.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static AlertDialog waitForDialog(String title) throws InterruptedException {
        // Keeps waiting until the latest dialog exists and carries exactly this title; a dialog
        // with another title does not end the wait.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting both before the splash starts lets it move on without asking;
        // deniedStorageEndsTheSplashWithAMessage leaves them ungranted to see the request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private Intent assertMainActivityStarted() {
        // getNextStartedActivity removes the intent it returns, so a later call sees only starts
        // made after this one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash must also finish itself, not only start MainActivity.
        assertTrue(activity.isFinishing());
        return next;
    }

    @Test
    public void splashLoadsServerConfigThenOpensMain() throws Exception {
        startServer("");
        grantStorage();
        startSplash();
        // navigateWhenReady turning true marks that the config has loaded; the two-second idle
        // then runs the delayed main-looper work that leads on to MainActivity.
        waitFor(() -> activity.navigateWhenReady);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = assertMainActivityStarted();
        AppConfig config = AppConfig.getInstance();
        List<String> names = new ArrayList<>();
        for (Category category : config.effectCategories) names.add(category.name);
        // Compared as an ordered list, so the categories must keep the order the server data gives
        // them.
        assertEquals(List.of("Drip", "Gold", "Frame"), names);
        // The main screen opens on the server's categories as its chips.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView chips = main.binding.categoryRecyclerView;
        // A RecyclerView creates view holders only after measure and layout. Measuring with 0, an
        // unspecified spec, and laying out at 720 by 200 is what lets
        // findViewHolderForAdapterPosition(2) return the third chip.
        chips.measure(0, 0);
        chips.layout(0, 0, 720, 200);
        assertEquals(3, chips.getAdapter().getItemCount());
        assertEquals("Frame", ((CategoryAdapter.CategoryViewHolder) chips.findViewHolderForAdapterPosition(2)).binding.nameText.getText().toString());
        // Item paths come back as full URLs on the stub server's base.
        assertEquals(StubServer.BASE + "effect/zip/drip_red.zip", config.effectCategories.get(0).items.get(0).path);
        assertEquals(4, config.overlays.size());
        // The four overlays include a leading entry whose path is "None".
        assertEquals("None", config.overlays.get(0).path);
        assertEquals("ca-app-pub-0000000000000000/1000000001", config.admobBannerId);
        assertEquals(2, config.bannerAds.size());
        // ImageDownloader then caches the house-ad images and points the entries at the files.
        waitFor(() -> new File(config.fullScreenAds.get(0).value).isFile());
        // The entry keeps its key while its value has become the local file path that the wait
        // above found.
        assertEquals("com.demo.photo.three", config.fullScreenAds.get(0).key);
        assertEquals(StubServer.BASE + "api/effect?", config.primaryValue);
        assertEquals(StubServer.BASE + "api/remove", config.secondaryValue);
    }

    @Test
    public void status501ShowsNewAppDialogWithoutLaterWhenForced() throws Exception {
        // With force=1 the New App! dialog keeps its positive button and hides the negative one,
        // so it cannot be skipped.
        startServer("\nstatus=501\nforce=1\n");
        startSplash();
        AlertDialog dialog = waitForDialog("New App!");
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void status503ShowsServerErrorDialog() throws Exception {
        // status=503 in the ads settings makes the splash report a server error instead of moving
        // on.
        startServer("\nstatus=503\n");
        startSplash();
        waitForDialog("Server Error!!");
    }

    @Test
    public void newerVersionShowsUpdateDialogWhoseLaterProceeds() throws Exception {
        // version=2.5 with force=0 is expected to give an Update dialog whose negative button lets
        // the user continue.
        startServer("\nversion=2.5\nforce=0\n");
        grantStorage();
        startSplash();
        AlertDialog dialog = waitForDialog("Update");
        // Even after the two-second delay nothing starts while the dialog is up; only the negative
        // button moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work the click posted to the main looper before checking what started.
        shadowOf(Looper.getMainLooper()).idle();
        assertMainActivityStarted();
    }

    @Test
    public void noNetworkShowsOfflineDialogAfterDelay() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the splash see the device as offline, so no server is
        // needed.
        shadowOf(cm).setActiveNetworkInfo(null);
        startSplash();
        // The offline dialog comes only after the delay, hence the clock is advanced before
        // waiting for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog dialog = waitForDialog("No Internet Connection");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button ends the app by finishing the splash.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashLeftBeforeTheDelayShowsNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Backing out right after setup finishes the activity before the delayed offline check,
        // which must then show no dialog.
        startSplash().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void deniedStorageEndsTheSplashWithAMessage() throws Exception {
        startServer("");
        startSplash();
        waitFor(() -> activity.navigateWhenReady);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Without grantStorage, the splash asks for storage permission with request code 0 once
        // the config is ready.
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Drains any intent queued so far so the check below sees only what the denial starts.
        shadowOf(activity).getNextStartedActivity();
        // Answers the request as the system would, with both entries of activity.permissions
        // denied.
        activity.onRequestPermissionsResult(0, activity.permissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals("Storage permission is needed to use this app!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedServerAnswerShowsServerErrorDialog() throws Exception {
        // No server is listening, so every post answers "".
        startSplash();
        waitForDialog("Server Error!!");
    }

    @Test
    public void sameDayParsesCachedAnswersInsteadOfFetching() throws Exception {
        // Stores today's day of month under "d" so the splash treats the answers in "e", "f" and
        // "a" as current and parses them instead of posting. commit() writes synchronously, so
        // they are stored before the activity starts.
        MyApplication.editor.putInt("d", Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                .putString("e", "{\"effect\":[{\"name\":\"Cached\",\"type\":2,\"data\":[{\"icon\":\"c.png\",\"zip\":\"c.zip\"}]}]}")
                .putString("f", "[\"cat_old.jpg\"]")
                .putString("a", "{\"data\":[{\"banner\":\"b1\",\"status\":200,\"force\":0,\"version\":1.0,\"change\":\"x\"}]}")
                .commit();
        // No server is running: a fetch would fail and show the server-error dialog.
        startSplash();
        waitFor(() -> activity.navigateWhenReady);

        AppConfig config = AppConfig.getInstance();
        assertEquals(1, config.effectCategories.size());
        assertEquals("Cached", config.effectCategories.get(0).name);
        assertEquals(2, config.effectCategories.get(0).items.get(0).type);
        // The cached overlay "cat_old.jpg" is expected as path "old" at index 1, behind the entry
        // at index 0.
        assertEquals("old", config.overlays.get(1).path);
        assertEquals("b1", config.admobBannerId);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
