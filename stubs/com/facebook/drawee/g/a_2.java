package com.facebook.drawee.g;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * Stands in for Fresco's GenericDraweeHierarchy: one top-level drawable that shows the progress
 * image, its level following the download from 0 to 10000, then the loaded image.
 */
public class a_2 {
    private static final int LAYER_ID = 1;

    private final Resources resources;
    private final Drawable progress;
    private final LayerDrawable top;

    a_2(Resources resources, Drawable progress) {
        this.resources = resources;
        // Without a progress image the view shows nothing until the image arrives.
        this.progress = progress != null ? progress : new ColorDrawable(Color.TRANSPARENT);
        top = new LayerDrawable(new Drawable[] {this.progress});
        top.setId(0, LAYER_ID);
    }

    public Drawable b() {
        return top;
    }

    /**
     * For the controller: shows bitmap, or for null the progress image again at level 0.
     */
    public void setImage(Bitmap bitmap) {
        if (bitmap == null) {
            progress.setLevel(0);
            top.setLevel(0);
        }
        top.setDrawableByLayerId(LAYER_ID, bitmap == null ? progress : new BitmapDrawable(resources, bitmap));
        top.invalidateSelf();
    }
}
