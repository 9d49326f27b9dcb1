/*
 * Serves several callbacks for MainActivity; mode chooses what a does. Mode 2 takes a boolean
 * result and fetches the FCM token when it is true. Any other mode takes an activity result,
 * resets the status bar and answers the WebView file chooser. onNavigationItemSelected handles
 * bottom bar taps, and f stores a fetched token on the activity. State passes through activity
 * fields, and filePathCallback is cleared after its one answer.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;

import com.example.ggby.MainActivity;
import com.example.ggby.R;

import kotlin.jvm.internal.Intrinsics;

public final class FileChooserCallback implements L1.m_2, s1.c_2, d.b_2 {

    public final int mode;
    public final MainActivity activity;

    public FileChooserCallback(final MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public void a(Object value) {
        final MainActivity activity = this.activity;
        switch (this.mode) {
            default:

                d.a_2 result = (d.a_2) value;

                try {
                    Window window = activity.getWindow();
                    window.addFlags(Integer.MIN_VALUE); // = FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    window.setStatusBarColor(activity.getResources().getColor(2131034161, activity.getTheme()));

                    Uri[] uris = null;
                    // Only RESULT_OK produces a URI: the returned Intent's data string if there is
                    // one, otherwise pendingPath. Cancelled or empty results deliver null.
                    if (result.p == Activity.RESULT_OK) {
                        // With no pending chooser callback, an OK result returns here. The status
                        // bar has already been reset at that point.
                        if (activity.filePathCallback == null) return;
                        Intent data = result.q;
                        if (data == null) {
                            if (activity.pendingPath != null) {
                                uris = new Uri[]{Uri.parse(activity.pendingPath)};
                            }

                        } else {
                            String dataString = data.getDataString();
                            if (dataString != null) {
                                uris = new Uri[]{Uri.parse(dataString)};
                            }
                        }
                    }

                    // The callback gets a single answer and is then cleared, so the next file
                    // chooser starts with a fresh callback.
                    if (activity.filePathCallback != null) {
                        activity.filePathCallback.onReceiveValue(uris);
                        activity.filePathCallback = null;
                    }
                } catch (NullPointerException e){
                    e.printStackTrace();
                }
                return;

            case 2:

                boolean granted = (boolean) value;
                if (granted) {
                    activity.retrieveFcmToken();
                }
                return;
        }
    }

    /**
     * Mode 0 handles a bottom bar tab: the page being left is recorded, then the tab's page loads.
     * Deposit and profile show the loading overlay first.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        WebView webView = activity.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        activity.getViewModel().addRecentGame(webView.getUrl());
        int id = item.getItemId();
        // Slots and sport load directly. Deposit and any other id show the loading overlay first,
        // and every id that is not deposit loads the profile page.
        if (id == R.id.slots) {
            activity.loadUrl("https://www.portal.example/slot/slots/all?provider=all");
        } else if (id == R.id.sport) {
            activity.loadUrl("https://www.portal.example/sport-app/match/Soccer");
        } else {
            activity.showLoading();
            activity.loadUrl(id == R.id.deposit ? "https://www.portal.example/deposit-app?accounts=%2A&wallet=%2A&deposit-methods=%2A" : "https://www.portal.example/profile-app?accounts=%2A&profile=%2A");
        }
        return true;
    }

    @Override
    public void f(s1.o_2 task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // If the task failed, its exception is logged and currentUrl keeps its previous value.
        if (!task.i()) {
            Log.e("TAG", "Fetching FCM registration token failed", task.f());
            return;
        }
        String token = (String) task.g();
        // The token is stored in currentUrl; a task that succeeded with a null result makes
        // toString throw.
        activity.currentUrl = token.toString();
    }
}
