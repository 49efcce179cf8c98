package com.facebook.drawee.d;

/**
 * Stands in for Fresco's SimpleDraweeControllerBuilder, the builder as FrescoAdView holds it.
 */
public interface b_2 {
    void b(c.b.d.l.b_2 request);

    void a_6(a_2 oldController);
}
