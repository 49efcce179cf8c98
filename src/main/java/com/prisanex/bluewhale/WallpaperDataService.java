/*
 * Background service that fetches wallpapers from WallpaperApi with the arguments 0 and 2, then
 * hands the first entry's url to DownloadService to set as the wallpaper. When the wifi-only
 * preference is on and the network is not wifi, it returns without fetching. The result arrives
 * through a Retrofit callback, and an unsuccessful response, an empty result or a failure starts
 * nothing.
 */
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallpaperDataService extends IntentService {

    /**
     * The service itself, used as the context for preferences, the network check and starting
     * DownloadService from inside the callback.
     */
    private final Context context = this;

    public WallpaperDataService() {
        super("");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false, so unless the preference has been set, fetching runs on any network
        // type.
        boolean wifiOnly = mSharedPreferences.getBoolean("key_wifi", false);
        int type = NetworkUtils.getNetworkType(context);
        // Example: with wifiOnly true and getNetworkType reporting mobile, the method returns
        // here. With wifiOnly false, the check never stops it.
        if (wifiOnly && type != ConnectivityManager.TYPE_WIFI) {
            return;
        }

        WallpaperApi.getInstance().fetchByOrder(0, 2, new Callback<ResultData>() {
            @Override
            public void onResponse(Call<ResultData> call, Response<ResultData> response) {
                if (response == null || !response.isSuccessful()) {
                    return;
                }
                ResultData data = response.body();
                // A null body, a null list or an empty list ends here, so DownloadService is only
                // started when there is an entry to use.
                if (data == null || data.data == null || data.data.size() <= 0) {
                    return;
                }
                // Only the first entry is used; DownloadService requests its absolute url as given.
                String url = ((WallpaperBean) data.data.get(0)).url;
                Intent mIntent = new Intent(context, DownloadService.class);
                mIntent.putExtra("url", url);
                // startService queues the intent, and DownloadService handles it on its own worker
                // thread.
                context.startService(mIntent);
            }

            @Override
            public void onFailure(Call<ResultData> call, Throwable t) {

            }
        });

    }
}
