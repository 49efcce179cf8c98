/*
 * Exercises RatePopup and AdDialog on a plain AppCompatActivity, reading the shown MaterialDialog
 * through ShadowDialog. The rate tests drive the show count, the last show time and the rate_popup
 * flag through PrefsUtils, and check which store intent starts. The AdDialog tests check the OK
 * button, the message text and the ad area's loading and failed views after the main looper runs.
 * Preference state and the shared RatePopup are reset around every test.
 */
package com.prisanex.bluewhale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.bluewhale.wallpaper.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.prisanex.bluewhale.ad.FrescoAdView;
import com.prisanex.bluewhale.rate.RatePopup;
import com.prisanex.bluewhale.util.AdDialog;
import com.prisanex.bluewhale.util.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

/** The set/save/share dialog and its ad area; the rate popup. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Runs both before and after each test, so values cached by one test reach neither the next
     * test in this class nor any other class.
     */
    @Before
    @After
    public void forgetCachedPrefs() throws Exception {
        // PrefsUtils caches every put for the process, while each test has its own files.
        Field cache = PrefsUtils.class.getDeclaredField("cache");
        // The field is private and static, so it is made accessible and then read with a null
        // instance.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // RatePopup is one shared instance, so a test that disables it would otherwise leave it
        // off for later tests.
        RatePopup.getInstance().setEnabled(true);
    }

    private static MaterialDialog latest() {
        // The cast assumes the newest dialog is a MaterialDialog; any other dialog type throws
        // ClassCastException.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void ratePopupShowsOncePerDayUpToTenTimes() {
        // When disabled, maybeShow returns false. When enabled, it returns true and shows the
        // popup.
        RatePopup.getInstance().setEnabled(false);
        assertFalse(RatePopup.getInstance().maybeShow(activity));
        RatePopup.getInstance().setEnabled(true);
        assertTrue(RatePopup.getInstance().maybeShow(activity));
        TextView content = latest().getCustomView().findViewById(R.id.wallpaper_pick_dialog_content);
        assertTrue(content.getText().toString().contains("Blue Whale Wallpaper"));
        // Each shown popup adds one to rate_show_times.
        assertEquals(1, PrefsUtils.getInt(activity, "rate_show_times"));
        latest().dismiss();
        // A call right after a show is refused, because the last show is less than a day old.
        assertFalse(RatePopup.getInstance().maybeShow(activity));

        // 25 hours back (90,000,000 ms) is past the one-day gap, so only the count of 10 can make
        // the next call return false.
        PrefsUtils.putLong(activity, "rate_last_show_time", System.currentTimeMillis() - 25 * 3600 * 1000L);
        PrefsUtils.putInt(activity, "rate_show_times", 10);
        assertFalse(RatePopup.getInstance().maybeShow(activity));
        // The test expects rate_popup to be true once the limit is reached, the same flag that the
        // rate button leaves set.
        assertTrue(PrefsUtils.getBoolean(activity, "rate_popup"));
    }

    @Test
    public void rateOpensTheStoreForGoodWhileLaterDoesNothing() {
        RatePopup.getInstance().maybeShow(activity);
        // NEGATIVE is the later button. It closes the popup, starts no activity and leaves
        // rate_popup false.
        latest().getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(latest().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(PrefsUtils.getBoolean(activity, "rate_popup"));

        // A last show time of 0 clears the one-day gap, so the popup can show again within this
        // test.
        PrefsUtils.putLong(activity, "rate_last_show_time", 0);
        assertTrue(RatePopup.getInstance().maybeShow(activity));
        latest().getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(latest().isShowing());
        Uri store = shadowOf(activity).getNextStartedActivity().getData();
        // StoreUtils.openMarket may choose either of its two URIs. In both, the id query parameter
        // is the package name.
        assertEquals("com.bluewhale.wallpaper", store.getQueryParameter("id"));
        assertTrue(PrefsUtils.getBoolean(activity, "rate_popup"));
    }

    @Test
    public void okWaitsForTheMessageThenClosesAndGivesTheRatePopupItsChance() {
        // Built with false here and true in the ad-area test, which is the one that inspects
        // clean_ad_view.
        AdDialog dialog = new AdDialog(activity, false);
        dialog.show();
        MaterialDialog shown = latest();
        dialog.showLoading("Downloading");
        View ok = shown.getActionButton(DialogAction.POSITIVE);
        // The OK button stays disabled while loading is shown.
        assertFalse(ok.isEnabled());
        dialog.showMessage("Saved");
        // The message is applied through the main looper, so the looper is idled before the button
        // and text are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ok.isEnabled());
        assertEquals("Saved", ((TextView) shown.getCustomView().findViewById(R.id.text_content)).getText().toString());
        assertEquals(View.GONE, shown.getCustomView().findViewById(R.id.loading_view).getVisibility());
        ok.performClick();
        assertFalse(shown.isShowing());
        // Closing with OK leads to a different dialog, the rate popup, which is now the one
        // showing.
        assertTrue(latest() != shown && latest().isShowing());
    }

    @Test
    public void adAreaShowsLoadingThenTheWallpaperWhenNoAdComes() {
        AdDialog dialog = new AdDialog(activity, true);
        dialog.show();
        dialog.showImage(Uri.parse("file:///wallpaper.jpg"));
        View area = latest().getCustomView().findViewById(R.id.clean_ad_view);
        ViewGroup failed = area.findViewById(R.id.native_ad_view_failed);
        assertEquals(View.VISIBLE, area.findViewById(R.id.native_ad_view_loading).getVisibility());
        assertEquals(View.GONE, failed.getVisibility());
        // Idling lets the ad request end with no ad, which hides the loading view and shows the
        // failed view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, area.findViewById(R.id.native_ad_view_loading).getVisibility());
        assertEquals(View.VISIBLE, failed.getVisibility());
        // The failed area holds a FrescoAdView whose image view has been given a controller for
        // the wallpaper URI.
        assertTrue(failed.getChildAt(0) instanceof FrescoAdView);
        SimpleDraweeView wallpaper = failed.findViewById(androidx.preference.R.id.image);
        assertNotNull(wallpaper.getController());
    }
}
