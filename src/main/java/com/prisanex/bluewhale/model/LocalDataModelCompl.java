/*
 * Hands a directory and the stored listener to a new LocalWallpaperTask and starts it; results
 * come back through that listener.
 */
package com.prisanex.bluewhale.model;

import com.prisanex.bluewhale.data.LocalWallpaperTask;

import java.io.File;

public class LocalDataModelCompl {
    private OnDataFinishListener listener;


    public LocalDataModelCompl(OnDataFinishListener listener) {
        this.listener = listener;
    }

    public void getData(File directory) {
        new LocalWallpaperTask(directory, listener).execute();
    }

}
