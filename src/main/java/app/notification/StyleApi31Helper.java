/*
 * Static pass-throughs that each make one BigPictureStyle call. Each call changes the style in
 * place and returns nothing.
 */
package app.notification;

import android.app.Notification;
import android.graphics.drawable.Icon;

/**
 * API 31 BigPictureStyle calls.
 */
public final class StyleApi31Helper {
    public static void setBigPictureIcon(Notification.BigPictureStyle style, Icon icon) {
        style.bigPicture(icon);
    }

    /**
     * True shows the big picture as the thumbnail of the collapsed notification.
     */
    public static void showBigPictureWhenCollapsed(Notification.BigPictureStyle style, boolean show) {
        style.showBigPictureWhenCollapsed(show);
    }

    public static void setContentDescription(Notification.BigPictureStyle style, CharSequence description) {
        style.setContentDescription(description);
    }
}
