package app.listener;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import io.event.activity.ErazerActivity;

/**
 * Receives the reply of an asynchronous HTTP request made for ErazerActivity and turns it into the
 * bitmap the erase view works on. A reply that decodes as an image is treated as a mask, and the
 * photo at activity.imagePath is cut down to the pixels the mask covers. Any reply that does not
 * decode, and any failed request, leaves the full photo in place and shows a toast asking the user
 * to erase by hand. In every case setupDrawView runs after activity.bitmap is set.
 */
public class ErazerRemoveHandler extends AsyncHttpResponseHandler {

    public final ErazerActivity activity;

    public ErazerRemoveHandler(ErazerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(int status, Header[] headers, byte[] errorResponse, Throwable e) {
        String message = e.getMessage();
        // A failed call falls back to manual erasing, as a reply that is no image does.
        onSuccess(status, headers, new byte[0]);
    }

    @Override
    public void onProgress(long current, long total) {
        super.onProgress(current, total);
        long progress = current * 100 / total;
    }

    @Override
    public void onSuccess(int status, Header[] headers, byte[] response) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        Bitmap mask = BitmapFactory.decodeByteArray(response, 0, response.length, options);
        // decodeByteArray returns null for data that is no image, including the empty array passed
        // on failure.
        if (mask == null) {
            activity.bitmap = BitmapFactory.decodeFile(activity.imagePath);
            activity.setupDrawView();
            try {
                Toast toast = Toast.makeText(activity, "Automatic remove error, please try it manually!", Toast.LENGTH_SHORT);
                ((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTypeface(activity.config.typeface);
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "Automatic remove error, please try it manually!", Toast.LENGTH_SHORT).show();
            }
        } else {
            // The response is a mask: keep only the photo pixels it covers.
            Bitmap photo = BitmapFactory.decodeFile(activity.imagePath);
            activity.bitmap = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
            // The mask is stretched to the photo's exact size without filtering, so every photo
            // pixel has a mask pixel at the same coordinates.
            Bitmap scaledMask = Bitmap.createScaledBitmap(mask, photo.getWidth(), photo.getHeight(), false);
            Canvas canvas = new Canvas(activity.bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // DST_IN keeps what is already in the bitmap, scaled by the mask's alpha, so the photo
            // must be drawn first; where the mask is transparent the result is transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(photo, 0, 0, null);
            canvas.drawBitmap(scaledMask, 0, 0, paint);
            paint.setXfermode(null);
            activity.setupDrawView();
        }
    }
}
