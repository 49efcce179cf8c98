/*
 * On each maybeShow call, decides whether to open a Material rate dialog. If it does, it fills the
 * dialog's custom layout, animates five stars, and records the show. The state kept across
 * launches lives in PrefsUtils under "rate_popup", "rate_show_times" and "rate_last_show_time".
 * The singleton keeps only the enabled flag and the current dialog. Since enabled starts false,
 * setEnabled(true) must be called before maybeShow can show anything.
 */
package com.prisanex.bluewhale.rate;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.bluewhale.wallpaper.R;
import com.prisanex.bluewhale.util.NetworkUtils;
import com.prisanex.bluewhale.util.PrefsUtils;
import com.prisanex.bluewhale.util.StoreUtils;

/**
 * Rate Popup Logic
 * show on app started when:
 * 1. The network is available
 * 2. The user has not gone to rate yet
 * 3. The popup is enabled
 * 4. Has not shown 10 times or more
 * 5. More than 24 hours passed since the last show
 * The time of the last show and the number of shows are cached when the popup shows.
 */
public class RatePopup {
    private static RatePopup instance;

    /**
     * Holds the dialog while it is open; the dismiss listener sets it back to null.
     */
    private MaterialDialog dialog = null;
    /**
     * Starts false, so every maybeShow call returns false until setEnabled(true) is called.
     */
    private boolean enabled = false;

    /**
     * Builds the dialog, shows it, and then records when it was shown and how many times. "Later"
     * only dismisses the dialog, so it can come back once the interval has passed.
     */
    @SuppressLint("StringFormatMatches")
    private void showRateDialog(final Context context) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.customView(R.layout.rate_popup_window, false);
        builder.positiveText(R.string.rate);
        builder.negativeText(R.string.later);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                StoreUtils.openMarket(context, context.getPackageName());
                // Once "rate_popup" is true, maybeShow returns false before checking anything
                // else, so the popup never appears again.
                PrefsUtils.putBoolean(context, "rate_popup", true);
            }
        });

        // Does nothing on purpose. The dialog just closes, and the counters written at show time
        // stay as they are.
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }
        });
        builder.dismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                RatePopup.this.dialog = null;
            }
        });
        dialog = builder.build();

        // The custom view may be null. In that case the text and star setup is skipped, but the
        // dialog is still shown and counted.
        final View view = dialog.getCustomView();
        if (view != null) {
            TextView content = (TextView) view.findViewById(R.id.wallpaper_pick_dialog_content);
            TextView title = (TextView) view.findViewById(R.id.wallpaper_pick_dialog_title);

            // rate_content is a format string whose argument is the app name.
            content.setText(context.getString(R.string.rate_content, context.getString(R.string.app_name)));
            title.setText(context.getString(R.string.rate_popup_title));
            view.findViewById(R.id.ll_rating_stars).setVisibility(View.VISIBLE);

            Handler handler = new Handler(Looper.getMainLooper());
            // Waits 500 ms on the main thread before the stars start animating.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ImageView[] stars = new ImageView[]{(ImageView) view.findViewById(R.id.rate_star_1),
                            (ImageView) view.findViewById(R.id.rate_star_2),
                            (ImageView) view.findViewById(R.id.rate_star_3),
                            (ImageView) view.findViewById(R.id.rate_star_4),
                            (ImageView) view.findViewById(R.id.rate_star_5)};

                    animateStars(stars);
                }
            }, 500);
        }
        dialog.show();
        // These writes happen after show, so each display pushes the next earliest time out by a
        // full day.
        PrefsUtils.putLong(context, "rate_last_show_time", System.currentTimeMillis());
        // Reads the stored count and writes it back plus one. For example, a stored 3 becomes 4.
        PrefsUtils.putInt(context, "rate_show_times", PrefsUtils.getInt(context, "rate_show_times") + 1);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean maybeShow(Context context) {
        // The checks run in order and the first failing one returns false. Only the show-count cap
        // writes anything to preferences.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return false;
        }

        if (PrefsUtils.getBoolean(context, "rate_popup")) {
            return false;
        }

        if (!enabled) {
            return false;
        }

        int showCount = PrefsUtils.getInt(context, "rate_show_times");
        // After the tenth show, this call sets "rate_popup" to true. From then on, calls stop at
        // the earlier check without reading the count.
        if (showCount >= 10) {
            PrefsUtils.putBoolean(context, "rate_popup", true);
            return false;
        }

        long lastShowTime = PrefsUtils.getLong(context, "rate_last_show_time");
        if (!isIntervalElapsed(lastShowTime)) {
            return false;
        }

        showRateDialog(context);
        return true;
    }

    /**
     * Creates the singleton lazily on first use.
     */
    public static RatePopup getInstance() {
        if (instance == null) {
            instance = new RatePopup();
        }
        return instance;
    }

    /**
     * 超过一天才可以弹对话框提示评分
     *
     * @param lastTime 上次提示的时间
     * @return 是否超过了一天
     */
    private boolean isIntervalElapsed(long lastTime) {
        // 24*60*60*1000 is 86,400,000 ms, which fits in an int. The test is strict, so a popup
        // shown at time t is allowed again only from t + 86,400,001 ms.
        return System.currentTimeMillis() - lastTime > 24 * 60 * 60 * 1000;
    }

    private static void animateStars(final ImageView[] stars) {
        // Every star is hidden first, so none shows before its turn in the stagger.
        for (final ImageView star : stars)
            star.setVisibility(View.INVISIBLE);

        // Each holder has three evenly spaced keyframes. Alpha goes from 0 to 1 and scale from
        // 1.75 to 1 over the first half, and the second half holds at 1.
        final PropertyValuesHolder distributor_photo_alpha = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f, 1.0f);
        final PropertyValuesHolder distributor_photo_scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.75f, 1.0f, 1.0f);
        final PropertyValuesHolder distributor_photo_scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.75f, 1.0f, 1.0f);
        final AccelerateInterpolator interpolator = new AccelerateInterpolator();

        for (int i = 0; i < stars.length; i++) {
            final int index = i;
            // Star i starts i*130 ms after the others begin: 0, 130, 260, 390 and 520 ms. Each
            // runs 700 ms, so the fifth star finishes 1220 ms after the first begins.
            stars[index].postDelayed(new Runnable() {
                public void run() {
                    stars[index].setVisibility(View.VISIBLE);
                    final ValueAnimator starAnimator = ObjectAnimator.ofPropertyValuesHolder(stars[index], distributor_photo_alpha, distributor_photo_scaleX, distributor_photo_scaleY).setDuration(700);
                    starAnimator.setInterpolator(interpolator);
                    starAnimator.start();
                }
            }, index * 130);
        }
    }
}
