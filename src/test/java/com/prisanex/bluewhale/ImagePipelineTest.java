/*
 * Runs Fresco's image pipeline on files made by WallpaperViewActivityTest.writeImage, whose pixels
 * these checks expect to be opaque red. One test binds a local WallpaperBean to an ImageViewHolder
 * and redraws the row until red appears. The other fetches one file three times through load. It
 * shows that the memory cache serves repeats even after the file is overwritten, and that
 * MainActivity.onLowMemory empties the cache.
 */
package com.prisanex.bluewhale;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bluewhale.wallpaper.R;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.prisanex.bluewhale.bean.WallpaperBean;
import com.prisanex.bluewhale.fragment.holder.ImageViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

/** The image pipeline: a list row's thumbnail, the memory cache and its clearing, a broken image. */
@RunWith(RobolectricTestRunner.class)
public class ImagePipelineTest {

    @Test
    public void listRowShowsTheImageFile() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated without a parent and then set as the content view, so the row is attached to
        // the activity's window.
        View row = LayoutInflater.from(host).inflate(R.layout.list_main, null);
        host.setContentView(row);
        WallpaperBean bean = new WallpaperBean();
        bean.url = WallpaperViewActivityTest.writeImage(host.getCacheDir(), "row.png").getPath();
        // With onLineWallpaper false, url is read as a local file path.
        bean.onLineWallpaper = false;
        bean.update_time = "2020-01-02";
        new ImageViewHolder(row).bind(bean, null);
        ImageView image = row.findViewById(R.id.image);
        // No layout pass sizes the view here, so it is laid out by hand at 200x100 to give the
        // image bounds to draw into.
        image.layout(0, 0, 200, 100);
        Bitmap shot = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // The image fades in once it has loaded.
        Wait.until(() -> {
            image.draw(new Canvas(shot));
            // The centre pixel turns red only after the decoded bitmap has finished fading in over
            // the placeholder.
            return shot.getPixel(100, 50) == Color.RED;
        });
    }

    @Test
    public void repeatsComeFromTheCacheUntilMemoryRunsLow() throws Exception {
        File file = WallpaperViewActivityTest.writeImage(RuntimeEnvironment.getApplication().getCacheDir(), "cached.png");
        // The first load decodes the file. Pixel (0,0) is opaque red, 0xffff0000.
        assertEquals("#ffff0000", load(file));
        // Overwrites the image with bytes that cannot decode. The second load still gives red, so
        // it came from memory and not from the file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("no image".getBytes());
        }
        assertEquals("#ffff0000", load(file));
        // onLowMemory is called on a MainActivity that has been set up, which is expected to clear
        // the pipeline's memory cache.
        Robolectric.buildActivity(MainActivity.class).setup().get().onLowMemory();
        // The broken bytes now reach the failure path.
        assertEquals("failed", load(file));
    }

    // The first pixel of the decoded image, or "failed", as the set and save buttons request it.
    private static String load(File file) {
        // Callbacks may run on a pipeline thread, so an AtomicReference hands the result to the
        // thread that is polling.
        AtomicReference<String> result = new AtomicReference<>();
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(file));
        builder.setProgressiveRenderingEnabled(true);
        // CallerThreadExecutor runs the subscriber on whichever thread delivers the result. The
        // caller context is null.
        Fresco.getImagePipeline().fetchDecodedImage(builder.build(), null).subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                result.set("#" + Integer.toHexString(bitmap.getPixel(0, 0)));
            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                result.set("failed");
            }
        }, CallerThreadExecutor.getInstance());
        // Polls until either callback has set a value, within Wait's time limit.
        Wait.until(() -> result.get() != null);
        return result.get();
    }
}
