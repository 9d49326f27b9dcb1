/*
 * Copies a NotificationBuilder's settings into a platform Notification.Builder for the builder's
 * context and channel id, all in the constructor. The builder, its context and the extras Bundle
 * are kept beside the platform builder.
 */
package L2;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

import app.notification.NotificationBuilder;

/**
 * The platform Notification.Builder filled from a NotificationBuilder: q the context, r the
 * platform builder, s the NotificationBuilder, t its extras.
 */
public final class z_2 {
    public final Context q;
    public final Notification.Builder r;
    public final NotificationBuilder s;
    public final Bundle t;

    public z_2(NotificationBuilder builder) {
        this.s = builder;
        this.q = builder.context;
        Notification notification = builder.notification;
        // A builder without extras gets a fresh empty Bundle, so neither t nor the later setExtras
        // call is ever given null.
        this.t = builder.extras != null ? builder.extras : new Bundle();
        // Auto-cancel is read from a bit in the notification's flags: true only when
        // FLAG_AUTO_CANCEL is set. A missing largeIcon is passed on as null and not converted.
        this.r = new Notification.Builder(builder.context, builder.channelId)
                .setWhen(notification.when)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setContentTitle(builder.contentTitle)
                .setContentText(builder.contentText)
                .setContentIntent(builder.contentIntent)
                .setLargeIcon(builder.largeIcon == null ? null : builder.largeIcon.f(builder.context))
                .setNumber(builder.number)
                .setShowWhen(builder.showWhen)
                .setLocalOnly(builder.localOnly)
                .setColor(builder.color)
                .setVisibility(builder.visibility)
                .setPriority(builder.priority)
                .setExtras(this.t);
    }
}
