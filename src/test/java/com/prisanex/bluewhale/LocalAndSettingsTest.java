/*
 * Covers LocalActivity's list of saved files and SettingsActivity's preferences. The local tests
 * empty wallpaper/save first, then check the row count, re-creation, the error view and the
 * preview intent. A LocalWallpaperTask test checks that a missing folder is reported once, on the
 * main thread. The settings tests check the stored key_wifi value, and that toggling key_auto
 * starts WallpaperDataService, schedules or cancels a daily alarm and sets key_wifi to match.
 */
package com.prisanex.bluewhale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.preference.CheckBoxPreference;
import androidx.recyclerview.widget.RecyclerView;

import com.bluewhale.wallpaper.R;
import com.prisanex.bluewhale.bean.ResultData;
import com.prisanex.bluewhale.data.LocalWallpaperTask;
import com.prisanex.bluewhale.fragment.SettingsFragment;
import com.prisanex.bluewhale.model.OnDataFinishListener;
import com.prisanex.bluewhale.util.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The saved wallpapers and the settings. */
@RunWith(RobolectricTestRunner.class)
public class LocalAndSettingsTest {

    @Test
    public void localListsSavedFilesAndOpensThemOffline() throws Exception {
        File dir = StorageUtils.getSubDir(RuntimeEnvironment.getApplication(), "wallpaper/save");
        // Files left by earlier tests are deleted, so the list holds only the one written below.
        for (File old : dir.listFiles()) {
            old.delete();
        }
        File saved = WallpaperViewActivityTest.writeImage(dir, "saved.jpg");
        ActivityController<LocalActivity> controller = Robolectric.buildActivity(LocalActivity.class).setup();
        // The folder is loaded in the background, so the test waits until exactly one row is laid
        // out.
        Wait.until(() -> ((RecyclerView) controller.get().findViewById(R.id.list_img)).getChildCount() == 1);
        // Re-created, the screen lists the same folder.
        controller.recreate();
        LocalActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.list_img);
        Wait.until(() -> list.getChildCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.error_view).getVisibility());
        // A tap on the row's image starts the preview. Its url extra is the file's absolute path
        // and onLine is false.
        list.getChildAt(0).findViewById(R.id.image).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(saved.getAbsolutePath(), preview.getStringExtra("url"));
        assertFalse(preview.getBooleanExtra("onLine", true));
        // The preview is built from that same intent. In offline mode the save button is hidden
        // and the bitmap loads from the file.
        WallpaperViewActivity offline = Robolectric.buildActivity(WallpaperViewActivity.class, preview).setup().get();
        assertEquals(View.GONE, offline.findViewById(R.id.btn_save).getVisibility());
        Wait.until(() -> offline.photoView.getmBitmap() != null);
    }

    @Test
    public void tryAgainClosesAnEmptyLocalList() {
        File dir = StorageUtils.getSubDir(RuntimeEnvironment.getApplication(), "wallpaper/save");
        for (File old : dir.listFiles()) {
            old.delete();
        }
        LocalActivity activity = Robolectric.buildActivity(LocalActivity.class).setup().get();
        // Idling delivers the empty folder's result, which shows the error view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_view).getVisibility());
        // With an empty list, try_again finishes the activity instead of loading again.
        activity.findViewById(R.id.try_again).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingFolderIsReportedOnceOnTheMainThread() {
        List<Boolean> onMainThread = new CopyOnWriteArrayList<>();
        // A relative path that does not exist in the working directory.
        new LocalWallpaperTask(new File("missing"), new OnDataFinishListener() {
            @Override
            public void onSuccess(ResultData data) {
            }

            @Override
            public void onFailure(String reason) {
                onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
            }
        }).execute();
        // Waits for the first report. Matching List.of(true) then shows there was one report only,
        // and that it came on the main thread.
        Wait.until(() -> onMainThread.contains(true));
        assertEquals(List.of(true), onMainThread);
    }

    @Test
    public void openingSettingsKeepsTheStoredWifiChoice() {
        // commit writes synchronously, so the value is stored before the preference screen reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("key_wifi", true).commit();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The fragment that SettingsActivity added is the first one in the manager.
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(((CheckBoxPreference) fragment.findPreference("key_wifi")).isChecked());
    }

    @Test
    public void checkingAutoRunsTheServiceSetsADailyAlarmAndChecksWifiAndUncheckingCancels() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        CheckBoxPreference auto = fragment.findPreference("key_auto");
        // performClick toggles the checkbox as a tap would, which runs its change handling.
        auto.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WallpaperDataService.class.getName(), service.getComponent().getClassName());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // 86,400,000 ms is 24 × 60 × 60 × 1000, so the alarm repeats daily.
        assertEquals(86400000L, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The first trigger is at 10:00 in the default time zone.
        assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        // Turning key_auto on also checks key_wifi.
        assertTrue(((CheckBoxPreference) fragment.findPreference("key_wifi")).isChecked());
        // Unchecking cancels the alarm and unchecks key_wifi.
        auto.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A null next alarm means no scheduled alarm is left.
        assertNull(shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
        assertFalse(((CheckBoxPreference) fragment.findPreference("key_wifi")).isChecked());
    }
}
