/*
 * Static helpers, each wrapping a single platform or java.time call. They look up or create
 * notification channels by fixed id, format dates, convert an Instant to UTC, clip a canvas,
 * register a receiver and build a special method handle. They share no state and can be called in
 * any order.
 */
package app.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.example.ggby.MainActivity;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class AppUtils {

    /**
     * Returns null when no channel with this id exists yet, so callers can decide whether to
     * create it.
     */
    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String string) {
        return new NotificationChannel("com.google.android.gms.availability", string, 4);
    }

    /**
     * Both the id and the user-visible name are fixed, so repeated calls describe the same
     * channel.
     */
    public static NotificationChannel createFirebaseChannel() {
        return new NotificationChannel("firebaseChannelID", "Channel human readable title", 3);
    }

    public static NotificationChannel getFallbackChannel(NotificationManager manager) {
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFallbackChannel(String string) {
        return new NotificationChannel("fcm_fallback_notification_channel", string, 3);
    }

    /**
     * ISO_LOCAL_DATE keeps only year, month and day, so the time part of the value is dropped.
     */
    public static String formatIsoDate(LocalDateTime date){
        return date.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    /**
     * unreflectSpecial binds the method for invokespecial as seen from ApiService. The lookup must
     * have private access to ApiService, otherwise IllegalAccessException is thrown.
     */
    public static MethodHandle findSpecialHandle(MethodHandles.Lookup lookup, Method specialMethod) throws IllegalAccessException {
        return lookup.unreflectSpecial(specialMethod, ApiService.class);
    }

    /**
     * The instant stays the same; it is only shown with a zero offset.
     */
    public static OffsetDateTime toUtcOffsetDateTime(Instant instant){
        return instant.atOffset(ZoneOffset.UTC);
    }

    public static void noop(){}

    /**
     * Removes the rectangle from the drawable area for later drawing on this canvas; clipOutRect
     * exists only from API 26.
     */
    public static void clipCanvasOutRect(Canvas canvas, RectF regionToCut){
        canvas.clipOutRect(regionToCut);
    }

    /**
     * RECEIVER_EXPORTED lets this receiver also get broadcasts that other apps send.
     */
    public static void registerReceiverCompat(MainActivity activity, DownloadCompleteReceiver receiver, IntentFilter filter){
        activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

}
