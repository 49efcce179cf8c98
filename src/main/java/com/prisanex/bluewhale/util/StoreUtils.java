package com.prisanex.bluewhale.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class StoreUtils {
    /**
     * Opens the store page of packageName in a store app, or as a web page where no store app
     * answers.
     */
    public static void openMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        context.startActivity(intent);
    }
}
