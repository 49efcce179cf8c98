/*
 * Runs the app's start against a WallpaperServer serving stubs/wallpapers on port 8089. The
 * launcher intent must name LoadingActivity. The splash runs until it finishes, and the intent it
 * started is built as a NavigationActivity. The test waits for four rows whose thumbnails have
 * loaded, prints the title and each row, and checks the date pattern and a thumbnail height of
 * 432. The qualifier fixes a 400dp by 1200dp screen for the layout.
 */
package com.prisanex.bluewhale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bluewhale.wallpaper.R;
import com.facebook.drawee.drawable.ArrayDrawable;
import com.facebook.drawee.drawable.ForwardingDrawable;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.stream.IntStream;

import server.WallpaperServer;

/**
 * The app's start (see README): the replacement server serves stubs/wallpapers on
 * 127.0.0.1, the launcher intent starts the splash, which hands over to the navigation screen;
 * its title and the rows of its list are printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class StartTest {

    @Test
    public void splashHandsOverToTheLatestWallpapers() throws Exception {
        // The finally block stops the server even when an assertion fails, so port 8089 is free
        // for later tests.
        HttpServer server = WallpaperServer.start(new File("stubs/wallpapers"), 8089);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertEquals(LoadingActivity.class.getName(), launch.getComponent().getClassName());
            LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
            // The splash finishes after it has started the next activity.
            Wait.until(splash::isFinishing);
            Intent next = shadowOf(splash).getNextStartedActivity();
            // The started intent is used to build a NavigationActivity without its component being
            // checked.
            NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
            RecyclerView list = navigation.findViewById(R.id.list_img);
            // Thumbnails load asynchronously, so the test waits until all four rows show a bitmap
            // rather than a placeholder.
            Wait.until(() -> list.getChildCount() == 4 && IntStream.range(0, 4).allMatch(i ->
                    shownImage(list.getChildAt(i).findViewById(R.id.image)) != null));
            System.out.println(((Toolbar) navigation.findViewById(R.id.nav_toolbar)).getTitle());
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                Drawable image = shownImage(row.findViewById(R.id.image));
                String date = ((TextView) row.findViewById(R.id.tv_date)).getText().toString();
                System.out.println("  " + date + "  thumbnail "
                        + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight());
                // Expects a four-digit year, a one- or two-digit month and day, a space and one
                // word. The date string is the failure message.
                assertTrue(date, date.matches("\\d{4}-\\d{1,2}-\\d{1,2} \\S+"));
                // The intrinsic height is that of the loaded bitmap in the row.
                assertEquals(432, image.getIntrinsicHeight());
            }
        } finally {
            server.stop(0);
        }
    }

    // The bitmap a drawee view shows, found among its hierarchy's layers; null until it has loaded.
    private static Drawable shownImage(ImageView view) {
        return bitmapIn(view.getDrawable());
    }

    /**
     * Finds the first bitmap depth-first. A BitmapDrawable is returned as it is, a
     * ForwardingDrawable is searched through its current child, and an ArrayDrawable's layers are
     * searched in order. Anything else gives null.
     */
    private static Drawable bitmapIn(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return drawable;
        }
        if (drawable instanceof ForwardingDrawable) {
            return bitmapIn(drawable.getCurrent());
        }
        Drawable found = null;
        if (drawable instanceof ArrayDrawable) {
            ArrayDrawable layers = (ArrayDrawable) drawable;
            // The loop stops at the first layer that yields a bitmap.
            for (int i = 0; i < layers.getNumberOfLayers() && found == null; i++) {
                found = bitmapIn(layers.getDrawable(i));
            }
        }
        return found;
    }
}
