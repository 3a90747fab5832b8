package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * The app's web access: fetches a URL off the UI thread and hands the result to a callback on the
 * UI thread, as a String or a JSONObject, or null when the request or the parse failed. It also
 * loads images into image views.
 */
public final class HttpClient {

    private static final ExecutorService     executor = Executors.newCachedThreadPool();
    // Read and written on the UI thread only.
    private static final HashMap<String, Bitmap> images   = new HashMap<String, Bitmap>();

    private final Context context;
    private final Handler handler;
    private ImageView     target;

    public HttpClient(final Context context) {

        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void get(final String url, final Class type, final ApiCallback callback) {

        callback.onStart(context);
        executor.execute(new Runnable() {

            @Override
            public void run() {

                Object result = null;
                int status = -1;
                try {
                    final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    status = connection.getResponseCode();
                    if (status == HttpURLConnection.HTTP_OK) {
                        final String body = new String(read(connection.getInputStream()), "UTF-8");
                        result = (type == JSONObject.class) ? new JSONObject(body) : body;
                    }
                } catch (final Exception e) {

                    result = null;
                }
                final Object response = result;
                final ApiRequest request = new ApiRequest(url, status);
                handler.post(new Runnable() {

                    @Override
                    public void run() {

                        callback.onResponse(url, response, request);
                    }
                });
            }
        });
    }

    /**
     * Gives an image loader for one list row.
     */
    public HttpClient with(final View view) {

        return new HttpClient(context);
    }

    public HttpClient load(final ImageView imageView) {

        this.target = imageView;
        return this;
    }

    /**
     * Shows the image at url in the loaded view. The view remembers the last URL asked of it, so
     * a recycled row shows its own item's image and never an earlier request's.
     */
    public void display(final String url, final RequestOptions options) {

        final ImageView imageView = this.target;
        imageView.setTag(url);
        if (options.cropToFit) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        final Bitmap cached = images.get(url);
        imageView.setImageBitmap(cached);
        if (cached != null) {
            return;
        }
        executor.execute(new Runnable() {

            @Override
            public void run() {

                Bitmap bitmap = null;
                try {
                    final byte[] bytes = read(new URL(url).openStream());
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (final Exception e) {

                    bitmap = null;
                }
                final Bitmap image = bitmap;
                handler.post(new Runnable() {

                    @Override
                    public void run() {

                        if (image != null && options.cacheResult) {
                            images.put(url, image);
                        }
                        if (image != null && imageView.getTag() == url) {
                            imageView.setImageBitmap(image);
                        }
                    }
                });
            }
        });
    }

    private static byte[] read(final InputStream in) throws java.io.IOException {

        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
