/*
 * Checks that AnalyticsTracker events reach Firebase Analytics and that the device user properties
 * are queued exactly once. A measurement event listener records each event as its origin, name and
 * url parameter. The test waits on the main looper until the later event appears. It then reads
 * the library's local database and counts the queued user-property entries by name.
 */
package com.prisanex.bluewhale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.prisanex.bluewhale.analytics.AnalyticsTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Events reach Firebase Analytics, which gets the device user properties on first use. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * With no measurement service bound, the library queues user properties in its local database,
     * as parcels in which Robolectric writes the names as plain text.
     */
    private int queuedUserProperties(String name) {
        File file = app.getDatabasePath("google_app_measurement_local.db");
        // Returns 0 until the library has created its database, so a polling wait keeps trying
        // instead of failing on a missing file.
        if (!file.exists()) {
            return 0;
        }
        int count = 0;
        // Only rows whose type is 1 are read. A name found in two such rows counts 2, so a
        // property set twice would fail the equality checks below.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor rows = db.rawQuery("SELECT entry FROM messages WHERE type = ?", new String[] {"1"})) {
            while (rows.moveToNext()) {
                // The blob is decoded as UTF-8 and searched as text, which works because the
                // parcel holds the names as plain text.
                if (new String(rows.getBlob(0), StandardCharsets.UTF_8).contains(name)) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void eventsReachAnalyticsAndUserPropertiesAreSetOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        List<String> events = new CopyOnWriteArrayList<>();
        AppMeasurementSdk.getInstance(app).registerOnMeasurementEventListener(
                (origin, name, params, time) -> events.add(origin + " " + name + " " + params.getString("url")));
        Bundle params = new Bundle();
        params.putString("url", "file:///a.jpg");
        AnalyticsTracker.getInstance().logEvent("click_save_wallpaper", params);
        AnalyticsTracker.getInstance().logEvent("setting_click");
        // Only the later event is waited on. The save event is then asserted directly.
        Wait.until(() -> events.contains("app setting_click null"));
        assertTrue(events.contains("app click_save_wallpaper file:///a.jpg"));
        // Waits until the density property is queued, then expects country and time zone to be
        // queued once each, not once per logged event.
        Wait.until(() -> queuedUserProperties("x_screen_density_dpi") == 1);
        assertEquals(1, queuedUserProperties("x_country"));
        assertEquals(1, queuedUserProperties("x_time_zone"));
    }
}
