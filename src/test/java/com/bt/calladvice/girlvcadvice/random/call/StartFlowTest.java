/*
 * Drives the app's start path under Robolectric against a local test server: the splash loads its
 * configuration into the app's shared preferences, then routes to the terms or start screen.
 * splashRoute builds the splash and sends the app-open manager its onStart. It then waits for
 * MainApplication.configLoaded and for a started activity, and returns that intent.
 * MainApplication's static state, such as configLoaded and appOpenManager, outlives a single test,
 * so setUp clears configLoaded first. Other tests cover the terms checkboxes, the rules page and
 * the blocked-word filter.
 */
package com.bt.calladvice.girlvcadvice.random.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bt.calladvice.girlvcadvice.random.call.btactivities.RulesActivity;
import com.bt.calladvice.girlvcadvice.random.call.btactivities.SplashActivity;
import com.bt.calladvice.girlvcadvice.random.call.btactivities.StartActivity;
import com.bt.calladvice.girlvcadvice.random.call.btactivities.TermsandCondiActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import net.idik.lib.cipher.so.CipherClient;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import standin.StandInServer;
import standin.TestServer;

/** Start: splash config and routing, terms, rules, blocked words (against the stand-in server). */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * Started once and shared by every test in the class, so a test that changes its settings must
     * put them back.
     */
    private static StandInServer server;
    private Application app;
    /**
     * The preferences file named after the package, opened private (mode 0); the splash writes its
     * config there and the terms screen its acceptance.
     */
    private SharedPreferences store;

    @BeforeClass
    public static void server() throws Exception {
        server = TestServer.start();
    }

    /** An app-open ad that has loaded but fails when it is shown. */
    static class AdThatFailsToShow extends AppOpenAd {
        /**
         * Set by the code under test before it calls show; show would throw a NullPointerException
         * if no callback had been set.
         */
        FullScreenContentCallback callback;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            // Fails synchronously with error code 1, so the caller's failure path runs inside show
            // itself.
            callback.onAdFailedToShowFullScreenContent(new AdError(1, "Ad failed to show."));
        }
    }

    private static void loadAdThatFailsToShow() {
        MainApplication.appOpenManager.appOpenAd = new AdThatFailsToShow();
        // Stamps the ad as loaded just now, as a real load would.
        MainApplication.appOpenManager.loadTime = System.currentTimeMillis();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        store = app.getSharedPreferences(app.getPackageName(), 0);
        // configLoaded is static; a true left over from an earlier test would let splashRoute's
        // wait pass before this test's config arrives.
        MainApplication.configLoaded = false;
    }

    /**
     * Opens the splash, sends the process ON_START the system sends when the app comes to the
     * front, and returns the screen the splash routes to once the app-open wait is over.
     */
    private Intent splashRoute() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainApplication.appOpenManager.onStart();
        TestServer.waitFor("config", () -> MainApplication.configLoaded);
        // peekNextStartedActivity leaves the intent queued; getNextStartedActivity then removes
        // it, so a later call sees only newer starts.
        TestServer.waitFor("next screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void splashStoresTheServersConfig() throws Exception {
        splashRoute();
        // The expected values are those the test server serves, read under keys CipherClient
        // supplies at run time.
        assertEquals("http://127.0.0.1", store.getString(CipherClient.livetalk(), null));
        assertEquals("http://127.0.0.1:3000", store.getString(CipherClient.vcptcc(), null));
        assertEquals(1, store.getInt(CipherClient.version_cd(), 0));
        assertFalse(store.getBoolean(CipherClient.up_priority(), true));
        assertEquals("fan-interstitial", store.getString("WFAud_FULL", null));
        assertEquals("adx-banner", store.getString("ADX_BANNER", null));
        assertEquals("adx-app-open", store.getString("ADX_APPOPEN", null));
        // The show interval and back-ad flag are read back through MainApplication.adConfig rather
        // than straight from the store.
        assertEquals(3, MainApplication.adConfig.getShowInterval());
        assertEquals(1, store.getInt("ad_type_full", -1));
        assertTrue(MainApplication.adConfig.isBackAdEnabled());
        Set<String> blocked = store.getStringSet(CipherClient.userblocktext(), null);
        assertTrue(blocked.contains("badword"));
    }

    @Test
    public void firstRunGoesToTermsAndALaterRunToStart() throws Exception {
        assertEquals(TermsandCondiActivity.class.getName(), splashRoute().getComponent().getClassName());

        // With the terms flag stored as accepted, the same splash routes to StartActivity instead
        // of the terms screen.
        store.edit().putBoolean(CipherClient.tcondpar(), true).apply();
        // Cleared again so the second splashRoute waits for a fresh config load.
        MainApplication.configLoaded = false;
        assertEquals(StartActivity.class.getName(), splashRoute().getComponent().getClassName());
    }

    @Test
    public void aConfigThatFailsToParseStillReleasesTheApp() throws Exception {
        // Saved so the finally block can restore it for the other tests sharing the server.
        String types = server.settings.getProperty("ads.type");
        // One ad type for the three slots: reading the banner's fails.
        server.settings.setProperty("ads.type", "1");
        try {
            splashRoute();
        } finally {
            server.settings.setProperty("ads.type", types);
        }
        // The server address stored before the parse failed is still there, and splashRoute
        // returning at all shows the splash still routed onward.
        assertEquals("http://127.0.0.1", store.getString(CipherClient.livetalk(), null));
    }

    @Test
    public void anAppOpenAdThatFailsToShowStillLeavesTheSplash() throws Exception {
        // Loaded before the splash comes to the front: it is shown at once.
        loadAdThatFailsToShow();
        assertEquals(TermsandCondiActivity.class.getName(), splashRoute().getComponent().getClassName());
        // After the failed show the manager has dropped the ad; the second half expects the same.
        assertNull(MainApplication.appOpenManager.appOpenAd);

        // Loaded while the splash waits: the wait finds it and shows it.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // onStart comes before any ad exists, so it is the splash's wait that finds and shows the
        // ad loaded on the next line.
        MainApplication.appOpenManager.onStart();
        loadAdThatFailsToShow();
        TestServer.waitFor("next screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertNull(MainApplication.appOpenManager.appOpenAd);
    }

    @Test
    public void termsNeedBothBoxesAndStoreTheAcceptance() throws Exception {
        SplashActivity.currentActivity = Robolectric.buildActivity(SplashActivity.class).create().get();
        TermsandCondiActivity terms = Robolectric.buildActivity(TermsandCondiActivity.class).setup().get();

        ((CheckBox) terms.findViewById(R.id.cb1)).setChecked(true);
        terms.findViewById(R.id.tnc_submit).performClick();
        // With only the first box checked, submit shows this toast, starts no screen and stores no
        // acceptance.
        assertEquals("Select Above Both Options to Continue", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(store.getBoolean(CipherClient.tcondpar(), false));

        ((CheckBox) terms.findViewById(R.id.cb2)).setChecked(true);
        terms.findViewById(R.id.tnc_submit).performClick();
        // With both boxes checked, submit stores the acceptance flag, opens StartActivity and
        // finishes the terms screen.
        assertTrue(store.getBoolean(CipherClient.tcondpar(), false));
        assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(terms.isFinishing());
    }

    @Test
    public void termsLinkOpensTheRulesPageWhichGoesBackUp() {
        TermsandCondiActivity terms = Robolectric.buildActivity(TermsandCondiActivity.class).setup().get();
        TextView link = terms.findViewById(R.id.linktext);
        ClickableSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.getText().length(), ClickableSpan.class);
        // The first clickable span in the link text is the one that opens the rules page.
        spans[0].onClick(link);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(RulesActivity.class.getName(), opened.getComponent().getClassName());

        // Built from the intent the link started, so the rules screen gets any extras the link
        // passed.
        RulesActivity rules = Robolectric.buildActivity(RulesActivity.class, opened).setup().get();
        WebView page = rules.findViewById(R.id.termsweb);
        assertEquals("file:///android_asset/rules.html", shadowOf(page).getLastLoadedUrl());
        // android.R.id.home is the toolbar's up button id; selecting it must finish the rules
        // screen.
        MenuItem up = new RoboMenuItem(android.R.id.home);
        rules.onOptionsItemSelected(up);
        assertTrue(rules.isFinishing());
    }

    @Test
    public void blockedWordsRefuseText() {
        store.edit().putStringSet(CipherClient.userblocktext(), Set.of("badword", "spamlink")).apply();
        // Matching ignores case and looks inside longer text: "BadWord" within the sentence is
        // refused.
        assertFalse(MainApplication.isTextAllowed("what a BadWord here"));
        assertTrue(MainApplication.isTextAllowed("hello there"));
        assertFalse(MainApplication.isValidName("spamlink"));
        // A whitespace-only name is refused, as is one equal to a blocked word.
        assertFalse(MainApplication.isValidName(" "));
        assertTrue(MainApplication.isValidName("Anna"));
    }
}
