/*
 * Collects notification settings in public fields and turns them into a platform Notification.
 * Callers create it with a context and channel id, then set fields or call setLargeIcon,
 * setNoClear and setStyle, and finally call build. build wraps this builder in a z_2 and lets the
 * style apply itself to the platform builder held there. It then builds, copies the no-clear bit
 * from the local notification and tags the extras with the style name. The local Notification
 * object holds the timestamp, audio stream type and flags; the other settings live in fields.
 */
package app.notification;

import L2.z_2;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import com.example.ggby.R;

import java.util.ArrayList;

public final class NotificationBuilder {

    public final Context context;
    public final Notification notification;
    public Bundle extras;
    public IconCompat largeIcon;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public String channelId;
    public final ArrayList actions;
    public int visibility;
    public final ArrayList people;
    public final ArrayList invisibleActions;
    public boolean showWhen;
    public boolean localOnly;
    public int number;
    public int color;
    public NotificationStyle style;
    public int priority;
    public final ArrayList extraPeople;
    public final boolean autoCancel;

    /**
     * Defaults: the timestamp is shown, the notification is not local-only, and color, visibility
     * and priority are 0. audioStreamType is -1 and when is the creation time in milliseconds.
     * autoCancel is fixed to true.
     */
    public NotificationBuilder(Context context, String channelId) {
        this.actions = new ArrayList();
        this.people = new ArrayList();
        this.invisibleActions = new ArrayList();
        this.showWhen = true;
        this.localOnly = false;
        this.color = 0;
        this.visibility = 0;
        Notification notification = new Notification();
        this.notification = notification;
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
        this.priority = 0;
        this.extraPeople = new ArrayList();
        this.autoCancel = true;
    }

    /**
     * Caps text at 5120 characters. Null and shorter strings come back unchanged; a 6000-character
     * string returns its first 5120 characters.
     */
    public static CharSequence limitText(String str) {
        return (str == null || str.length() <= 5120) ? str : str.subSequence(0, 5120);
    }

    public final Notification build() {
        z_2 builderParams = new z_2(this);
        // The style is read from the builder object held in builderParams.s, so it must have been
        // set through setStyle before build.
        NotificationBuilder compatBuilder = (NotificationBuilder) builderParams.s;
        NotificationStyle notificationStyle = compatBuilder.style;

        if (notificationStyle != null) {
            notificationStyle.apply(builderParams);
        }

        Notification notification;
        // Every branch calls build on the same platform builder. Only below API 24 is the extras
        // bundle from builderParams.t set on it first.
        if (Build.VERSION.SDK_INT >= 26) {
            notification = ((Notification.Builder) builderParams.r).build();
        } else if (Build.VERSION.SDK_INT >= 24) {
            notification = ((Notification.Builder) builderParams.r).build();
        } else {
            ((Notification.Builder) builderParams.r).setExtras((Bundle) builderParams.t);
            notification = ((Notification.Builder) builderParams.r).build();
        }

        if (notificationStyle != null) {
            compatBuilder.style.getClass();
        }

        // The platform builder has no setter for the no-clear flag, so it is carried over here.
        notification.flags |= this.notification.flags & 32;

        // The style name is written under the compat template key only when there is a style and
        // the built notification has an extras bundle.
        if (notificationStyle != null && notification.extras != null) {
            notification.extras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", notificationStyle.getStyleName());
        }

        return notification;
    }

    /**
     * This edits flags on the local notification only; build carries just this one bit over to the
     * result.
     */
    public final void setNoClear(boolean enabled) {
        Notification notification = this.notification;
        if (enabled) {
            notification.flags |= 32;
        } else {
            // -33 is the bitwise complement of 32 (the no-clear flag), so only that bit is cleared
            // and all other flags stay as they were.
            notification.flags = notification.flags & -33;
        }
    }

    public final void setLargeIcon(Bitmap bitmap) {
        IconCompat iconCompat = null;
        if (bitmap == null) {
            this.largeIcon = null;
        } else {
            // Below API 27, a bitmap larger than the allowed dimensions is scaled down here. From
            // API 27 on, the bitmap is stored as given.
            if (Build.VERSION.SDK_INT < 27) {
                Resources resources = this.context.getResources();
                int maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
                int maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);

                // Scale down bitmaps larger than the allowed large icon size
                if (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight) {
                    // A single factor keeps the aspect ratio: the smaller of the width and height
                    // ratios. For example, a 128x128 limit and a 256x100 bitmap give min(0.5,
                    // 1.28) = 0.5, so the result is 128x50 after ceil. Math.max(1, ...) avoids
                    // dividing by zero.
                    double min = Math.min((double) maxWidth / Math.max(1, bitmap.getWidth()), (double) maxHeight / Math.max(1, bitmap.getHeight()));
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(bitmap.getWidth() * min), (int) Math.ceil(bitmap.getHeight() * min), true);
                }
            }
            PorterDuff.Mode mode = IconCompat.k;
            bitmap.getClass();
            iconCompat = new IconCompat(1);
            iconCompat.b = bitmap;
            this.largeIcon = iconCompat;
        }
    }

    /**
     * Links style and builder both ways. After owner is set, the recursive call sees this.style ==
     * style and returns at once, so the recursion goes only one level deep.
     */
    public final void setStyle(NotificationStyle style) {
        if (this.style != style) {
            this.style = style;
            if ((NotificationBuilder) style.owner != this) {
                style.owner = this;
                setStyle(style);
            }
        }
    }
}
