package com.example.ggby;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;

import app.ui.PageLoadClient;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import portal.PortalServer;

/** Shared set-up: one portal API stand-in for the run, MainActivity started as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    static final String SITE = "https://www.portal.example/";
    static final String SLOTS = SITE + "slot/slots/all?provider=all";
    static final String SPORT = SITE + "sport-app/match/Soccer";
    static final String DEPOSIT = SITE + "deposit-app?accounts=%2A&wallet=%2A&deposit-methods=%2A";
    static final String PROFILE = SITE + "profile-app?accounts=%2A&profile=%2A";
    static final String GAMES = SITE + "games-app";
    static final PortalServer server;

    static {
        try {
            server = PortalServer.start(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Each sandbox (graphics mode) has its own server: the app talks to this one.
    @Before
    public void pointTheAppAtTheServer() {
        System.setProperty("api.base.url", server.baseUrl());
    }

    ActivityController<MainActivity> controller;
    MainActivity activity;

    MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return activity = controller.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Runs the main looper until the condition holds, while other threads answer.
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    String url() {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    PageLoadClient client() {
        return (PageLoadClient) shadowOf(activity.webView).getWebViewClient();
    }

    // The dialog shown on this test's activity; a check of an earlier test may still answer.
    AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(shown -> ((ContextWrapper) shown.getContext()).getBaseContext() == activity).findFirst().orElse(null);
    }

    static boolean tap(Menu menu, int id) {
        return menu.performIdentifierAction(id, 0);
    }

    int checkedTab() {
        Menu menu = activity.bottomNav.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    /** A WebView whose page has loaded completely. */
    @Implements(WebView.class)
    public static class LoadedWebView extends ShadowWebView {
        @Implementation
        protected int getProgress() {
            return 100;
        }
    }
}
