package com.facebook.drawee.b.a;

import android.content.Context;

import c.b.d.e.ImagePipeline;
import c.b.d.e.i;
import c.b.d.e.k;

/**
 * Stands in for Fresco's entry class: sets up the image pipeline and gives controller builders.
 */
public class c_2 {
    private c_2() {
    }

    /**
     * The context is not needed by this pipeline.
     */
    public static void a(Context context, i config) {
        k.initialize(config);
    }

    public static ImagePipeline a() {
        return k.o().f();
    }

    public static com.facebook.drawee.d.b_2 c() {
        return new e_2();
    }
}
