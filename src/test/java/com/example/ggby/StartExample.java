/*
 * Starts MainActivity under Robolectric against a local PortalServer and prints what the first
 * screen holds: the WebView's last loaded URL, whether the loading overlay, bottom bar and drawer
 * are visible, both menus with their checked items, the requested orientation and any dialog still
 * showing. The server's base URL is handed over in the api.base.url system property, so it is set
 * before the activity is built, and the server is stopped once everything is printed.
 */
package com.example.ggby;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import portal.PortalServer;

/** The start: MainActivity as Android starts it, against the portal API stand-in, and what the screen then holds. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl reports the one it chose.
        PortalServer server = PortalServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        // setup() drives the activity through create, start, post-create, resume and visible in
        // turn.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks the start queued on the main looper, so posted UI work has finished
        // before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("WebView URL:   " + shadowOf(activity.webView).getLastLoadedUrl());
        System.out.println("loading overlay " + shown(activity.loadingView) + ", bottom bar " + shown(activity.bottomNav) + ", drawer " + shown(activity.navView));
        System.out.println("bottom bar:    " + titles(activity.bottomNav.getMenu()));
        System.out.println("drawer:        " + titles(activity.navView.getMenu()));
        // 1 is SCREEN_ORIENTATION_PORTRAIT; any other value prints as its raw number.
        System.out.println("orientation:   " + (activity.getRequestedOrientation() == 1 ? "portrait" : activity.getRequestedOrientation()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog that was built but is no longer showing prints as none, the same as no dialog
        // at all.
        System.out.println("dialog:        " + (dialog == null || !dialog.isShowing() ? "none" : shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage()));
        server.stop();
    }

    private static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }

    private static String titles(Menu menu) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            // Each title after the first gets a " | " before it, so items A (checked) and B print
            // as "A (checked) | B".
            titles.append(i == 0 ? "" : " | ").append(menu.getItem(i).getTitle()).append(menu.getItem(i).isChecked() ? " (checked)" : "");
        }
        return titles.toString();
    }
}
