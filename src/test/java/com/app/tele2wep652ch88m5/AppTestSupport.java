package com.app.tele2wep652ch88m5;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.server.BackendServer;

import java.util.concurrent.Callable;

/**
 * Starts the stand-in server for the app and waits for work on background threads.
 */
final class AppTestSupport {

    static BackendServer server() {
        return BackendServer.local();
    }

    // Runs the main looper until the condition holds, for at most ten seconds
    static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }
}
