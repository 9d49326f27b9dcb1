/*
 * The positive button queues the APK download with DownloadManager. It then registers a
 * DownloadCompleteReceiver keyed to the id that enqueue returns.
 */
package app.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.net.Uri;

import com.example.ggby.MainActivity;

/**
 * The update dialog's "Обновить": downloads the APK and waits for the download to complete.
 */
public final class UpdateDownloadListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String url;

    public UpdateDownloadListener(MainActivity mainActivity, String url) {
        this.activity = mainActivity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The system notification stays after completion, so the finished download stays visible
        // to the user.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setMimeType(DownloadCompleteReceiver.APK_TYPE)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The id exists only once the request is queued, which is why the receiver is built after
        // this call.
        long downloadId = manager.enqueue(request);
        // The receiver unregisters itself only when the broadcast carries this id; completions of
        // other downloads leave it registered.
        AppUtils.registerReceiverCompat(activity, new DownloadCompleteReceiver(downloadId), new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
