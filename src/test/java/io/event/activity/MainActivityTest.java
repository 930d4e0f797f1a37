/*
 * Covers the home screen, the category screen and the effect download flow. Each test rebuilds the
 * AppConfig singleton and adds categories whose effect icons and zips point at the stub server;
 * these must be in config before an activity is built because the screens read them on creation.
 * Holders are found only after idling the looper and laying the recycler view out at full screen
 * size, and clicks on them start activities that are read back through the Robolectric shadow.
 * Download tests start the stub server inside try and stop it in finally, polling the looper while
 * the zip is fetched and unpacked.
 */
package io.event.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.adapter.ItemAdapter;
import app.config.AppConfig;
import app.model.Category;
import app.model.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    AppConfig config;

    @Before
    public void setUp() {
        // A fresh config gives each test an empty category list, so only the categories added
        // below are shown.
        AppConfig.instance = null;
        config = AppConfig.getInstance();
        config.screenWidth = 720;
        config.screenHeight = 1280;
    }

    // A category of n effects served as zips by the stub server.
    Category category(String name, int n, String zip) {
        Category category = new Category();
        category.name = name;
        category.items = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            ImageItem item = new ImageItem();
            // Every item of a category shares one icon and one zip, so the zip name is also the
            // folder the effect unpacks into.
            item.imageUrl = StubServer.BASE + "effect/icon/" + zip + ".png";
            item.path = StubServer.BASE + "effect/zip/" + zip + ".zip";
            category.items.add(item);
        }
        // Registering the category in config is what makes the screens see it.
        config.effectCategories.add(category);
        return category;
    }

    static RecyclerView.ViewHolder holder(RecyclerView view, int position) {
        // Idling first lets pending adapter updates land before layout, so the holder reflects the
        // current data.
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        return view.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void mainShowsChipsGridButtonsAndRateDialog() {
        category("Drip", 8, "drip_red");
        category("Gold", 4, "drip_gold");
        category("Frame", 3, "frame_green");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        CategoryAdapter.CategoryViewHolder chip = (CategoryAdapter.CategoryViewHolder) holder(activity.binding.categoryRecyclerView, 1);
        assertEquals(3, activity.categoryAdapter.getItemCount());
        // Chip 1 is the second category added, Gold.
        assertEquals("Gold", chip.binding.nameText.getText().toString());
        // 15 effects, ad slots at 7 and 14 alternating banner (3) and native (4).
        ArrayList<ImageItem> grid = activity.gridAdapter.items;
        // 8 + 4 + 3 = 15 effects plus the two ad slots gives 17 entries.
        assertEquals(17, grid.size());
        HashSet<ImageItem> effects = new HashSet<>();
        for (int i = 0; i < grid.size(); i++) {
            assertEquals(i == 7 || i == 14 ? 2 : 1, grid.get(i).viewType);
            // Collecting the non-ad entries in a set checks that all 15 effects appear as distinct
            // entries.
            if (grid.get(i).viewType == 1) effects.add(grid.get(i));
        }
        assertEquals(3, grid.get(7).type);
        assertEquals(4, grid.get(14).type);
        assertEquals(15, effects.size());

        activity.binding.downloadButton.performClick();
        assertEquals(FolderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.shareButton.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("store/apps/details?id=com.effect.photo.art.drip"));
        activity.binding.rateButton.performClick();
        // Rate opens the store page through the market scheme for the same package id the share
        // text links to.
        assertEquals("market://details?id=com.effect.photo.art.drip", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button only dismisses the dialog; the activity stays open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chipOpensCategoryWithAdSlots() {
        category("Drip", 8, "drip_red");
        Category frame = category("Frame", 3, "frame_green");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CategoryAdapter.CategoryViewHolder) holder(main.binding.categoryRecyclerView, 1)).binding.mainFrame.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());

        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        assertEquals("Frame", activity.binding.nameText.getText().toString());
        // A short list gets one ad slot at its end, in the screen's own list: opened again, the
        // category still gets just one.
        assertEquals(4, activity.items.size());
        // Frame's 3 effects plus one ad at index 3 make 4 items.
        assertEquals(2, activity.items.get(3).viewType);
        // The shared category still has 3 items, so the ad went only into the screen's own list.
        assertEquals(3, frame.items.size());
        assertEquals(4, Robolectric.buildActivity(CategoryActivity.class, intent).setup().get().items.size());

        // An effect already unzipped opens the picker at once.
        assertTrue(new File(activity.getDataDirPath(), "frame_green").mkdirs());
        ((ItemAdapter.ItemHolder) holder(activity.binding.recyclerView, 0)).binding.cardView.performClick();
        assertEquals(ImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The tapped item is stored in config as the same instance, not a copy.
        assertSame(frame.items.get(0), config.selectedEffect);

        // An intent built without a component works because buildActivity supplies the class; only
        // the NAME extra is read.
        Intent drip = new Intent().putExtra("NAME", "Drip");
        CategoryActivity longList = Robolectric.buildActivity(CategoryActivity.class, drip).setup().get();
        // Drip's 8 effects get an ad at index 7, giving 9 items.
        assertEquals(9, longList.items.size());
        assertEquals(2, longList.items.get(7).viewType);
        longList.binding.backButton.performClick();
        assertTrue(longList.isFinishing());
    }

    @Test
    public void failedDownloadClosesLoaderAndStays() throws Exception {
        // The stub server is given a zip name that it does not serve, so the download fails.
        category("Drip", 1, "missing");
        StubServer.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((ItemAdapter.ItemHolder) holder(activity.binding.recyclerView, 0)).binding.cardView.performClick();
            assertTrue(activity.progressDialog.isShowing());
            // The poll lasts at most 400 rounds of 50 ms, about twenty seconds, and ends as soon
            // as the dialog closes.
            for (int i = 0; i < 400 && activity.progressDialog.isShowing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(activity.progressDialog.isShowing());
            assertEquals("Download failed, please try again!", ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
            // A failed download leaves no effect folder behind, so a later tap still tries again.
            assertFalse(new File(activity.getDataDirPath(), "missing").exists());
        } finally {
            StubServer.stop();
        }
    }

    @Test
    public void effectDownloadsUnzipsAndOpensPicker() throws Exception {
        category("Drip", 1, "drip_red");
        StubServer.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View card = ((ItemAdapter.ItemHolder) holder(activity.binding.recyclerView, 0)).binding.cardView;
            card.performClick();
            assertTrue(activity.progressDialog.isShowing());
            Intent next = null;
            // The loop ends as soon as an activity has been started.
            for (int i = 0; i < 400 && next == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            assertNotNull(next);
            assertEquals(ImageActivity.class.getName(), next.getComponent().getClassName());
            assertFalse(activity.progressDialog.isShowing());
            // The dialog's last progress text shows 100% even after it is dismissed.
            assertEquals("Downloading... 100%", activity.progressDialog.binding.downloadingText.getText().toString());
            File data = new File(activity.getDataDirPath());
            assertTrue(new File(data, "drip_red/main_bg.png").length() > 0);
            assertTrue(new File(data, "drip_red/main_fg.png").length() > 0);
            // Both layer images are unpacked with content, and the downloaded zip is removed
            // afterwards.
            assertFalse(new File(data, "drip_red.zip").exists());

            // A second tap finds the unpacked folder and opens the picker without showing the
            // dialog again.
            card.performClick();
            assertEquals(ImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertFalse(activity.progressDialog.isShowing());
        } finally {
            StubServer.stop();
        }
    }
}
