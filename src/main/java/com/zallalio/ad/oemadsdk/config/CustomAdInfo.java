/*
 * One custom ad parsed by LoganSquare from JSON with short keys n, d and b for title, content and
 * button, plus icon and pic for image URLs.
 */
package com.zallalio.ad.oemadsdk.config;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CustomAdInfo {
    @JsonField(name = "n")
    public String title;
    @JsonField(name = "d")
    public String content;
    @JsonField(name = "b")
    public String button;
    @JsonField(name = "icon")
    public String iconUrl;//这里可以用来显示小图标
    @JsonField(name = "pic")
    public String imageUrl;
}
