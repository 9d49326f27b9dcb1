/*
 * Dialog click listener that, for any button, asks the activity's launcher to request the
 * POST_NOTIFICATIONS permission. Which button was pressed is not checked.
 */
package app.ui;

import android.content.DialogInterface;

import com.example.ggby.MainActivity;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public PermissionDialogListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
    }
}
