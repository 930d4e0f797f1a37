/*
 * Shows a modal progress dialog with a status line, a spinner and an ad bar, sized against a 720
 * by 1280 baseline. onCreate inflates the loader layout and sizes every view, so setMessage and
 * setProgress work only after the dialog has been created. setMessage also fills the ad bar from
 * one of two ad singletons picked at random on each call, while setProgress only rewrites the
 * text. The dialog cannot be dismissed by back press or outside taps.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import app.ads.BannerAd;
import app.ads.NativeAdManager;
import app.config.AppConfig;
import app.databinding.PreloadCardBase;

import androidx.databinding.DataBindingUtil;

import java.util.Random;

public class LoaderDialog extends Dialog {
    public Context context;
    /**
     * Supplies the screen size and typeface that onCreate scales against.
     */
    public AppConfig config = AppConfig.getInstance();
    public PreloadCardBase binding;

    public LoaderDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void setMessage(String message) {
        // binding is null until onCreate has run, so this must follow show().
        binding.downloadingText.setText(message);
        if(new Random().nextBoolean())
            BannerAd.getInstance().showNativeAd(context, binding.adBar,R.layout.aloader, true);
        else
            NativeAdManager.getInstance().showNativeAd(context, binding.adBar,R.layout.floader, true);
    }

    public void setProgress(String message, int percent) {
        // For message "Saving" and percent 40 the text is "Saving 40%"; no ad is reloaded here.
        String text = message + " " + percent + "%";
        binding.downloadingText.setText(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so setContentView supplies the layout parameters.
        binding=DataBindingUtil.inflate(inflater,R.layout.loader,null,false);
        setContentView(binding.getRoot());
        setCancelable(false);

        if (binding.downloadingText instanceof TextView) {
            TextView textView = binding.downloadingText;
            // Text size is in raw pixels: 38 * 1080 / 720 = 57 at a 1080-pixel screen width.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * config.screenWidth / 720);
            textView.setTypeface(config.typeface);
        } else if (binding.downloadingText instanceof EditText) {
            EditText editText = (EditText) binding.downloadingText;
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * config.screenWidth / 720);
            editText.setTypeface(config.typeface);
        } else if (binding.downloadingText instanceof Button) {
            Button button = (Button) binding.downloadingText;
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * config.screenWidth / 720);
            button.setTypeface(config.typeface);
        } else if (binding.downloadingText instanceof RadioButton) {
            RadioButton radioButton = (RadioButton) binding.downloadingText;
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * config.screenWidth / 720);
            radioButton.setTypeface(config.typeface);
        } else if (binding.downloadingText instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) binding.downloadingText;
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, 38 * config.screenWidth / 720);
            checkBox.setTypeface(config.typeface);
        }

        // The card is 660 * 1080 / 720 = 990 pixels wide at a 1080-pixel screen width, leaving
        // side gaps.
        int width=660*config.screenWidth/720;
        FrameLayout.LayoutParams frameLayoutParams=new FrameLayout.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        binding.mainCard.setLayoutParams(frameLayoutParams);

        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Vertical gaps scale with height: 20 * 1920 / 1280 = 30 pixels at a 1920-pixel screen
        // height.
        layoutParams.topMargin=20*config.screenHeight/1280;
        layoutParams.bottomMargin=20*config.screenHeight/1280;
        binding.progressBar.setLayoutParams(layoutParams);

        layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin=20*config.screenHeight/1280;
        layoutParams.bottomMargin=20*config.screenHeight/1280;
        binding.downloadingText.setLayoutParams(layoutParams);

        // All four paddings scale with width, 30 pixels each at a 1080-pixel screen width.
        binding.adBar.setPadding(20*config.screenWidth/720,20*config.screenWidth/720,20*config.screenWidth/720,20*config.screenWidth/720);
    }
}
