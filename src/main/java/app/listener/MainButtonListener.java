/*
 * Dispatches MainActivity's three buttons by identity. The download button opens FolderActivity,
 * share sends a text with the app's store link through a chooser, and rate opens the app's store
 * page. A click from any other view does nothing.
 */
package app.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import io.event.activity.FolderActivity;
import io.event.activity.MainActivity;

public final class MainButtonListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (view == activity.binding.downloadButton) {
            activity.startActivity(new Intent(activity, FolderActivity.class));
        } else if (view == activity.binding.shareButton) {
            // The link is built from the running package name, so it follows the app id without
            // edits.
            String link = "Hey, Make your Trending Drip art photo with 500+ amazing filters from this app. Get it from here:\nhttp://play.google.com/store/apps/details?id=" + activity.getPackageName();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, link);
            try {
                // An ActivityNotFoundException from starting the chooser is caught and reported
                // with a toast.
                activity.startActivity(Intent.createChooser(share, "Share App by..."));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity.getApplicationContext(), "No Application can found", Toast.LENGTH_SHORT).show();
            }
        } else if (view == activity.binding.rateButton) {
            try {
                // The market: scheme needs a store app to handle it; if none does, the same page
                // is opened over http instead.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        }

    }
}
