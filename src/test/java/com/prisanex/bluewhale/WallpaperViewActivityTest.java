/*
 * Each test writes a solid red 400×300 PNG into the app's cache dir and opens
 * WallpaperViewActivity on its file: url through createIntent. It then clicks a button and checks
 * one of the results: the message the dialog reports, files under the storage subdirectories, the
 * WallpaperManager shadow, or the chooser intent that was started. Work behind the buttons
 * finishes later, so the tests wait with Wait.until before asserting. The helpers rebuild file
 * paths from the md5 of the full url, and the assertions rely on that matching the activity's
 * naming.
 */
package com.prisanex.bluewhale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.bluewhale.wallpaper.R;
import com.prisanex.bluewhale.util.Md5Utils;
import com.prisanex.bluewhale.util.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** The preview, set as wallpaper, save and share, on an online url (a file: url here). */
@RunWith(RobolectricTestRunner.class)
public class WallpaperViewActivityTest {

    @Before
    public void forgetTheLastTestsAppDir() throws Exception {
        // StorageUtils keeps the first app dir of the process, while each test has its own.
        Field cache = StorageUtils.class.getDeclaredField("dirCache");
        // getDeclaredField finds the field whatever its access, and setAccessible lets the read go
        // through even if it is private; get(null) works only because dirCache is static.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * ARGB_8888 with eraseColor gives every pixel exactly Color.RED, so any in-range pixel the
     * tests read back from the decoded source is red.
     */
    static File writeImage(File dir, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so the file decodes to the same
            // pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private WallpaperViewActivity open(String url) {
        // setup() runs the activity through create, start, resume and visible, so its views are
        // attached and clickable when the test begins.
        return Robolectric.buildActivity(WallpaperViewActivity.class,
                WallpaperViewActivity.createIntent(RuntimeEnvironment.getApplication(), url, true)).setup().get();
    }

    private String url(String name) throws Exception {
        // Uri.fromFile yields a file: url, and each test passes a different name so its source
        // file is its own.
        return Uri.fromFile(writeImage(RuntimeEnvironment.getApplication().getCacheDir(), name)).toString();
    }

    private static String clickAndReadMessage(WallpaperViewActivity activity, int button) {
        activity.findViewById(button).performClick();
        // The click is expected to have opened a dialog; getLatestDialog picks the most recent
        // one, which is the one just shown.
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.text_content);
        // The message is read only once text_content is visible, which the test treats as the sign
        // that the work behind the button has ended.
        Wait.until(() -> content.getVisibility() == View.VISIBLE);
        return content.getText().toString();
    }

    private static File saved(WallpaperViewActivity activity, String url) {
        // For a url u the expected file is getSubDir(activity, "wallpaper/save")/md5(u).jpg, so
        // the same url always maps to the same file.
        return new File(StorageUtils.getSubDir(activity, "wallpaper/save"), Md5Utils.md5(url) + ".jpg");
    }

    @Test
    public void previewShowsTheImageAndBackCloses() throws Exception {
        WallpaperViewActivity activity = open(url("preview.png"));
        // Loading happens after setup returns, so the bitmap can still be null here; since the
        // image is uniform, any pixel such as 10,10 must be red.
        Wait.until(() -> activity.photoView.getmBitmap() != null);
        assertEquals(Color.RED, activity.photoView.getmBitmap().getPixel(10, 10));
        // Remote config has no server to say otherwise, so the banner stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.banner_container).getVisibility());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noUrlClosesAtOnce() {
        // The intent carries no url extra, so the activity must finish while setup runs.
        WallpaperViewActivity activity = Robolectric.buildActivity(WallpaperViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WallpaperViewActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setSavesTheImageSetsHomeAndLockAndReusesTheFile() throws Exception {
        String url = url("set.png");
        WallpaperViewActivity activity = open(url);
        assertEquals(activity.getString(R.string.wallpaper_set_successfully), clickAndReadMessage(activity, R.id.btn_set_wallpaper));
        assertTrue(saved(activity, url).exists());
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        // Both the home screen and the lock screen bitmaps are expected to be set by a single
        // click.
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        // The source is gone, so only the saved file can serve the second set.
        new File(Uri.parse(url).getPath()).delete();
        assertEquals(activity.getString(R.string.wallpaper_set_successfully), clickAndReadMessage(activity, R.id.btn_set_wallpaper));
    }

    @Test
    public void setAndSaveFailOnAMissingImage() {
        // /nowhere does not exist, so the activity can neither read nor copy the image.
        WallpaperViewActivity activity = open("file:///nowhere/missing.png");
        assertEquals(activity.getString(R.string.wallpaper_set_fail), clickAndReadMessage(activity, R.id.btn_set_wallpaper));
        // The save button reports its own failure string, distinct from the one for set.
        assertEquals(activity.getString(R.string.wallpaper_download_fail), clickAndReadMessage(activity, R.id.btn_save));
    }

    @Test
    public void saveWritesTheFileThenReportsItSaved() throws Exception {
        String url = url("save.png");
        WallpaperViewActivity activity = open(url);
        assertEquals(activity.getString(R.string.wallpaper_download_successfully), clickAndReadMessage(activity, R.id.btn_save));
        Bitmap saved = BitmapFactory.decodeFile(saved(activity, url).getPath());
        // 200,150 is the centre of the 400×300 source.
        assertEquals(Color.RED, saved.getPixel(200, 150));
        new File(Uri.parse(url).getPath()).delete();
        // The source was deleted on the line above, so this success can come only from the file
        // already saved.
        assertEquals(activity.getString(R.string.wallpaper_download_successfully), clickAndReadMessage(activity, R.id.btn_save));
    }

    @Test
    public void shareSendsAWatermarkedCopyThroughTheFileProvider() throws Exception {
        String url = url("share.png");
        WallpaperViewActivity activity = open(url);
        Wait.until(() -> activity.photoView.getmBitmap() != null);
        activity.findViewById(R.id.btn_share).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real share intent travels inside the chooser as EXTRA_INTENT, and the image Uri is
        // its EXTRA_STREAM.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.bluewhale.wallpaper.provider.files", stream.getAuthority());
        // The shared copy sits apart from the saved one, in wallpaper/share as md5(url)_share.jpg.
        File shared = new File(StorageUtils.getSubDir(activity, "wallpaper/share"), Md5Utils.md5(url) + "_share.jpg");
        Bitmap marked = BitmapFactory.decodeFile(shared.getPath());
        // The logo, 80 px high at 5,5, covers the middle of its ellipse; the rest is the wallpaper.
        assertEquals(Color.rgb(21, 101, 192), marked.getPixel(85, 45));
        // 300,250 lies below the logo, whose bottom edge is at y 5 + 80 = 85, so this pixel must
        // keep the wallpaper's red.
        assertEquals(Color.RED, marked.getPixel(300, 250));
    }
}
