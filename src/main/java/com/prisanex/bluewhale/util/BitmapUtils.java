/*
 * Static bitmap helpers. They write a bitmap to a PNG file, apply an image file as the device
 * wallpaper, decode a file downsampled so its longer side lands near 600 pixels, and scale a
 * bitmap to a given height while keeping its aspect ratio.
 */
package com.prisanex.bluewhale.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        // A null or empty path throws NullPointerException rather than returning false.
        if (TextUtils.isEmpty(path)) {
            throw new NullPointerException("保存的路径不能为空");
        }
        File outFile = new File(path);
        // Any existing file is replaced. A failure to create it is only logged; opening the stream
        // below then fails and returns false.
        if (outFile.exists()) {
            outFile.delete();
        }
        try {
            outFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream fos = new FileOutputStream(outFile);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static boolean setAsWallpaper(Context context, File file) {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        try (FileInputStream in = new FileInputStream(file)) {
            // From API 24 (N) on, the image goes to both the home and lock screens, with backup
            // allowed and no crop hint. Earlier versions only offer setStream, which sets the home
            // screen.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                manager.setStream(in, null, true, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
            } else {
                manager.setStream(in);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Bitmap decodeSampledBitmap(String path) throws IOException {
        int inSampleSize = 1;
        File file = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        FileInputStream fis = new FileInputStream(file);
        // This first pass decodes only the bounds into options; no pixels are allocated.
        BitmapFactory.decodeStream(fis, null, options);
        fis.close();
        // power-of-two sample size bringing the longer side close to 600px
        if (options.outHeight > 600 || options.outWidth > 600) {
            // The exponent is log2 of (longer side / 600), rounded. For example, 2400x1600 gives
            // log2(4)=2, sample 4, decoded at 600x400. A 1000px side gives 0.74, rounded to 1,
            // sample 2, so 500px. A 700px side rounds to 0 and keeps sample 1. If the file can't
            // be decoded, the bounds stay -1, the sample stays 1, and the result is null.
            inSampleSize = (int) Math.pow(2.0d, (int) Math.round(Math.log(600d / (double) Math.max(options.outHeight, options.outWidth)) / Math.log(0.5d)));
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        fis = new FileInputStream(file);
        Bitmap bitmap = BitmapFactory.decodeStream(fis, null, options);
        fis.close();
        return bitmap;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int height){
        Matrix matrix = new Matrix();
        // Both axes use the factor height/originalHeight, so width follows the aspect ratio. For
        // example, 1200x800 scaled to height 400 uses 0.5 and gives 600x400.
        matrix.postScale((float)height / bitmap.getHeight(), (float)height / bitmap.getHeight());
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }

}
