package com.facebook.drawee.d;

import android.graphics.drawable.Animatable;

/**
 * Stands in for Fresco's BaseControllerListener.
 */
public class c_2<INFO> {
    /**
     * Runs when the final image is set; the animatable is always null (no animated images here).
     */
    public void a(String id, INFO info, Animatable animatable) {
    }

    /**
     * Runs when the controller drops its load: it is detached or replaced, after the image or not.
     */
    public void onRelease(String id) {
    }
}
