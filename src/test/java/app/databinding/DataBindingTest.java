/*
 * Inflates the app's layouts through data binding under Robolectric and checks two things: that
 * each generated binding is the expected class, and that its fields are the very views found by
 * id. The first test goes through a fully set-up FinalActivity. The second goes through
 * CategoryAdapter and then DataBindingUtil directly, so both the activity and the adapter paths
 * are covered.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.effect.photo.art.drip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.adapter.CategoryAdapter;
import app.model.Category;
import io.event.activity.FinalActivity;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    // FinalActivity's setContentView: activity_final gets a ShareBannerBinding on the content
    // root, and each field is the view its id names.
    @Test
    public void activityLayoutBindsItsViews() throws Exception {
        // A real 8x8 PNG is written to a temp file so that the PATH extra points at a decodable
        // image when the activity is created.
        File photo = File.createTempFile("saved", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinalActivity.class).putExtra("PATH", photo.getPath());
        FinalActivity activity = Robolectric.buildActivity(FinalActivity.class, intent).setup().get();

        ShareBannerBinding binding = (ShareBannerBinding) activity.binding;
        // The binding root must be the first child of the content frame, which is the view
        // setContentView installed.
        assertSame(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), binding.getRoot());
        // Data binding tags the root with its binding under R.id.dataBinding, and that tag is how
        // the binding is found again from a view.
        assertSame(binding, binding.getRoot().getTag(R.id.dataBinding));
        assertSame(activity.findViewById(R.id.top_linear), binding.topLinear);
        assertSame(activity.findViewById(R.id.back), binding.backButton);
        assertSame(activity.findViewById(R.id.share), binding.shareButton);
        assertSame(activity.findViewById(R.id.banner_ad), binding.bannerAd);
        assertSame(activity.findViewById(R.id.imageView), binding.imageView);
        assertSame(activity.findViewById(R.id.photo_frame), binding.photoFrame);
        assertSame(activity.findViewById(R.id.adbar), binding.adBar);
        assertEquals("Share", binding.nameText.getText().toString());
    }

    // A chip row from CategoryAdapter is a cat_item MainFrameBinding; then every layout the
    // code names inflates into the binding class DataBinderMapperImpl gives it, its casts
    // holding, and attached to the parent when asked.
    @Test
    public void itemLayoutsInflateIntoTheirBindings() {
        // The activity is only built, not set up, so it serves just as the Context for inflation.
        FrameLayout parent = new FrameLayout(Robolectric.buildActivity(FinalActivity.class).get());
        RecyclerView list = new RecyclerView(parent.getContext());
        list.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        // View type 1 selects the chip row, and the holder's item view carries its
        // MainFrameBinding in the dataBinding tag.
        RecyclerView.ViewHolder holder = new CategoryAdapter(parent.getContext(), new ArrayList<Category>(), null).onCreateViewHolder(list, 1);
        MainFrameBinding chip = (MainFrameBinding) holder.itemView.getTag(R.id.dataBinding);
        assertSame(holder.itemView.findViewById(R.id.main_frame), chip.mainFrame);
        assertSame(holder.itemView.findViewById(R.id.name), chip.nameText);

        // The layouts and bindings arrays are parallel: the binding at index i is the class
        // expected for the layout at index i. An entry added to one array needs its partner at the
        // same index in the other.
        int[] layouts = {R.layout.activity_main, R.layout.activity_category, R.layout.activity_effect,
                R.layout.activity_erazer, R.layout.activity_final, R.layout.activity_ads, R.layout.activity_splash,
                R.layout.loader, R.layout.selection, R.layout.fragment_effect, R.layout.cat_item,
                R.layout.main_item, R.layout.ad_item, R.layout.image_item, R.layout.folder_item};
        Class<?>[] bindings = {RecyclerLayoutBinding.class, TopLinearBinding.class, PhotoFrameBinding.class,
                RemoveFrameBinding.class, ShareBannerBinding.class, CloseImageBinding.class, IconBinding.class,
                DownloadCardBinding.class, AutoManualBinding.class, SeekBarBinding.class, MainFrameBinding.class,
                CardItemBinding.class, NativeAdBinding.class, ImageCardBinding.class, NameItemBinding.class};
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        for (int i = 0; i < layouts.length; i++) {
            // attachToRoot is true, so each inflated root is appended to parent; since parent
            // starts empty, the root of the i-th layout must be child i.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layouts[i], parent, true);
            assertSame(bindings[i], binding.getClass());
            assertSame(binding.getRoot(), parent.getChildAt(i));
        }
    }
}
