/*
 * Exercises the photo picker: folder chips built from media store rows and from saved cutouts, the
 * grid narrowed by a chip, and the selection dialog that starts the eraser in automatic or manual
 * mode. A test content provider registered under the media authority stands in for the system
 * store, so photo() can write a PNG and insert a row with its path and taken time that the
 * activity later queries. Once the activity is started and the looper idled, its folder and image
 * lists are read straight from its fields, and clicks go through holders found after a forced
 * layout. Saved cutouts in the app's own path open the effect screen directly instead of the
 * dialog.
 */
package io.event.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore.Images.Media;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.adapter.FolderAdapter;
import app.adapter.ImageAdapter;
import app.config.AppConfig;
import com.app.storage.util.PathUtils;
import host.MediaStoreProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImageActivityTest {
    Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        AppConfig.getInstance().screenWidth = 720;
        AppConfig.getInstance().screenHeight = 1280;
        // Media.EXTERNAL_CONTENT_URI uses the media authority, so the inserts and the activity's
        // queries all reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    // Writes a one-colour PNG; a positive taken time also lists it in the media store.
    String photo(File dir, String name, int color, long taken) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        // The 60 by 40 size gives every test photo a 3:2 shape, which the dialog check relies on.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Files written with a taken time of zero or less get no media store row, so only a
        // directory scan can find them.
        if (taken > 0) {
            ContentValues values = new ContentValues();
            values.put(Media.DATA, file.getAbsolutePath());
            values.put("datetaken", taken);
            context.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
        }
        return file.getAbsolutePath();
    }

    ImageActivity start() {
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class).setup().get();
        // Idling lets the work posted while the activity loads its lists finish before assertions
        // read them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static RecyclerView.ViewHolder holder(RecyclerView recycler, int position) {
        // A zero spec is UNSPECIFIED with size 0; the explicit layout then gives the list 720 by
        // 1000 pixels to bind holders into.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 720, 1000);
        return recycler.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void picksPhotoFromFolderChipThenAutoOrManual() throws Exception {
        File dcim = new File(context.getCacheDir(), "DCIM");
        // Taken times set the expected order: the GIF at 400 and the row with no path at 350 are
        // skipped, so the Camera photo at 300 is the newest usable one and Camera leads.
        photo(new File(dcim, "Party"), "anim.gif", Color.RED, 400);
        String a1 = photo(new File(dcim, "Camera"), "a1.png", Color.BLUE, 300);
        // The Trip file is listed in the store but then deleted, so its row points at nothing.
        new File(photo(new File(dcim, "Trip"), "gone.png", Color.GREEN, 250)).delete();
        String b1 = photo(new File(dcim, "Beach"), "b1.png", Color.YELLOW, 200);
        String a2 = photo(new File(dcim, "Camera"), "a2.png", Color.CYAN, 100);
        ContentValues noPath = new ContentValues();
        noPath.put("datetaken", 350);
        context.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, noPath);

        ImageActivity activity = start();
        // GIFs, missing files and rows with no path give no chip; chips follow the newest-first rows.
        assertEquals(2, activity.folders.size());
        assertEquals("Camera", activity.folders.get(0).label);
        assertEquals("Beach", activity.folders.get(1).label);
        // The grid starts on the first chip, Camera, with its photos newest first: a1 at 300, then
        // a2 at 100.
        assertEquals(2, activity.visibleImages.size());
        assertEquals(a1, activity.visibleImages.get(0).label);
        assertEquals(a2, activity.visibleImages.get(1).label);

        // The Beach chip narrows the grid to its photo.
        ((FolderAdapter.FolderViewHolder) holder(activity.binding.categoryRecyclerView, 1)).binding.mainLinear.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Chip 1 is Beach, which holds only b1.
        assertEquals(1, activity.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(b1, activity.visibleImages.get(0).label);

        for (boolean auto : new boolean[] {true, false}) {
            ((ImageAdapter.ImageViewHolder) holder(activity.binding.recyclerView, 0)).binding.mainCard.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.selectionDialog.isShowing());
            // Glide loads the preview, and the box takes the photo's 3:2 shape.
            for (int i = 0; i < 200 && activity.selectionDialog.binding.imageView.getLayoutParams().height != 400; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The poll ends once the preview box reaches height 400, for at most 200 rounds of 50
            // ms.
            assertEquals(400, activity.selectionDialog.binding.imageView.getLayoutParams().height);
            (auto ? activity.selectionDialog.binding.autoButton : activity.selectionDialog.binding.manualButton).performClick();
            assertFalse(activity.selectionDialog.isShowing());
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(ErazerActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(b1, intent.getStringExtra("PATH"));
            // The fallback passed to getBooleanExtra is the opposite of the expected value, so the
            // check fails if the extra is missing.
            assertEquals(auto, intent.getBooleanExtra("MODE", !auto));
        }
    }

    @Test
    public void savedCutoutsComeFirstAndOpenTheEditor() throws Exception {
        photo(new File(context.getCacheDir(), "DCIM/Camera"), "a1.png", Color.BLUE, 300);
        // Cutouts are written to the app's own path with no media store row.
        File saved = new File(PathUtils.getAppPath(context));
        String older = photo(saved, "cutout_1000.jpg", Color.RED, 0);
        String newer = photo(saved, "cutout_2000.jpg", Color.GREEN, 0);

        ImageActivity activity = start();
        // Saved cutouts give a Recently chip placed before the gallery folders, and its photos are
        // shown first, the higher-numbered file ahead of the other.
        assertEquals("Recently", activity.folders.get(0).label);
        assertEquals("Camera", activity.folders.get(1).label);
        assertEquals(newer, activity.visibleImages.get(0).label);
        assertEquals(older, activity.visibleImages.get(1).label);

        ((ImageAdapter.ImageViewHolder) holder(activity.binding.recyclerView, 0)).binding.mainCard.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EffectActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(newer, intent.getStringExtra("PATH"));
        assertEquals(newer, AppConfig.getInstance().currentPath);
        // The tapped cutout is decoded into config; (30, 20) is the centre of the 60 by 40 file,
        // which was filled green.
        assertEquals(Color.GREEN, AppConfig.getInstance().cutoutBitmap.getPixel(30, 20));
        // A saved cutout skips the auto or manual choice, so the dialog is never created.
        assertTrue(activity.selectionDialog == null);
    }
}
