/*
 * Steers the WebView by URL. It unlocks rotation for game pages and locks portrait elsewhere,
 * slides the bottom navigation bar away for games and back afterwards, and sends some links to
 * outside apps or rewrites them. The requested orientation serves as the mode flag: -1
 * (unspecified) means a game is showing and 1 (portrait) means ordinary browsing, and each
 * callback reads it. Finished pages also drive the activity and view model: the first one starts
 * the update check, later ones ask the page for a stored user id until UserIdCallback accepts one,
 * and the first at full progress removes the loading overlay.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.lifecycle.L_2;

import com.example.ggby.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PageLoadClient extends WebViewClient {

    public final MainActivity activity;
    /**
     * When non-null, onPageFinished skips the user-id query.
     */
    public final Bundle savedInstanceState;

    public PageLoadClient(MainActivity mainActivity, Bundle bundle) {
        this.activity = mainActivity;
        this.savedInstanceState = bundle;
    }

    /**
     * Runs for every resource the page loads, but only two request shapes act. One is the game
     * launch config while portrait is locked; the other is a page-view pixel for the slots listing
     * while rotation is unspecified.
     */
    @Override
    public final void onLoadResource(WebView webView, String str) {
        Intrinsics.checkNotNull(webView);
        String url = webView.getUrl();
        MainActivity mainActivity = this.activity;
        // A game launch config was requested: unlock rotation and slide the bottom bar away
        if (mainActivity.getRequestedOrientation() != -1 && Intrinsics.areEqual(str, "https://games.portal.example/LaunchGame/conf.json")) {
            if (!Intrinsics.areEqual(url, "https://www.portal.example/games-app/blast-app")
                    && !Intrinsics.areEqual(url, "https://www.portal.example/games-app/keno-app")) {
                Intrinsics.checkNotNull(url);
                if (!StringsKt.contains(url, "/creedroomz/", true)) {
                    mainActivity.setRequestedOrientation(-1);
                }
            }
            mainActivity.getViewModel().currentUrl = String.valueOf(webView.getUrl());
            L1.o_2 bottomNav = mainActivity.bottomNav;
            if (bottomNav == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                throw null;
            }
            // The bar moves 200 pixels down over 1.3 seconds, with A1.c_2 built on the activity as
            // the animation listener.
            bottomNav.animate().translationY(200.0F).setDuration(1300L).setListener(new A1.c_2(1, mainActivity));
        }
        Intrinsics.checkNotNull(str);
        // Goes on only when the resource is one of the two slots-listing pixel requests and
        // rotation is already unspecified. The WebView is then sent back to the full slots list,
        // the same address as defaultUrl's first value.
        if (!str.startsWith(
                "https://www.facebook.com/tr/?id=PIXEL_ID&ev=PageView&dl=https%3A%2F%2Fwww.portal.example%2Fslot%2Fslots%2Fall%3Fprovider%")
                && !str.startsWith(
                "https://www.facebook.com/tr/?id=PIXEL_ID&ev=PageView&dl=https%3A%2F%2Fwww.portal.example%2Fslot%2Fslots%3Fprovider%")
                || mainActivity.getRequestedOrientation() != -1) {
            return;
        }
        WebView webView2 = mainActivity.webView;
        if (webView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        webView2.loadUrl("https://www.portal.example/slot/slots/all?provider=all");
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(str, "url");
        int defaultMode = MainActivity.DEFAULT_MODE;
        MainActivity mainActivity = this.activity;
        AppViewModel viewModel = mainActivity.getViewModel();
        DispatchFunction2 updatePrompt = new DispatchFunction2(0, mainActivity);
        // pageLoaded lives in the view model, so the StartupCoroutine carrying the update prompt
        // is handed to a.a_2.l for that view model's first finished page only, not once per page.
        if (!viewModel.pageLoaded) {
            a.a_2.l(L_2.f(viewModel), new StartupCoroutine(viewModel, updatePrompt, null, 1));
            viewModel.pageLoaded = true;
        }
        // Reaching the auth page checks the first bottom-menu item and clears isFullscreen, which
        // re-enables the user-id query below.
        if (str.equals("https://www.portal.example/auth")) {
            L1.o_2 bottomNav = mainActivity.bottomNav;
            if (bottomNav == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                throw null;
            }
            Menu menu = bottomNav.getMenu();
            Intrinsics.checkNotNullExpressionValue(menu, "getMenu(...)");
            menu.getItem(0).setChecked(true);
            mainActivity.isFullscreen = false;
        }
        // The query repeats on each finished page until UserIdCallback gets an id and sets
        // isFullscreen. It reads user_id from the auth data JSON kept in the page's localStorage.
        if (!mainActivity.isFullscreen && this.savedInstanceState == null) {
            WebView webView2 = mainActivity.webView;
            if (webView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
            webView2.evaluateJavascript("JSON.parse(localStorage.getItem('x__ACCOUNT__auth_data')).user_id", new UserIdCallback(mainActivity));
        }
        if (mainActivity.isLoadingShown) {
            WebView webView3 = mainActivity.webView;
            if (webView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
            // The overlay waits for a finished page at full progress; a page that finishes below
            // 100 leaves it for a later onPageFinished.
            if (webView3.getProgress() == 100) {
                // Deposit pages, with or without the sign-in suffix, get both the modal
                // close-button and back-wrapper selectors; profile pages get only the close
                // button.
                if (!str.equals("https://www.portal.example/deposit-app?accounts=%2A&wallet=%2A&deposit-methods=%2A?sign-in") && !str.equals("https://www.portal.example/deposit-app?accounts=%2A&wallet=%2A&deposit-methods=%2A")) {
                    if (str.equals("https://www.portal.example/profile-app?accounts=%2A&profile=%2A?sign-in") || str.equals("https://www.portal.example/profile-app?accounts=%2A&profile=%2A")) {
                        MainActivity.runQuerySelector(mainActivity, ".accountModal__closeButton");
                    }
                } else {
                    MainActivity.runQuerySelector(mainActivity, ".accountModal__closeButton");
                    MainActivity.runQuerySelector(mainActivity, ".style__BackWrapper-sc-1ko561m-1.kMxvXb.back-wrapper");
                }
                // The flag is cleared first, so later pages skip this block. Then animations stop,
                // the overlay and image become GONE (8), and the WebView and bar become VISIBLE
                // (0).
                mainActivity.isLoadingShown = false;
                View view = mainActivity.loadingView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                    throw null;
                }
                view.clearAnimation();
                ImageView imageView = mainActivity.loadingImage;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingImage");
                    throw null;
                }
                imageView.clearAnimation();
                View view2 = mainActivity.loadingView;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                    throw null;
                }
                view2.setVisibility(8);
                ImageView imageView2 = mainActivity.loadingImage;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingImage");
                    throw null;
                }
                imageView2.setVisibility(8);
                WebView webView4 = mainActivity.webView;
                if (webView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
                webView4.setVisibility(0);
                L1.o_2 bottomNav2 = mainActivity.bottomNav;
                if (bottomNav2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                    throw null;
                }
                bottomNav2.setVisibility(0);
                return;
            }
        }
    }

    /**
     * A game page is a slot page ending in a real or fun mode parameter, one of its provider-all
     * variants or a preview, or any URL on the game launch path. So a slot URL ending "mode=fun"
     * counts, while the plain slots list does not.
     */
    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        Intrinsics.checkNotNull(str);
        boolean isSlotPage = str.startsWith("https://www.portal.example/slot/slots/");
        MainActivity mainActivity = this.activity;
        if (isSlotPage && (str.endsWith("mode=real") || str.endsWith("mode=fun") || str.endsWith("mode=real&provider=all") || str.endsWith("mode=fun&provider=all") || str.endsWith("provider=all&preview=true"))
                || StringsKt.contains(str, "https://games.portal.example/LaunchGame", false)) {
            int defaultMode = MainActivity.DEFAULT_MODE;
            // A game page unlocks rotation while it is still locked, so this runs once per game
            // visit. currentUrl may still hold the page left by the last game, which blocks nothing.
            if (mainActivity.getRequestedOrientation() != -1) {
                mainActivity.getViewModel().currentUrl = str;
                mainActivity.setRequestedOrientation(-1);
                return;
            }
        } else {
            int defaultMode = MainActivity.DEFAULT_MODE;
            // Any non-game page clears currentUrl. Only when rotation was unspecified is portrait
            // locked again and the new page recorded in currentUrl.
            mainActivity.getViewModel().currentUrl = "";
            if (mainActivity.getRequestedOrientation() == -1) {
                mainActivity.setRequestedOrientation(1);
                mainActivity.getViewModel().currentUrl = str;
            }
            L1.o_2 bottomNav = mainActivity.bottomNav;
            if (bottomNav == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                throw null;
            }
            // A bar hidden with GONE is shown again and slid back to its rest position over one
            // second. The null listener drops the one set by the slide-away animation.
            if (bottomNav.getVisibility() == 8) {
                L1.o_2 bottomNav2 = mainActivity.bottomNav;
                if (bottomNav2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                    throw null;
                }
                bottomNav2.setVisibility(0);
                bottomNav2.animate().translationY(0.0f).setDuration(1000L).setListener(null);
                return;
            }
        }
    }

    /**
     * Returning true keeps the WebView from loading the URL itself. A null request or URL gives a
     * null uri, which falls through to false so the WebView loads normally.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Uri requestUrl;
        String uri = (webResourceRequest == null || (requestUrl = webResourceRequest.getUrl()) == null) ? null : requestUrl.toString();
        // Promotion pages open in an outside app through ACTION_VIEW instead of in the WebView.
        if (uri != null && uri.startsWith("https://www.portal.example/promotions-ru/")) {
            Intrinsics.checkNotNull(webView);
            webView.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(uri)));
            return true;
        }
        MainActivity mainActivity = this.activity;
        // Any deposit link, even one with extra suffixes, checks the third menu item and loads the
        // deposit page without the suffix. With a null webView the method still returns true
        // below, so nothing loads.
        if (uri != null && uri.startsWith("https://www.portal.example/deposit-app?accounts=%2A&wallet=%2A&deposit-methods=%2A")) {
            L1.o_2 bottomNav = mainActivity.bottomNav;
            if (bottomNav == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                throw null;
            }
            Menu menu = bottomNav.getMenu();
            Intrinsics.checkNotNullExpressionValue(menu, "getMenu(...)");
            menu.getItem(2).setChecked(true);
            if (webView != null) {
                webView.loadUrl("https://www.portal.example/deposit-app?accounts=%2A&wallet=%2A&deposit-methods=%2A");
                return true;
            }
        } else {
            // Every URL except the exact site root reaches the checkout check. A checkout widget
            // link opens outside, and the WebView moves to the deposit page at once.
            if (uri == null || !uri.equals("https://www.portal.example/")
                    || uri.startsWith("https://www.portal.example/games-app")) {
                if (uri != null && uri.startsWith("https://checkout.bepaid.by/widget/")) {
                    Intrinsics.checkNotNull(webView);
                    webView.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(uri)));
                    webView.loadUrl("https://www.portal.example/deposit-app?accounts=%2A&wallet=%2A&deposit-methods=%2A");
                    return true;
                }
                return false;
            }
            // The bare site root is replaced by the full slots list, and the first menu item is
            // checked.
            L1.o_2 bottomNav = mainActivity.bottomNav;
            if (bottomNav == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                throw null;
            }
            Menu menu = bottomNav.getMenu();
            Intrinsics.checkNotNullExpressionValue(menu, "getMenu(...)");
            menu.getItem(0).setChecked(true);
            if (webView != null) {
                webView.loadUrl("https://www.portal.example/slot/slots/all?provider=all");
            }
        }
        return true;
    }
}
