/*
 * Walks the guide screens breadth-first, starting from the intent that MainActivity's guide image
 * starts. Each class is built once, and every link listed for it in LINKS is clicked. The test
 * checks the class each click starts and queues that intent. The walk must reach exactly the
 * screens LINKS lists. A second test stores each banner network type in turn and checks that every
 * guide screen except the start screen ends with a single AdMob AdView in its container.
 */
package com.bt.calladvice.girlvcadvice.random.call.btvc_advices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import app.core.ads.common.shared.main.config.AdConfig;

import com.bt.calladvice.girlvcadvice.random.call.R;
import com.bt.calladvice.girlvcadvice.random.call.btactivities.MainActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The guide screens, walked from MainActivity's guide image (ads answer no fill). */
@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Each screen: view id, the screen it opens, ... */
    private static final Map<Class<?>, List<Object>> LINKS = new LinkedHashMap<>();
    static {
        // Each list alternates a view id and the class its click must start, so it always has an
        // even length. StartGuideActivity reaches VCGuideFive and VCGuideActivity twice each. Both
        // links are clicked, but the second visit to a class is skipped by seen.
        LINKS.put(StartGuideActivity.class, List.of(R.id.imgBannerFour, VCGuideFive.class, R.id.imgBannerOne, VCGuideActivity.class,
                R.id.imgBannerThree, GuideInfoThree.class, R.id.imgBannerTwo, VCGuideFour.class,
                R.id.txtJoinLive, VCGuideFive.class, R.id.txtJoinVideo, VCGuideActivity.class));
        LINKS.put(VCGuideActivity.class, List.of(R.id.imgBannerFive, VCGuideOne.class, R.id.imgBannerSix, VCGuideTwo.class,
                R.id.imgBannerEight, VCGuideThree.class));
        LINKS.put(VCGuideOne.class, List.of(R.id.imgBannerSix, VCGuideTwo.class));
        LINKS.put(VCGuideTwo.class, List.of(R.id.imgBannerEight, VCGuideThree.class));
        LINKS.put(VCGuideThree.class, List.of(R.id.imgBannerEight, VCGuideFour.class));
        LINKS.put(VCGuideFour.class, List.of(R.id.imgBannerFour, VCGuideFive.class));
        LINKS.put(VCGuideFive.class, List.of(R.id.imgBannerFour, GuideInfoFour.class, R.id.imgBannerTwo, GuideInfoOne.class,
                R.id.imgBannerEight, GuideInfoTwo.class));
        LINKS.put(GuideInfoOne.class, List.of(R.id.imgBannerFour, VCGuideOne.class, R.id.imgBannerEight, VCGuideThree.class));
        LINKS.put(GuideInfoTwo.class, List.of(R.id.imgBannerFour, VCGuideOne.class, R.id.imgBannerTwo, VCGuideTwo.class));
        LINKS.put(GuideInfoThree.class, List.of(R.id.imgBannerSix, GuideInfoFour.class));
        LINKS.put(GuideInfoFour.class, List.of(R.id.imgBannerEight, GuideInfoFive.class));
        // A screen with no links ends a branch of the walk. It still needs an entry, because
        // LINKS.get would return null and the walk would fail on links.size().
        LINKS.put(GuideInfoFive.class, List.of());
    }

    /**
     * Drains the main looper so the click's posted work runs, then consumes the next started
     * activity, or returns null.
     */
    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Builds the activity class named in the intent's component and passes the intent so its
     * extras reach the screen. asSubclass rejects a class that is not an Activity.
     */
    private static Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void everyGuideScreenOpensAndEachLinkOpensItsScreen() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.vcallguide).performClick();
        // pop takes from the head and add appends at the tail, so the deque runs first-in
        // first-out.
        ArrayDeque<Intent> toOpen = new ArrayDeque<>(List.of(next()));
        Map<String, Boolean> seen = new LinkedHashMap<>();
        while (!toOpen.isEmpty()) {
            Intent intent = toOpen.pop();
            // put returns the previous value, so a non-null result means this class was already
            // opened from another intent and is skipped.
            if (seen.put(intent.getComponent().getClassName(), true) != null) {
                continue;
            }
            Activity screen = open(intent);
            List<Object> links = LINKS.get(screen.getClass());
            for (int i = 0; i < links.size(); i += 2) {
                screen.findViewById((Integer) links.get(i)).performClick();
                Intent opened = next();
                // The failure message names the screen whose link went to the wrong class.
                assertEquals(screen.getClass().getSimpleName(), ((Class<?>) links.get(i + 1)).getName(), opened.getComponent().getClassName());
                toOpen.add(opened);
            }
        }
        // Unknown classes would already have failed at LINKS.get, so equal sizes mean every listed
        // screen was reached.
        assertEquals(LINKS.size(), seen.size());
    }

    /** Whatever banner network is configured, its no fill leaves the AdMob banner in the container. */
    @Test
    public void bannerFallsBackToAdMobOnEveryGuideScreen() {
        for (AdConfig.AdType network : AdConfig.AdType.values()) {
            // The enum ordinal goes under "ad_type_banner" before any screen is built, so each
            // screen created in this pass sees that network.
            app.getSharedPreferences(app.getPackageName(), 0).edit().putInt("ad_type_banner", network.ordinal()).apply();
            for (Class<?> screen : LINKS.keySet()) {
                if (screen == StartGuideActivity.class) {
                    continue;
                }
                Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
                // Idling lets the no-fill replies and the fallback to AdMob run before the
                // container is inspected.
                shadowOf(Looper.getMainLooper()).idle();
                ViewGroup banner = activity.findViewById(R.id.adap_container);
                String what = network + " " + screen.getSimpleName();
                assertEquals(what, 1, banner.getChildCount());
                assertTrue(what, banner.getChildAt(0) instanceof AdView);
            }
        }
    }
}
