package com.prisanex.bluewhale.model;

import com.prisanex.bluewhale.bean.ResultData;

/**
 * 用于 接口 ，对于 model 层 的 回调
 */
public interface OnDataFinishListener {
    public void onSuccess(ResultData data);

    /**
     * reason is readable text; FetchDataModelCompl always starts it with "error".
     */
    public void onFailure(String reason);

}
