package com.facebook.drawee.d;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import c.b.d.j.g_2;

/**
 * Stands in for Fresco's DraweeController: loads one request into a hierarchy while attached.
 */
public class a_2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final c.b.d.l.b_2 request;
    private final c_2<? super g_2> listener;
    private com.facebook.datasource.c_2 source;
    private boolean shown;

    private a_2(c.b.d.l.b_2 request, c_2<? super g_2> listener) {
        this.request = request;
        this.listener = listener;
    }

    /**
     * For the controller builder: old when it loads the same request and no listener is involved,
     * else a new controller.
     */
    public static a_2 of(c.b.d.l.b_2 request, c_2<? super g_2> listener, a_2 old) {
        if (old != null && listener == null && old.listener == null && old.request.key.equals(request.key)) {
            return old;
        }
        return new a_2(request, listener);
    }

    /**
     * For the drawee holder: loads into hierarchy, with the progress image until the first image
     * arrives. A failure leaves the progress image in place.
     */
    public void attach(final com.facebook.drawee.g.a_2 hierarchy) {
        detach();
        if (!shown) {
            hierarchy.setImage(null);
        }
        final com.facebook.datasource.c_2 dataSource = com.facebook.drawee.b.a.c_2.a().a(request, this);
        source = dataSource;
        dataSource.a(new c.b.d.f.b_2() {
            @Override
            public void onProgress(int level) {
                hierarchy.b().setLevel(level);
            }

            @Override
            public void a(Bitmap bitmap) {
                hierarchy.setImage(bitmap);
                shown = true;
                c.b.b.h.a_2<c.b.d.j.b_2> image = dataSource.e();
                try {
                    if (listener != null) {
                        listener.a(request.key, image == null ? null : image.b(), null);
                    }
                } finally {
                    c.b.b.h.a_2.b(image);
                    dataSource.close();
                }
            }

            @Override
            public void e(com.facebook.datasource.c_2 failed) {
                dataSource.close();
            }
        }, MAIN::post);
    }

    /**
     * For the drawee holder: drops the load in progress, if any, and tells the listener.
     */
    public void detach() {
        if (source != null) {
            source.close();
            source = null;
            if (listener != null) {
                listener.onRelease(request.key);
            }
        }
    }
}
