/*
 * Splash screen shown fullscreen with no title. It fades the app name in and scales the icon in,
 * then opens NavigationActivity 300 ms after the icon animation ends. Separately, a background
 * thread fetches remote config and initializes the ad SDK with the string resource admob_app_id.
 * Nothing waits for that thread, so navigation can happen before it finishes.
 */
package com.prisanex.bluewhale;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zallalio.ad.oemadsdk.AdManager;

import com.bluewhale.wallpaper.R;
import com.prisanex.bluewhale.remoteconfig.RemoteConfigHelper;

public class LoadingActivity extends AppCompatActivity {

    private AppCompatImageView iconView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_loading);
        iconView = findViewById(R.id.icon);

        AppCompatTextView nameView = findViewById(R.id.app_name);
        Animation nameAnim = AnimationUtils.loadAnimation(this, R.anim.view_fade_in_bottom);
        nameView.startAnimation(nameAnim);

        Animation view_scales_in = AnimationUtils.loadAnimation(this, R.anim.view_scales_in);
        iconView.startAnimation(view_scales_in);
        // The listener is attached after startAnimation, but the animation only runs once the view
        // is drawn after onCreate returns. That means onAnimationEnd still reaches this listener.
        view_scales_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Handler() binds to the calling thread's Looper. Animation callbacks arrive on
                // the main thread, so launchNavigation runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        launchNavigation();
                    }
                },300);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // This work is kept off the main thread. The context comes from WallpaperApplication,
        // whose onCreate has set it before any activity is created.
        new Thread() {
            @Override
            public void run() {
                RemoteConfigHelper.getInstance().fetchConfig();
                AdManager.getInstance().init(WallpaperApplication.getAppContext(), getString(R.string.admob_app_id));
            }
        }.start();
    }

    private void launchNavigation() {
        Intent intent = new Intent(this, NavigationActivity.class);
        startActivity(intent);
        // finish() removes the splash from the back stack, so back from NavigationActivity does
        // not return here.
        finish();
    }
}
