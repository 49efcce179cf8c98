package com.prisanex.bluewhale.data;

import com.prisanex.bluewhale.bean.ResultData;

import h.Callback;
import h.m;

public class WallpaperApi {
    private static WallpaperApi instance = null;
    private final WallpaperService service;

    /**
     * Built once; every request goes through this one service against the base URL below, which
     * the wallpaper.api.url system property overrides.
     */
    private WallpaperApi() {
        m.b_2 builder = new m.b_2();
        builder.a(System.getProperty("wallpaper.api.url", "http://wallpaper.apc.360.cn/"));
        builder.a(h.p.a.a_2.a());
        this.service = builder.a().a(WallpaperService.class);
    }

    /**
     * Double-checked locking: the inner check stops two threads that both saw null from building
     * two instances.
     */
    public static WallpaperApi getInstance() {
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
        this.service.getData(start, count).a(callback);
    }

    public void fetchByCategory(int cid, int start, int count, Callback<ResultData> callback) {
        this.service.getData(cid, start, count).a(callback);
    }
}
