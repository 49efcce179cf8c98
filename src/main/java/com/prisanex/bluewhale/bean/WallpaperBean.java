/*
 * A LoganSquare-mapped record for one wallpaper. It holds an id, a class id, a download count and
 * timestamps as strings, and image URLs for several sizes, each under the JSON key named in its
 * annotation.
 */
package com.prisanex.bluewhale.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class WallpaperBean {

    @JsonField
    public String id;

    /**
     * The JSON key "class_id" maps to classId. Every other field keeps its key's spelling.
     */
    @JsonField(name = "class_id")
    public String classId;


    @JsonField(name = "url")
    public String url;

    @JsonField(name = "img_1280_800")
    public String img_1280_800;


    /**
     * The JSON value is kept as a string, so any counting or sorting must parse it first.
     */
    @JsonField(name = "download_times")
    public String download_times;

    @JsonField(name = "create_time")
    public String create_time;

    @JsonField(name = "update_time")
    public String update_time;


    @JsonField(name = "url_mid")
    public String url_mid;

    @JsonField(name = "img_1440_900")
    public String img_1440_900;

    @JsonField(name = "imgcut")
    public String imgcut;

    @JsonField(name = "url_thumb")
    public String url_thumb;

    @JsonField(name = "img_1366_768")
    public String img_1366_768;

    @JsonField(name = "img_1024_768")
    public String img_1024_768;

    @JsonField(name = "img_1280_1024")
    public String img_1280_1024;

    @JsonField(name = "img_1600_900")
    public String img_1600_900;

    //whether this wallpaper comes from the network
    public boolean onLineWallpaper = true;


}
