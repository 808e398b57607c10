package d.b.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the image loader: d(context)/e(activity), then k(url) or j(drawable id), then
 * s(view) shows the image. A drawable is set at once; a URL is fetched on a background thread and
 * its bitmap set on the main thread (left unchanged when the fetch fails).
 */
public class b_2 {
    final Context context;
    String url;
    Integer resource;

    b_2(Context context) {
        this.context = context;
    }

    public static b_2 d(Context context) {
        return new b_2(context);
    }

    public static b_2 e(Activity activity) {
        return new b_2(activity);
    }

    public b_2 k(String url) {
        this.url = url;
        return this;
    }

    public b_2 j(Integer resource) {
        this.resource = resource;
        return this;
    }

    public void s(ImageView view) {
        if (resource != null) {
            view.setImageResource(resource);
            return;
        }
        final String address = url;
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        new Handler(context.getMainLooper()).post(() -> view.setImageBitmap(bitmap));
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                Log.w("b_2", "image not loaded: " + address, e);
            }
        }).start();
    }
}
