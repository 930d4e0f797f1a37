/*
 * On each click, builds an ACTION_SEND intent carrying the file at activity.imagePath and opens a
 * chooser. When no app can take the intent, a short toast is shown instead, and nothing else
 * changes.
 */
package ui.main.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.view.View;
import android.widget.Toast;

import io.event.activity.FinalActivity;

import java.io.File;

/**
 * Share button on the final screen: sends the saved image to another app.
 */
public class FinalActionListener implements View.OnClickListener {

    public final FinalActivity activity;

    public FinalActionListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The image goes as a file:// uri, which the default VM policy refuses to hand out.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(activity.imagePath)));
        try {
            activity.startActivity(Intent.createChooser(share, "Share Image by..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity.getApplicationContext(), "No Application can found", Toast.LENGTH_SHORT).show();
        }
    }
}
