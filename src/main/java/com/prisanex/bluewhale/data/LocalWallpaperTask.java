/*
 * Lists the files of one directory on a background thread and reports them to a listener on the UI
 * thread. doInBackground turns each entry into a WallpaperBean that holds its absolute path and
 * its formatted last-modified time, marks it as not online, and returns the list or null.
 * onPostExecute then wraps a non-null list in a ResultData for onSuccess, or calls onFailure with
 * "No Wallpaper" when the result is null.
 */
package com.prisanex.bluewhale.data;

import android.os.AsyncTask;

import com.prisanex.bluewhale.bean.ResultData;
import com.prisanex.bluewhale.bean.WallpaperBean;
import com.prisanex.bluewhale.model.OnDataFinishListener;
import com.prisanex.bluewhale.util.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalWallpaperTask extends AsyncTask {
    private File directory;
    private OnDataFinishListener listener;

    public LocalWallpaperTask(File file, OnDataFinishListener onDataFinishListener) {
        this.directory = file;
        this.listener = onDataFinishListener;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // With no listener there is nobody to give a result to, so the scan is skipped.
        if (this.listener == null) {
            return null;
        }
        File file = this.directory;
        if (file == null || !file.exists()) {
            return null;
        }
        // listFiles returns null when the path is not a directory or cannot be read; that case and
        // an empty directory both end as a failure.
        File[] listFiles = this.directory.listFiles();
        if (listFiles == null || listFiles.length == 0) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        // Every entry becomes a bean, subdirectories included, because nothing here filters by
        // file type.
        for (File entry : listFiles) {
            WallpaperBean wallpaperBean = new WallpaperBean();
            wallpaperBean.url = entry.getAbsolutePath();
            wallpaperBean.update_time = DateUtils.formatTimestamp(entry.lastModified());
            wallpaperBean.onLineWallpaper = false;
            arrayList.add(wallpaperBean);
        }
        return arrayList;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (this.listener == null) {
            return;
        }
        // A null result means one of the failure paths above was taken; they are reported here,
        // on the UI thread.
        if (result == null) {
            this.listener.onFailure("No Wallpaper");
        } else {
            ResultData resultData = new ResultData();
            resultData.data = (List) result;
            this.listener.onSuccess(resultData);
        }
        super.onPostExecute(result);
    }
}
