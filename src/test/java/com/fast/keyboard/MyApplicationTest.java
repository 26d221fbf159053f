/*
 * Checks the application's startup work and its remote config download. Startup is rerun by
 * calling app.onCreate again and waited on with the inherited awaitStartup. fetch serves a given
 * body from a local HTTP server and points the config URL there. It then invokes the private
 * sendAndRequestResponse by reflection and pumps the main looper until a condition holds, because
 * responses arrive on it. The crash test swaps the process-wide default uncaught handler and
 * restores it in a finally block.
 */
package com.fast.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.android.volley.VolleyLog;
import com.fast.keyboard.handler.ExceptionHandler;
import com.fast.keyboard.model.AdsIds;
import com.fast.keyboard.model.english;
import com.fast.keyboard.utils.Constants;
import com.sun.net.httpserver.HttpServer;

import io.realm.Realm;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public class MyApplicationTest extends AppTest {
    private final File db = new File(app.getFilesDir(), "fast_db.realm");

    @Test
    public void startupStoresTestModeAndExtractsTheWordDatabase() throws Exception {
        awaitStartup();
        boolean debuggable = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // The default passed is the opposite of the expected value, so the check fails if nothing
        // was stored.
        assertEquals(debuggable, prefs.getBooleanValue(Constants.IsInTestMode, !debuggable));
        assertTrue(db.exists());
        List<english> words = Realm.getDefaultInstance().where(english.class).beginsWith("word", "hel").findAll();
        assertFalse(words.isEmpty());
        // Checking each row, not just the count, catches a query that ignores its prefix.
        for (english word : words) assertTrue(word.getWord().startsWith("hel"));
    }

    @Test
    public void laterStartupExtractsTheDatabaseAgainWhenTheFileIsGone() throws Exception {
        awaitStartup();
        assertTrue(db.delete());
        app.onCreate();
        awaitStartup();
        assertTrue(db.exists());
    }

    @Test
    public void aCutOffArchiveLeavesNoDatabaseFileBehind() throws Exception {
        awaitStartup();
        byte[] zip = app.getResources().openRawResource(R.raw.fast_db).readAllBytes();
        // Only the first half of the bundled archive is readable, so the entry ends early. unzip
        // must report false and remove the part it wrote.
        assertFalse(app.unzip(new ByteArrayInputStream(zip, 0, zip.length / 2), "fast_db.realm"));
        assertFalse(db.exists());
    }

    private void fetch(String body, BooleanSupplier done) throws Exception {
        awaitStartup();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            TestApplication.setJsonUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/config");
            ReflectionHelpers.callInstanceMethod(app, "sendAndRequestResponse");
            // This allows up to 100 rounds of 50 ms, about five seconds. Volley runs the request
            // on its own threads in real time, but hands the reply to the paused main looper,
            // which only runs when idled.
            for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(done.getAsBoolean());
        } finally {
            server.stop(0);
            // This goes back to the unreachable port set at class load, so no later request hits
            // the stopped server.
            TestApplication.setJsonUrl("http://127.0.0.1:9/config");
        }
    }

    @Test
    public void remoteConfigStoresTheAdIds() throws Exception {
        String body = new JSONObject().put("Ads", new JSONArray().put(ConstantsTest.ADMOB).put(ConstantsTest.FACEBOOK)).toString();
        fetch(body, () -> app.getSharedPreferences(Constants.MY_PREFS_NAME, Context.MODE_PRIVATE).contains(Constants.FACEBOOK_Ids));
        AdsIds ids = Constants.getAdIds(app);
        assertEquals("a3", ids.getInterstitial_id());
        assertEquals("f4", ids.getFb_native_id());
    }

    @Test
    public void remoteConfigWithoutAdsKeepsTheStoredIds() throws Exception {
        // commit writes synchronously, so the ids are stored before the fetch starts.
        app.getSharedPreferences(Constants.MY_PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constants.ADMOBS_IDs, ConstantsTest.ADMOB).putString(Constants.FACEBOOK_Ids, ConstantsTest.FACEBOOK).commit();
        // A body without Ads changes no preference, so the handled response is detected by its log
        // line instead.
        fetch("{}", () -> ShadowLog.getLogsForTag(VolleyLog.TAG).stream().anyMatch(log -> log.msg.startsWith("onResponse:")));
        AdsIds ids = Constants.getAdIds(app);
        assertEquals("a3", ids.getInterstitial_id());
        assertEquals("f4", ids.getFb_native_id());
    }

    @Test
    public void startupCrashHandlerHandsTheCrashToThePreviousDefault() throws Exception {
        awaitStartup();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> got = new ArrayList<>();
        try {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> got.add(e));
            // The recording handler is installed before onCreate so the app's ExceptionHandler
            // picks it up as the one to forward to.
            app.onCreate();
            awaitStartup();
            Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
            assertTrue(installed instanceof ExceptionHandler);
            Throwable boom = new RuntimeException("boom");
            installed.uncaughtException(Thread.currentThread(), boom);
            assertEquals(1, got.size());
            assertSame(boom, got.get(0));
            Thread.setDefaultUncaughtExceptionHandler(null);
            // With no previous default, the handler must return without throwing.
            new ExceptionHandler(app).uncaughtException(Thread.currentThread(), boom);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
    }
}
