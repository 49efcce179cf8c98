package com.facebook.drawee.g;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Stands in for Fresco's GenericDraweeHierarchyBuilder.
 */
public class b_2 {
    private final Resources resources;
    private Drawable progress;

    public b_2(Resources resources) {
        this.resources = resources;
    }

    /**
     * The progress image.
     */
    public void f(Drawable progress) {
        this.progress = progress;
    }

    public a_2 a() {
        return new a_2(resources, progress);
    }
}
