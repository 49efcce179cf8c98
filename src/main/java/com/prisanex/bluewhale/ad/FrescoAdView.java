/*
 * Ad placeholder that shows one image from a URI in a Fresco SimpleDraweeView. The constructor
 * keeps the URI, initChildren looks up the drawee view, and refresh builds a resized, progressive
 * image request and installs it as the view's new controller, so the picture appears or changes
 * only when refresh is called.
 */
package com.prisanex.bluewhale.ad;

import android.content.Context;
import android.net.Uri;

import androidx.preference.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zallalio.ad.oemadsdk.view.PlaceholderView;

public class FrescoAdView extends PlaceholderView {
    private Uri imageUri;
    private SimpleDraweeView imageView;

    public FrescoAdView(Context context, int resource, Uri imageUri) {
        super(context, resource);
        this.imageUri = imageUri;
    }

    @Override
    protected void initChildren(Context context, int resource) {
        // R here is androidx.preference.R, so the layout must use that library's "image" id for
        // the drawee view.
        imageView = findViewById(R.id.image);
    }

    @Override
    protected void onItemClick() {

    }

    @Override
    public void refresh() {
        // ResizeOptions make Fresco decode the image down to about 576 by 324 instead of full
        // size, which keeps memory low.
        int width = 576;
        int height = 324;

        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(imageUri);
        builder.setProgressiveRenderingEnabled(true);
        builder.setResizeOptions(new ResizeOptions(width, height));
        ImageRequest request = builder.build();
        PipelineDraweeControllerBuilder setter = Fresco.newDraweeControllerBuilder();
        setter.setImageRequest(request);
        // Passing the current controller lets Fresco reuse it instead of building a new one on
        // each refresh.
        setter.setOldController(imageView.getController());
        AbstractDraweeController build = setter.build();
        imageView.setController(build);
    }

}
