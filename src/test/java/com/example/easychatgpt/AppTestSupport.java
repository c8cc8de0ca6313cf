package com.example.easychatgpt;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockWebServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers shared by the tests: the app's preferences and the activity a screen started. */
final class AppTestSupport {

    private AppTestSupport() {
    }

    /** The server's base URL without its trailing slash, as the app appends its paths. */
    static String baseUrl(MockWebServer server) {
        return server.url("").toString().replaceAll("/$", "");
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
    }

    /** The component of the next activity that the given one started. */
    static Class<?> started(Activity activity) throws ClassNotFoundException {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return Class.forName(intent.getComponent().getClassName());
    }

    /**
     * Runs the main looper, 100 ms of its clock at a time, until the condition holds; waits up to
     * 5 s of real time for the network threads.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idleFor(100);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
