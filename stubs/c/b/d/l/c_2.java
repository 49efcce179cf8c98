package c.b.d.l;

import android.net.Uri;

import c.b.d.d.e_2;

/**
 * Stands in for Fresco's ImageRequestBuilder.
 */
public class c_2 {
    private final Uri uri;
    private e_2 size;

    private c_2(Uri uri) {
        this.uri = uri;
    }

    public static c_2 b(Uri uri) {
        return new c_2(uri);
    }

    /**
     * Accepted for the callers; the flag has no role in this pipeline.
     */
    public void b(boolean enabled) {
    }

    /**
     * The last size set wins; null asks for the full size.
     */
    public void a(e_2 size) {
        this.size = size;
    }

    public b_2 a() {
        return new b_2(uri, size);
    }
}
