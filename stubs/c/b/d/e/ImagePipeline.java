package c.b.d.e;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import c.b.d.d.e_2;
import c.b.d.l.b_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

/**
 * Stands in for Fresco's ImagePipeline (the app never names its type). Fetches and decodes off the
 * UI thread, shares one fetch among the requests for the same key and keeps decoded bitmaps in a
 * memory cache.
 */
public class ImagePipeline {
    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "image-pipeline");
        thread.setDaemon(true);
        return thread;
    });

    private final i config;
    // Sized in bytes: an eighth of the heap.
    private final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    // The data sources waiting on each fetch in progress, in the order they were opened.
    private final Map<String, List<Source>> waiting = new HashMap<>();

    ImagePipeline(i config) {
        this.config = config;
    }

    /**
     * Opens a data source for request; the caller context is not used.
     */
    public com.facebook.datasource.c_2 a(final b_2 request, Object callerContext) {
        Source source = new Source();
        Bitmap cached = cache.get(request.key);
        if (cached != null) {
            source.finish(cached);
            return source;
        }
        synchronized (waiting) {
            List<Source> sources = waiting.get(request.key);
            if (sources != null) {
                sources.add(source);
                return source;
            }
            sources = new ArrayList<>();
            sources.add(source);
            waiting.put(request.key, sources);
        }
        WORKERS.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = decode(read(request.key, config.fetcher.a(request.uri)), request.size);
            } catch (IOException | RuntimeException e) {
                // A failed fetch or decode leaves bitmap null, which fails the data sources.
            }
            if (bitmap != null) {
                cache.put(request.key, bitmap);
            }
            List<Source> sources;
            synchronized (waiting) {
                sources = waiting.remove(request.key);
            }
            for (Source s : sources) {
                s.finish(bitmap);
            }
        });
        return source;
    }

    /**
     * Clears the memory cache.
     */
    public void a() {
        cache.evictAll();
    }

    private byte[] read(String key, ResponseBody body) throws IOException {
        long length = body.contentLength();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = body.byteStream()) {
            byte[] buffer = new byte[16 * 1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                if (length > 0) {
                    progress(key, (int) (out.size() * 10000L / length));
                }
            }
        }
        progress(key, 10000);
        return out.toByteArray();
    }

    private void progress(String key, int level) {
        List<Source> sources;
        synchronized (waiting) {
            sources = new ArrayList<>(waiting.get(key));
        }
        for (Source s : sources) {
            s.progress(level);
        }
    }

    // Samples down by powers of two while both sides stay at or above the requested size.
    // Gives null for bytes that are no image.
    private Bitmap decode(byte[] bytes, e_2 size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config.bitmapConfig;
        if (size != null) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= size.width
                    && options.outHeight / (options.inSampleSize * 2) >= size.height) {
                options.inSampleSize *= 2;
            }
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    // One caller's data source: keeps the result once the fetch ends and hands it to its subscriber.
    private static class Source implements com.facebook.datasource.c_2 {
        private static final int DONE = -1;
        private boolean finished;
        private boolean closed;
        private Bitmap bitmap;
        private c.b.d.f.b_2 subscriber;
        private Executor executor;

        void finish(Bitmap result) {
            synchronized (this) {
                bitmap = result;
                finished = true;
                if (subscriber == null) {
                    return;
                }
            }
            progress(DONE);
        }

        @Override
        public void a(c.b.d.f.b_2 subscriber, Executor executor) {
            synchronized (this) {
                this.subscriber = subscriber;
                this.executor = executor;
                if (!finished) {
                    return;
                }
            }
            progress(DONE);
        }

        // Tells the subscriber, on its executor, of a level (0 to 10000) or, for DONE, of the result.
        void progress(int level) {
            c.b.d.f.b_2 s;
            Executor ex;
            synchronized (this) {
                if (subscriber == null) {
                    return;
                }
                s = subscriber;
                ex = executor;
            }
            ex.execute(() -> {
                Bitmap result;
                synchronized (this) {
                    if (closed) {
                        return;
                    }
                    result = bitmap;
                }
                if (level != DONE) {
                    s.onProgress(level);
                } else if (result != null) {
                    s.a(result);
                } else {
                    s.e(this);
                }
            });
        }

        @Override
        public synchronized c.b.b.h.a_2<c.b.d.j.b_2> e() {
            return bitmap == null ? null : new c.b.b.h.a_2<c.b.d.j.b_2>(new c.b.d.j.c_2(bitmap));
        }

        @Override
        public synchronized void close() {
            closed = true;
            bitmap = null;
        }
    }
}
