/*
 * A single static switch on the layout resource id picks a binding class and constructs it over
 * the given view and component. Nothing is cached, so every call builds a new binding object, and
 * the pairing of layouts to classes is fixed in this one place. To give a new layout a binding, it
 * has to be added as a case here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.effect.photo.art.drip.R;

/**
 * The generated-code part of data binding: which binding class each layout gets.
 * DataBindingUtil asks here for every layout it inflates; a layout not listed gets null.
 */
public class DataBinderMapperImpl {

    /**
     * Each call returns a new binding, so passing the same view twice gives two separate binding
     * objects; the component is handed to the constructor unchanged.
     */
    public static ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Switching on R.layout values works because they are constant ints in an application
        // module's R class.
        switch (layoutId) {
            case R.layout.activity_main: return new RecyclerLayoutBinding(component, view);
            case R.layout.activity_category: return new TopLinearBinding(component, view);
            case R.layout.activity_effect: return new PhotoFrameBinding(component, view);
            case R.layout.activity_erazer: return new RemoveFrameBinding(component, view);
            case R.layout.activity_final: return new ShareBannerBinding(component, view);
            case R.layout.activity_ads: return new CloseImageBinding(component, view);
            case R.layout.activity_splash: return new IconBinding(component, view);
            case R.layout.loader: return new DownloadCardBinding(component, view);
            case R.layout.selection: return new AutoManualBinding(component, view);
            case R.layout.fragment_effect: return new SeekBarBinding(component, view);
            case R.layout.cat_item: return new MainFrameBinding(component, view);
            case R.layout.main_item: return new CardItemBinding(component, view);
            case R.layout.ad_item: return new NativeAdBinding(component, view);
            case R.layout.image_item: return new ImageCardBinding(component, view);
            case R.layout.folder_item: return new NameItemBinding(component, view);
            // Any id without a case, including a layout that exists but is not listed, returns
            // null, so a caller has to check the result before using it.
            default: return null;
        }
    }
}
