/*
 * Robolectric tests for how the activity reacts to WebView events. Page starts and resource loads
 * change the screen orientation, the remembered URL and the bottom bar. Link overrides open pages
 * outside the app or switch tabs, page-finished events run scripts, and the chrome client serves
 * file chooser requests. The web view is shadowed by the base class's LoadedWebView, and each test
 * calls the WebViewClient from client() directly instead of loading real pages. The view model's
 * currentUrl holds the last page worth returning to, and several steps check that intermediate
 * pages leave it unchanged.
 */
package com.example.ggby;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.ui.FileChooserChromeClient;
import app.ui.PageLoadClient;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@Config(shadows = AppRun.LoadedWebView.class)
public class PageRulesTest extends AppRun {
    /**
     * A launch configuration resource. Loading it on the aviator page frees rotation, while on the
     * other game pages tried below the portrait lock stays.
     */
    private static final String CONF = "https://games.portal.example/LaunchGame/conf.json";
    /**
     * A tracking request whose encoded dl parameter points at the slots listing.
     */
    private static final String TRACKING = "https://www.facebook.com/tr/?id=PIXEL_ID&ev=PageView&dl=https%3A%2F%2Fwww.portal.example%2Fslot%2Fslots%3Fprovider%3Dall";

    /**
     * Shadow of the activity's web view, used to read the last evaluated script, its callback and
     * the installed chrome client.
     */
    private ShadowWebView web() {
        return shadowOf(activity.webView);
    }

    @Test
    public void pageStartFreesTheRotationOnGamePagesOnceAndLocksItElsewhere() {
        start();
        // A sport page start leaves currentUrl empty, so that page is not remembered.
        client().onPageStarted(activity.webView, SPORT, null);
        assertEquals("", activity.getViewModel().currentUrl);
        String game = SITE + "slot/slots/book?mode=real";
        // A game page start sets orientation -1 (unspecified) and becomes the remembered URL.
        client().onPageStarted(activity.webView, game, null);
        assertEquals(-1, activity.getRequestedOrientation());
        // The launcher host that follows a game does not replace the remembered game URL.
        client().onPageStarted(activity.webView, "https://games.portal.example/LaunchGame?id=2", null);
        assertEquals(game, activity.getViewModel().currentUrl);
        // The bar is hidden first to show that a non-game page start brings it back, locks
        // portrait (1) and is remembered.
        activity.bottomNav.setVisibility(View.GONE);
        client().onPageStarted(activity.webView, PROFILE, null);
        assertEquals(1, activity.getRequestedOrientation());
        assertEquals(PROFILE, activity.getViewModel().currentUrl);
        assertEquals(View.VISIBLE, activity.bottomNav.getVisibility());
    }

    @Test
    public void launchConfigFreesTheRotationAndSlidesTheBarAway() {
        start();
        activity.loadUrl(SITE + "games-app/aviator");
        // On the aviator page the config load frees rotation and remembers the page.
        client().onLoadResource(activity.webView, CONF);
        assertEquals(-1, activity.getRequestedOrientation());
        assertEquals(SITE + "games-app/aviator", activity.getViewModel().currentUrl);
        // The bar slides away after a delay, so the looper is advanced two seconds before it is
        // checked as gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, activity.bottomNav.getVisibility());
        // Here the tracking request is expected to leave the web view on SLOTS.
        client().onLoadResource(activity.webView, TRACKING);
        assertEquals(SLOTS, url());
        // On each of these pages a portrait lock is set just before, and the config load must
        // leave it. The page is passed as the assertion message so a failure names it.
        for (String page : new String[]{SITE + "games-app/blast-app", SITE + "games-app/keno-app", SITE + "live/CreedRoomz/1"}) {
            activity.setRequestedOrientation(1);
            activity.loadUrl(page);
            client().onLoadResource(activity.webView, CONF);
            assertEquals(page, 1, activity.getRequestedOrientation());
        }
        // On the live page the same tracking request keeps the current location.
        client().onLoadResource(activity.webView, TRACKING);
        assertEquals(SITE + "live/CreedRoomz/1", url());
    }

    /**
     * Builds a WebResourceRequest as a dynamic proxy whose every method answers the parsed URL, so
     * the client can read it through getUrl. It then asks the client whether to override that
     * navigation.
     */
    private boolean override(String url) {
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
        return client().shouldOverrideUrlLoading(activity.webView, request);
    }

    @Test
    public void linksOpenOutsideOrPickTheirTab() {
        start();
        // A promotions link is handed to another activity, with its address as the intent data.
        assertTrue(override(SITE + "promotions-ru/bonus"));
        assertEquals(SITE + "promotions-ru/bonus", shadowOf(activity).getNextStartedActivity().getDataString());
        // The payment widget opens with ACTION_VIEW, and the web view is moved to DEPOSIT.
        assertTrue(override("https://checkout.bepaid.by/widget/pay"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(DEPOSIT, url());
        // From GAMES, DEPOSIT is overridden, loaded in place and selects tab 2. The site root then
        // loads SLOTS and selects tab 0.
        activity.loadUrl(GAMES);
        assertTrue(override(DEPOSIT));
        assertEquals(DEPOSIT, url());
        assertEquals(2, checkedTab());
        assertTrue(override(SITE));
        assertEquals(SLOTS, url());
        assertEquals(0, checkedTab());
        // GAMES itself is left to the web view, and a null request is not overridden.
        assertFalse(override(GAMES));
        assertFalse(client().shouldOverrideUrlLoading(activity.webView, (WebResourceRequest) null));
    }

    @Test
    public void pageFinishedReadsTheUserIdAndRemovesTheCloseButtons() {
        start();
        activity.isFullscreen = true;
        // Finishing the auth page in fullscreen is expected to select tab 0, mark the page loaded
        // and run a script that reads localStorage.
        client().onPageFinished(activity.webView, SITE + "auth");
        assertEquals(0, checkedTab());
        assertTrue(activity.getViewModel().pageLoaded);
        assertTrue(web().getLastEvaluatedJavascript().contains("localStorage"));
        activity.isFullscreen = true;
        // A new client built with an empty Bundle gives the same tab result for the same page.
        new PageLoadClient(activity, new Bundle()).onPageFinished(activity.webView, SITE + "auth");
        assertEquals(0, checkedTab());
        activity.showLoading();
        // On the profile page the finish hides the loading view, shows the bar and queries the
        // account modal's close button.
        new PageLoadClient(activity, new Bundle()).onPageFinished(activity.webView, PROFILE);
        assertEquals("document.querySelector(\".accountModal__closeButton\");", web().getLastEvaluatedJavascript());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals(View.VISIBLE, activity.bottomNav.getVisibility());
        activity.showLoading();
        // On DEPOSIT the loading flag is cleared and the script first only queries the back
        // wrapper.
        client().onPageFinished(activity.webView, DEPOSIT);
        assertFalse(activity.isLoadingShown);
        assertEquals("document.querySelector(\".style__BackWrapper-sc-1ko561m-1.kMxvXb.back-wrapper\");", web().getLastEvaluatedJavascript());
        ValueCallback<String> answer = web().getLastEvaluatedJavascriptCallback();
        // A non-null answer makes the callback evaluate remove() on the same element.
        answer.onReceiveValue("{}");
        assertEquals("document.querySelector(\".style__BackWrapper-sc-1ko561m-1.kMxvXb.back-wrapper\").remove();", web().getLastEvaluatedJavascript());
        // The answer "null" evaluates nothing more.
        answer.onReceiveValue("null");
        activity.loadUrl(DEPOSIT);
        // After a reload, the last script is still the remove() at 900 ms and becomes the query
        // again by 1100 ms, so a new query is expected within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(web().getLastEvaluatedJavascript().endsWith(".remove();"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("document.querySelector(\".style__BackWrapper-sc-1ko561m-1.kMxvXb.back-wrapper\");", web().getLastEvaluatedJavascript());
    }

    @Test
    public void fileChooserAnswersThePageOnce() {
        start();
        // The activity installs this chrome client on its web view.
        FileChooserChromeClient chooser = (FileChooserChromeClient) web().getWebChromeClient();
        List<Uri[]> answers = new ArrayList<>();
        ValueCallback<Uri[]> page = answers::add;
        // Without the camera permission the chooser requests it and returns false, leaving the
        // page callback unanswered for now.
        assertFalse(chooser.onShowFileChooser(activity.webView, page, null));
        assertArrayEquals(new String[]{"android.permission.CAMERA"}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions("android.permission.CAMERA");
        // Registering an activity for the capture action lets the chooser add a camera intent next
        // to the content picker.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "Camera";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent("android.media.action.IMAGE_CAPTURE"), camera);

        assertTrue(chooser.onShowFileChooser(activity.webView, page, null));
        Intent launched = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent capture = (Intent) launched.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals("content", capture.<Uri>getParcelableExtra("output").getScheme());
        assertTrue(activity.pendingPath.startsWith("file:") && activity.pendingPath.endsWith(".jpg"));
        assertEquals("*/*", launched.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        // A successful result with no data answers the page with pendingPath.
        shadowOf(activity).receiveResult(launched, Activity.RESULT_OK, null);
        assertEquals(Uri.parse(activity.pendingPath), answers.get(0)[0]);

        chooser.onShowFileChooser(activity.webView, page, null);
        launched = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Two results arrive for one launch. Only the first reaches the page, so the list grows by
        // one.
        shadowOf(activity).receiveResult(launched, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/7")));
        shadowOf(activity).receiveResult(launched, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/8")));
        assertEquals(Uri.parse("content://files/7"), answers.get(1)[0]);
        assertEquals(2, answers.size());

        // After a cancelled result and two more chooser calls with no result, a pause and resume
        // is expected to leave five answers in all. The last three are null.
        chooser.onShowFileChooser(activity.webView, page, null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        chooser.onShowFileChooser(activity.webView, page, null);
        chooser.onShowFileChooser(activity.webView, page, null);
        controller.pause().resume();
        assertEquals(5, answers.size());
        assertNull(answers.get(2));
        assertNull(answers.get(3));
        assertNull(answers.get(4));
    }
}
