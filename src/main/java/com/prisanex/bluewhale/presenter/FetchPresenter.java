/*
 * Connects a WallpaperView to the network model. Each request first shows loading, then passes the
 * offset and count, with or without a category, to FetchDataModelCompl. The model reports back
 * through onSuccess or onFailure. Both outcomes hide loading first, and only success passes the
 * list on to the view.
 */
package com.prisanex.bluewhale.presenter;

import com.prisanex.bluewhale.bean.ResultBean;
import com.prisanex.bluewhale.bean.ResultData;
import com.prisanex.bluewhale.model.FetchDataModelCompl;
import com.prisanex.bluewhale.model.IFetchDataModel;
import com.prisanex.bluewhale.model.OnDataFinishListener;
import com.prisanex.bluewhale.view.WallpaperView;

public class FetchPresenter implements DataRequester<ResultBean>, OnDataFinishListener {
    private final IFetchDataModel model;
    private WallpaperView view;

    public FetchPresenter(WallpaperView wallpaperView) {
        this.view = wallpaperView;
        // The model reports its result back to this presenter.
        this.model = new FetchDataModelCompl(this);
    }

    @Override
    public void getData(int start, int count) {
        this.view.showLoading();
        this.model.getData(start, count);
    }

    @Override
    public void onFailure(String message) {
        // The message is dropped; the view only stops its spinner, and BaseFragment resets
        // loadState so it can load again.
        this.view.hideLoading();
    }

    @Override
    public void onSuccess(ResultData resultData) {
        this.view.hideLoading();
        this.view.showWallpapers(resultData.data);
    }

    @Override
    public void getData(int cid, int start, int count) {
        this.view.showLoading();
        this.model.getData(cid, start, count);
    }
}
