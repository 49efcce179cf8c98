package c.b.d.l;

import android.net.Uri;

import c.b.d.d.e_2;

/**
 * Stands in for Fresco's ImageRequest: the uri to load and the size to decode toward (null for the
 * full size).
 */
public class b_2 {
    public final Uri uri;
    public final e_2 size;
    /**
     * Names the image and its decode size; the memory cache and the controllers go by it.
     */
    public final String key;

    b_2(Uri uri, e_2 size) {
        this.uri = uri;
        this.size = size;
        key = uri + (size == null ? "" : "@" + size.width + "x" + size.height);
    }
}
