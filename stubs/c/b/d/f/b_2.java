package c.b.d.f;

import android.graphics.Bitmap;

/**
 * Stands in for Fresco's BaseBitmapDataSubscriber: told of the decoded bitmap or of the failure.
 */
public abstract class b_2 {
    public abstract void a(Bitmap bitmap);

    /**
     * The image could not be fetched or decoded.
     */
    public abstract void e(com.facebook.datasource.c_2 dataSource);

    /**
     * Download progress from 0 to 10000; the drawee controller shows it in the progress image.
     */
    public void onProgress(int level) {
    }
}
