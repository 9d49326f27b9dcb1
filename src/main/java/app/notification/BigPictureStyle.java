/*
 * Copies this style's picture and large-icon settings onto a platform Notification.BigPictureStyle
 * while a notification is being built. apply takes the platform Notification.Builder and the
 * Context from the build parameters and attaches a new big-picture style to that builder. It then
 * sets the picture and can override the large icon shown when expanded. On API 31 and up it also
 * turns off showing the picture when collapsed and clears the content description.
 * NotificationBuilder.build later stores getStyleName in the notification extras.
 */
package app.notification;

import L2.z_2;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public final class BigPictureStyle extends NotificationStyle {

    public IconCompat bigPicture;
    public IconCompat largeIcon;
    public boolean showLargeIcon;

    @Override
    public final void apply(z_2 builderParams) {
        Notification.Builder builder = (Notification.Builder) builderParams.r;
        Notification.BigPictureStyle style = new Notification.BigPictureStyle(builder).setBigContentTitle(null);
        IconCompat icon = this.bigPicture;
        Context context = (Context) builderParams.q;
        // On API 31 and up the icon is passed as converted by f(context). Older levels need a
        // Bitmap, so a bitmap is extracted only when icon.d() returns 1. In any other case no
        // picture is set.
        if (icon != null) {
            if (Build.VERSION.SDK_INT >= 31) {
                StyleApi31Helper.setBigPictureIcon(style, icon.f(context));
            } else if (icon.d() == 1) {
                IconCompat icon2 = this.bigPicture;
                int iconType = icon2.a;
                Bitmap bitmap = null;
                // Type -1 yields a bitmap only when the stored object is a Bitmap. Type 5 goes
                // through IconCompat.a with true. Any other type throws IllegalStateException.
                if (iconType == -1) {
                    Object obj = icon2.b;
                    if (obj instanceof Bitmap) {
                        bitmap = (Bitmap) obj;
                    }
                } else if (iconType == 1) {
                    bitmap = (Bitmap) icon2.b;
                } else if (iconType == 5) {
                    bitmap = IconCompat.a((Bitmap) icon2.b, true);
                } else {
                    throw new IllegalStateException("called getBitmap() on " + icon2);
                }
                style.bigPicture(bitmap);
            }
        }
        // If showLargeIcon is set but largeIcon is null, the expanded large icon is cleared
        // explicitly rather than left as the builder's large icon.
        if (this.showLargeIcon) {
            IconCompat iconCompat = this.largeIcon;
            if (iconCompat == null) {
                style.bigLargeIcon((Bitmap) null);
            } else {
                BigLargeIconHelper.setBigLargeIcon(style, iconCompat.f(context));
            }
        }
        if (Build.VERSION.SDK_INT >= 31) {
            StyleApi31Helper.showBigPictureWhenCollapsed(style, false);
            StyleApi31Helper.setContentDescription(style, null);
        }
    }

    @Override
    public final String getStyleName() {
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }
}
