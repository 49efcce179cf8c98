package com.prisanex.bluewhale;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import c.b.d.e.i;
import c.b.d.h.g_2;

import com.facebook.drawee.b.a.c_2;
import com.prisanex.bluewhale.remoteconfig.RemoteConfigHelper;

public class WallpaperApplication extends MultiDexApplication {

    /**
     * Set in onCreate; null until the application has been created.
     */
    private static Context sContext;

    public static Context getAppContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so code started further down can already use getAppContext.
        sContext = getApplicationContext();
        MultiDex.install(this);

        RemoteConfigHelper.getInstance().init(this);
        i.b_2 config = i.b(this);
        config.a(new g_2());

        config.a(true);
        // RGB_565 stores 2 bytes per pixel, against 4 for ARGB_8888, with no alpha channel.
        config.a(Bitmap.Config.RGB_565);
        config.b(true);

        c_2.a(this, config.a());
    }
}
