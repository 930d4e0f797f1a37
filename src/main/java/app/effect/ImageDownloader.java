/*
 * Downloads the images behind the three ad lists in AppConfig into the app-private "MyAds"
 * directory, and replaces each KeyValue.value with the local file path. It then shuffles each list
 * again. The three lists are handled by identical loops, each in its own try. A failure in one
 * list stops only that list's remaining items, and those keep their remote URLs. It must run after
 * ConfigLoader has filled the lists with URLs.
 */
package app.effect;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;

import app.config.AppConfig;
import app.model.KeyValue;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;

public class ImageDownloader extends AsyncTask<String, Void, String>
{
    public Context context;
    public AppConfig config=AppConfig.getInstance();

    public ImageDownloader( Context context)
    {
        this.context = context;
    }

    /**
     * Called several times for each item; getDir creates the directory when it is absent, so the
     * mkdirs branch only runs if the directory vanished in between.
     */
    public final String getCacheDirPath()
    {
        ContextWrapper cw = new ContextWrapper(context);

        File dir = cw.getDir("MyAds", Context.MODE_PRIVATE);
        if (!dir.exists())
        {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    @Override
    public String doInBackground(String... params) {

        try {

            // Starts with fullScreenAds, then bannerAds, then imageAds.
            for (int i = 0; i < config.fullScreenAds.size(); i++) {

                // The file name is the text after the last '/'. For example, "a/b/logo1.png" gives
                // "logo1.png". Two URLs ending in the same name share one cached file.
                String imgName = config.fullScreenAds.get(i).value.substring(config.fullScreenAds.get(i).value.lastIndexOf('/') + 1);
                String path = getCacheDirPath() + File.separator + imgName;

                // Files are cached by name alone, so a changed image kept under the same name is
                // not downloaded again.
                if (!new File(path).exists()) {
                    URL url = new URL(config.fullScreenAds.get(i).value);

                    // This connection is separate from the stream opened by openStream below.
                    URLConnection urlConnection = url.openConnection();
                    urlConnection.connect();

                    // Writes to a "temp" name and then renames, so an interrupted download never
                    // sits under the final name that the existence check looks for. A leftover
                    // temp file is overwritten on the next attempt.
                    String tempImageName = "temp" + config.fullScreenAds.get(i).value.substring(config.fullScreenAds.get(i).value.lastIndexOf('/') + 1);

                    String filepath = getCacheDirPath() + File.separator + tempImageName;
                    try (InputStream is = new BufferedInputStream(url.openStream());
                         OutputStream os = new FileOutputStream(new File(filepath))) {

                        byte data[] = new byte[1024];
                        int count;
                        while ((count = is.read(data)) != -1) {
                            os.write(data, 0, count);
                        }
                        os.flush();
                    }


                    File sourceLocation = new File(getCacheDirPath(), tempImageName);
                    File targetLocation = new File(getCacheDirPath(), imgName);
                    sourceLocation.renameTo(targetLocation);

                }

                // The value becomes the local path even when the file was already cached. On a
                // second run over paths, the name check finds the file and sets the same path
                // again.
                String filepath = getCacheDirPath() + File.separator + imgName;
                KeyValue keyValue=config.fullScreenAds.get(i);
                keyValue.value = filepath;
                config.fullScreenAds.set(i,keyValue);
            }

            // Reshuffled after the rewrite, so the order differs from the one set by
            // parseAdsConfig.
            Collections.shuffle(config.fullScreenAds);

        } catch (Exception ex) {
            ex.printStackTrace();
        }


        try {

            // Same steps as the first loop, applied to bannerAds.
            for (int i = 0; i < config.bannerAds.size(); i++) {

                String imgName = config.bannerAds.get(i).value.substring(config.bannerAds.get(i).value.lastIndexOf('/') + 1);
                String path = getCacheDirPath() + File.separator + imgName;

                if (!new File(path).exists()) {
                    URL url = new URL(config.bannerAds.get(i).value);

                    URLConnection urlConnection = url.openConnection();
                    urlConnection.connect();

                    String tempImageName = "temp" + config.bannerAds.get(i).value.substring(config.bannerAds.get(i).value.lastIndexOf('/') + 1);

                    String filepath = getCacheDirPath() + File.separator + tempImageName;
                    try (InputStream is = new BufferedInputStream(url.openStream());
                         OutputStream os = new FileOutputStream(new File(filepath))) {

                        byte data[] = new byte[1024];
                        int count;
                        while ((count = is.read(data)) != -1) {
                            os.write(data, 0, count);
                        }
                        os.flush();
                    }


                    File sourceLocation = new File(getCacheDirPath(), tempImageName);
                    File targetLocation = new File(getCacheDirPath(), imgName);
                    sourceLocation.renameTo(targetLocation);

                }

                String filepath = getCacheDirPath() + File.separator + imgName;
                KeyValue keyValue=config.bannerAds.get(i);
                keyValue.value = filepath;
                config.bannerAds.set(i,keyValue);
            }

            Collections.shuffle(config.bannerAds);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {

            // Same steps again for imageAds; an exception here leaves the two earlier lists as
            // already rewritten.
            for (int i = 0; i < config.imageAds.size(); i++) {

                String imgName = config.imageAds.get(i).value.substring(config.imageAds.get(i).value.lastIndexOf('/') + 1);
                String path = getCacheDirPath() + File.separator + imgName;

                if (!new File(path).exists()) {
                    URL url = new URL(config.imageAds.get(i).value);

                    URLConnection urlConnection = url.openConnection();
                    urlConnection.connect();

                    String tempImageName = "temp" + config.imageAds.get(i).value.substring(config.imageAds.get(i).value.lastIndexOf('/') + 1);

                    String filepath = getCacheDirPath() + File.separator + tempImageName;
                    try (InputStream is = new BufferedInputStream(url.openStream());
                         OutputStream os = new FileOutputStream(new File(filepath))) {

                        byte data[] = new byte[1024];
                        int count;
                        while ((count = is.read(data)) != -1) {
                            os.write(data, 0, count);
                        }
                        os.flush();
                    }


                    File sourceLocation = new File(getCacheDirPath(), tempImageName);
                    File targetLocation = new File(getCacheDirPath(), imgName);
                    sourceLocation.renameTo(targetLocation);

                }

                String filepath = getCacheDirPath() + File.separator + imgName;
                KeyValue keyValue=config.imageAds.get(i);
                keyValue.value = filepath;
                config.imageAds.set(i,keyValue);
            }

            Collections.shuffle(config.imageAds);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Adds nothing after the downloads; results are read from AppConfig by other code.
     */
    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);
    }
}
