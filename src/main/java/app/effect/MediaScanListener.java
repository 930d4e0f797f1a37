/*
 * Completion listener for the scan ViewSaveTask starts; it keeps nothing and ignores the result.
 */
package app.effect;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanListener(ViewSaveTask task) {}

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // 扫描完成后无需处理
    }
}
