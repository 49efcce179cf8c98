/*
 * Shows the settings screen by hosting one SettingsFragment in the activity's content view.
 */
package com.prisanex.bluewhale;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prisanex.bluewhale.fragment.SettingsFragment;

public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when state is restored, since a second add would put two SettingsFragment
        // instances over each other.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }
}
