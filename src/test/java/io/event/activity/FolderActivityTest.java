/*
 * Checks the saved-pictures screens: the single picture viewer with its share and back buttons,
 * and the folder list that orders, opens and deletes saved files. Each test rebuilds the AppConfig
 * singleton, then writes small JPEG files into the public Pictures subfolder named by that config
 * before starting an activity. Holders from the folder's recycler view are found through
 * MainActivityTest's layout helper, and delete confirmations go through the latest AlertDialog,
 * with the main looper idled so that the dialog result and the media scanner call take effect
 * before the assertions.
 */
package io.event.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import app.adapter.SelectedAdapter;
import app.config.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FolderActivityTest {
    AppConfig config;
    File folder;

    @Before
    public void setUp() {
        // Clearing the static instance makes getInstance build a fresh config, so fields changed
        // by earlier tests do not leak in.
        AppConfig.instance = null;
        config = AppConfig.getInstance();
        config.screenWidth = 720;
        config.screenHeight = 1280;
        // The folder is the one the screens read from, derived from the same config field.
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), config.folderName);
    }

    // Saves a small red picture the way ViewSaveTask names them.
    File save(String seconds) throws Exception {
        folder.mkdirs();
        // The file name is the given number followed by .jpg, so the tests control the order that
        // names give.
        File file = new File(folder, seconds + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    SelectedAdapter.SelectedHolder card(FolderActivity activity, int position) {
        // The shared helper idles the looper and lays the list out at 720 by 1280, which is needed
        // for a holder to exist; it returns null for positions not laid out.
        return (SelectedAdapter.SelectedHolder) MainActivityTest.holder(activity.binding.recyclerView, position);
    }

    @Test
    public void finalShowsAndSharesTheImage() throws Exception {
        File file = save("1700000001");
        FinalActivity activity = Robolectric.buildActivity(FinalActivity.class,
                new Intent().putExtra("PATH", file.getPath())).setup().get();
        // The image arrives asynchronously, so each round sleeps for real time and also advances
        // the looper clock by 50 ms, for at most 200 rounds.
        for (int i = 0; i < 200 && activity.binding.imageView.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(activity.binding.imageView.getDrawable());
        assertEquals("Share", activity.binding.nameText.getText().toString());

        activity.binding.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, which carries the picture's file URI as its
        // stream with an image MIME type.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.binding.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void folderListsNewestFirstOpensAndDeletes() throws Exception {
        // Files are written out of name order, so the expected list shows they are ordered by
        // their numbers, largest first, not by when they were written.
        File oldest = save("1700000001");
        File newest = save("1700000003");
        File middle = save("1700000002");
        FolderActivity activity = Robolectric.buildActivity(FolderActivity.class).setup().get();
        assertEquals(Arrays.asList(newest.getPath(), middle.getPath(), oldest.getPath()), activity.imagePaths);
        // With entries present the empty notice is hidden.
        assertEquals(View.GONE, activity.binding.noDataText.getVisibility());

        card(activity, 0).binding.cardView.performClick();
        // Tapping the first card opens the viewer with the newest file's path.
        assertEquals(newest.getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra("PATH"));

        // NO keeps the file, Yes deletes it and its entry.
        card(activity, 1).binding.selectedImage.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative answer only closes the dialog: the file stays and the adapter still has
        // three items.
        assertFalse(dialog.isShowing());
        assertTrue(middle.exists());
        assertEquals(3, activity.adapter.getItemCount());
        card(activity, 1).binding.selectedImage.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(middle.exists());
        // After the file goes, its path is passed to the media scanner so the gallery can drop it
        // too.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(middle.getPath()));
        // The deleted entry is removed from both the path list and the adapter, keeping the
        // remaining order.
        assertEquals(Arrays.asList(newest.getPath(), oldest.getPath()), activity.imagePaths);
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(View.GONE, activity.binding.noDataText.getVisibility());
    }

    @Test
    public void lastDeleteShowsTheEmptyNotice() throws Exception {
        File only = save("1700000001");
        FolderActivity activity = Robolectric.buildActivity(FolderActivity.class).setup().get();
        card(activity, 0).binding.selectedImage.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(only.exists());
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.binding.noDataText.getVisibility());
        // After the last delete, the ad frame height is 500 scaled by width over height: 720 * 500
        // / 1280 = 360000 / 1280, which truncates to 281.
        assertEquals(720 * 500 / 1280, activity.binding.adFrame.getLayoutParams().height);
    }

    @Test
    public void missingOrEmptyFolderShowsTheNoticeAtOnce() {
        // The fresh config points at a folder that no earlier save in this test created.
        assertFalse(folder.exists());
        FolderActivity missing = Robolectric.buildActivity(FolderActivity.class).setup().get();
        assertEquals(View.VISIBLE, missing.binding.noDataText.getVisibility());
        // When the screen opens on no folder at all, the notice shows at once and the ad frame
        // keeps the plain 500, with no scaling.
        assertEquals(500, missing.binding.adFrame.getLayoutParams().height);

        assertTrue(folder.mkdirs());
        FolderActivity empty = Robolectric.buildActivity(FolderActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.binding.noDataText.getVisibility());
        // An existing but empty folder also gives the notice and an empty path list.
        assertEquals(0, empty.imagePaths.size());
    }
}
