/*
 * Robolectric tests for three parts of the notification code: the runtime permission flow that
 * ends in a push token, the builder that turns its public fields and a style into a platform
 * Notification, and the helpers that create and look up notification channels. The permission
 * tests use the activity started by the base class. They read the delivered token back from its
 * currentUrl field and compare it with a blocking fetch from the messaging library. Asynchronous
 * results are polled with await, and idle drains the main looper before a test checks that nothing
 * more arrived.
 */
package com.example.ggby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import androidx.core.graphics.drawable.IconCompat;

import app.notification.BigPictureStyle;
import app.notification.BigTextStyle;
import app.notification.NotificationBuilder;
import app.ui.AppUtils;
import app.ui.FileChooserCallback;

import com.google.firebase.messaging.FirebaseMessaging;

import firebase.FirebaseApp;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

public class NotificationTest extends AppRun {
    /**
     * The notification runtime permission. It is used to pre-grant the permission on the shadow
     * application, to set the rationale flag, and to match the request the activity makes.
     */
    private static final String POST = "android.permission.POST_NOTIFICATIONS";
    /**
     * The Robolectric application context, whose package manager and system services are the
     * shadowed ones the tests configure.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Fetches the current messaging token synchronously, so each comparison uses the same value
     * the activity is expected to receive.
     */
    private static String token() {
        return FirebaseMessaging.getInstance(FirebaseApp.getInstance()).blockingGetToken();
    }

    @Test
    public void grantedPermissionBringsThePushTokenOnce() throws Exception {
        // Granting the permission before start means the activity finds it already held, so the
        // next assertion expects no permission request at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(POST);
        start();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // The token arrives asynchronously in currentUrl, so the test polls for it instead of
        // asserting at once.
        await(() -> token().equals(activity.currentUrl));
        assertEquals(token(), activity.currentUrl);
        // Clearing the field lets the second, explicit fetch be observed on its own.
        activity.currentUrl = null;
        activity.retrieveFcmToken();
        await(() -> token().equals(activity.currentUrl));
        // A sentinel is written after the second delivery. The sleep and idle give any duplicate
        // callback time to overwrite it, and the assertion expects it unchanged, so each fetch
        // delivers only once.
        activity.currentUrl = "delivered";
        Thread.sleep(100);
        idle();
        assertEquals("delivered", activity.currentUrl);
    }

    @Test
    public void permissionIsAskedAndOnlyAGrantBringsTheToken() throws Exception {
        // With no pre-grant and no rationale flag, start is expected to request the permission
        // directly.
        start();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(POST, request.requestedPermissions[0]);
        // A denial is fed back under the same request code. After waiting and draining the looper,
        // no token is expected.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Thread.sleep(100);
        idle();
        assertNull(activity.currentUrl);
        // Answering the same request with a grant is what starts the token fetch here.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        await(() -> activity.currentUrl != null);
        assertEquals(token(), activity.currentUrl);
    }

    @Test
    public void afterARefusalTheDialogAsksAgainAndAFailedTokenChangesNothing() {
        // Setting the rationale flag on the shadow package manager makes start show an explanatory
        // dialog instead of requesting the permission right away.
        shadowOf(context.getPackageManager()).setShouldShowRequestPermissionRationale(POST, true);
        start();
        AlertDialog dialog = dialog();
        assertEquals("Уведомления", shadowOf(dialog).getTitle());
        // The dialog cannot be dismissed without a button. No request is made until its positive
        // button is pressed.
        assertFalse(shadowOf(dialog).isCancelable());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(POST, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Drives the token callback with a result whose i() answers false and whose f() gives an
        // IOException, while g() throws. The assertions expect currentUrl to stay null and that
        // exception to be logged under the tag "TAG", so g() must not be read.
        new FileChooserCallback(activity, 1).f(new s1.o_2() {
            public boolean i() {
                return false;
            }

            public Exception f() {
                return new IOException("offline");
            }

            public Object g() {
                throw new IllegalStateException();
            }
        });
        assertNull(activity.currentUrl);
        assertEquals("offline", ShadowLog.getLogsForTag("TAG").get(0).throwable.getMessage());
    }

    @Test
    public void builderFieldsAndBigTextReachThePlatformNotification() {
        // The channel id given here is the one the assertion below reads back from the built
        // notification.
        NotificationBuilder builder = new NotificationBuilder(context, "firebaseChannelID");
        builder.contentTitle = "Бонус";
        builder.contentText = "Новый турнир";
        builder.number = 3;
        builder.color = 0xFF2E7D32;
        builder.visibility = Notification.VISIBILITY_PUBLIC;
        builder.localOnly = true;
        // setNoClear changes the flag on the builder's own notification. Clearing it again is
        // checked at the end of the test.
        builder.setNoClear(true);
        BigTextStyle style = new BigTextStyle();
        // limitText trims the 6000-character input to 5120 characters, as asserted below. Null and
        // short strings pass through unchanged.
        style.bigText = NotificationBuilder.limitText("x".repeat(6000));
        builder.setStyle(style);
        // setStyle links the style back to the builder through its owner field.
        assertSame(builder, style.owner);
        Notification notification = builder.build();
        assertEquals("firebaseChannelID", notification.getChannelId());
        assertEquals("Бонус", notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("Новый турнир", notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        // The built notification is expected to keep the when value already held in the builder's
        // notification.
        assertEquals(builder.notification.when, notification.when);
        assertEquals(3, notification.number);
        assertEquals(0xFF2E7D32, notification.color);
        assertEquals(Notification.VISIBILITY_PUBLIC, notification.visibility);
        // Masking with three flags isolates them: no-clear and local-only are expected to be set
        // and auto-cancel unset.
        assertEquals(Notification.FLAG_NO_CLEAR | Notification.FLAG_LOCAL_ONLY, notification.flags & (Notification.FLAG_NO_CLEAR | Notification.FLAG_AUTO_CANCEL | Notification.FLAG_LOCAL_ONLY));
        assertEquals(5120, style.bigText.length());
        assertEquals('x', notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).charAt(0));
        // The compat template extra names the style class that was applied.
        assertEquals("androidx.core.app.NotificationCompat$BigTextStyle", notification.extras.getString("androidx.core.app.extra.COMPAT_TEMPLATE"));
        builder.setNoClear(false);
        assertEquals(0, builder.notification.flags & Notification.FLAG_NO_CLEAR);
        assertNull(NotificationBuilder.limitText(null));
        assertEquals("short", NotificationBuilder.limitText("short"));
    }

    @Test
    public void bigPictureCarriesThePictureAndTheLargeIconOrNone() {
        // A 40 by 20 bitmap serves as both the large icon and the big picture.
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        NotificationBuilder builder = new NotificationBuilder(context, "fcm_fallback_notification_channel");
        builder.setLargeIcon(picture);
        BigPictureStyle style = new BigPictureStyle();
        // The style reuses the builder's converted large icon as its big picture.
        style.bigPicture = builder.largeIcon;
        style.showLargeIcon = true;
        builder.setStyle(style);
        Notification notification = builder.build();
        assertNotNull(notification.getLargeIcon());
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        // With showLargeIcon set but no large icon on the style, no big large-icon extra is
        // expected.
        assertNull(notification.extras.getParcelable(Notification.EXTRA_LARGE_ICON_BIG));
        assertEquals("androidx.core.app.NotificationCompat$BigPictureStyle", notification.extras.getString("androidx.core.app.extra.COMPAT_TEMPLATE"));
        // Giving the style its own large icon makes the next build carry the big large-icon extra.
        style.largeIcon = new IconCompat(1);
        style.largeIcon.b = picture;
        assertNotNull(builder.build().extras.getParcelable(Notification.EXTRA_LARGE_ICON_BIG));
        // Passing null clears the builder's large icon.
        builder.setLargeIcon(null);
        assertNull(builder.largeIcon);
    }

    @Test
    public void channelHelpersCreateAndFindTheChannels() {
        // The lookup helper answers null before any channel is registered. After all three
        // channels are created, the availability channel has high importance, the fallback channel
        // keeps its given name, and firebaseChannelID has default importance.
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertNull(AppUtils.getAvailabilityChannel(manager));
        manager.createNotificationChannel(AppUtils.createAvailabilityChannel("Сервисы"));
        manager.createNotificationChannel(AppUtils.createFallbackChannel("Разное"));
        manager.createNotificationChannel(AppUtils.createFirebaseChannel());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, AppUtils.getAvailabilityChannel(manager).getImportance());
        assertEquals("Разное", AppUtils.getFallbackChannel(manager).getName());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel("firebaseChannelID").getImportance());
    }
}
