package com.facebook.drawee.b.a;

import c.b.d.j.g_2;

import com.facebook.drawee.d.a_2;
import com.facebook.drawee.d.c_2;

/**
 * Stands in for Fresco's PipelineDraweeControllerBuilder.
 */
public class e_2 implements com.facebook.drawee.d.b_2 {
    private c.b.d.l.b_2 request;
    private a_2 oldController;
    private c_2<? super g_2> listener;

    e_2() {
    }

    @Override
    public void b(c.b.d.l.b_2 request) {
        this.request = request;
    }

    @Override
    public void a_6(a_2 oldController) {
        this.oldController = oldController;
    }

    /**
     * Runs when the final image is set.
     */
    public void a(c_2<? super g_2> listener) {
        this.listener = listener;
    }

    /**
     * Gives back the old controller when it loads the same request and no listener is involved, so
     * a view bound again keeps its image; otherwise a new controller.
     */
    public a_2 build() {
        return a_2.of(request, listener, oldController);
    }
}
