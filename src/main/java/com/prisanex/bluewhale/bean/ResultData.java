/*
 * A LoganSquare-mapped response envelope holding an error number and message, two counters, and a
 * list of WallpaperBean entries. Fields are public so the generated mapper can read and write them
 * directly.
 */
package com.prisanex.bluewhale.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class ResultData<T> {

    @JsonField
    public int errno;

    /**
     * The JSON key "errmsg" is read into and written from errorMsg.
     */
    @JsonField(name = "errmsg")
    public String errorMsg;

    @JsonField
    public int total;

    @JsonField
    public int consume;

    @JsonField
    public List<WallpaperBean> data;


    @Override
    public String toString() {

        return "ResponseData{" +
                "errno=" + errno +
                "consume=" + consume +
                "total=" + total +
                "errorMsg=" + errorMsg +
                ", data=" + data +
                '}';
    }
}
