/*
 * Renders a FrameLayout to a PNG in a folder under the shared Pictures directory, registers the
 * file with the media scanner, and opens FinalActivity with its path. The view is drawn into
 * bitmap in onPreExecute on the main thread, doInBackground writes that bitmap to disk, and
 * onPostExecute acts on the returned path. The callback must be an EffectSaveHandler, because its
 * activity owns the loading dialog that is closed at the end.
 */
package app.effect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.config.AppConfig;
import app.listener.EffectSaveHandler;

import io.event.activity.EffectActivity;
import io.event.activity.FinalActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewSaveTask extends AsyncTask<String, String, String> {

    public static interface SaveCallback {
    }

    public FrameLayout view;
    public Bitmap bitmap;
    /**
     * Set in doInBackground before the write and read in onPostExecute. It holds a path even when
     * the write fails.
     */
    public String savedPath = "";
    public Context context;
    public SaveCallback callback;

    public ViewSaveTask(Context context, FrameLayout view, SaveCallback callback) {
        this.context = context;
        this.view = view;
        this.callback = callback;
    }

    /**
     * Views may only be drawn on the main thread, so the view is drawn here; a view that can't be
     * drawn, one of zero size for example, leaves bitmap null.
     */
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        try {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the saved file's path, or null when nothing was drawn or the write failed.
     */
    @Override
    public String doInBackground(String... params) {
        try {
            // The folder name comes from AppConfig, and mkdirs also creates any missing parents.
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    AppConfig.getInstance().folderName);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            // The name is the time in whole seconds, e.g. 12345678 ms gives "12345.png".
            String name = (System.currentTimeMillis() / 1000) + ".png";
            this.savedPath = folder.getPath() + File.separator + name;
            try (FileOutputStream fos = new FileOutputStream(this.savedPath)) {
                // A null bitmap or a failed compress skips the return and reaches the delete
                // below, so no empty PNG is left behind.
                if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    fos.flush();
                    return this.savedPath;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            new File(this.savedPath).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result == null) {
            EffectActivity act = ((EffectSaveHandler)this.callback).activity;
            if (act.loadingDialog != null && act.loadingDialog.isShowing()) {
                act.loadingDialog.dismiss();
            }
            Toast.makeText(act, "Saving failed, please try again!", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Both the scan broadcast and MediaScannerConnection are used. A failure in either is
            // only logged, and the result screen still opens.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(this.savedPath)));
            context.sendBroadcast(intent);
            String[] paths = new String[] { this.savedPath };
            MediaScannerConnection.scanFile(context, paths, null, new MediaScanListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        EffectSaveHandler handler = (EffectSaveHandler)this.callback;
        String savedPath = this.savedPath;
        EffectActivity act = handler.activity;

        if (act.loadingDialog != null && act.loadingDialog.isShowing()) {
            act.loadingDialog.dismiss();
        }

        Intent intent = new Intent(act, FinalActivity.class);
        // FinalActivity receives the file location under the "PATH" extra.
        intent.putExtra("PATH", savedPath);
        act.startActivity(intent);
    }

}
