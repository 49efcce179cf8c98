/*
 * Downloads one image from the "url" extra, decodes it to a bitmap and sets it as the system
 * wallpaper. onHandleIntent runs on the service's worker thread, so the blocking network call and
 * decode stay off the main thread. Each failure ends the intent quietly and only logs: an empty
 * url, an IOException from the call, or a stream that does not decode. WallpaperDataService starts
 * it with the url of the first wallpaper it fetches.
 */
package com.prisanex.bluewhale;

import android.app.IntentService;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.IOException;
import java.io.InputStream;

public class DownloadService extends IntentService {

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            Log.e("TAG", "url is null");
            return;
        }
        // A new client is built for every intent, and execute() blocks until the response headers
        // arrive.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        // The extra holds the image's absolute url, requested as given.
        requestBuilder.url(url);
        final Request request = requestBuilder.build();
        InputStream inputStream = null;
        try {
            // execute the call and take the body as a stream
            inputStream = mOkHttpClient.newCall(request).execute().body().byteStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (inputStream == null) {
            return;
        }
        // decodeStream returns null when the bytes are not an image, which ends the intent at the
        // check below. The stream is closed first in either case.
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            return;
        }
        WallpaperManager manager = WallpaperManager.getInstance(this);
        try {
            // setBitmap can throw IOException, which is only printed, so the success log line is
            // skipped.
            manager.setBitmap(bitmap);
            Log.d("TAG", "设置壁纸成功");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
