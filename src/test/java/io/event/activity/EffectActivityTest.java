/*
 * Drives EffectActivity end to end under Robolectric, with native graphics on a 720x1280 screen.
 * setUp starts StubServer, rebuilds the AppConfig singleton, and loads service addresses,
 * categories and overlays through ConfigLoader. It then selects the first effect with its files
 * already unzipped and saves a blue-disc cutout. Tests start the activity, tap rows and compare
 * pixels, transforms and dialog text. Work runs partly on the paused main looper and partly on
 * background threads, so start, idle and waitFor move the looper forward and poll until a
 * condition holds.
 */
package io.event.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.adapter.CategoryAdapter;
import app.adapter.EffectListAdapter;
import app.adapter.FilterListAdapter;
import app.config.AppConfig;
import app.effect.ConfigLoader;
import app.effect.ShadowRenderer;
import app.model.Category;
import app.model.ImageItem;
import app.util.ZipUtils;
import photo.editor.ImageEditView;
import server.StubServer;
import ui.main.component.EffectFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w720dp-h1280dp")
public class EffectActivityTest {
    /**
     * The opaque colour of the cutout disc; saved and filtered pixels are compared against it.
     */
    static final int BLUE = 0xFF2050C0;
    AppConfig config;
    String dataDir;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the singleton makes getInstance build a fresh config, so categories and
        // overlays added by one test do not carry into the next.
        AppConfig.instance = null;
        config = AppConfig.getInstance();
        config.screenWidth = 720;
        config.screenHeight = 1280;
        // The splash screen's loader: service addresses, effect catalogue and overlays.
        ConfigLoader loader = new ConfigLoader(app, null);
        loader.loadEffectConfig();
        loader.loadImages();
        // The first effect of the first category is the one whose drip_red files are unzipped
        // below, so they are already on disk when the activity opens.
        config.selectedEffect = config.effectCategories.get(0).items.get(0);
        dataDir = app.getDir("data", Context.MODE_PRIVATE).getAbsolutePath();
        ZipUtils.unzip(new FileInputStream("stubs/server/data/effect/zip/drip_red.zip"), dataDir + "/drip_red/");
        // The cutout: an opaque blue disc on a transparent square, saved as the picker does.
        Bitmap cutout = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(BLUE);
        // A radius of 70 around (100, 100) in a 200x200 bitmap leaves the corners transparent: (5,
        // 5) stays clear and (100, 100) is blue.
        new Canvas(cutout).drawCircle(100, 100, 70, paint);
        config.cutoutBitmap = cutout;
        config.currentPath = new File(app.getFilesDir(), "cutout_1000.jpg").getPath();
        try (FileOutputStream out = new FileOutputStream(config.currentPath)) {
            cutout.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * setup() takes the activity through create, start and resume, and the idle then runs what
     * those steps posted.
     */
    EffectActivity start() {
        EffectActivity act = Robolectric.buildActivity(EffectActivity.class).setup().get();
        idle();
        return act;
    }

    static void idle() {
        // The main looper is paused, so posted and delayed tasks run only when time is advanced
        // here, 50 ms per call.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 300 rounds. Each round advances the looper 50 ms of virtual time and sleeps
        // 20 ms of real time so background threads can finish. That allows about 6 s of real time
        // before the final assertion fails the test.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Scrolling and idling lay the row out; otherwise an off-screen position has no view
        // holder and the lookup returns null.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    static void tapFilter(EffectActivity act, int position) {
        ((FilterListAdapter.FilterViewHolder) row(act.filterFragment.binding.recyclerView, position)).binding.cardView.performClick();
    }

    static Bitmap shown(android.widget.ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    // The layered preview of a type 1 effect; tapping a type 2 effect not on disk downloads,
    // unzips and recomposes the preview in ImageEditView.
    @Test
    public void frameTabDownloadsTappedEffectAndRecomposes() throws Exception {
        EffectActivity act = start();
        assertEquals(View.VISIBLE, act.blendView.getVisibility());
        assertTrue(shown(act.blendView.backgroundView).sameAs(BitmapFactory.decodeFile(dataDir + "/drip_red/main_bg.png")));
        assertTrue(shown(act.blendView.foregroundView).sameAs(BitmapFactory.decodeFile(dataDir + "/drip_red/main_fg.png")));
        assertSame(act.mainBitmap, shown(act.blendView.filterView));
        // A type 1 effect is shown in blendView, and frameView is not created until a frame effect
        // is chosen.
        assertNull(act.frameView);

        ((CategoryAdapter.CategoryViewHolder) row(act.categoryFragment.binding.categoryRecyclerView, 2)).binding.mainFrame.performClick();
        ((EffectListAdapter.EffectViewHolder) row(act.categoryFragment.binding.recyclerView, 0)).binding.cardView.performClick();
        // Category row 2 and its first effect select frame_green, which is not on disk yet, so the
        // tap opens the loading dialog for the download.
        assertTrue(act.loadingDialog.isShowing());
        waitFor(() -> !act.loadingDialog.isShowing());
        // The dialog keeps its last progress text after closing, so the final 100% can still be
        // read.
        assertEquals("Downloading... 100%", act.loadingDialog.binding.downloadingText.getText().toString());

        File background = new File(dataDir, "frame_green/main_bg.png");
        assertTrue(background.exists());
        assertEquals(View.VISIBLE, act.frameView.getVisibility());
        assertEquals(View.GONE, act.blendView.getVisibility());
        assertTrue(act.frameView.frame.sameAs(BitmapFactory.decodeFile(background.getPath())));
        // ImageEditView composes frame, cutout and the test.png overlay (it draws nothing without them).
        assertNotEquals(0, act.frameView.getEffectedBitmap().getPixel(350, 350));
        assertEquals(0, act.categoryFragment.effectAdapter.selectedPosition);
    }

    static MotionEvent touch(View view, int action, float... xy) {
        // xy holds one x, y pair per pointer, so n pointers need 2n values; pointer ids run 0..n-1
        // in argument order.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            points[i] = new MotionEvent.PointerCoords();
            points[i].x = xy[2 * i];
            points[i].y = xy[2 * i + 1];
        }
        MotionEvent event = MotionEvent.obtain(0, 0, action, n, ids, points, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        return event;
    }

    // The cutout layer of the layered preview drags, rotates and pinches down to minScale.
    @Test
    public void cutoutDragsRotatesAndPinchesToMinScale() {
        View cutout = start().blendView.filterView;
        touch(cutout, MotionEvent.ACTION_DOWN, 100, 100);
        // The first move repeats the DOWN point, so the move to (150, 120) is measured from (100,
        // 100) and gives a translation of (50, 20).
        touch(cutout, MotionEvent.ACTION_MOVE, 100, 100);
        touch(cutout, MotionEvent.ACTION_MOVE, 150, 120);
        assertEquals(50, cutout.getTranslationX(), 0.01);
        assertEquals(20, cutout.getTranslationY(), 0.01);
        // ACTION_POINTER_DOWN with pointer index 1 packed into the action's upper bits, meaning a
        // second finger lands.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        touch(cutout, secondDown, 100, 100, 300, 100);
        touch(cutout, MotionEvent.ACTION_MOVE, 100, 100, 300, 100);
        // The second finger moves from (300, 100) to (100, 300) around the first at (100, 100).
        // The vector turns from (200, 0) to (0, 200): 90 degrees at the same length of 200, so the
        // scale stays 1.
        touch(cutout, MotionEvent.ACTION_MOVE, 100, 100, 100, 300);
        assertEquals(90, cutout.getRotation(), 0.01);
        assertEquals(1, cutout.getScaleX(), 0.01);
        touch(cutout, secondDown, 0, 0, 400, 0);
        touch(cutout, MotionEvent.ACTION_MOVE, 0, 0, 400, 0);
        // The fingers close from 400 to 4 apart, a factor of 0.01, and the scale is held at the
        // 0.1 floor.
        touch(cutout, MotionEvent.ACTION_MOVE, 0, 0, 4, 0);
        assertEquals(0.1, cutout.getScaleY(), 0.001);
    }

    // In ImageEditView a drag or pinch step moves the cutout once; later redraws
    // (a filter's refresh, the save's render) leave the transform and the pixels as they are.
    @Test
    public void editViewRedrawAfterGestureKeepsTransform() throws Exception {
        // Category 2's first effect is frame_green; with it unzipped first, start() opens on the
        // ImageEditView.
        config.selectedEffect = config.effectCategories.get(2).items.get(0);
        ZipUtils.unzip(new FileInputStream("stubs/server/data/effect/zip/frame_green.zip"), dataDir + "/frame_green/");
        ImageEditView view = start().frameView;
        float startX = view.touchTransform.transX;
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 150, 120);
        touch(view, MotionEvent.ACTION_UP, 150, 120);
        // (260, 370) is inside the dragged disc, and outside it were the drag applied twice.
        int drawn = view.getEffectedBitmap().getPixel(260, 370);
        assertEquals(startX + 50, view.touchTransform.transX, 0.01);
        // Rendering again must not reapply the drag: the pixel and transX stay as they were after
        // one drag of 50.
        assertEquals(drawn, view.getEffectedBitmap().getPixel(260, 370));
        assertEquals(startX + 50, view.touchTransform.transX, 0.01);

        float scale = view.touchTransform.scale;
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 300, 100);
        // The pointers move from 200 apart to 300 apart, a factor of 1.5 on the scale.
        touch(view, MotionEvent.ACTION_MOVE, 100, 100, 400, 100);
        view.getEffectedBitmap();
        float zoomedX = view.touchTransform.transX;
        assertEquals(1.5 * scale, view.touchTransform.scale, 0.01);
        // The expected x comes from scaling about x = 250, the midpoint of 100 and 400: 250 + 1.5
        // * (startX + 50 - 250) = 1.5 * (startX + 50) - 125.
        assertEquals(1.5 * (startX + 50) - 125, zoomedX, 0.01);
        view.getEffectedBitmap();
        assertEquals(zoomedX, view.touchTransform.transX, 0.01);
    }

    // An effect whose download fails leaves the preview and the selection as they
    // were, so the next refresh still builds on the effect shown.
    @Test
    public void failedEffectDownloadKeepsThePreview() throws Exception {
        // A type 2 effect pointing at a zip the server does not serve. It is appended to category
        // 0, so it is row 2 of the effect list.
        ImageItem missing = new ImageItem();
        missing.type = 2;
        missing.path = StubServer.BASE + "effect/zip/missing.zip";
        config.effectCategories.get(0).items.add(missing);
        EffectActivity act = start();
        // Kept so the test can check, by identity, that the failed tap does not replace the
        // selection.
        ImageItem shown = act.selection;
        ((EffectListAdapter.EffectViewHolder) row(act.categoryFragment.binding.recyclerView, 2)).binding.cardView.performClick();
        assertTrue(act.loadingDialog.isShowing());
        waitFor(() -> !act.loadingDialog.isShowing());
        assertSame(shown, act.selection);
        act.binding.filterText.performClick();
        // Row 0 triggers a refresh. blendView is still in use and there is no frameView, which
        // shows the refresh was built on the effect shown before.
        tapFilter(act, 0);
        assertEquals(View.VISIBLE, act.blendView.getVisibility());
        assertNull(act.frameView);
    }

    // A filter goes through the effect service (steps 1/3..3/3), is masked by the cutout and
    // cached per row; "None" restores the cutout; the cache answers even with the server gone.
    @Test
    public void filterTabAppliesServiceResultCachesItAndNoneRestores() throws Exception {
        EffectActivity act = start();
        act.binding.filterText.performClick();
        // Row 3 goes through the service, and the tap itself sets the first step's text before any
        // idle.
        tapFilter(act, 3);
        assertEquals("Processing... 1/3", act.loadingDialog.binding.downloadingText.getText().toString());
        waitFor(() -> !act.loadingDialog.isShowing());
        assertEquals("Processing... 3/3", act.loadingDialog.binding.downloadingText.getText().toString());
        Bitmap filtered = act.mainBitmap;
        // The result is cached at the row's index in filterBitmaps and handed to blendView as its
        // filter.
        assertSame(filtered, act.filterBitmaps[3]);
        assertSame(filtered, act.blendView.filter);
        // Masking by the cutout keeps (5, 5), outside the disc, fully transparent. The centre is
        // opaque but no longer the cutout's blue.
        assertEquals(0, filtered.getPixel(5, 5));
        int centre = filtered.getPixel(100, 100);
        assertEquals(0xFF, centre >>> 24);
        assertNotEquals(BLUE, centre);

        tapFilter(act, 0);
        // Row 0 puts back the cutout bitmap instance itself.
        assertSame(config.cutoutBitmap, act.blendView.filter);

        StubServer.stop();
        // With the server stopped, the cached row 3 is used: no dialog opens, and the centre pixel
        // matches the first result.
        tapFilter(act, 3);
        assertFalse(act.loadingDialog.isShowing());
        assertEquals(centre, act.mainBitmap.getPixel(100, 100));
        assertSame(act.mainBitmap, act.blendView.filter);
    }

    // Eight overlays put an ad row at 7; the last row, past it, applies its filter and caches it.
    @Test
    public void filterRowPastAdRowAppliesItsFilter() throws Exception {
        // Five more copies of overlay 1 are appended; setUp rebuilds the config, so the change
        // stays within this test.
        for (int i = 0; i < 5; i++) config.overlays.add(config.overlays.get(1));
        EffectActivity act = start();
        act.binding.filterText.performClick();
        // View type 2 marks an ad row, as in adSlotsEvery7thAndAtEndOfShortLists.
        assertEquals(2, act.filterFragment.adapter.getItemViewType(7));
        tapFilter(act, 9);
        waitFor(() -> !act.loadingDialog.isShowing());
        assertSame(act.mainBitmap, act.filterBitmaps[9]);
        assertSame(act.mainBitmap, act.blendView.filter);
        // filterBitmaps is indexed by adapter position, with the ad row counted, and index 0 holds
        // the cutout itself.
        assertSame(config.cutoutBitmap, act.filterBitmaps[0]);
    }

    // With the service down the loader closes and the preview stays as it was.
    @Test
    public void failedUploadClosesLoaderAndLeavesPreview() throws Exception {
        EffectActivity act = start();
        Bitmap before = act.mainBitmap;
        // The server is stopped before the tap, so the upload fails, though the dialog still opens
        // first.
        StubServer.stop();
        act.binding.filterText.performClick();
        tapFilter(act, 1);
        assertTrue(act.loadingDialog.isShowing());
        waitFor(() -> !act.loadingDialog.isShowing());
        assertSame(before, act.mainBitmap);
        assertSame(before, act.blendView.filter);
        assertNull(act.filterBitmaps[1]);
    }

    // The seek bar re-renders the current frame through ShadowRenderer with its radius.
    @Test
    public void smoothSeekBarReRendersCurrentFrame() {
        EffectActivity act = start();
        act.binding.smoothText.performClick();
        idle();
        SeekBar seekBar = ((EffectFragment) act.getSupportFragmentManager().findFragmentById(300)).binding.seekBar;
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        Bitmap before = act.mainBitmap;
        // setProgress re-renders at once, with no idle, so mainBitmap is already replaced.
        seekBar.setProgress(12);
        assertNotEquals(before, act.mainBitmap);
        // A fresh ShadowRenderer with radius 12 on the same cutout must give identical pixels.
        assertTrue(act.mainBitmap.sameAs(new ShadowRenderer(act).createShadow(config.cutoutBitmap, 12)));
        assertFalse(act.mainBitmap.sameAs(before));
        assertSame(act.mainBitmap, act.blendView.filter);
    }

    // The download button saves the photo frame as a PNG and opens FinalActivity with PATH.
    @Test
    public void saveWritesPngAndOpensFinalActivity() throws Exception {
        EffectActivity act = start();
        act.binding.downloadButton.performClick();
        assertEquals("Saving...", act.loadingDialog.binding.downloadingText.getText().toString());
        // Saving completes asynchronously, so the test polls until an activity start is recorded.
        waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), intent.getComponent().getClassName());
        String path = intent.getStringExtra("PATH");
        assertTrue(path.contains("Pictures/" + config.folderName + "/"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap saved = BitmapFactory.decodeFile(path, options);
        assertEquals("image/png", options.outMimeType);
        assertEquals(700, saved.getWidth());
        // Layers: the red background beside the disc, the blue cutout, the foreground band on top.
        assertTrue(Color.red(saved.getPixel(95, 300)) > 150 && Color.blue(saved.getPixel(95, 300)) < 80);
        assertEquals(BLUE, saved.getPixel(350, 350));
        assertEquals(0xFFFF3939, saved.getPixel(350, 20));
        assertFalse(act.loadingDialog.isShowing());
    }

    // With no folder to write to, the loader closes with a message and no result
    // screen opens.
    @Test
    public void failedSaveClosesLoaderAndStays() throws Exception {
        // A plain file is created where the app's Pictures folder would go, so that folder cannot
        // be made. createNewFile returning true shows nothing was there before.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), config.folderName);
        // The parent directories are created so the file itself can be.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        EffectActivity act = start();
        act.binding.downloadButton.performClick();
        waitFor(() -> !act.loadingDialog.isShowing());
        assertEquals("Saving failed, please try again!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    // Ad slots: one at the end of a short list, else one every 7th row, banner and native in turn.
    @Test
    public void adSlotsEvery7thAndAtEndOfShortLists() {
        Category many = new Category();
        many.name = "Many";
        many.items = new ArrayList<>();
        // Fifteen items are enough for ad rows at 7 and 14.
        for (int i = 0; i < 15; i++) {
            ImageItem item = new ImageItem();
            item.path = "many" + i;
            many.items.add(item);
        }
        // Appended after the loaded categories, it becomes category row 3.
        config.effectCategories.add(many);
        EffectActivity act = start();
        ArrayList<ImageItem> effects = act.categoryFragment.effects;
        // The first category's two effects plus an ad row at the end make 3 rows, with the ad at
        // 2.
        assertEquals(3, effects.size());
        assertEquals(2, act.categoryFragment.effectAdapter.getItemViewType(2));
        assertEquals(2, act.filterFragment.adapter.getItemViewType(act.filterFragment.items.size() - 1));

        ((CategoryAdapter.CategoryViewHolder) row(act.categoryFragment.binding.categoryRecyclerView, 3)).binding.mainFrame.performClick();
        effects = act.categoryFragment.effects;
        // The 15 items plus ads at 7 and 14 give 17 rows, with items at 0-6, 8-13 and 15-16.
        assertEquals(17, effects.size());
        assertEquals(2, effects.get(7).viewType);
        // Ad rows alternate their type: 3 at the first, 4 at the second.
        assertEquals(3, effects.get(7).type);
        assertEquals(2, effects.get(14).viewType);
        assertEquals(4, effects.get(14).type);
    }

    // The tabs show one container each and mark the chosen tab.
    @Test
    public void tabSwitchShowsOneContainer() {
        EffectActivity act = start();
        act.binding.filterText.performClick();
        // frameContainers holds one container per tab, with the filter tab's at index 1.
        assertEquals(View.GONE, act.frameContainers[0].getVisibility());
        assertEquals(View.VISIBLE, act.frameContainers[1].getVisibility());
        assertEquals(View.GONE, act.frameContainers[2].getVisibility());
        assertEquals("Filter", act.binding.nameText.getText().toString());
        assertEquals(act.getResources().getColor(com.effect.photo.art.drip.R.color.white), act.binding.filterText.getCurrentTextColor());
        act.binding.frameText.performClick();
        assertEquals(View.VISIBLE, act.frameContainers[0].getVisibility());
        assertEquals(View.GONE, act.frameContainers[1].getVisibility());
        assertEquals("Frame", act.binding.nameText.getText().toString());
    }
}
