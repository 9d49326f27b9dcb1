/*
 * Robolectric tests of MainActivity's first start and of its recreation, using AppRun's set-up
 * that points the app at the local portal server.
 */
package com.example.ggby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;

import app.ui.AppViewModel;

import org.junit.Test;

public class MainActivityTest extends AppRun {
    @Test
    public void startsFreshOnTheSlotCatalogWithEveryItemBound() {
        start();
        // A fresh start loads the slot catalogue and records it as the ViewModel's current page.
        assertEquals(SLOTS, url());
        assertEquals(SLOTS, activity.getViewModel().currentUrl);
        assertEquals(1, activity.getRequestedOrientation());
        // The loading view is hidden once start-up has run.
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        Menu drawer = activity.navView.getMenu();
        // All 14 drawer items must report that a handler consumed the tap; the item title names
        // any that fails.
        assertEquals(14, drawer.size());
        for (int i = 0; i < drawer.size(); i++) {
            assertTrue(drawer.getItem(i).getTitle().toString(), tap(drawer, drawer.getItem(i).getItemId()));
        }
        Menu bar = activity.bottomNav.getMenu();
        for (int i = 0; i < bar.size(); i++) {
            assertTrue(tap(bar, bar.getItem(i).getItemId()));
        }
    }

    @Test
    public void recreateRestoresTheWebViewAndReloadsTheCurrentPage() {
        start();
        AppViewModel viewModel = activity.getViewModel();
        viewModel.currentUrl = GAMES;
        // recreate goes through a configuration change, so the same ViewModel survives and the new
        // activity loads the URL it held rather than the start page.
        activity = controller.recreate().get();
        assertSame(viewModel, activity.getViewModel());
        assertEquals(GAMES, url());
        // -1 means no bottom tab is checked, since GAMES belongs to none of the four tabs.
        assertEquals(-1, checkedTab());
    }
}
