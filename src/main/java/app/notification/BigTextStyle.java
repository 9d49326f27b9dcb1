/*
 * Attaches a platform Notification.BigTextStyle to the builder taken from the build parameters,
 * with bigText as the expanded text and no separate expanded title.
 */
package app.notification;

import L2.z_2;

import android.app.Notification;

public final class BigTextStyle extends NotificationStyle {

    public CharSequence bigText;

    @Override
    public final void apply(z_2 builderParams) {
        new Notification.BigTextStyle((Notification.Builder) builderParams.r).setBigContentTitle(null).bigText(this.bigText);
    }

    @Override
    public final String getStyleName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }
}
