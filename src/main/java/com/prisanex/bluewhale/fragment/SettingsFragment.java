/*
 * Settings screen whose key_auto checkbox turns a daily background wallpaper job on or off. It
 * listens to the shared preferences behind the screen. When key_auto changes, it either starts
 * WallpaperDataService at once and sets a repeating daily alarm, or cancels that alarm. Either way
 * it copies the choice into key_wifi and logs an "auto_set" analytics event. The listener is
 * registered in onCreatePreferences and removed in onDestroy.
 */
package com.prisanex.bluewhale.fragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.bluewhale.wallpaper.R;
import com.prisanex.bluewhale.WallpaperDataService;
import com.prisanex.bluewhale.analytics.AnalyticsTracker;

import java.util.Calendar;

public class SettingsFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    private Context context;
    private CheckBoxPreference autoPreference;
    private CheckBoxPreference wifiPreference;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = getActivity();
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        addPreferencesFromResource(R.xml.preference_settings);
        this.autoPreference = (CheckBoxPreference) findPreference("key_auto");
        this.wifiPreference = (CheckBoxPreference) findPreference("key_wifi");
        // The stored value, unchecked when none is stored.
        this.wifiPreference.setChecked(getPreferenceManager().getSharedPreferences().getBoolean("key_wifi", false));
        this.wifiPreference.setDefaultValue(true);
        this.autoPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                preference.isEnabled();
                return false;
            }
        });
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Reads the stored value whatever its type and compares its text with "true", so a boolean
        // true turns the job on and any other value turns it off.
        Object value = sharedPreferences.getAll().get(key);
        boolean enabled = value.toString().equals("true");
        // 0 for "key_auto", 1 for "key_wifi", -1 otherwise
        int which = -1;
        if (key.equals("key_auto")) {
            which = 0;
        } else if (key.equals("key_wifi")) {
            which = 1;
        }
        // Only key_auto leads to any action, so changing key_wifi below does not lead back into this
        // branch.
        if (which == 0) {
            Intent intent = new Intent(this.context, WallpaperDataService.class);
            // With request code 1 and FLAG_UPDATE_CURRENT, the same service intent gives a
            // matching PendingIntent each time, so cancel below finds the alarm set earlier.
            PendingIntent service = PendingIntent.getService(this.context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
            Calendar calendar = Calendar.getInstance();
            // Today at 10:00:00.000. If that time has already passed, the first alarm is due at
            // once.
            calendar.set(Calendar.HOUR_OF_DAY, 10);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            if (enabled) {
                // Runs the service now, as well as later from the alarm.
                this.context.startService(intent);
                // The alarm repeats daily at that time.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                        AlarmManager.INTERVAL_DAY, service);
                this.wifiPreference.setChecked(true);
            } else {
                alarmManager.cancel(service);
                this.wifiPreference.setChecked(false);
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_auto", enabled);
            // Logged in both directions, with is_auto holding the new setting.
            AnalyticsTracker.getInstance().logEvent("auto_set", bundle);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        view.setBackgroundResource(R.color.white);
        // Removes the dividers between preferences on the white background.
        setDividerHeight(0);
    }
}
