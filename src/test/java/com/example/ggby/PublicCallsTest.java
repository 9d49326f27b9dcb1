/*
 * Direct tests of small public helpers. They cover DispatchFunction2 built three ways (delimiter
 * search by characters, delimiter search by strings, and a counting fold over elements), the
 * asynchronous handler factory, and AppUtils helpers for dates, method handles, canvas clipping
 * and receiver registration. Each DispatchFunction2 is built with a number and an argument, and
 * the test checks what its f method answers.
 */
package com.example.ggby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;

import app.ui.ApiService;
import app.ui.AppUtils;
import app.ui.DispatchFunction2;
import app.ui.DownloadCompleteReceiver;
import app.ui2.MainThread;

import java.lang.invoke.MethodHandles;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

public class PublicCallsTest extends AppRun {
    /**
     * Formats a found pair as "first,second" for comparison, and keeps null when nothing matched.
     */
    private static Object pair(Object found) {
        return found == null ? null : ((kotlin.Pair) found).getFirst() + "," + ((kotlin.Pair) found).getSecond();
    }

    @Test
    public void delimitersAreFoundFromTheStartIndex() {
        // With the characters ',' and ';', searching "a;b,c" from index 2 finds ',' at index 3
        // with length 1. From index 4 nothing is found.
        DispatchFunction2 chars = new DispatchFunction2(2, new char[]{',', ';'});
        assertEquals("3,1", pair(chars.f("a;b,c", 2)));
        assertNull(chars.f("a;b,c", 4));
        // "ab" in "xxab" is found at index 2 with length 2, but not from index 3, where it no
        // longer fits.
        assertEquals("2,2", pair(new DispatchFunction2(3, List.of("ab")).f("xxab", 0)));
        assertNull(new DispatchFunction2(3, List.of("ab")).f("xxab", 3));
        // With "b", "a" and "ab", searching "zab" gives index 1 and length 1: the earliest
        // position, and the first listed string matching there. A negative start such as -5 acts
        // as 0, and a StringBuilder is searched like a String.
        DispatchFunction2 strings = new DispatchFunction2(3, List.of("b", "a", "ab"));
        assertEquals("1,1", pair(strings.f("zab", 0)));
        assertEquals("0,1", pair(strings.f("ab", -5)));
        assertEquals("1,1", pair(strings.f(new StringBuilder("zab"), 0)));
        assertNull(strings.f("zzz", 0));
    }

    @Test
    public void foldCountsMatchingElementsAndRejectsAnotherCoroutine() {
        G3.q_2 collector = new G3.q_2();
        G3.q_2 child = new G3.q_2();
        // The child's parentHandle answers collector, the object the fold's lookup returns for the
        // key the test singles out.
        child.parentHandle = () -> collector;
        j3.g_2 nameKey = new j3.g_2() {
        };
        j3.f_2 name = () -> nameKey;
        DispatchFunction2 fold = new DispatchFunction2(1, new F3.k_2(key -> key == B3.v_2.q ? collector : name));
        // Each accepted element adds one: 0 becomes 1 for the child, and 1 becomes 2 for the name
        // element. An element with the same key but a different instance gives Integer.MIN_VALUE.
        assertEquals(1, fold.f(0, child));
        assertEquals(2, fold.f(1, name));
        assertEquals(Integer.MIN_VALUE, fold.f(1, (j3.f_2) () -> nameKey));
        // An unrelated instance of the child's type and an anonymous B3.X_2 are both rejected with
        // IllegalStateException, the first with the flow-invariant message.
        IllegalStateException violated = assertThrows(IllegalStateException.class, () -> fold.f(0, new G3.q_2()));
        assertTrue(violated.getMessage().startsWith("Flow invariant is violated"));
        assertThrows(IllegalStateException.class, () -> fold.f(0, new B3.X_2() {
        }));
        // When the lookup finds nothing, the child does not count and the total stays 0.
        assertEquals(0, new DispatchFunction2(1, new F3.k_2(key -> null)).f(0, child));
    }

    @Test
    public void mainHandlerIsAsynchronousOnItsLooper() {
        HandlerThread thread = new HandlerThread("worker");
        thread.start();
        // A worker looper is used to show that the factory binds to the looper it is given. The
        // private mAsynchronous flag is read to confirm the handler is asynchronous.
        Handler handler = MainThread.createMainHandler(thread.getLooper());
        assertSame(thread.getLooper(), handler.getLooper());
        assertTrue(ReflectionHelpers.<Boolean>getField(handler, "mAsynchronous"));
        // Quitting stops the worker thread so it does not outlive the test.
        thread.quit();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void appUtilsHelpers() throws Exception {
        // Only the date part of the local date-time is kept.
        assertEquals("2026-12-17", AppUtils.formatIsoDate(LocalDateTime.of(2026, 12, 17, 23, 59)));
        // The converted instant carries the UTC offset.
        assertEquals(ZoneOffset.UTC, AppUtils.toUtcOffsetDateTime(Instant.EPOCH).getOffset());
        // A lookup without private access to ApiService is refused.
        assertThrows(IllegalAccessException.class, () -> AppUtils.findSpecialHandle(MethodHandles.lookup(), Object.class.getMethod("toString")));
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Clipping out the top-left 5 by 5 rectangle leaves (2, 2) transparent after a red fill,
        // while (7, 7) outside it turns red.
        AppUtils.clipCanvasOutRect(canvas, new RectF(0, 0, 5, 5));
        canvas.drawColor(Color.RED);
        assertEquals(0, bitmap.getPixel(2, 2));
        assertEquals(Color.RED, bitmap.getPixel(7, 7));
        start();
        // A receiver for download id 9, registered through the compat helper. Broadcasting
        // completion for id 9 is expected to leave it unregistered.
        DownloadCompleteReceiver receiver = new DownloadCompleteReceiver(9);
        AppUtils.registerReceiverCompat(activity, receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        assertTrue(shadowOf(activity.getApplication()).hasReceiverForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)));
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 9L));
        idle();
        assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().stream().noneMatch(wrapper -> wrapper.broadcastReceiver == receiver));
    }
}
