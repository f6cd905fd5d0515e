/*
 * Walks StartActivity, MainActivity and the exit screen under Robolectric the way a user would,
 * with no ad filling. click presses a view, and opened runs the main looper and returns the class
 * name of the next screen started. opened skips intents with no component, so a permission request
 * alone yields null. Tests cover the permission request and its grant dialog, navigation from the
 * start and main screens, the drawer and back handling, the store link, and the AdMob fallback for
 * every native network.
 */
package com.bt.calladvice.girlvcadvice.random.call.btactivities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bt.calladvice.girlvcadvice.random.call.MainApplication;
import com.bt.calladvice.girlvcadvice.random.call.R;
import com.bt.calladvice.girlvcadvice.random.call.btvc_advices.StartGuideActivity;
import com.bt.calladvice.girlvcadvice.random.call.exitsplash.ThanksActivity;
import com.google.android.gms.ads.AdView;

import adkit.mediation.lib.core.common.base.nativead.type.AdMediationType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** StartActivity, MainActivity and the exit screen, as a user goes through them (ads answer no fill). */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /**
     * Listed in the order StartActivity must request them, since assertArrayEquals below also
     * compares order.
     */
    private static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
    private final Application app = RuntimeEnvironment.getApplication();

    private String opened() {
        // Idling first runs work that clicks posted, so starts queued by it are seen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        do { // the system's permission request screens have no component
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        // Null when nothing with a component was started, which the tests read as staying on the
        // screen.
        return next == null ? null : next.getComponent().getClassName();
    }

    private String click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return opened();
    }

    @Test
    public void letsGoAsksForThePermissionsAndARefusalShowsTheGrantDialog() {
        shadowOf(app).denyPermissions(PERMISSIONS);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Without the permissions, the button only asks for them with request code 3 and opens no
        // screen.
        assertNull(click(start, R.id.letsgo));
        assertEquals(3, shadowOf(start).getLastRequestedPermission().requestCode);
        assertArrayEquals(PERMISSIONS, shadowOf(start).getLastRequestedPermission().requestedPermissions);

        // -1 is PackageManager.PERMISSION_DENIED, so all three are refused, which must bring up
        // the grant dialog.
        start.onRequestPermissionsResult(3, PERMISSIONS, new int[]{-1, -1, -1});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Object asked = shadowOf(start).getLastRequestedPermission();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button asks again, so the last request is a new object.
        assertNotSame(asked, shadowOf(start).getLastRequestedPermission());

        start.onRequestPermissionsResult(3, PERMISSIONS, new int[]{-1, -1, -1});
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        asked = shadowOf(start).getLastRequestedPermission();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The negative button closes the dialog with no new request and no new screen.
        assertSame(asked, shadowOf(start).getLastRequestedPermission());
        assertNull(opened());
    }

    @Test
    public void withThePermissionsLetsGoOpensMainWhoseImagesOpenTheirScreens() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // With all three granted, the same button goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), click(start, R.id.letsgo));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(MainChatSelectActivity.class.getName(), click(main, R.id.startvc));
        assertEquals(StartGuideActivity.class.getName(), click(main, R.id.vcallguide));
    }

    /** The drawer's slide, frame by frame (nothing draws here, and drawing is what steps it). */
    private static void slide(DrawerLayout drawer) {
        // Twenty 50 ms steps make one simulated second; each computeScroll advances the slide by
        // one frame.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    @Test
    public void backClosesAnOpenDrawerElseOpensTheExitScreenWhichClosesTheApp() {
        MainApplication.appPreferences.preferences.edit().putBoolean("is_backpressed", true).apply();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        DrawerLayout drawer = start.findViewById(R.id.drawer_layout);
        Toolbar bar = start.findViewById(R.id.toolbar_main);
        // The toolbar's navigation icon is its ImageButton child, and clicking it opens the
        // drawer.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick(); // the menu icon
            }
        }
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Back with the drawer open only closes it; no screen starts.
        start.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(opened());

        // Back with the drawer closed opens the exit screen instead.
        start.onBackPressed();
        assertEquals(ThanksActivity.class.getName(), opened());
        ThanksActivity thanks = Robolectric.buildActivity(ThanksActivity.class).setup().get();
        // The exit screen must finish itself within two simulated seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void storeListingOpensTheMarketPage() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.openStoreListing(5, "rate");
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** Whatever native network is configured, its no fill ends in the AdMob fallback on each screen. */
    @Test
    public void nativeAdFallsBackToAdMobOnEveryScreen() {
        for (AdMediationType type : AdMediationType.values()) {
            // Each network is stored by ordinal under "ad_type_native" before the screens are
            // built in the inner loop.
            MainApplication.adConfig.preferences.edit().putInt("ad_type_native", type.ordinal()).apply();
            for (Class<? extends Activity> screen : java.util.List.of(StartActivity.class, MainActivity.class, StartGuideActivity.class)) {
                Activity activity = Robolectric.buildActivity(screen).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                ViewGroup admob = activity.findViewById(R.id.admobNative);
                String what = type + " " + screen.getSimpleName();
                // The failure message names both the network and the screen. Exactly one child is
                // allowed, an AdMob view, and the native container must be hidden.
                assertEquals(what, 1, admob.getChildCount());
                assertTrue(what, admob.getChildAt(0) instanceof AdView);
                assertEquals(what, View.GONE, activity.findViewById(R.id.native_ad_container).getVisibility());
            }
        }
    }
}
