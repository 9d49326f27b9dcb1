/*
 * Robolectric tests of the drawer, the bottom bar and back handling. They check which page each
 * action loads, which tab it checks, when the loading view shows, and how BackPressDispatcher
 * follows the activity's lifecycle.
 */
package com.example.ggby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import app.backpress.BackPressDispatcher;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class NavigationTest extends AppRun {
    /**
     * Each row holds a drawer item id, the page it must load and the bottom tab it must check, -1
     * for none. SLOTS, SPORT, DEPOSIT and PROFILE map to tabs 0, 1, 2 and 3.
     */
    private static final Object[][] DRAWER = {
        {R.id.livecasinootherapp, SITE + "live-casino-app", -1}, {R.id.sliveinapp, SITE + "sport-live-app", -1},
        {R.id.tggamesinpp, SITE + "tv-games-app", -1}, {R.id.virtualsinapp, SITE + "virtual-sport-app", -1},
        {R.id.interactivecwheel, SITE + "wonder-wheel-app", -1}, {R.id.tounamentsinapp, SITE + "tournaments-app", -1},
        {R.id.bonusinapp, SITE + "bonus-app", -1}, {R.id.atgonapp, SITE + "company-app", -1}, {R.id.infoinapp, SITE + "info-app", -1},
        {R.id.livecasinoinapp, SLOTS, 0}, {R.id.livecasinoinappprovider, SPORT, 1}, {R.id.sinapp, GAMES, -1},
        {R.id.tvgames, PROFILE, 3}, {R.id.dropzoneinapp, DEPOSIT, 2}};

    @Test
    public void drawerItemsLoadTheirPageCheckTheirTabAndRecordThePageLeft() {
        start();
        // Each tap records the page being left. Starting on SLOTS, the 14 taps leave 14 pages;
        // tv-games-app and wonder-wheel-app are not RecentGameTag pages, which leaves 12. Only the
        // ten newest are kept, so the first SLOTS and live-casino-app drop out, and DEPOSIT, never
        // left, is absent.
        for (Object[] item : DRAWER) {
            // The drawer is opened first so that each tap can be shown to close it.
            activity.drawerLayout.openDrawer(activity.navView);
            // Hiding the loading view before each tap means a VISIBLE state afterwards comes from
            // that tap alone.
            activity.loadingView.setVisibility(View.GONE);
            assertTrue(tap(activity.navView.getMenu(), (Integer) item[0]));
            assertEquals(item[1], url());
            // The page address is the failure message, naming the row whose tab was wrong.
            assertEquals((String) item[1], item[2], checkedTab());
            // == compares identity, which holds because the rows reuse the same constants as this
            // check.
            assertEquals(item[1] == PROFILE || item[1] == DEPOSIT, activity.loadingView.getVisibility() == View.VISIBLE);
            assertFalse(activity.drawerLayout.isDrawerOpen(activity.navView));
        }
        // Only RecentGameTag pages are kept, ten at most, the oldest dropped.
        assertEquals(Arrays.asList(SITE + "sport-live-app", SITE + "virtual-sport-app", SITE + "tournaments-app", SITE + "bonus-app",
                SITE + "company-app", SITE + "info-app", SLOTS, SPORT, GAMES, PROFILE), activity.getViewModel().navigationStateStore.getValue());
    }

    @Test
    public void bottomBarOpensTheDrawerAndLoadsEachTab() {
        start();
        // The main-menu item loads no page; it opens the drawer on the END side.
        assertTrue(tap(activity.bottomNav.getMenu(), R.id.mainmenu));
        assertTrue(activity.drawerLayout.isDrawerOpen(activity.drawerLayout.findDrawerWithGravity(android.view.Gravity.END)));
        String[] pages = {SLOTS, SPORT, DEPOSIT, PROFILE};
        for (int tab = 0; tab < 4; tab++) {
            assertTrue(tap(activity.bottomNav.getMenu(), activity.bottomNav.getMenu().getItem(tab).getItemId()));
            assertEquals(pages[tab], url());
            assertEquals(tab, checkedTab());
            // The loading flag follows the tab: DEPOSIT and PROFILE, tabs 2 and 3, set it.
            assertEquals(tab >= 2, activity.isLoadingShown);
        }
    }

    @Test
    public void backClosesTheOpenDrawerOnly() {
        start();
        // Two history entries give the WebView somewhere to go back to, so the open drawer alone
        // explains why goBack is never called.
        shadowOf(activity.webView).pushEntryToHistory(SPORT);
        shadowOf(activity.webView).pushEntryToHistory(SITE + "info-app");
        activity.drawerLayout.openDrawer(activity.navView);
        activity.onBackPressed();
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.navView));
        assertEquals(0, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backWithoutHistoryFinishes() {
        start();
        // A fresh start has no WebView history, so back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    // Goes back from another page to page, with recorded as the recorded pages.
    private void backTo(String page, String... recorded) {
        // info-app is pushed last, so page is the entry a back step returns to.
        shadowOf(activity.webView).pushEntryToHistory(page);
        shadowOf(activity.webView).pushEntryToHistory(SITE + "info-app");
        // Replaces the recorded pages so each case starts from exactly the given list.
        activity.getViewModel().navigationStateStore.setValue(Arrays.asList(recorded));
        // about:blank becomes the last loaded URL, so a back press that loads nothing leaves url()
        // at about:blank.
        activity.loadUrl("about:blank");
        activity.onBackPressed();
    }

    @Test
    public void backPicksThePageAndTabFromTheUrlAndTheRecordedPages() {
        start();
        // Back towards bonus-app, with SLOTS and PROFILE recorded, loads PROFILE (the newest
        // recorded page), checks tab 3, shows the loading view and removes PROFILE from the
        // record.
        backTo(SITE + "bonus-app", SLOTS, PROFILE);
        assertEquals(PROFILE, url());
        assertEquals(3, checkedTab());
        assertTrue(activity.isLoadingShown);
        assertEquals(List.of(SLOTS), activity.getViewModel().navigationStateStore.getValue());
        // With sport-live-app the only recorded page, back loads it.
        backTo(SITE + "bonus-app", SITE + "sport-live-app");
        assertEquals(SITE + "sport-live-app", url());
        // A slot game page with nothing recorded loads nothing here, so url() stays about:blank.
        backTo(SITE + "slot/slots/book?mode=real&provider=all");
        assertEquals("about:blank", url());
        // Once currentUrl is SPORT, the same slot page leads back to SLOTS and checks tab 0.
        activity.getViewModel().currentUrl = SPORT;
        backTo(SITE + "slot/slots/book?mode=real&provider=all");
        assertEquals(SLOTS, url());
        assertEquals(0, checkedTab());
        // While defaultUrl is set, the fun slot page, a page under games-app and a sport match
        // page all lead back to GAMES, which also becomes currentUrl.
        activity.getViewModel().defaultUrl = GAMES;
        backTo(SITE + "slot/slots/book?mode=fun&provider=all");
        assertEquals(GAMES, url());
        backTo(SITE + "games-app/aviator");
        assertEquals(GAMES, url());
        backTo(SITE + "sport-app/match/Soccer/1");
        assertEquals(GAMES, url());
        assertEquals(GAMES, activity.getViewModel().currentUrl);
        // With defaultUrl emptied, a live table page leads back to live-casino-app.
        activity.getViewModel().defaultUrl = "";
        backTo(SITE + "live/creedroomz/table");
        assertEquals(SITE + "live-casino-app", url());
        // A second sport match page loads nothing yet leaves tab 1 checked.
        backTo(SITE + "sport-app/match/Soccer/2");
        assertEquals("about:blank", url());
        assertEquals(1, checkedTab());
        // A slot game without the mode query still leads to SLOTS, and the activity stays open.
        backTo(SITE + "slot/slots/book?mode=real");
        assertEquals(SLOTS, url());
        assertFalse(activity.isFinishing());
        // bonus-app with nothing recorded and no default finishes the activity.
        backTo(SITE + "bonus-app");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backCallbackIsInTheDispatcherWhileStarted() {
        start();
        BackPressDispatcher dispatcher = activity.getOnBackPressedDispatcher();
        // The cast shows that the activity registered the animation callback, so the test can
        // drive each gesture stage directly.
        OnBackAnimationCallback platform = (OnBackAnimationCallback) dispatcher.backInvokedCallback;
        // Starting a gesture selects the callback at index 0 as the newest enabled one.
        platform.onBackStarted(new BackEvent(0, 0, 0, BackEvent.EDGE_RIGHT));
        assertSame(dispatcher.callbacks.get(0), dispatcher.currentCallback);
        // Cancelling clears the selection, while the platform callback stays registered.
        platform.onBackCancelled();
        assertNull(dispatcher.currentCallback);
        assertTrue(dispatcher.isBackInvokedRegistered);
        // Stopping removes the callback from the list and unregisters the platform callback;
        // starting again restores both.
        controller.pause().stop();
        assertEquals(0, dispatcher.callbacks.size());
        assertFalse(dispatcher.isBackInvokedRegistered);
        controller.start();
        assertTrue(dispatcher.isBackInvokedRegistered);
        // With no history, invoking back finishes the activity.
        platform.onBackInvoked();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // The lifecycle observer removed itself on DESTROYED, so this state change adds nothing to
        // the list.
        activity.s.setState(androidx.lifecycle.o_2.STARTED);
        assertEquals(0, dispatcher.callbacks.size());
    }
}
