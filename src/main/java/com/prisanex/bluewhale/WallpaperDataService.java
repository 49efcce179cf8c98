package com.prisanex.bluewhale;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.prisanex.bluewhale.bean.ResultData;
import com.prisanex.bluewhale.bean.WallpaperBean;
import com.prisanex.bluewhale.data.WallpaperApi;
import com.prisanex.bluewhale.util.NetworkUtils;

import h.b_2;
import h.d_2;
import h.l;

/**
 * Fetches a wallpaper list and passes the first entry's url to DownloadService.
 */
public class WallpaperDataService extends IntentService {

    private final Context context = this;

    public WallpaperDataService() {
        super("");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // With "key_wifi" on, nothing is fetched off Wi-Fi; the default false allows any network.
        boolean wifiOnly = mSharedPreferences.getBoolean("key_wifi", false);
        int type = NetworkUtils.getNetworkType(context);
        if (wifiOnly && type != ConnectivityManager.TYPE_WIFI) {
            return;
        }

        WallpaperApi.getInstance().fetchByOrder(0, 2, new d_2<ResultData>() {
            @Override
            public void onResponse(b_2<ResultData> call, l<ResultData> response) {
                if (response == null || !response.b()) {
                    return;
                }
                ResultData data = response.a();
                // A missing or empty list ends the work with no download.
                if (data == null || data.data == null || data.data.size() <= 0) {
                    return;
                }
                // Only the first entry is used; its url is a path that DownloadService joins to
                // its host.
                String url = ((WallpaperBean) data.data.get(0)).url;
                Intent mIntent = new Intent(context, DownloadService.class);
                mIntent.putExtra("url", url);
                context.startService(mIntent);
            }

            @Override
            public void onFailure(b_2<ResultData> call, Throwable t) {

            }
        });

    }
}
