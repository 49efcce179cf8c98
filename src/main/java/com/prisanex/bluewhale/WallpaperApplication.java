/*
 * Application class created before any activity or service. It stores the application context in a
 * static field for code that has no context of its own, initializes remote config, and then
 * configures Fresco. The Fresco setup fetches images over HttpURLConnection, downsamples them,
 * decodes to RGB_565 and resizes or rotates network images.
 */
package com.prisanex.bluewhale;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher;
import com.prisanex.bluewhale.remoteconfig.RemoteConfigHelper;

public class WallpaperApplication extends MultiDexApplication {

    /**
     * Null until onCreate runs. After that it holds the application context, not an activity, so
     * it does not keep any screen alive.
     */
    private static Context sContext;

    public static Context getAppContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        MultiDex.install(this);

        RemoteConfigHelper.getInstance().init(this);
        ImagePipelineConfig.Builder config = ImagePipelineConfig.newBuilder(this);
        config.setNetworkFetcher(new HttpUrlConnectionNetworkFetcher());

        config.setDownsampleEnabled(true);
        // RGB_565 takes 2 bytes per pixel instead of 4 for ARGB_8888 and drops alpha. A 1080×1920
        // bitmap then takes about 4.1 MB instead of 8.3 MB.
        config.setBitmapsConfig(Bitmap.Config.RGB_565);
        config.setResizeAndRotateEnabledForNetwork(true);
        // Pooled memory on the Java heap and the Java transcoder need none of Fresco's native
        // libraries.
        config.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY);
        config.setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER);

        Fresco.initialize(this, config.build());
    }
}
