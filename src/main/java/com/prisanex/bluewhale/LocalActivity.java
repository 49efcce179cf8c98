package com.prisanex.bluewhale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prisanex.bluewhale.fragment.LocalListFragment;
import com.prisanex.bluewhale.util.StorageUtils;

/**
 * Lists the wallpapers that set and save wrote to wallpaper/save.
 */
public class LocalActivity extends AppCompatActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, LocalActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, LocalListFragment.newInstance(StorageUtils.getSubDir(this, "wallpaper/save")))
                    .commit();
        }
    }
}
