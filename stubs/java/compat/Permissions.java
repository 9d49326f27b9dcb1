// Stand-in for AndroidX's ContextCompat permission check; hands on to the platform.
package compat;

import android.content.Context;

public final class Permissions {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
