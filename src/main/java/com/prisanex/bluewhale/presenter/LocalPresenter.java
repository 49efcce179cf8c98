/*
 * Loads a local directory in the same way: loadLocalData shows loading and passes the directory to
 * LocalDataModelCompl. The result comes back through onSuccess, which hides loading and then shows
 * the list, or through onFailure, which only hides loading.
 */
package com.prisanex.bluewhale.presenter;

import com.prisanex.bluewhale.bean.ResultData;
import com.prisanex.bluewhale.model.LocalDataModelCompl;
import com.prisanex.bluewhale.model.OnDataFinishListener;
import com.prisanex.bluewhale.view.WallpaperView;

import java.io.File;

public class LocalPresenter implements OnDataFinishListener {
    private final LocalDataModelCompl model;
    private WallpaperView view;

    public LocalPresenter(WallpaperView wallpaperView) {
        this.view = wallpaperView;
        this.model = new LocalDataModelCompl(this);
    }

    public void loadLocalData(File file) {
        this.view.showLoading();
        this.model.getData(file);
    }

    @Override
    public void onFailure(String message) {
        this.view.hideLoading();
    }

    @Override
    public void onSuccess(ResultData resultData) {
        this.view.hideLoading();
        // This order matters for LocalListFragment, where hideLoading shows the error view and
        // showWallpapers then sets the final visibility.
        this.view.showWallpapers(resultData.data);
    }
}
