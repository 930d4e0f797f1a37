/*
 * Abstract RecyclerView adapter base whose subclasses call applyScaledText to give their text
 * views a size scaled to the screen width from the shared AppConfig. The same config also supplies
 * the typeface.
 */
package app.ui;

import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;

public abstract class TextScaler extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public AppConfig config = AppConfig.getInstance();
    
    /**
     * size is given for a 720-pixel-wide screen and set in pixels. With screenWidth 1080 and size
     * 30, the text is 1080 * 30 / 720 = 45 px. Views of any other type are left unchanged.
     */
    public void applyScaledText(View view, int size) {
        if (view instanceof TextView) {
            TextView textView = (TextView)view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.config.screenWidth * size / 720);
            textView.setTypeface(this.config.typeface);
        } else if (view instanceof EditText) {
            EditText editText = (EditText)view;
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.config.screenWidth * size / 720);
            editText.setTypeface(this.config.typeface);
        } else if (view instanceof Button) {
            Button button = (Button)view;
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.config.screenWidth * size / 720);
            button.setTypeface(this.config.typeface);
        } else if (view instanceof RadioButton) {
            RadioButton radioButton = (RadioButton)view;
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.config.screenWidth * size / 720);
            radioButton.setTypeface(this.config.typeface);
        } else if (view instanceof CheckBox) {
            CheckBox checkBox = (CheckBox)view;
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.config.screenWidth * size / 720);
            checkBox.setTypeface(this.config.typeface);
        }
    }

}
