package com.prisanex.bluewhale.ad;

import android.content.Context;
import android.net.Uri;

import androidx.preference.R;

import c.b.d.d.e_2;
import c.b.d.l.c_2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zallalio.ad.oemadsdk.view.PlaceholderView;

/**
 * Ad placeholder showing the single image at imageUri in the child whose id is image.
 */
public class FrescoAdView extends PlaceholderView {
    private Uri imageUri;
    private SimpleDraweeView imageView;

    public FrescoAdView(Context context, int resource, Uri imageUri) {
        super(context, resource);
        this.imageUri = imageUri;
    }

    @Override
    protected void initChildren(Context context, int resource) {
        // The id is looked up through androidx.preference.R, not the app's R.
        imageView = findViewById(R.id.image);
    }

    /**
     * Clicks on this placeholder do nothing.
     */
    @Override
    protected void onItemClick() {

    }

    @Override
    public void refresh() {
        // These sizes go into the image request, and 576 by 324 is a 16:9 ratio.
        int width = 576;
        int height = 324;

        c_2 builder = c_2.b(imageUri);
        builder.b(true);
        builder.a(new e_2(width, height));
        c.b.d.l.b_2 request = builder.a();
        com.facebook.drawee.d.b_2 setter = com.facebook.drawee.b.a.c_2.c();
        setter.b(request);
        setter.a_6(imageView.getController());
        com.facebook.drawee.d.a_2 build = ((com.facebook.drawee.b.a.e_2) setter).build();
        imageView.setController(build);
    }

}
