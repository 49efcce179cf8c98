/*
 * Empty LoganSquare JSON model; its annotation maps non-private fields only.
 */
package com.zallalio.ad.oemadsdk.config;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CustomAdConfig {
}
