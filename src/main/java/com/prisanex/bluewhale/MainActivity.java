/*
 * Activity with a toolbar and the main options menu. It logs an "open" analytics event on creation
 * and "setting_click" when the settings item is chosen. The back key first gives the rate popup a
 * chance to show, and the default back handling is overridden to do nothing. Under memory pressure
 * it clears Fresco's in-memory image caches.
 */
package com.prisanex.bluewhale;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.imagepipeline.core.ImagePipelineFactory;

import com.bluewhale.wallpaper.R;
import com.prisanex.bluewhale.analytics.AnalyticsTracker;
import com.prisanex.bluewhale.fragment.ListFragment;
import com.prisanex.bluewhale.fragment.SettingsFragment;
import com.prisanex.bluewhale.rate.RatePopup;

public class MainActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private SettingsFragment settingsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (savedInstanceState == null) {
            settingsFragment = new SettingsFragment();
            ListFragment listFragment = new ListFragment();
        }

        Bundle params = new Bundle();
        AnalyticsTracker.getInstance().logEvent("open",params);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // If the popup shows, the method returns without calling super, so that key press
                // goes no further.
                if (RatePopup.getInstance().maybeShow(this)) {
                    return false;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Empty override: the default back action, finishing the activity, never runs from here.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_settings) {
            AnalyticsTracker.getInstance().logEvent("setting_click");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The catch keeps any failure in clearing the caches from escaping the memory callback,
        // for example when Fresco is not initialized.
        try {
            ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
        } catch (Exception e) {

        }
    }

    /**
     * Compares against the ComponentCallbacks2 levels. TRIM_MEMORY_COMPLETE (80) clears the
     * caches, while TRIM_MEMORY_BACKGROUND (40) and TRIM_MEMORY_UI_HIDDEN (20) leave them.
     */
    @Override public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        try {
            // The same call as onLowMemory runs at TRIM_MEMORY_MODERATE or above.
            if (level >= TRIM_MEMORY_MODERATE) {
                ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
            }
        } catch (Exception e) {

        }
    }
}
