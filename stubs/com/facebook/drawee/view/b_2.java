package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.facebook.drawee.d.a_2;

/**
 * Stands in for Fresco's DraweeHolder: ties a controller to a hierarchy. The controller loads
 * while the holder is attached (f() to g()).
 */
public class b_2<DH extends com.facebook.drawee.g.a_2> {
    private final DH hierarchy;
    private a_2 controller;
    private boolean attached;

    private b_2(DH hierarchy) {
        this.hierarchy = hierarchy;
    }

    /**
     * The context is not needed here.
     */
    public static <DH extends com.facebook.drawee.g.a_2> b_2<DH> a(DH hierarchy, Context context) {
        return new b_2<>(hierarchy);
    }

    public void f() {
        attached = true;
        if (controller != null) {
            controller.attach(hierarchy);
        }
    }

    public void g() {
        attached = false;
        if (controller != null) {
            controller.detach();
        }
    }

    /**
     * The controller takes no touches, so this is always false.
     */
    public boolean a(MotionEvent event) {
        return false;
    }

    public a_2 b() {
        return controller;
    }

    public void a(a_2 controller) {
        if (controller == this.controller) {
            return;
        }
        if (this.controller != null) {
            this.controller.detach();
        }
        this.controller = controller;
        if (attached && controller != null) {
            controller.attach(hierarchy);
        }
    }

    public DH c() {
        return hierarchy;
    }

    public Drawable d() {
        return hierarchy.b();
    }
}
