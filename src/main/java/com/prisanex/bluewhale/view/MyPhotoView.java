package com.prisanex.bluewhale.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import c.b.d.d.e_2;
import c.b.d.j.g_2;
import c.b.d.l.c_2;

import com.github.chrisbanes.photoview.PhotoView;

public class MyPhotoView extends PhotoView {
    private com.facebook.drawee.view.b_2<com.facebook.drawee.g.a_2> controller;
    private Bitmap bitmap;
    /**
     * Stays null until a load delivers a bitmap of type c.b.d.j.c_2.
     */
    public Bitmap getmBitmap() {
        return bitmap;
    }
    public MyPhotoView(Context context) {
        this(context,null);
    }

    public MyPhotoView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public MyPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initController();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // controller.f() runs on attach and on finishing a temporary detach, paired with g() in
        // the detach hooks. The two must stay balanced.
        controller.f();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        controller.g();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        controller.g();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        controller.f();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The controller sees each touch first; PhotoView's own handling runs only when the
        // controller does not consume it.
        return controller.a(event) || super.onTouchEvent(event);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // The drawables of PhotoView (the background and the image) and the one from
        // controller.c().b() count as this view's own, which decides whether their invalidations
        // redraw the view.
        return super.verifyDrawable(who) || who == controller.c().b();
    }

    private void initController() {
        // The constructors call this once. The null check keeps a second call from replacing the
        // controller.
        if (controller == null) {
            com.facebook.drawee.g.b_2 builder = new com.facebook.drawee.g.b_2(getResources());
            // LoadingDrawable is handed to the builder before a() builds it.
            builder.f(new LoadingDrawable(getContext()));
            controller = com.facebook.drawee.view.b_2.a(builder.a(), getContext());
        }
    }

    public void loadImage(Uri uri, e_2 displayMetrics) {
        c_2 requestBuilder = c_2.b(uri);
        // Without a size from the caller, 960x540 is asked for.
        requestBuilder.a(displayMetrics != null ? displayMetrics : new e_2(960, 540));

        c.b.d.l.b_2 request = requestBuilder.a();
        final com.facebook.datasource.c_2 dataSource =
                com.facebook.drawee.b.a.c_2.a().a(request, this);

        com.facebook.drawee.b.a.e_2 controller =
                (com.facebook.drawee.b.a.e_2) com.facebook.drawee.b.a.c_2.c();
        controller.a_6(this.controller.b());
        controller.b(request);
        controller.a(new com.facebook.drawee.d.c_2<g_2>() {
            @Override
            public void a(String id, g_2 imageInfo, Animatable anim) {
                super.a(id, imageInfo, anim);
                // Keep the decoded bitmap so it can be shown and zoomed by PhotoView.
                c.b.b.h.a_2 imageReference = null;
                // The finally block closes the data source and releases the reference on every
                // path, including when a cast throws.
                try {
                    imageReference = (c.b.b.h.a_2) dataSource.e();
                    if (imageReference != null) {
                        c.b.d.j.b_2 image = (c.b.d.j.b_2) imageReference.b();
                        // Only images of type c.b.d.j.c_2 supply a bitmap; any other type leaves
                        // the view unchanged.
                        if (image != null && image instanceof c.b.d.j.c_2) {
                            Bitmap bitmap = ((c.b.d.j.c_2) image).m();
                            if (bitmap != null) {
                                // A copy of its own, since the pipeline's bitmap is released with
                                // the reference below.
                                bitmap = bitmap.copy(bitmap.getConfig(), false);
                                setImageBitmap(bitmap);
                                setScaleType(ImageView.ScaleType.CENTER_CROP);
                                // Qualified with MyPhotoView.this because the local bitmap shadows
                                // the field.
                                MyPhotoView.this.bitmap=bitmap;
                            }
                        }
                    }
                } finally {
                    dataSource.close();
                    c.b.b.h.a_2.b(imageReference);
                }
            }

            @Override
            public void onRelease(String id) {
                // A load that failed or was dropped never reaches a(), so the data source is
                // closed here as well.
                dataSource.close();
            }
        });
        com.facebook.drawee.d.a_2 cont = controller.build();
        this.controller.a(cont);
        // Runs only after the new controller has been set on this.controller.
        setImageDrawable(this.controller.d());
    }
}
