/*
 * Abstract holder for an editing screen with back, undo, redo and done buttons, a main frame
 * containing a removal frame, a seek bar, erase, restore and zoom labels, and an ad bar. The
 * constructor stores the views a subclass passes in, by position.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

public abstract class SeekbarEditBinding extends ViewDataBinding {
    public final FrameLayout adBar;
    public final ImageView backButton;
    public final LinearLayout bottomLinear;
    public final ImageView doneButton;
    public final TextView eraseText;
    public final FrameLayout mainFrame;
    public final TextView nameText;
    public final ImageView redoButton;
    public final FrameLayout removeFrame;
    public final TextView restoreText;
    public final AppCompatSeekBar seekBar;
    public final LinearLayout topLinear;
    public final ImageView undoButton;
    public final TextView zoomText;

    /**
     * Arguments bind by position, and many share a type: five ImageViews, four TextViews and three
     * FrameLayouts. A misordered caller can therefore still compile.
     */
    public SeekbarEditBinding(Object bindingComponent, View root, int fieldCount, FrameLayout adBar, ImageView backButton, ImageView bannerAd, LinearLayout bottomLinear, ImageView doneButton, TextView eraseText, FrameLayout mainFrame, TextView nameText, ImageView redoButton, FrameLayout removeFrame, TextView restoreText, AppCompatSeekBar seekBar, LinearLayout topLinear, ImageView undoButton, TextView zoomText) {
        // fieldCount goes straight to ViewDataBinding; RemoveFrameBinding passes 0.
        super(bindingComponent, root, fieldCount);
        this.adBar = adBar;
        this.backButton = backButton;
        this.bottomLinear = bottomLinear;
        this.doneButton = doneButton;
        this.eraseText = eraseText;
        this.mainFrame = mainFrame;
        this.nameText = nameText;
        this.redoButton = redoButton;
        this.removeFrame = removeFrame;
        this.restoreText = restoreText;
        this.seekBar = seekBar;
        this.topLinear = topLinear;
        this.undoButton = undoButton;
        this.zoomText = zoomText;
    }
}
