/*
 * Deletes the image at a fixed position in FolderActivity's list once the user confirms, and asks
 * the media scanner to rescan that path. It then removes the entry from the list and refreshes the
 * adapter. When that leaves the list empty, it shows the no-data text and fills the ad frame with
 * a native ad from one of two ad sources chosen at random.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.effect.photo.art.drip.R;

import app.ads.BannerAd;
import app.ads.NativeAdManager;

import io.event.activity.FolderActivity;

import java.io.File;
import java.util.Random;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Index into folderActivity.imagePaths, taken when the dialog was built; the list must not
     * have shifted before the click.
     */
    public final int position;
    public final FolderActivity folderActivity;

    public DeleteConfirmListener(FolderActivity folderActivity, int position) {
        this.folderActivity = folderActivity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // File and scan errors are caught below, so the list entry is still removed if
            // deletion fails.
            File file = new File(folderActivity.imagePaths.get(position));
            if (file.exists()) {
                file.delete();
            }
            Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            folderActivity.sendBroadcast(media);
            // The path is read again before the entry is removed below; after removal the same
            // index would name the next image.
            MediaScannerConnection.scanFile(folderActivity, new String[]{folderActivity.imagePaths.get(position)}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        folderActivity.imagePaths.remove(position);
        folderActivity.adapter.notifyDataSetChanged();
        if (folderActivity.imagePaths.size() > 0) {
            return;
        }
        // No images left: show the empty text and an ad in its place.
        folderActivity.binding.noDataText.setVisibility(View.VISIBLE);
        folderActivity.scaleTextSize(folderActivity.binding.noDataText, 35);
        // Ad height keeps a 500:1280 ratio to screen width; a 1080 px wide screen gives
        // 1080*500/1280 = 421 px after integer division.
        int adHeight = folderActivity.config.screenWidth * 500 / 1280;
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, adHeight);
        folderActivity.binding.adFrame.setLayoutParams(adParams);
        // A coin flip picks between the two ad managers, each with its own layout.
        boolean rand = new Random().nextBoolean();
        if (rand) {
            BannerAd.getInstance().showNativeAd(folderActivity, folderActivity.binding.adFrame, R.layout.afinal, true);
        } else {
            NativeAdManager.getInstance().showNativeAd(folderActivity, folderActivity.binding.adFrame, R.layout.ffinal, true);
        }
    }
}
