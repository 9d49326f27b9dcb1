// Stand-in for AndroidX's ActivityResultLauncher: launch starts the contract's request under its code.
package activity;

import android.app.Activity;
import android.content.Intent;

import contract.ActivityResultContract;

public final class ActivityResultLauncher {
    public final Activity activity;
    public final ActivityResultContract contract;
    public final d.b_2 callback;
    public final int requestCode;

    public ActivityResultLauncher(Activity activity, ActivityResultContract contract, d.b_2 callback, int requestCode) {
        this.activity = activity;
        this.contract = contract;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    /**
     * Calls the platform directly, unlike AndroidX, which routes the launch through the activity's
     * ActivityResultRegistry.
     */
    public void launch(Object input) {
        if (contract.kind == ActivityResultContract.REQUEST_PERMISSION) {
            activity.requestPermissions(new String[]{(String) input}, requestCode);
        } else {
            activity.startActivityForResult((Intent) input, requestCode);
        }
    }
}
