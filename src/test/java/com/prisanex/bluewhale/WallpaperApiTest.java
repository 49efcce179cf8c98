/*
 * Drives the app's lists, error view, daily wallpaper service and FetchDataModelCompl against a
 * WallpaperServer that startServer starts before each test on a temporary folder, and stopServer
 * stops after it. The folder is filled from one stub image: 22 copies with falling modification
 * times, split between categories 9 and 36, plus an empty folder 5. Fragments are found by their
 * index tag and rows are counted from the adapter. settle runs the looper for about half a second
 * for checks that something stays absent.
 */
package com.prisanex.bluewhale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluewhale.wallpaper.R;
import com.prisanex.bluewhale.bean.ResultData;
import com.prisanex.bluewhale.fragment.BaseFragment;
import com.prisanex.bluewhale.model.FetchDataModelCompl;
import com.prisanex.bluewhale.model.OnDataFinishListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.WallpaperServer;

/**
 * The lists, the categories, the error view and the daily wallpaper through the app's classes
 * against the replacement server on 127.0.0.1:8089 (the wallpaper.api.url the build sets). Category 9 holds the 19 newest images, 36 three older
 * ones, 5 none; 30 has no folder.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperApiTest {
    /**
     * The base of the expected download URLs.
     */
    private static final String SERVER = "http://127.0.0.1:8089/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        // Files 0 to 18 go to category 9 (19 files) and 19 to 21 go to 36 (three files). File i is
        // i minutes older than the base, so w0 is the newest and w21, 21 minutes back, the oldest.
        for (int i = 0; i < 22; i++) {
            addImage(i < 19 ? "9" : "36", "w" + i + ".jpg", 2000000000000L - i * 60000L);
        }
        // Category 5 gets an empty folder so that it answers with no images, unlike 30, which has
        // no folder at all.
        new File(folder.getRoot(), "5").mkdirs();
        server = WallpaperServer.start(folder.getRoot(), 8089);
    }

    @After
    public void stopServer() {
        // The server is stopped after each test so that the next one can bind port 8089 again.
        server.stop(0);
    }

    private void addImage(String cid, String name, long time) throws IOException {
        File image = new File(new File(folder.getRoot(), cid), name);
        image.getParentFile().mkdirs();
        // Every image is a copy of the same stub, resolved from the working directory.
        Files.copy(Paths.get("stubs/wallpapers/36/sky.jpg"), image.toPath());
        // The modification time sets each image's age, and so its order in the lists.
        image.setLastModified(time);
    }

    private static Bitmap wallpaper(Application app) {
        // The bitmap last set for the system wallpaper in Robolectric's shadow, or null if none
        // was set.
        return shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    private static BaseFragment fragment(NavigationActivity activity, int index) {
        return (BaseFragment) activity.getSupportFragmentManager().findFragmentByTag("" + index);
    }

    private static RecyclerView list(BaseFragment fragment) {
        return fragment.getView().findViewById(R.id.list_img);
    }

    private static int rows(BaseFragment fragment) {
        // Counts adapter items rather than laid-out children, so rows off screen count as well.
        return list(fragment).getAdapter().getItemCount();
    }

    /** Runs the main looper for a while, for checks that nothing arrives. */
    private static void settle() throws InterruptedException {
        // 25 rounds of a 20 ms sleep and 20 ms of looper time, about 500 ms on each clock.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void latestListShowsTwentyRowsAndScrollingToTheEndLoadsFromRowsShown() throws InterruptedException {
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        BaseFragment latest = fragment(activity, 0);
        // The first page holds 20 of the 22 images.
        Wait.until(() -> rows(latest) == 20);
        RecyclerView recycler = list(latest);
        LinearLayoutManager layout = (LinearLayoutManager) recycler.getLayoutManager();
        // A jump to row 19 and then a 1-pixel smooth scroll end a scroll at the last row. That
        // requests from offset 20 and brings the last two images, for 22 rows.
        recycler.scrollToPosition(19);
        Wait.until(() -> layout.findLastVisibleItemPosition() == 19);
        // The scroll ending at the last row asks for the page after the 20 rows shown.
        recycler.smoothScrollBy(0, 1);
        Wait.until(() -> rows(latest) == 22);
        // The page after the last row is empty: the rows shown stay.
        recycler.scrollToPosition(21);
        Wait.until(() -> layout.findLastVisibleItemPosition() == 21);
        // The request from offset 22 gets nothing. The list stays visible and the error view stays
        // hidden.
        recycler.smoothScrollBy(0, 1);
        settle();
        assertEquals(View.VISIBLE, recycler.getVisibility());
        assertEquals(View.GONE, latest.getView().findViewById(R.id.error_view).getVisibility());
    }

    @Test
    public void categoryListGetsOnlyItsCategoryAlsoWhenRecreated() {
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        // Fragment 1 expects 3 rows and fragment 4 expects 19, the counts of categories 36 and 9.
        // The same counts must hold after re-creation.
        Wait.until(() -> rows(fragment(controller.get(), 1)) == 3 && rows(fragment(controller.get(), 4)) == 19);
        controller.recreate();
        Wait.until(() -> rows(fragment(controller.get(), 1)) == 3 && rows(fragment(controller.get(), 4)) == 19);
    }

    @Test
    public void emptyAnswerShowsErrorViewAndTryAgainLoadsFromSizeShown() throws IOException {
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // The fragment tagged 2 gets an empty answer, which shows its error view.
        BaseFragment empty = fragment(activity, 2);
        View errorView = empty.getView().findViewById(R.id.error_view);
        Wait.until(() -> errorView.getVisibility() == View.VISIBLE);
        // After one image is added to folder 5, try_again requests from the 0 rows shown and gets
        // one row.
        addImage("5", "new.jpg", System.currentTimeMillis());
        empty.getView().findViewById(R.id.try_again).performClick();
        Wait.until(() -> rows(empty) == 1 && errorView.getVisibility() == View.GONE);
    }

    @Test
    public void dailyWallpaperSetsTheNewestImageAndIsSkippedOffWifiWithKeyWifi() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // With key_wifi true, the daily service must do nothing on a mobile network.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_wifi", true).commit();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        WallpaperDataService service = Robolectric.buildService(WallpaperDataService.class).create().get();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // onHandleIntent is called directly, so the service's work runs on the test thread.
        service.onHandleIntent(new Intent());
        settle();
        // No service was started, so no download was asked for off Wi-Fi.
        assertNull(shadowOf(app).getNextStartedService());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        service.onHandleIntent(new Intent());
        Intent[] download = new Intent[1];
        // The array carries the intent out of the lambda. The assignment inside the condition
        // keeps the first started service.
        Wait.until(() -> (download[0] = shadowOf(app).getNextStartedService()) != null);
        // The URL names w0, the newest image of category 9.
        assertEquals(SERVER + "img/9/__85/w0.jpg", download[0].getStringExtra("url"));
        // DownloadService is run with that intent, and the wallpaper's width shows that the
        // downloaded image was set.
        Robolectric.buildService(DownloadService.class, download[0]).create().get().onHandleIntent(download[0]);
        assertEquals(640, wallpaper(app).getWidth());
    }

    @Test
    public void emptyDataNotFoundAndServerDownReachNoWallpaperAndTheListenerAsErrors() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.stop(0);
        // The server is restarted on an empty folder, so every category answers with no data.
        server = WallpaperServer.start(folder.newFolder("none"), 8089);
        // With no data, the daily service starts no download.
        Robolectric.buildService(WallpaperDataService.class).create().get().onHandleIntent(new Intent());
        settle();
        assertNull(shadowOf(app).getNextStartedService());

        List<String> results = new ArrayList<>();
        FetchDataModelCompl model = new FetchDataModelCompl(new OnDataFinishListener() {
            @Override
            public void onSuccess(ResultData data) {
                results.add("rows " + data.data.size());
            }

            @Override
            public void onFailure(String reason) {
                results.add(reason);
            }
        });
        // Category 30 has no folder, and the listener gets the plain reason error.
        model.getData(30, 0, 20);
        Wait.until(() -> results.size() == 1);
        assertEquals("error", results.get(0));
        server.stop(0);
        // With the server stopped, the failure reason is error: followed by the connection
        // exception.
        model.getData(0, 20);
        Wait.until(() -> results.size() == 2);
        assertTrue(results.get(1), results.get(1).startsWith("error:java.net.ConnectException"));
        Intent download = new Intent().putExtra("url", SERVER + "img/9/__85/w0.jpg");
        // A download while the server is down leaves no wallpaper set.
        Robolectric.buildService(DownloadService.class, download).create().get().onHandleIntent(download);
        assertNull(wallpaper(app));
    }
}
