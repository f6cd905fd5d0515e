package com.bt.calladvice.girlvcadvice.random.call;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.bt.calladvice.girlvcadvice.random.call.btactivities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, as a launcher tap does: MainApplication, then
 * SplashActivity, against the running stand-in server. Each screen that opens is printed and
 * opened in turn; it stops once no new screen has opened for 10 seconds. Not a test: run it with
 * {@code mvn test -Dtest=AppLauncherRun -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncherRun {

    @Test
    public void launch() throws Exception {
        // The provider the system creates at process start: it reports the process lifecycle.
        Robolectric.buildContentProvider(ProcessLifecycleOwnerInitializer.class)
                .create(RuntimeEnvironment.getApplication().getPackageName() + ".lifecycle-process");
        Intent next = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        long quietSince = System.currentTimeMillis();
        // Ends 10 000 ms after the last screen opened. Each new screen restarts the count.
        while (System.currentTimeMillis() - quietSince < 10000) {
            if (next != null) {
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("screen opened: " + screen.getSimpleName());
                // setup() runs the screen through create, start, resume and becoming visible, as a
                // launch does.
                Robolectric.buildActivity(screen, next).setup();
                quietSince = System.currentTimeMillis();
            }
            // Moves the main looper's clock forward, so delayed posts such as splash timers fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Real time passes so that background threads, such as network requests, can answer.
            Thread.sleep(20);
            // Takes the next intent a screen started, or null when none did.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }
}
