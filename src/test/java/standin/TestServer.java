package standin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The stand-in server, started once in the test JVM, and a wait that keeps the main looper going. */
public final class TestServer {
    private static StandInServer server;

    public static synchronized StandInServer start() throws Exception {
        // Started at most once per JVM; every later call gets the same running server.
        if (server == null) {
            server = new StandInServer();
            server.start();
        }
        return server;
    }

    /** Runs the main looper (its clock 100 ms a step) until the condition holds, at most 15 s. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Each step moves the looper clock 100 ms but sleeps only 20 ms, so the 15 s limit
            // counts real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
