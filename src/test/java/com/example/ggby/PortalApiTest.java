/*
 * Tests for the app's calls to its portal API and for the update flow. They cover posting the user
 * id with the push token; offering, downloading and installing a newer release; retrying timed-out
 * requests; and refreshing a token against a server that refuses. The base class's local server
 * records posted clients, issued tokens and the version list it serves, and the tests read those
 * to check what the app sent. Suspending Kotlin functions are driven from Java through the run
 * helper, which wraps them in runBlocking.
 */
package com.example.ggby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

import app.client.ApiClient;
import app.network.RetryingRequest;
import app.network.TokenRefresher;
import app.ui.TokenStore;
import app.ui.AppViewModel;
import app.ui.DispatchFunction2;
import app.ui.StartupCoroutine;

import androidx.lifecycle.L_2;
import app.ui.UserIdCallback;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

public class PortalApiTest extends AppRun {
    @Test
    public void userIdIsPostedOnceWithARefreshedToken() throws Exception {
        start();
        // The push token is placed in currentUrl. The access token is cleared, and the assertion
        // below expects it to be replaced by one the server issued.
        activity.currentUrl = "push-token";
        TokenStore.accessToken = null;
        // Counting the existing posts lets the test find the new one and later check that exactly
        // one was added.
        int posted = server.clients.size();
        // A "null" answer from the page is expected to leave fullscreen off.
        new UserIdCallback(activity).onReceiveValue("null");
        assertFalse(activity.isFullscreen);
        // A quoted id is followed by a second, different id. Only one post follows, with userId 42
        // parsed from the first.
        new UserIdCallback(activity).onReceiveValue("\"42\"");
        new UserIdCallback(activity).onReceiveValue("43");
        await(() -> server.clients.size() > posted);
        JsonObject client = server.clients.get(posted);
        assertEquals("push-token", client.get("token").getAsString());
        assertEquals(42, client.get("userId").getAsInt());
        assertTrue(server.tokens.contains(TokenStore.accessToken));
        // The sleep and looper drain give a second post time to appear before the test checks that
        // the count rose by exactly one.
        Thread.sleep(200);
        idle();
        assertEquals(posted + 1, server.clients.size());
    }

    /**
     * Finishing the slots page leads to the version check. The dialog appears asynchronously, so
     * the helper polls for it.
     */
    private AlertDialog updateDialog() throws InterruptedException {
        start();
        client().onPageFinished(activity.webView, SLOTS);
        await(() -> dialog() != null);
        return dialog();
    }

    @Test
    public void newerReleaseIsOfferedDownloadedAndInstalled() throws Exception {
        AlertDialog dialog = updateDialog();
        assertEquals("Обновление", shadowOf(dialog).getTitle());
        // The served release 1.0.8 is offered, and the dialog can only be closed with its buttons.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("версия приложения 1.0.8 "));
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Accepting enqueues exactly one download, for the 1.0.8 package URL.
        assertEquals(1, shadowOf(manager).getRequestCount());
        Cursor download = manager.query(new DownloadManager.Query());
        download.moveToFirst();
        long id = download.getLong(download.getColumnIndex(DownloadManager.COLUMN_ID));
        assertEquals("https://www.portal.example/mapp/download/ggby-1.0.8.apk", shadowOf(shadowOf(manager).getRequest(id)).getUri().toString());
        // Marking the request successful and broadcasting completion with its id is expected to
        // start an install view.
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
        Intent started;
        // Other activities may be started first, so the loop skips to the first ACTION_VIEW
        // intent.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null && !Intent.ACTION_VIEW.equals(started.getAction())) {
        }
        assertEquals("application/vnd.android.package-archive", started.getType());
    }

    @Test
    public void cancelOnlyClosesAndTheInstalledReleaseShowsNothing() throws Exception {
        AlertDialog dialog = updateDialog();
        // Cancel closes the dialog without enqueuing a download.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        String versions = server.versions;
        // With 1.0.8 as the newest listed version, the startup check is run again on a fresh start
        // and no dialog is expected. The original list is restored in finally.
        server.versions = "[{\"appVersion\":\"1.0.7\",\"updateUrl\":\"u\"},{\"appVersion\":\"1.0.8\",\"updateUrl\":\"u\"}]";
        try {
            start();
            AppViewModel viewModel = activity.getViewModel();
            // The returned Job is polled until complete, so the dialog check runs only after the
            // check has finished.
            Job check = a.a_2.l(L_2.f(viewModel), new StartupCoroutine(viewModel, new DispatchFunction2(0, activity), null, 1));
            await(check::isCompleted);
            assertTrue(check.isCompleted());
            assertNull(dialog());
        } finally {
            server.versions = versions;
        }
    }

    // Runs a suspending call to its end.
    private static Object run(kotlin.jvm.functions.Function1<Continuation<Object>, Object> block) {
        try {
            // The block receives runBlocking's continuation, so a suspend function called with it
            // runs inside that blocking scope and returns its result.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> block.invoke((Continuation<Object>) continuation));
        } catch (InterruptedException e) {
            // InterruptedException is declared by runBlocking. It is rethrown unchecked so the
            // callers' lambdas need not handle it.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void timeoutsAreTriedThreeTimesThenAnswered504() throws Exception {
        // A concurrent list, because the accept thread adds sockets while the test thread reads
        // the size.
        List<Socket> accepted = new CopyOnWriteArrayList<>();
        // A loopback socket that accepts connections but never answers, so each read times out
        // after 100 ms.
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            // Accepts until the socket is closed, then ends through the swallowed exception.
            new Thread(() -> {
                try {
                    while (true) {
                        accepted.add(silent.accept());
                    }
                } catch (Exception closed) {
                }
            }).start();
            // The interceptor hands each chain to RetryingRequest and runs its suspending execute
            // to completion.
            OkHttpClient http = new OkHttpClient.Builder().readTimeout(Duration.ofMillis(100))
                    .addInterceptor(chain -> (Response) run(c -> new RetryingRequest(TokenStore.apiService(), chain).execute(c))).build();
            long started = System.nanoTime();
            Response answer = http.newCall(new Request.Builder().url("http://127.0.0.1:" + silent.getLocalPort() + "/").build()).execute();
            // Three accepted connections and a 504 with the error body are expected. The elapsed
            // time is at least 3 s for three 100 ms reads, so the attempts are spaced by waits.
            assertEquals(504, answer.code());
            assertEquals("{\"error\":\"Request failed after 3 attempts\"}", answer.body().string());
            assertTrue(System.nanoTime() - started >= 3_000_000_000L);
            assertEquals(3, accepted.size());

            // After the port is closed the connection is refused. That surfaces as a
            // ConnectException in under three seconds, unlike the timed-out case.
            int closedPort = silent.getLocalPort();
            silent.close();
            long refused = System.nanoTime();
            assertThrows(ConnectException.class, () -> http.newCall(new Request.Builder().url("http://127.0.0.1:" + closedPort + "/").build()).execute());
            assertTrue(System.nanoTime() - refused < 3_000_000_000L);
        }
    }

    @Test
    public void refusedRefreshGivesNull() throws Exception {
        // A loopback server that answers every request with 401 and no body.
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        refusing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
        });
        refusing.start();
        // The cached static service is cleared and api.base.url points at the refusing server, so
        // the refresh goes there. Both are reset in finally for the other tests.
        Field service = TokenStore.class.getDeclaredField("service");
        service.setAccessible(true);
        System.setProperty("api.base.url", "http://127.0.0.1:" + refusing.getAddress().getPort() + "/");
        try {
            service.set(null, null);
            // A synthetic 401 response, used as the trigger handed to the refresher.
            Response unauthorized = new Response.Builder().request(new Request.Builder().url(server.baseUrl()).build())
                    .protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").build();
            // Retrofit answers on the main looper, so the refresh runs on another thread.
            FutureTask<Object> refresh = new FutureTask<>(() -> run(c -> new TokenRefresher(new ApiClient(), unauthorized).refresh(c)));
            new Thread(refresh).start();
            await(refresh::isDone);
            // A refused refresh is expected to yield null.
            assertNull(refresh.get());
        } finally {
            System.setProperty("api.base.url", server.baseUrl());
            service.set(null, null);
            refusing.stop(0);
        }
    }
}
