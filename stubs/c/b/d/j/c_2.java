package c.b.d.j;

import android.graphics.Bitmap;

/**
 * Stands in for Fresco's CloseableStaticBitmap: a decoded image backed by a bitmap.
 */
public class c_2 extends b_2 {
    private final Bitmap bitmap;

    public c_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap m() {
        return bitmap;
    }
}
