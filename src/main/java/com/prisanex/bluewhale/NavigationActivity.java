/*
 * Main screen with a navigation drawer and twelve wallpaper fragments in one container. Index 0
 * holds a ListFragment and indexes 1 to 11 hold CategoryListFragments built from fixed category
 * ids. All twelve are added once and hidden. Switching only hides the current one and shows the
 * chosen one, so each keeps its views and state. The drawer listener maps each menu item to a
 * fragment index and a toolbar title, then closes the drawer. The floating button opens
 * LocalActivity, and the settings menu item opens SettingsActivity.
 */
package com.prisanex.bluewhale;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bluewhale.wallpaper.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.prisanex.bluewhale.analytics.AnalyticsTracker;
import com.prisanex.bluewhale.fragment.CategoryListFragment;
import com.prisanex.bluewhale.fragment.ListFragment;

import java.util.ArrayList;
import java.util.List;

public class NavigationActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawerLayout;

    private Toolbar toolbar;

    private NavigationView navigationView;

    private FragmentManager fragmentManager;

    private List<Fragment> fragments;

    /**
     * -1 means no fragment has been shown yet. In that case showFragment only shows, with no
     * previous fragment to hide.
     */
    private int selectedIndex = -1;

    /**
     * The list is created here so setupFragments can fill it from onCreate.
     */
    public NavigationActivity() {
        this.fragments = new ArrayList<>();
    }

    @Override
    public void onBackPressed() {
        // Back closes the open drawer first and only otherwise falls through to the default, which
        // finishes the activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        toolbar = findViewById(R.id.nav_toolbar);
        drawerLayout = findViewById(R.id.am_drawer_layout);
        navigationView = findViewById(R.id.nav_view);

        // Must run before any showFragment call, since it fills fragments and sets
        // fragmentManager. It also shows index 0.
        setupFragments();
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

        // With the toolbar passed in, the toggle puts the drawer icon in it. Registering it as a
        // drawer listener animates the icon as the drawer slides, and syncState matches the icon
        // to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();


        // setupNavigationListener below replaces this listener. Drawer selections therefore go to
        // the listener set there, not to onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(LocalActivity.newIntent(NavigationActivity.this));
            }
        });

        setupNavigationListener();

        Bundle params = new Bundle();
        AnalyticsTracker.getInstance().logEvent("open",params);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_settings) {
            Toast.makeText(this, "settings", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, SettingsActivity.class));
            AnalyticsTracker.getInstance().logEvent("setting_click");
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return false;
    }

    /**
     * The add order fixes each fragment's index, which the drawer cases and showFragment rely on.
     * For example, index 2 is the fragment for category id 5.
     */
    private void setupFragments() {
        fragments.add(ListFragment.newInstance());
        this.fragments.add(CategoryListFragment.newInstance(36));
        this.fragments.add(CategoryListFragment.newInstance(5));
        this.fragments.add(CategoryListFragment.newInstance(30));
        this.fragments.add(CategoryListFragment.newInstance(9));
        this.fragments.add(CategoryListFragment.newInstance(12));
        this.fragments.add(CategoryListFragment.newInstance(14));
        this.fragments.add(CategoryListFragment.newInstance(22));
        this.fragments.add(CategoryListFragment.newInstance(32));
        this.fragments.add(CategoryListFragment.newInstance(6));
        this.fragments.add(CategoryListFragment.newInstance(15));
        this.fragments.add(CategoryListFragment.newInstance(26));
        // commit() is asynchronous. The transaction from showFragment(0) is committed after this
        // one, so the manager runs them in order: add and hide all, then show index 0.
        this.fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = this.fragmentManager.beginTransaction();
        int i = 0;
        for (int size = this.fragments.size(); i < size; i++) {
            // Tag is the index as a string, e.g. "3" for the fourth fragment. After re-creation the
            // fragment manager has restored the fragment under its tag, and that one is used.
            Fragment restored = this.fragmentManager.findFragmentByTag("" + i);
            if (restored != null) {
                this.fragments.set(i, restored);
            } else {
                ft.add( R.id.nav_linear, this.fragments.get(i), "" + i);
            }
            // Every fragment is hidden, restored ones included, so only showFragment decides what
            // is visible. After a re-creation with index 4 showing, selectedIndex starts again at
            // -1, index 4 is hidden here and index 0 is shown.
            ft.hide(this.fragments.get(i));
        }
        ft.commit();
        showFragment(0);
    }

    protected void setupNavigationListener() {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each case's index must match the order in setupFragments. For example, nav_game
                // gives index 2, the fragment built with category id 5, and the game title. An
                // item with no case changes nothing here but still closes the drawer.
                switch (item.getItemId()) {
                    case R.id.nav_new:
                      showFragment(0);
                        toolbar.setTitle(R.string.new_wallpaper);
                        break;
                    case R.id.nav_HD:
                      showFragment(1);
                        toolbar.setTitle(R.string.hd_wallpaper);
                        break;
                    case R.id.nav_game:
                      showFragment(2);
                        toolbar.setTitle(R.string.game_wallpaper);
                        break;
                    case R.id.nav_love:
                     showFragment(3);
                        toolbar.setTitle(R.string.love_wallpaper);
                        break;
                    case R.id.nav_landscape:
                      showFragment(4);
                        toolbar.setTitle(R.string.landscape_wallpaper);
                        break;
                    case R.id.nav_car:
                    showFragment(5);
                        toolbar.setTitle(R.string.car_wallpaper);
                        break;
                    case R.id.nav_animal:
                      showFragment(6);
                        toolbar.setTitle(R.string.animal_wallpaper);
                        break;
                    case R.id.nav_military:
                      showFragment(7);
                        toolbar.setTitle(R.string.military_wallpaper);
                        break;
                    case R.id.nav_Texture:
                       showFragment(8);
                        toolbar.setTitle(R.string.texture_wallpaper);
                        break;
                    case R.id.nav_girl:
                       showFragment(9);
                        toolbar.setTitle(R.string.girl_wallpaper);
                        break;
                    case R.id.nav_fresh:
                       showFragment(10);
                        toolbar.setTitle(R.string.fresh_wallpaper);
                        break;
                    case R.id.nav_anime_cartoon:
                       showFragment(11);
                        toolbar.setTitle(R.string.anime_cartoon_wallpaper);
                        break;
                }
                drawerLayout.closeDrawer(GravityCompat.START);
                // Returning true marks the tapped item as the selected one in the NavigationView.
                return true;
            }
        });
    }

    /**
     * Does nothing when index is already selected. Otherwise it hides the previous fragment and
     * shows the new one in a single transaction. For example, with selectedIndex 0 and index 3,
     * fragment 0 is hidden, fragment 3 is shown and selectedIndex becomes 3. An index outside 0 to
     * 11 throws IndexOutOfBoundsException from the list.
     */
    private void showFragment (int index) {
        if (index != this.selectedIndex) {
            FragmentTransaction ft = this.fragmentManager.beginTransaction();
            Fragment curFragment = this.fragments.get(index);
            if (this.selectedIndex < 0) {
                ft.show(curFragment).commit();
            } else {
                ft.hide(this.fragments.get(this.selectedIndex)).show(curFragment).commit();
            }
            this.selectedIndex = index;
        }
    }
}
