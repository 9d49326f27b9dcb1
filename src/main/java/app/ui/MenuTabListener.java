/*
 * Handles drawer menu clicks for MainActivity, with tabIndex, fixed at construction, choosing the
 * action. Index 0 opens the drawer on the end side. Indexes 1 to 4 and the default record the
 * current WebView URL as a recent game, check or clear bottom navigation items, and navigate with
 * the drawer closed. Indexes 1 and 4 also store their target as the view model's defaultUrl. Index
 * 3 and the default show the loading overlay as well. Each branch throws if an activity view it
 * needs was never set.
 */
package app.ui;

import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.example.ggby.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

public final class MenuTabListener implements MenuItem.OnMenuItemClickListener {

    public final MainActivity activity;

    public MenuTabListener(final MainActivity mainActivity, final int i) {
        tabIndex = i;
        activity = mainActivity;
    }

    /**
     * Values 0 to 4 select a case. Any other value, for example 5, falls through to default, which
     * opens the deposit page.
     */
    public final int tabIndex;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        final MainActivity mainActivity = activity;

        switch (tabIndex) {
            case 0: {
                Intrinsics.checkNotNullParameter(item, "it");
                // With no drawer on the end side, IllegalArgumentException is raised instead of
                // opening anything.
                DrawerLayout drawerLayout = mainActivity.drawerLayout;
                if (drawerLayout != null) {
                    View rightDrawer = drawerLayout.findDrawerWithGravity(Gravity.END);
                    if (rightDrawer != null) {
                        drawerLayout.openDrawer(rightDrawer);
                        return true;
                    }
                    throw new IllegalArgumentException("No drawer view found with gravity " + "RIGHT");
                }
                // A null drawerLayout means the field was never set. The Kotlin helper throws
                // UninitializedPropertyAccessException, and the throw null after it is never
                // reached.
                Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                throw null;
            }

            case 1: {
                Intrinsics.checkNotNullParameter(item, "it");
                AppViewModel viewModel = mainActivity.getViewModel();
                WebView webView = mainActivity.webView;
                if (webView != null) {
                    // The URL is saved before navigating, so the recorded entry is the page being
                    // left.
                    viewModel.addRecentGame(webView.getUrl());
                    // defaultUrl changes before navigation starts, so anything that reads it
                    // afterwards sees the slots page.
                    mainActivity.getViewModel().defaultUrl = "https://www.portal.example/slot/slots/all?provider=all";
                    BottomNavigationView bottomNav = mainActivity.bottomNav;
                    if (bottomNav != null) {
                        // Bottom items are chosen by position: this branch checks 0, sport checks
                        // 1, the default checks 2 and profile checks 3. Reordering the bottom menu
                        // changes which tab lights up.
                        bottomNav.getMenu().getItem(0).setChecked(true);
                        mainActivity.navigateAndCloseDrawer("https://www.portal.example/slot/slots/all?provider=all");
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }

            case 2: {
                Intrinsics.checkNotNullParameter(item, "it");
                AppViewModel viewModel = mainActivity.getViewModel();
                WebView webView = mainActivity.webView;
                if (webView != null) {
                    viewModel.addRecentGame(webView.getUrl());
                    BottomNavigationView bottomNav = mainActivity.bottomNav;
                    if (bottomNav != null) {
                        bottomNav.getMenu().getItem(1).setChecked(true);
                        // Sport leaves defaultUrl unchanged, unlike the slots and games branches.
                        mainActivity.navigateAndCloseDrawer("https://www.portal.example/sport-app/match/Soccer");
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }

            case 3: {
                Intrinsics.checkNotNullParameter(item, "it");
                AppViewModel viewModel = mainActivity.getViewModel();
                WebView webView = mainActivity.webView;
                if (webView != null) {
                    viewModel.addRecentGame(webView.getUrl());
                    // Here showLoading runs before the bottom item is checked; in the default
                    // branch it runs after.
                    mainActivity.showLoading();
                    BottomNavigationView bottomNav = mainActivity.bottomNav;
                    if (bottomNav != null) {
                        bottomNav.getMenu().getItem(3).setChecked(true);
                        mainActivity.navigateAndCloseDrawer("https://www.portal.example/profile-app?accounts=%2A&profile=%2A");
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }

            case 4: {
                Intrinsics.checkNotNullParameter(item, "it");
                AppViewModel viewModel = mainActivity.getViewModel();
                WebView webView = mainActivity.webView;
                if (webView != null) {
                    viewModel.addRecentGame(webView.getUrl());
                    mainActivity.getViewModel().defaultUrl = "https://www.portal.example/games-app";
                    BottomNavigationView bottomNav = mainActivity.bottomNav;
                    if (bottomNav != null) {
                        // The games page checks no bottom item; every item is unchecked instead,
                        // and defaultUrl is set to games first.
                        MainActivity.uncheckBottomNavItems(bottomNav);
                        mainActivity.navigateAndCloseDrawer("https://www.portal.example/games-app");
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }

            default: {
                Intrinsics.checkNotNullParameter(item, "it");
                AppViewModel viewModel = mainActivity.getViewModel();
                WebView webView = mainActivity.webView;
                if (webView != null) {
                    viewModel.addRecentGame(webView.getUrl());
                    BottomNavigationView bottomNav = mainActivity.bottomNav;
                    if (bottomNav != null) {
                        bottomNav.getMenu().getItem(2).setChecked(true);
                        mainActivity.showLoading();
                        // Deposit checks item 2 and then shows loading just before navigating.
                        mainActivity.navigateAndCloseDrawer("https://www.portal.example/deposit-app?accounts=%2A&wallet=%2A&deposit-methods=%2A");
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
        }
    }
}
