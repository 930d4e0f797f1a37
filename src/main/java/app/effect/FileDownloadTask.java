/*
 * Downloads a zip archive from url into the app's private "data" directory, unzips it into a
 * folder named after the archive, then deletes the archive. Progress goes out as a percentage
 * string through publishProgress and is parsed back into an int for the callback on the UI thread.
 * doInBackground returns the folder path or null. onPostExecute turns that into
 * onDownloadFinished, or into a toast followed by onDownloadFailed.
 */
package app.effect;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import app.util.ZipUtils;

public class FileDownloadTask extends AsyncTask<String, String, String> {

    public static interface DownloadCallback {
        public void onDownloadProgress(int progress);
        public void onDownloadFinished();
        public void onDownloadFailed();
    }

    public String url;
    public Context context;
    public DownloadCallback callback;

    public FileDownloadTask(Context context, String url, DownloadCallback callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    /**
     * The download target and the unzip target are both built on this path, so every call must
     * give the same directory.
     */
    public final String getDataDir() {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("data", Context.MODE_PRIVATE);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory.getAbsolutePath();
    }

    @Override
    public String doInBackground(String... params) {
        try {
            // The last URL segment names the local file, e.g. ".../packs/glow.zip" is saved as
            // "glow.zip".
            String filename = url.substring(url.lastIndexOf('/') + 1);
            String filePath = getDataDir() + File.separator + filename;

            File file = new File(filePath);

            URL zipUrl = new URL(this.url);
            URLConnection connection = zipUrl.openConnection();
            connection.connect();
            // This connection only supplies the length, and the bytes come through a second
            // connection opened by openStream. getContentLength gives -1 when the length is
            // unknown.
            int fileLength = connection.getContentLength();
            try (InputStream input = new BufferedInputStream(zipUrl.openStream());
                 OutputStream output = new FileOutputStream(file)) {

                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    output.write(data, 0, count);
                    // A server that sends no length gets no percentage.
                    if (fileLength > 0) {
                        // total is a long, so total * 100 does not overflow on large files. For
                        // example, 512 of 2048 bytes gives 25.
                        publishProgress((int) (total * 100 / fileLength) + "");
                    }
                }
                output.flush();
            }

            /**
             * 解压文件
             */
            // 输出的目录
            String distFilePath = getDataDir() + File.separator
                    + this.url.substring(this.url.lastIndexOf('/') + 1).replace(".zip", "") + File.separator;
            try {
                // 输出目录为空时解压到应用文件目录
                String outputPath = distFilePath == null || distFilePath.length() == 0
                        ? context.getFilesDir().getAbsolutePath() : distFilePath;
                ZipUtils.unzip(new FileInputStream(filePath), outputPath);
            } catch (IOException e) {
                e.printStackTrace();
                // A partly unzipped folder would pass for a downloaded effect, so it goes.
                File[] partial = new File(distFilePath).listFiles();
                for (int i = 0; partial != null && i < partial.length; i++) {
                    partial[i].delete();
                }
                new File(distFilePath).delete();
            }

            try {
                // The archive is removed whether or not the unzip succeeded.
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An archive with no entries unzips to no folder at all.
            return new File(distFilePath).isDirectory() ? distFilePath : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * result is the unzipped folder, or null when the download or the unzip failed.
     */
    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result == null) {
            Toast.makeText(context, "Download failed, please try again!", Toast.LENGTH_SHORT).show();
            this.callback.onDownloadFailed();
            return;
        }
        this.callback.onDownloadFinished();
    }

    @Override
    public void onProgressUpdate(String... values) {
        // values[0] is always the integer string built in doInBackground, so parseInt gets a
        // number.
        int progress = Integer.parseInt(values[0]);
        this.callback.onDownloadProgress(progress);
    }
}
