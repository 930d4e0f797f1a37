/*
 * Offers a choice between automatic and manual erasing for the image chosen in ImageActivity.
 * onCreate inflates the selection layout, scales text and views from a 720 by 1280 baseline, and
 * wires both buttons. Each button closes the dialog and starts ErazerActivity with the chosen
 * image's label as PATH and a MODE flag, true for auto and false for manual. The listener must be
 * the ImageActivity itself, because both handlers cast it to read visibleImages and selectedIndex.
 * SelectionImageListener can later resize the preview to the loaded bitmap's proportions.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.effect.photo.art.drip.R;

import app.config.AppConfig;
import app.databinding.TextRowBinding;

import androidx.databinding.DataBindingUtil;

import io.event.activity.ErazerActivity;
import io.event.activity.ImageActivity;

public class SelectionDialog extends Dialog {
    public Context context;
    /**
     * Cast to ImageActivity in both button handlers, so passing any other object fails with
     * ClassCastException on a tap.
     */
    public SelectionListener listener;
    public TextRowBinding binding;
    /**
     * Also read by SelectionImageListener for its screen-size arithmetic.
     */
    public AppConfig config = AppConfig.getInstance();

    public interface SelectionListener {

    }

    public SelectionDialog(Context context, SelectionListener listener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Scales size from the 720 baseline into raw pixels and applies the shared typeface; size 40
     * gives 60 pixels at a 1080-pixel screen width.
     */
    public void applyTextStyle(View view, int size) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * config.screenWidth / 720);
            textView.setTypeface(config.typeface);
        } else if (view instanceof EditText) {
            EditText editText = (EditText) view;
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * config.screenWidth / 720);
            editText.setTypeface(config.typeface);
        } else if (view instanceof Button) {
            Button button = (Button) view;
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * config.screenWidth / 720);
            button.setTypeface(config.typeface);
        } else if (view instanceof RadioButton) {
            RadioButton radioButton = (RadioButton) view;
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * config.screenWidth / 720);
            radioButton.setTypeface(config.typeface);
        } else if (view instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) view;
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * config.screenWidth / 720);
            checkBox.setTypeface(config.typeface);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to run before setContentView for the window to accept it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(context);
        binding=DataBindingUtil.inflate(inflater,R.layout.selection,null,false);
        setContentView(binding.getRoot());

        // Unlike LoaderDialog, this dialog can be dismissed without a choice, in which case no
        // activity starts.
        setCancelable(true);

        applyTextStyle(binding.titleView, 40);
        applyTextStyle(binding.autoButton, 37);
        applyTextStyle(binding.manualButton, 37);

        int width = 660 * config.screenWidth / 720;
        FrameLayout.LayoutParams frameLayoutParams=new FrameLayout.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        binding.mainLinear.setLayoutParams(frameLayoutParams);

        // The preview starts at a fixed 2:3 shape: 900 by 1350 pixels at a 1080-pixel screen
        // width.
        int imageWidth = 600 * config.screenWidth / 720;
        int imageHeight = (900 * imageWidth / 600);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(imageWidth,imageHeight);
        layoutParams.topMargin=10*config.screenHeight/1280;
        layoutParams.leftMargin=layoutParams.rightMargin=10*config.screenWidth/720;
        binding.imageView.setLayoutParams(layoutParams);

        // Buttons keep a 250:80 ratio: 375 by 120 pixels at a 1080-pixel screen width.
        int manualButtonWidth = 250 * config.screenWidth / 720;
        int manualButtonHeight = (80 * manualButtonWidth / 250);
        layoutParams=new LinearLayout.LayoutParams(manualButtonWidth,manualButtonHeight);
        layoutParams.topMargin=10*config.screenHeight/1280;
        layoutParams.bottomMargin=10*config.screenHeight/1280;
        layoutParams.leftMargin=layoutParams.rightMargin=10*config.screenWidth/720;
        binding.autoButton.setLayoutParams(layoutParams);
        // Both buttons share one params object, so they always get the same size and margins.
        binding.manualButton.setLayoutParams(layoutParams);

        // The title row is 100 * 1920 / 1280 = 150 pixels tall at a 1920-pixel screen height.
        int titleHeight = 100 * config.screenHeight / 1280;
        layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,titleHeight);
        binding.titleView.setLayoutParams(layoutParams);

        binding.autoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first so the dialog does not stay over the activity being started.
                dismiss();
                ImageActivity activity = (ImageActivity) listener;
                Intent intent = new Intent(activity, ErazerActivity.class);
                // activity.selectedIndex must be a valid index into activity.visibleImages when the
                // button is tapped.
                intent.putExtra("PATH", activity.visibleImages.get(activity.selectedIndex).label);
                // MODE true marks the automatic choice; the manual handler below sends false.
                intent.putExtra("MODE", true);
                activity.startActivity(intent);
            }
        });

        binding.manualButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ImageActivity activity = (ImageActivity) listener;
                Intent intent = new Intent(activity, ErazerActivity.class);
                // Reads the same image as the auto handler, so the same index rule applies here.
                intent.putExtra("PATH", activity.visibleImages.get(activity.selectedIndex).label);
                intent.putExtra("MODE", false);
                activity.startActivity(intent);
            }
        });
    }
}
