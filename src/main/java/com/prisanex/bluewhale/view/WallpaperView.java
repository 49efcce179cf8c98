/*
 * Display contract: show or hide a loading state, and show a list of WallpaperBean items.
 */
package com.prisanex.bluewhale.view;

import com.prisanex.bluewhale.bean.WallpaperBean;

import java.util.List;

public interface WallpaperView {
    void showLoading();

    void hideLoading();

    void showWallpapers(List<WallpaperBean> wallpapers);
}
