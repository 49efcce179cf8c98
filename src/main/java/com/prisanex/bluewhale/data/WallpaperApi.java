/*
 * Lazily built singleton that wraps a Retrofit client for WallpaperService, with LoganSquare
 * decoding responses into ResultData. Each fetch method builds a call and enqueues it, so the
 * callback runs asynchronously. The class keeps no state besides the service.
 */
package com.prisanex.bluewhale.data;

import com.prisanex.bluewhale.bean.ResultData;

import com.github.aurae.retrofit2.LoganSquareConverterFactory;

import retrofit2.Callback;
import retrofit2.Retrofit;

public class WallpaperApi {
    private static WallpaperApi instance = null;
    private final WallpaperService service;

    /**
     * Built once; every request goes through this one service against the base URL below, which
     * the wallpaper.api.url system property overrides.
     */
    private WallpaperApi() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(System.getProperty("wallpaper.api.url", "http://wallpaper.apc.360.cn/"));
        builder.addConverterFactory(LoganSquareConverterFactory.create());
        this.service = builder.build().create(WallpaperService.class);
    }

    public static WallpaperApi getInstance() {
        // Double-checked: the unlocked test skips the lock once the instance exists, and the
        // locked test stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (WallpaperApi.class) {
                if (instance == null) {
                    instance = new WallpaperApi();
                }
            }
        }
        return instance;
    }

    public void fetchByOrder(int start, int count, Callback<ResultData> callback) {
        // start is an offset into the full list and count is the page size; both are sent as query
        // parameters.
        this.service.getData(start, count).enqueue(callback);
    }

    public void fetchByCategory(int cid, int start, int count, Callback<ResultData> callback) {
        this.service.getData(cid, start, count).enqueue(callback);
    }
}
