/*
 * Fetches a page of ResultData over the network through the shared WallpaperApi instance, either
 * in order or by category, and reports the outcome to the listener given at construction. Both
 * getData overloads build the same Retrofit callback. A transport error gives onFailure with the
 * throwable's text. An unsuccessful HTTP response, or a body or data that is null, gives
 * onFailure("error"). Only a body with non-null data reaches onSuccess. Each callback path calls
 * the listener once.
 */
package com.prisanex.bluewhale.model;

import com.prisanex.bluewhale.bean.ResultData;
import com.prisanex.bluewhale.data.WallpaperApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FetchDataModelCompl implements IFetchDataModel {
    private final WallpaperApi mNet;
    /**
     * Set only in the constructor; every callback reads it, so a null listener makes each result
     * throw.
     */
    private OnDataFinishListener listener;

    public FetchDataModelCompl(OnDataFinishListener listener) {
        this.listener = listener;
        mNet = WallpaperApi.getInstance();
    }

    @Override
    public void getData(int page, final int pageSize) {
        // The callback runs later, so getData returns before the listener hears anything; page and
        // pageSize go to fetchByOrder unchanged.
        mNet.fetchByOrder(page, pageSize, new Callback<ResultData>() {
            @Override
            public void onFailure(Call<ResultData> call, Throwable t) {
                listener.onFailure("error:" + t.toString());
            }

            @Override
            public void onResponse(Call<ResultData> call, Response<ResultData> response) {
                if (response != null && response.isSuccessful()) {
                    ResultData result = response.body();
                    // If the response passes the check but the body or its data is null, it is a
                    // failure too.
                    if (result != null && result.data != null) {
                        listener.onSuccess(response.body());
                    } else {
                        listener.onFailure("error");
                    }
                } else {
                    listener.onFailure("error");
                }
            }
        });
    }

    @Override
    public void getData(int category, int page, final int pageSize) {
        // Handles results the same way as the ordered fetch, with the category passed on to
        // fetchByCategory.
        mNet.fetchByCategory(category, page, pageSize, new Callback<ResultData>() {
            @Override
            public void onFailure(Call<ResultData> call, Throwable t) {
                listener.onFailure("error:" + t.toString());
            }

            @Override
            public void onResponse(Call<ResultData> call, Response<ResultData> response) {
                if (response != null && response.isSuccessful()) {
                    ResultData result = response.body();
                    if (result != null && result.data != null) {
                        listener.onSuccess(response.body());
                    } else {
                        listener.onFailure("error");
                    }
                } else {
                    listener.onFailure("error");
                }
            }
        });
    }


}
