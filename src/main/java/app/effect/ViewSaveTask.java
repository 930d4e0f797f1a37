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
    public String savedPath = "";
    public Context context;
    public SaveCallback callback;

    public ViewSaveTask(Context context, FrameLayout view, SaveCallback callback) {
        this.context = context;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public String doInBackground(String... params) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);

            File filePic = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    AppConfig.getInstance().folderName);
            if (!filePic.exists()) {
                filePic.mkdirs();
            }

            String name = (System.currentTimeMillis() / 1000) + ".jpg";
            this.savedPath = filePic.getPath() + File.separator + name;
            try {
                FileOutputStream fos = new FileOutputStream(this.savedPath);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);

        try {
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
        intent.putExtra("PATH", savedPath);
        act.startActivity(intent);
    }

}
