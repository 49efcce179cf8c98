/*
 * Drives NavigationActivity's drawer, fragments, options menu and Back, plus MainActivity's menu
 * and Back. Drawer items are fired through the NavigationView menu. Nothing draws, so
 * waitUntilClosed steps the drawer's slide until it is closed. Fragments are found by tags that
 * are item indexes. The tests check which fragment is hidden, that re-creation adds no duplicates,
 * and that Back closes the drawer before leaving.
 */
package com.prisanex.bluewhale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bluewhale.wallpaper.R;
import com.google.android.material.navigation.NavigationView;
import com.prisanex.bluewhale.rate.RatePopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The drawer's categories, with the options menu and Back; MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    @Test
    public void drawerItemShowsItsCategoryAndTitleAndClosesTheDrawer() {
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.am_drawer_layout);
        // false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item's selection handling as a tap would.
        navigation.getMenu().performIdentifierAction(R.id.nav_game, 0);
        waitUntilClosed(drawer);
        assertEquals(activity.getString(R.string.game_wallpaper), ((Toolbar) activity.findViewById(R.id.nav_toolbar)).getTitle());
        FragmentManager fragments = activity.getSupportFragmentManager();
        // The fragment tagged 2 is shown for the game item, and the one tagged 0 is hidden.
        assertFalse(fragments.findFragmentByTag("2").isHidden());
        assertTrue(fragments.findFragmentByTag("0").isHidden());
    }

    @Test
    public void recreationKeepsOneFragmentPerItemAndShowsOne() {
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        ((NavigationView) controller.get().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_game, 0);
        // After re-creation, restored fragments must not be added again. The test expects 12
        // fragments with exactly one visible.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments();
        assertEquals(12, fragments.size());
        assertEquals(1, fragments.stream().filter(fragment -> !fragment.isHidden()).count());
    }

    private static void waitUntilClosed(DrawerLayout drawer) {
        // Nothing draws here, so the drawer's slide is stepped as drawing would step it.
        Wait.until(() -> {
            // Each computeScroll call advances the drawer's slide by one step.
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.am_drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, the first Back only closes it.
        activity.onBackPressed();
        waitUntilClosed(drawer);
        assertFalse(activity.isFinishing());
        // With the drawer closed, Back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsItemOpensSettings() {
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // The item is taken from the options menu that Robolectric built for the activity.
        activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_settings));
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainActivityHasTheSettingsItemAndBackGivesTheRatePopupItsChance() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_settings));
        RatePopup.getInstance().setEnabled(true);
        // Back makes onKeyDown return false, and the rate popup is then the latest dialog,
        // showing.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
