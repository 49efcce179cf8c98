package com.prisanex.bluewhale.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.github.chrisbanes.photoview.PhotoView;

public class MyPhotoView extends PhotoView {
    private DraweeHolder<GenericDraweeHierarchy> draweeHolder;
    private Bitmap bitmap;
    /**
     * Stays null until a load delivers a CloseableStaticBitmap.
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
        // draweeHolder.onAttach() runs on attach and on finishing a temporary detach, paired with
        // onDetach() in the detach hooks. The two must stay balanced.
        draweeHolder.onAttach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        draweeHolder.onDetach();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        draweeHolder.onDetach();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        draweeHolder.onAttach();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The controller sees each touch first; PhotoView's own handling runs only when the
        // controller does not consume it.
        return draweeHolder.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // The drawables of PhotoView (the background and the image) and the one from
        // the hierarchy's top-level drawable count as this view's own, which decides whether their invalidations
        // redraw the view.
        return super.verifyDrawable(who) || who == draweeHolder.getHierarchy().getTopLevelDrawable();
    }

    private void initController() {
        // The constructors call this once. The null check keeps a second call from replacing the
        // holder.
        if (draweeHolder == null) {
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
            // LoadingDrawable is handed to the builder before build().
            builder.setProgressBarImage(new LoadingDrawable(getContext()));
            draweeHolder = DraweeHolder.create(builder.build(), getContext());
        }
    }

    public void loadImage(Uri uri, ResizeOptions displayMetrics) {
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        // Without a size from the caller, 960x540 is asked for.
        requestBuilder.setResizeOptions(displayMetrics != null ? displayMetrics : new ResizeOptions(960, 540));

        ImageRequest request = requestBuilder.build();
        final DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, this);

        PipelineDraweeControllerBuilder controllerBuilder =
                Fresco.newDraweeControllerBuilder();
        controllerBuilder.setOldController(draweeHolder.getController());
        controllerBuilder.setImageRequest(request);
        controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                // Keep the decoded bitmap so it can be shown and zoomed by PhotoView.
                CloseableReference<CloseableImage> imageReference = null;
                // The finally block closes the data source and releases the reference on every
                // path, including when a cast throws.
                try {
                    imageReference = dataSource.getResult();
                    if (imageReference != null) {
                        CloseableImage image = imageReference.get();
                        // Only a CloseableStaticBitmap supplies a bitmap; any other type leaves
                        // the view unchanged.
                        if (image != null && image instanceof CloseableStaticBitmap) {
                            Bitmap bitmap = ((CloseableStaticBitmap) image).getUnderlyingBitmap();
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
                    CloseableReference.closeSafely(imageReference);
                }
            }

            @Override
            public void onRelease(String id) {
                // A load that failed or was dropped never reaches onFinalImageSet, so the data source is
                // closed here as well.
                dataSource.close();
            }
        });
        AbstractDraweeController cont = controllerBuilder.build();
        draweeHolder.setController(cont);
        // Runs only after the new controller has been set on draweeHolder.
        setImageDrawable(draweeHolder.getTopLevelDrawable());
    }
}
