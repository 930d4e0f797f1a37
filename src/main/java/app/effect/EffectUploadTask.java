package app.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import app.config.AppConfig;
import app.listener.EffectProgressTask;

import io.event.activity.EffectActivity;

import j.a0;
import j.b0;
import j.d0;
import j.e0;
import j.n;
import j.p;
import j.x;
import j.z;

import java.io.File;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;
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

    public class MemoryCookieJar implements p {
        // 按 host 保存的 cookies
        public final HashMap<String, List<n>> cookies;

        public MemoryCookieJar() {
            this.cookies = new HashMap<>();
        }

        /**
         * 加载 cookies
         */
        @Override
        public List<n> a(x url) {
            List<n> cookies = this.cookies.get(url.e_3);
            if (cookies == null) {
                cookies = new ArrayList<>();
            }
            return cookies;
        }

        /**
         * 保存 cookies
         */
        @Override
        public void b(x url, List<n> cookies) {
            this.cookies.put(url.e_3, cookies);
        }
    }

    public EffectUploadTask(Context context, String effect, String filePath, EffectHost host) {
        this.effect = effect;
        this.filePath = filePath;
        this.fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        this.host = host;
    }

    @Override
    public String doInBackground(String... params) {
        String result = "error";
        try {
            z MEDIA_TYPE_stream = z.f.b("image/png");
            a0.a builder = new a0.a();
            builder.b(a0.h);

            // 添加表单字段
            builder.a("act", "create");
            builder.a("_t", "1521305832850");
            builder.a("effect", effect);

            // 读取文件二进制流
            final e0 CONTENT = new e0(new File(filePath), MEDIA_TYPE_stream);
            builder.c.add(a0.c_2.a("file", fileName, CONTENT));

            if (builder.c.isEmpty()) {
                throw new IllegalStateException("Multipart body must have at least one part.");
            }
            a0 body = new a0(builder.a_4, builder.b, j.m0.c_2.w(builder.c));
            d0.a requestBuilder = new d0.a().b("Origin", config.origin)
                    .b("Referer", config.referer)
                    .b("User-Agent", "Mozilla/5.0 (Windows NT 6.3; Win64; x64; rv:57.0) Gecko/20100101 Firefox/57.0")
                    .e(config.apiUrl + "act=create&_t=1521305832850")
                    .c("POST", body);
            d0 request = requestBuilder.a();

            CookieManager cookieManager = new CookieManager();
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

            b0.a clientBuilder = new b0.a();
            clientBuilder.j_3 = new MemoryCookieJar();
            b0 client = new b0(clientBuilder);

            j.m0.g.e_2 call = new j.m0.g.e_2(client, request, false);
            String str_result = call.d().g.t();

            JSONObject responseObj = new JSONObject(str_result);
            String loadingID = responseObj.optString("pid");

            EffectActivity act = (EffectActivity)this.host;
            try {
                act.runOnUiThread(new EffectProgressTask(act, 2));
            } catch (Exception e) {
                e.printStackTrace();
            }

            String param = "act=progress&id=" + loadingID + "&_t=1521305832850";
            b0 client_progress = new b0(new b0.a());

            requestBuilder = requestBuilder.e(config.apiUrl + param)
                    .c("GET", null);
            request = requestBuilder.a();
            call = new j.m0.g.e_2(client_progress, request, false);
            str_result = call.d().g.t();

            responseObj = new JSONObject(str_result);
            String resultURL = responseObj.optString("pimageurl").replace("\\", "");

            act = (EffectActivity)this.host;
            try {
                act.runOnUiThread(new EffectProgressTask(act, 3));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                URL url = new URL(resultURL);
                URLConnection connection = url.openConnection();
                InputStream input = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(input);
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

            act.maskBitmap = this.bitmap;
            act.mainBitmap = act.applyMask(act.imageSource.bitmap);
            act.frames[act.currentIndex] = act.mainBitmap;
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
