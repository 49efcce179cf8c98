/*
 * Resolves a per-app storage directory and caches its absolute path by package name. The first
 * external files directory is preferred, with internal files storage as the fallback. getSubDir
 * builds on it to return named subdirectories, creating them when needed.
 */
package com.prisanex.bluewhale.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class StorageUtils {
    private static Map<String, String> dirCache = new HashMap<>();
    private static Map<String, String> validCache = new HashMap<>();

    public static File getAppDir(@NonNull Context context) {
        String pkgName = context.getPackageName();
        // A cached path is returned without checking that the directory still exists.
        if (dirCache.containsKey(pkgName)) {
            return new File(dirCache.get(pkgName));
        }
        File[] externalFileDirs = null;
        try {
            // Any error from the external storage query is caught and handled as if no external
            // directories were returned.
            externalFileDirs = ContextCompat.getExternalFilesDirs(context, null);
        } catch (Throwable t) {
            //继续降级走逻辑
        }
        // Index 0 is the primary external storage. An entry can be null when that storage is
        // unavailable; ensureDir and isValidDir then reject it.
        if (externalFileDirs != null && externalFileDirs.length > 0) {
            File f = externalFileDirs[0];
            ensureDir(f);
            if (isValidDir(f)) {
                dirCache.put(pkgName, f.getAbsolutePath());
                return f;
            }
        }
        // The internal directory is cached without the validity check the external one gets.
        File filesDir = context.getFilesDir();
        ensureDir(filesDir);
        dirCache.put(pkgName, filesDir.getAbsolutePath());
        return filesDir;
    }

    public static boolean isValidDir(File f) {
        return f != null && f.exists() && f.isDirectory();
    }

    public static File getSubDir(@NonNull Context context, @NonNull String subdir) {
        File appDir = getAppDir(context);
        File subFile = new File(appDir, subdir);
        // The result of ensureDir is not checked, so the returned File may not exist if creation
        // failed.
        ensureDir(subFile);
        return subFile;
    }

    /**
     * Returns true when the path already is a directory or was just created. Returns false for
     * null, for a failed mkdirs, or when a regular file occupies the path.
     */
    public static boolean ensureDir(File f) {
        if (f != null) {
            if (f.exists() && f.isDirectory()) {
                return true;
            } else {
                return f.mkdirs();
            }
        } else {
            return false;
        }
    }
}
