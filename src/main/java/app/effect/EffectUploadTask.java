/*
 * Uploads a PNG file and an effect name as a multipart form, asks the same server for the result,
 * and downloads the processed image into bitmap, all off the main thread. The create call returns
 * a pid, which the progress call sends back as id. That call's pimageurl gives the image to fetch.
 * Between steps the host gets EffectProgressTask updates on its UI thread. onPostExecute then
 * closes the host's loading dialog and, when an image arrived, applies it as the host's mask and
 * refreshes the preview.
 */
package app.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import app.config.AppConfig;
import app.listener.EffectProgressTask;

import io.event.activity.EffectActivity;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class EffectUploadTask extends AsyncTask<String, String, String> {

    public AppConfig config = AppConfig.getInstance();

    public static interface EffectHost {
    }

    public String effect;
    public Bitmap bitmap;
    public String filePath;
    public String fileName;
    public EffectHost host;

    /**
     * Keeps cookies in memory, keyed by host name. Each task builds a fresh jar for the create
     * call only, so nothing outlives that client.
     */
    public class MemoryCookieJar implements CookieJar {
        // 按 host 保存的 cookies
        public final HashMap<String, List<Cookie>> cookies;

        public MemoryCookieJar() {
            this.cookies = new HashMap<>();
        }

        /**
         * 加载 cookies
         */
        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            // A host not seen before gets a new empty list, so OkHttp never receives null.
            List<Cookie> cookies = this.cookies.get(url.host());
            if (cookies == null) {
                cookies = new ArrayList<>();
            }
            return cookies;
        }

        /**
         * 保存 cookies
         */
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // Replaces the host's stored list with the latest response's cookies rather than
            // merging them.
            this.cookies.put(url.host(), cookies);
        }
    }

    public EffectUploadTask(Context context, String effect, String filePath, EffectHost host) {
        this.effect = effect;
        this.filePath = filePath;
        // Keeps the part after the last slash, e.g. "/sdcard/fx/in.png" gives "in.png". With no
        // slash, lastIndexOf gives -1, so the start is 0 and the whole path is kept.
        this.fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        this.host = host;
    }

    @Override
    public String doInBackground(String... params) {
        // Stays "error" unless the image fetch completes, since any exception at any step skips
        // the assignment below.
        String result = "error";
        try {
            MediaType pngType = MediaType.parse("image/png");
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);

            // 添加表单字段
            builder.addFormDataPart("act", "create");
            builder.addFormDataPart("_t", "1521305832850");
            builder.addFormDataPart("effect", effect);

            // 读取文件二进制流
            final RequestBody fileBody = RequestBody.create(pngType, new File(filePath));
            builder.addFormDataPart("file", fileName, fileBody);

            MultipartBody body = builder.build();
            // The same query values go in both the form fields and the URL. Origin and Referer
            // come from the config prefixes, and a fixed User-Agent string is sent.
            Request.Builder requestBuilder = new Request.Builder().addHeader("Origin", config.primaryPrefix)
                    .addHeader("Referer", config.secondaryPrefix)
                    .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.3; Win64; x64; rv:57.0) Gecko/20100101 Firefox/57.0")
                    .url(config.primaryValue + "act=create&_t=1521305832850")
                    .method("POST", body);
            Request request = requestBuilder.build();

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.cookieJar(new MemoryCookieJar());
            OkHttpClient client = clientBuilder.build();

            // Runs synchronously, which doInBackground allows. A reply that is not JSON makes the
            // JSONObject constructor throw, ending the task with "error".
            String response = client.newCall(request).execute().body().string();

            JSONObject responseObj = new JSONObject(response);
            // optString gives "" when pid is absent, so the progress query then carries an empty
            // id instead of failing here.
            String pid = responseObj.optString("pid");

            // A host that is not an EffectActivity throws here, and the outer handler turns that
            // into "error".
            EffectActivity act = (EffectActivity)this.host;
            try {
                // The update is posted because views may only be touched on the UI thread. A
                // failure to post is logged, and the upload carries on.
                act.runOnUiThread(new EffectProgressTask(act, 2));
            } catch (Exception e) {
                e.printStackTrace();
            }

            String param = "act=progress&id=" + pid + "&_t=1521305832850";
            // This client has no cookie jar, so cookies saved by the create call are not sent with
            // the progress query.
            OkHttpClient progressClient = new OkHttpClient.Builder().build();

            // Reusing the builder keeps the Origin, Referer and User-Agent headers, and
            // method("GET", null) drops the multipart body.
            requestBuilder = requestBuilder.url(config.primaryValue + param)
                    .method("GET", null);
            request = requestBuilder.build();
            response = progressClient.newCall(request).execute().body().string();

            responseObj = new JSONObject(response);
            String resultURL = responseObj.optString("pimageurl").replace("\\", "");

            try {
                act.runOnUiThread(new EffectProgressTask(act, 3));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                URL url = new URL(resultURL);
                URLConnection connection = url.openConnection();
                try (InputStream input = connection.getInputStream()) {
                    // decodeStream returns null for undecodable data, yet result still becomes
                    // "success", so onPostExecute checks bitmap as well.
                    bitmap = BitmapFactory.decodeStream(input);
                }
                result = "success";
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return result;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        // There are three outcomes. "error" only closes the dialog, success with a bitmap also
        // applies it, and success with a null bitmap only closes the dialog.
        if (result.equals("error")) {
            EffectActivity act = (EffectActivity)this.host;
            if (act.loadingDialog != null && act.loadingDialog.isShowing()) {
                act.loadingDialog.dismiss();
            }
        } else if (bitmap != null) {
            EffectActivity act = (EffectActivity)this.host;

            if (act.loadingDialog != null && act.loadingDialog.isShowing()) {
                act.loadingDialog.dismiss();
            }

            // The downloaded image becomes the mask. applyMask builds the new main bitmap from the
            // config's cutoutBitmap, which is stored in the current filterBitmaps slot before the
            // redraw.
            act.maskBitmap = this.bitmap;
            act.mainBitmap = act.applyMask(act.config.cutoutBitmap);
            act.filterBitmaps[act.currentIndex] = act.mainBitmap;
            act.filterChanged = false;
            act.refreshPreview();
        } else {
            EffectActivity act = (EffectActivity)this.host;
            if (act.loadingDialog != null && act.loadingDialog.isShowing()) {
                act.loadingDialog.dismiss();
            }
        }
    }

}
