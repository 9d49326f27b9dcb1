/*
 * Static pass-through that sets a BigPictureStyle's expanded large icon from an Icon.
 */
package app.notification;

import android.app.Notification;
import android.graphics.drawable.Icon;

/**
 * API 23 BigPictureStyle call.
 */
public final class BigLargeIconHelper {
    public static void setBigLargeIcon(Notification.BigPictureStyle style, Icon icon) {
        style.bigLargeIcon(icon);
    }
}
