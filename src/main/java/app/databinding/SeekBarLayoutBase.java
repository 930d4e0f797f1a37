/*
 * Abstract binding base that holds two RecyclerViews and an AppCompatSeekBar, with recyclerViewCat
 * stored as categoryRecyclerView. The fields are final and set once after the ViewDataBinding
 * super call, in the order that subclasses must pass them.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SeekBarLayoutBase extends ViewDataBinding {

    // region views
    public final RecyclerView recyclerView;
    public final RecyclerView categoryRecyclerView;
    public final AppCompatSeekBar seekBar;
    // endregion views

    public SeekBarLayoutBase(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , RecyclerView recyclerViewCat
        , AppCompatSeekBar seekbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.categoryRecyclerView = recyclerViewCat;
        this.seekBar = seekbar;
    }
}
