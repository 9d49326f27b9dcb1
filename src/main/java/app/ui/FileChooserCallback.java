package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Window;

import com.example.ggby.MainActivity;

/**
 * A mode of 2 handles a permission result; any other mode handles a file picker result. f()
 * handles the FCM token task.
 */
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
                    // A result that is not OK leaves uris null, and null is still delivered to a
                    // pending callback.
                    if (result.p == Activity.RESULT_OK) {
                        if (activity.filePathCallback == null) return;
                        Intent data = result.q;
                        if (data == null) {
                            // With no returned intent, the path stored earlier in pendingPath is
                            // used, if any.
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

                    if (activity.filePathCallback != null) {
                        activity.filePathCallback.onReceiveValue(uris);
                        // Cleared after delivery, so each callback is answered once.
                        activity.filePathCallback = null;
                    }
                } catch (NullPointerException e){
                    e.printStackTrace();
                }
                return;

            case 2:

                // value is the permission result; the token is fetched only when the permission
                // was granted.
                boolean granted = (boolean) value;
                if (granted) {
                    activity.retrieveFcmToken();
                }
                return;
        }
    }

    @Override
    public void f(s1.o_2 task) {
        t3.g_2.e(task, "task");
        // On failure the error is logged and currentUrl is left unchanged.
        if (!task.i()) {
            Log.e("TAG", "Fetching FCM registration token failed", task.f());
            return;
        }
        String token = (String) task.g();
        // The FCM token is stored in currentUrl.
        activity.currentUrl = token.toString();
    }
}
