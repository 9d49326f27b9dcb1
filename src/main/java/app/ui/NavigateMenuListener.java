/*
 * Handles a drawer menu click that opens the URL given at construction. It records the current
 * WebView URL as a recent game, unchecks every bottom navigation item and navigates there with the
 * drawer closed.
 */
package app.ui;

import android.view.MenuItem;
import android.webkit.WebView;

import com.example.ggby.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateMenuListener implements MenuItem.OnMenuItemClickListener {

    public final MainActivity activity;
    public final String url;

    public NavigateMenuListener(final MainActivity mainActivity, String string) {
        this.activity = mainActivity;
        this.url = string;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        final MainActivity mainActivity = this.activity;

                Intrinsics.checkNotNullParameter(item, "it");
                AppViewModel viewModel = mainActivity.getViewModel();
                WebView webView = mainActivity.webView;
                if (webView != null) {
                    // Recording happens before navigation, so the saved entry is the page being
                    // left.
                    viewModel.addRecentGame(webView.getUrl());
                    BottomNavigationView bottomAppBar = mainActivity.bottomNav;
                    if (bottomAppBar != null) {
                        MainActivity.uncheckBottomNavItems(bottomAppBar);
                        mainActivity.navigateAndCloseDrawer(url);
                        return true;
                    }
                    // If either view is missing, the Kotlin helper throws
                    // UninitializedPropertyAccessException, so the final throw null is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                }
                throw null;
    }
}
