/*
 * Runs the interstitial flow once for every AdConfig.AdType under Robolectric. Each pass stores
 * the type, builds a RulesActivity, loads an interstitial, lets queued main-thread work finish,
 * then calls showInterstitial repeatedly and counts the callbacks.
 */
package com.bt.calladvice.girlvcadvice.random.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import app.core.ads.common.shared.main.config.AdConfig;

import com.bt.calladvice.girlvcadvice.random.call.btactivities.RulesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;


/** With every ad network answering no fill, the screen's action still runs, for each network. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @Test
    public void showInterstitialAlwaysReachesItsCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (AdConfig.AdType type : AdConfig.AdType.values()) {
            // Selects this pass's network by storing its ordinal under ad_type_full in the
            // package-named preferences; the next line confirms adConfig reads it back.
            app.getSharedPreferences(app.getPackageName(), 0).edit().putInt("ad_type_full", type.ordinal()).apply();
            assertEquals(type, MainApplication.adConfig.getAdType());
            Activity activity = Robolectric.buildActivity(RulesActivity.class).setup().get();
            // Clears the cached AdMob interstitial so a pass cannot reuse the previous pass's ad.
            MainApplication.adMobInterstitial = null;
            MainApplication.loadInterstitial(activity);
            // Every network's no fill falls back to AdMob, which answers no fill too.
            shadowOf(Looper.getMainLooper()).idle();

            AtomicInteger completed = new AtomicInteger();
            // One call more than the show interval; each call must return false and still run the
            // callback once.
            for (int i = 0; i < MainApplication.adConfig.getShowInterval() + 1; i++) {
                assertFalse(MainApplication.showInterstitial(completed::incrementAndGet, activity));
            }
            // The message is the type's name, so a failure shows which network broke.
            assertEquals(type.name(), MainApplication.adConfig.getShowInterval() + 1, completed.get());
            // After the no-fill answers, no AdMob interstitial is left cached.
            assertNull(MainApplication.adMobInterstitial);
        }
    }
}
