package com.prisanex.bluewhale.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Watermark {
    /**
     * Returns a copy of source with logo drawn at left, top; source itself is left unchanged.
     */
    public static Bitmap addWatermark(Bitmap source, Bitmap logo, int left, int top) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(logo, left, top, null);
        return result;
    }
}
