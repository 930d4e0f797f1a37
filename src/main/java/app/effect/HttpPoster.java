/*
 * Sends an HTTP POST, with an optional URL-encoded form body, and returns the response body as
 * text, or "" on failure.
 */
package app.effect;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpPoster {

    /**
     * Reads the body line by line and adds "\n" after each line, the last one included. A null
     * parameter list sends no body.
     */
    public String postForm(String url, List<NameValuePair> postParameters) {
        String response = "";
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            if (postParameters != null) {
                httpPost.setEntity(new UrlEncodedFormEntity(postParameters));
            }
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity entity = httpResponse.getEntity();
            try (InputStream is = entity.getContent()) {
                BufferedReader reader;
                // Decodes bytes as ISO-8859-1, so non-Latin-1 UTF-8 text comes back as one char
                // per byte. The reader buffer holds 8 chars.
                reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                return sb.toString();
            } catch (Exception e) {
                Log.e("Buffer Error", "Error converting result " + e.toString());
                // A read failure returns "" rather than any partial text, the same result as the
                // connection failures caught below.
                return response;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
}
