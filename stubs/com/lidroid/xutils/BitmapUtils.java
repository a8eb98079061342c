// Stand-in for xUtils' BitmapUtils (xUtils 2.x isn't served from Maven Central:
// com.lidroid.xutils:xutils:2.6.14 was not found there). display loads the image over
// HttpURLConnection on a background thread, decodes it within the config's size and pixel
// format, and sets it on the ImageView on the main thread, unless the view has since been asked
// to show another url. Decoded images are kept in a small in-memory cache per instance.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Decoded bitmaps live only in this instance's memory, capped at 32 entries by count because the
 * LruCache does not override sizeOf, and there is no disk cache, so each new instance or restart
 * fetches every url again; xUtils' BitmapUtils also keeps a disk cache by default and sizes its
 * memory cache in bytes.
 */
public class BitmapUtils {
    private static final String TAG = "BitmapUtils";
    private static final int TIMEOUT_MS = 15000;

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "BitmapUtils-loader");
            t.setDaemon(true);
            return t;
        }
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32);
    /** The url each view was last asked to show; touched on the main thread only. */
    private final Map<ImageView, String> requested = new WeakHashMap<ImageView, String>();
    private final BitmapDisplayConfig defaultConfig = new BitmapDisplayConfig();

    /**
     * The context is ignored here, whereas xUtils uses it to place its disk cache.
     */
    public BitmapUtils(Context context) {
    }

    public void display(ImageView view, String uri) {
        display(view, uri, null);
    }

    public void display(final ImageView view, final String uri, BitmapDisplayConfig config) {
        if (view == null) {
            return;
        }
        if (uri == null || uri.length() == 0) {
            requested.remove(view);
            return;
        }
        final BitmapDisplayConfig options = config != null ? config : defaultConfig;
        final String key = cacheKey(uri, options);
        Bitmap cached = cache.get(key);
        if (cached != null) {
            requested.remove(view);
            view.setImageBitmap(cached);
            return;
        }
        requested.put(view, uri);
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(uri, options);
                if (bitmap == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cache.put(key, bitmap);
                        // A recycled view may have been given another url meanwhile.
                        if (uri.equals(requested.get(view))) {
                            requested.remove(view);
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static String cacheKey(String uri, BitmapDisplayConfig options) {
        BitmapSize max = options.getBitmapMaxSize();
        return uri + '|' + options.getBitmapConfig()
                + (max != null ? "|" + max.getWidth() + "x" + max.getHeight() : "");
    }

    private static Bitmap load(String uri, BitmapDisplayConfig options) {
        byte[] data;
        try {
            data = fetch(uri);
        } catch (IOException e) {
            Log.w(TAG, "load failed: " + uri, e);
            return null;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inPreferredConfig = options.getBitmapConfig();
        BitmapSize max = options.getBitmapMaxSize();
        if (max != null && max.getWidth() > 0 && max.getHeight() > 0) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
            int sample = 1;
            while (bounds.outWidth / (sample * 2) >= max.getWidth()
                    && bounds.outHeight / (sample * 2) >= max.getHeight()) {
                sample *= 2;
            }
            decode.inSampleSize = sample;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, decode);
    }

    private static byte[] fetch(String uri) throws IOException {
        URLConnection connection = new URL(uri).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            if (connection instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) connection).getResponseCode();
                if (code / 100 != 2) {
                    throw new IOException("HTTP " + code);
                }
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }
}
