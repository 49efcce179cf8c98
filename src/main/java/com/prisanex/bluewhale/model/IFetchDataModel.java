package com.prisanex.bluewhale.model;

/**
 * 定义 接口， 实现 数据 的 获取
 */
public interface IFetchDataModel {
    /**
     * Results are not returned; they reach the implementation's OnDataFinishListener.
     */
    void getData(int page, int pageSize);

    void getData(int category,int page, int pageSize);
}
