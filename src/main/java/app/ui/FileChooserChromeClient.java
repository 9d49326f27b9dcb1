/*
 * Answers web file-input requests with a system chooser, but only while camera permission is
 * granted. The chooser offers content picking of any type with multiple selection, plus a camera
 * capture entry when one could be prepared. The WebView's callback is stored in the activity's
 * filePathCallback, and pendingPath holds the capture target path beside it. Without the
 * permission, the request is declined and the permission is asked for.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.example.ggby.MainActivity;
import com.example.ggby.R;

import compat.Permissions;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class FileChooserChromeClient extends WebChromeClient {

    public final MainActivity activity;

    public FileChooserChromeClient(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        Intrinsics.checkNotNullParameter(valueCallback, "filePathCallback");
        int defaultMode = MainActivity.DEFAULT_MODE;
        MainActivity mainActivity = this.activity;
        if (Permissions.checkSelfPermission(mainActivity, "android.permission.CAMERA") == 0) {
            // A callback left from an earlier chooser is answered with null before it is
            // overwritten, so that earlier request completes with no files.
            ValueCallback valueCallback2 = mainActivity.filePathCallback;
            if (valueCallback2 != null) {
                valueCallback2.onReceiveValue(null);
            }
            mainActivity.filePathCallback = valueCallback;
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            Intent intent2 = null;
            if (intent.resolveActivity(mainActivity.getPackageManager()) != null) {
                File photoFile = null;
                // If this call throws IOException, the error is logged and photoFile stays null,
                // so no camera intent is added to the chooser.
                try {
                    photoFile = a.a_2.h(mainActivity);
                    intent.putExtra("PhotoPath", mainActivity.pendingPath);
                } catch (IOException e) {
                    Log.e(mainActivity.logTag, "Image file creation failed", e);
                }
                if (photoFile != null) {
                    // pendingPath gets the path with a file: prefix, while the camera app receives
                    // the URI from FileProvider.d in the output extra.
                    mainActivity.pendingPath = "file:" + photoFile.getAbsolutePath();
                    Uri photoUri = FileProvider.d(mainActivity, photoFile);
                    Intrinsics.checkNotNull(intent.putExtra("output", photoUri));
                    intent2 = intent;
                }
            } else {
                intent2 = intent;
            }
            Intent intent3 = new Intent("android.intent.action.GET_CONTENT");
            int defaultMode2 = MainActivity.DEFAULT_MODE;
            intent3.addCategory("android.intent.category.OPENABLE");
            intent3.setType("*/*");
            intent3.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            // The content picker is the chooser's main intent. The camera intent, when present,
            // goes in the initial-intents array, which stays empty otherwise.
            Intent[] intentArr = new Intent[0];
            if (intent2 != null) {
                intentArr = new Intent[]{intent2};
            }
            Intent intent4 = new Intent("android.intent.action.CHOOSER");
            intent4.putExtra("android.intent.extra.INTENT", intent3);
            intent4.putExtra("android.intent.extra.TITLE", mainActivity.getString(R.string.select_option));
            intent4.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) intentArr);
            mainActivity.fileChooserLauncher.launch(intent4);
            // Returning true tells the WebView that the stored callback will be answered later.
            return true;
        }
        if (Permissions.checkSelfPermission(mainActivity, "android.permission.CAMERA") == 0) {
            return false;
        }
        // maxRetries serves as the permission request code. Returning false leaves the file
        // request to the WebView's default handling.
        mainActivity.requestPermissions(new String[]{"android.permission.CAMERA"}, mainActivity.maxRetries);
        return false;
    }
}
