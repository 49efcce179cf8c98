package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.d.a_2;

/**
 * Stands in for Fresco's SimpleDraweeView: an ImageView that shows its controller's image once
 * loaded.
 */
public class SimpleDraweeView extends ImageView {
    private final b_2<com.facebook.drawee.g.a_2> holder;

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = b_2.a(new com.facebook.drawee.g.b_2(getResources()).a(), context);
        // The image replaces a layer of this drawable, and ImageView rescales it on invalidation.
        setImageDrawable(holder.d());
    }

    public a_2 getController() {
        return holder.b();
    }

    public void setController(a_2 controller) {
        holder.a(controller);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        holder.f();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        holder.g();
    }
}
