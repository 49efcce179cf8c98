package c.b.d.e;

import android.content.Context;
import android.graphics.Bitmap;

import c.b.d.h.g_2;

/**
 * Stands in for Fresco's ImagePipelineConfig: the fetcher and the bitmap config that decoding uses.
 */
public class i {
    g_2 fetcher;
    Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    private i() {
    }

    /**
     * The context is not needed by this pipeline.
     */
    public static b_2 b(Context context) {
        return new b_2();
    }

    public static class b_2 {
        private final i config = new i();

        b_2() {
        }

        public void a(g_2 fetcher) {
            config.fetcher = fetcher;
        }

        /**
         * Accepted for the caller; the flag has no role in this pipeline.
         */
        public void a(boolean enabled) {
        }

        public void a(Bitmap.Config bitmapConfig) {
            config.bitmapConfig = bitmapConfig;
        }

        /**
         * Accepted for the caller; the flag has no role in this pipeline.
         */
        public void b(boolean enabled) {
        }

        public i a() {
            return config;
        }
    }
}
