/*
 * Receives the user_id lookup that PageLoadClient runs in the page and stores the parsed id on the
 * activity. It then sets isFullscreen so the lookup stops, and if the activity holds a currentUrl,
 * it hands a ClientPostCoroutine with that URL and the id to a.a_2.l.
 */
package app.ui;

import android.webkit.ValueCallback;

import androidx.lifecycle.L_2;

import com.example.ggby.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UserIdCallback implements ValueCallback<String> {
    public final MainActivity activity;

    public UserIdCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onReceiveValue(String str) {
        String str2 = str;
        // A "null" result means there is no id yet; returning leaves isFullscreen false, so the
        // next finished page asks again.
        if (Intrinsics.areEqual(str2, "null")) {
            return;
        }
        MainActivity mainActivity = this.activity;
        if (mainActivity.isFullscreen) {
            return;
        }
        Intrinsics.checkNotNull(str2);
        // The value arrives as JSON, so an id stored as a string comes quoted, such as "\"42\"":
        // the quotes are dropped before parsing.
        mainActivity.retryCount = Integer.parseInt(str2.replace("\"", ""));
        mainActivity.isFullscreen = true;
        if (mainActivity.currentUrl != null) {
            AppViewModel viewModel = mainActivity.getViewModel();
            String pendingUrl = mainActivity.currentUrl;
            Intrinsics.checkNotNull(pendingUrl);
            int userId = mainActivity.retryCount;
            a.a_2.l(L_2.f(viewModel), new ClientPostCoroutine(pendingUrl, userId, null));
        }
    }
}
