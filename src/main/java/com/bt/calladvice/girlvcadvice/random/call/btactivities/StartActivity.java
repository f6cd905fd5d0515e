/*
 * Shows the app's start screen: a drawer opened from the toolbar, a native ad slot and a start
 * view that leads into MainActivity. onCreate wires the views, preloads an interstitial and picks
 * the native-ad path from MainApplication.adConfig: either the shared NativeAds loader, or an
 * ATNative request rendered into atNativeAdView, with NativeAds.loadAdMobNative as the fallback
 * when that request fails. Tapping the start view must first pass checkPermissions, whose system
 * request comes back to onRequestPermissionsResult under request code 3, and then shows an
 * interstitial before opening MainActivity. The lifecycle callbacks pass pause, resume and destroy
 * to the loaded ad and the IronSource SDK, and clear MainApplication's shared delay callback and
 * loading dialog.
 */
package com.bt.calladvice.girlvcadvice.random.call.btactivities;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.events.ads.listener.AdEventListener;
import app.core.ads.common.shared.main.ActionCallback;
import adkit.mediation.lib.core.common.base.nativead.NativeAdRenderConfig;
import adkit.mediation.lib.core.common.base.nativead.type.AdMediationType;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.bt.calladvice.girlvcadvice.random.call.MainApplication;
import com.bt.calladvice.girlvcadvice.random.call.NativeAds;
import com.bt.calladvice.girlvcadvice.random.call.R;
import com.bt.calladvice.girlvcadvice.random.call.exitsplash.ThanksActivity;
import com.bt.calladvice.girlvcadvice.random.call.handlers.CancelPermissionClickListener;
import com.bt.calladvice.girlvcadvice.random.call.handlers.GrantPermissionClickListener;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.navigation.NavigationView;
import com.ironsource.mediationsdk.IronSource;

import java.util.ArrayList;

public class StartActivity extends AppCompatActivity implements AdEventListener {

    /**
     * Set to the most recently created screen in onCreate, so other code can reach it statically.
     */
    public static StartActivity instance;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    /**
     * The ATNative ad on screen now; a replaced ad is destroyed before the new one is stored here,
     * and the lifecycle callbacks pass pause, resume and destroy to it.
     */
    public NativeAd nativeAd;
    public NavigationView navigationView;
    /**
     * Gate for checkPermissions: the system permission request is only made while this is -1.
     */
    public int permissionRequestCode = -1;
    public Toolbar toolbar;
    public LinearLayout admobNativeContainer;
    public ImageView letsGoView;
    public NativeAdLayout nativeAdContainer;
    /**
     * Created once in onCreate when null and reused for every ATNative load; a load adds it into
     * admobNativeContainer only while it has no parent.
     */
    public ATNativeAdView atNativeAdView;
    public ATNative atNative;

    /**
     * Returns true when phone-state, camera and audio permissions are all held, and always returns
     * true below API 23, where runtime permissions don't exist. If any one is missing it returns
     * false and, while permissionRequestCode is -1, requests all three together with code 3. The
     * answer arrives in onRequestPermissionsResult. Example: camera granted but audio denied gives
     * false and a new request for all three.
     */
    public static boolean checkPermissions(StartActivity startActivity, Activity activity) {
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!(ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
                granted = false;
            }
            if (!granted) {
                if (startActivity.permissionRequestCode == -1) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 3);
                }
                granted = false;
            }
        }
        return granted;
    }

    @Override
    public void onAdDismissed() {
    }

    @Override
    public void onAdLoadFailed() {
    }

    /**
     * Opens this app's store page through the market: scheme. When no installed app handles that
     * scheme, the ActivityNotFoundException path opens the web listing over https instead. The
     * value and label arguments are not used.
     */
    @Override
    public void openStoreListing(int value, String label) {
        try {
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
        } catch (ActivityNotFoundException e) {
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }

    }

    /**
     * Back first closes an open drawer. Otherwise it leaves for ThanksActivity, after an
     * interstitial when the back ad is enabled in the shared config; in that case the launch waits
     * for the callback's onComplete.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout layout = this.drawerLayout;
        if (layout.isDrawerOpen(8388611)) {
            this.drawerLayout.closeDrawer(3);
        } else if (MainApplication.adConfig.isBackAdEnabled()) {
            MainApplication.showInterstitial(new ActionCallback() {
                @Override
                public void onComplete() {
                    StartActivity.this.startActivity(new Intent(StartActivity.this, ThanksActivity.class));
                }
            }, this);
        } else {
            this.startActivity(new Intent(this, ThanksActivity.class));
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        this.setContentView(R.layout.start_drawer);
        instance = this;
        this.toolbar = this.findViewById(R.id.toolbar_main);
        this.letsGoView = findViewById(R.id.letsgo);
        this.drawerLayout = this.findViewById(R.id.drawer_layout);
        this.navigationView = this.findViewById(R.id.nav_view);
        this.admobNativeContainer = findViewById(R.id.admobNative);
        this.nativeAdContainer = this.findViewById(R.id.native_ad_container);
        // Starts loading an interstitial early, so one can be ready for the start-view and
        // back-button flows.
        MainApplication.loadInterstitial(this);

        // use the toolbar as the support action bar
        Toolbar toolbar = this.toolbar;
        this.setSupportActionBar(toolbar);
        // The home button must be shown and enabled so its clicks reach onOptionsItemSelected,
        // which opens the drawer.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle("");
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, R.string.drawer_open, R.string.drawer_close);
        // turn off the default drawer indicator
        this.drawerToggle.setDrawerIndicatorEnabled(false);
        // replace the up indicator with the menu icon
        // If ic_action_menu cannot be loaded, this falls back to the theme's default up indicator.
        this.drawerToggle.setHomeAsUpIndicator(R.drawable.ic_action_menu);
        // register the toggle as a drawer listener
        DrawerLayout layout = this.drawerLayout;
        ActionBarDrawerToggle toggle = this.drawerToggle;
        if (toggle != null) {
            layout.addDrawerListener(toggle);
        }
        // A final reference to this, so the click listener below can pass it to showInterstitial.
        final Activity activity = this;


        // Any mediation type other than MEDIATION_AT hands both containers to NativeAds; the
        // MEDIATION_AT branch requests, renders and swaps the ad itself.
        if (MainApplication.adConfig.getMediationType() != AdMediationType.MEDIATION_AT){
            AppCompatActivity context = this;
            NativeAds.loadNativeAd(context, this.admobNativeContainer, this.nativeAdContainer);
        } else {
            final NativeAdRenderConfig nativeAdRenderConfig = new NativeAdRenderConfig(activity);
            final ATNativeNetworkListener nativeAdLoadListener = new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    // The ad just fetched; a null result leaves the current ad and view untouched.
                    NativeAd loadedAd = atNative.getNativeAd();
                    if (loadedAd != null) {
                        if (atNativeAdView != null) {
                            // Clears the previous ad's views before rendering. The view is added
                            // to admobNativeContainer only while it has no parent, so a later load
                            // reuses it in place; adding a view that already has a parent would
                            // throw. The other container is hidden so only this slot shows.
                            atNativeAdView.removeAllViews();
                            if (atNativeAdView.getParent() == null) {
                                admobNativeContainer.setVisibility(View.VISIBLE);
                                nativeAdContainer.setVisibility(View.GONE);
                                admobNativeContainer.addView(atNativeAdView);
                            }
                        }
                        // Destroys the ad being replaced before storing the new one, so only one
                        // loaded ad is held at a time.
                        if (nativeAd != null) {
                            nativeAd.destory();
                        }
                        nativeAd = loadedAd;
                        // The listener type requires these event callbacks, but none of them acts
                        // on the event.
                        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
                            @Override
                            public void onAdImpressed(ATNativeAdView view, ATAdInfo info) {

                            }

                            @Override
                            public void onAdClicked(ATNativeAdView view, ATAdInfo info) {

                            }

                            @Override
                            public void onAdVideoStart(ATNativeAdView view) {

                            }

                            @Override
                            public void onAdVideoEnd(ATNativeAdView view) {

                            }

                            @Override
                            public void onAdVideoProgress(ATNativeAdView view, int progress) {

                            }

                            @Override
                            public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo info, boolean success) {

                            }
                        });
                        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                            @Override
                            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo info) {
                                // Closing removes the ad view from the layout that holds it and
                                // empties it. The parent check stops a second close from casting
                                // null. A later load adds the view again, because onNativeAdLoaded
                                // re-adds it whenever it has no parent.
                                if (view.getParent() != null) {
                                    ((ViewGroup)view.getParent()).removeView(view);
                                    view.removeAllViews();
                                }
                            }
                        });
                        try {
                            // Fills atNativeAdView using the render config; the view is then made
                            // visible, and prepare registers the config's clickViews so taps reach
                            // the ad.
                            nativeAd.renderAdView(atNativeAdView, nativeAdRenderConfig);
                        } catch (Exception e) {}
                        atNativeAdView.setVisibility(View.VISIBLE);
                        nativeAd.prepare(atNativeAdView, nativeAdRenderConfig.clickViews, null);
                    }
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    StartActivity current = StartActivity.this;
                    NativeAds.loadAdMobNative(current, current.admobNativeContainer, current.nativeAdContainer, MainApplication.adConfig.getNativeFallback());
                }
            };

            // The ad unit key comes from string resources; the listener above runs once
            // makeAdRequest below completes.
            this.atNative = new ATNative(this, this.getResources().getString(R.string.topon_nat_key), nativeAdLoadListener);
            if (this.atNativeAdView == null) {
                this.atNativeAdView = new ATNativeAdView(this);
            }

            this.atNative.makeAdRequest();

        }


        letsGoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission check comes first. On false, the system request may be shown and
                // this tap is dropped, so the user taps again after granting.
                if (!checkPermissions(StartActivity.this, StartActivity.this))
                    return;
                // MainActivity opens only from onComplete, after the interstitial flow ends.
                MainApplication.showInterstitial(new ActionCallback() {
                            @Override
                            public void onComplete() {
                        Intent intent = new Intent(StartActivity.this, MainActivity.class);
                        StartActivity.this.startActivity(intent);
                            }
                }, activity);

            }
        });

        // Every drawer item is reported as handled, with no action taken.
        this.navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                return true;
            }

        });
    }

    @Override
    public void onDestroy() {
        // Releases the native ad, then cancels MainApplication's pending delayRunnable and
        // dismisses its loadingDialog, so neither fires or stays on screen for a destroyed
        // activity. Both are shared statics and each is null-checked first.
        super.onDestroy();
        if (this.nativeAd != null)
            nativeAd.destory();
        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null)
            MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);
        if (MainApplication.loadingDialog != null)
            MainApplication.loadingDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Selecting the item with this id opens the drawer. For every item, including this one,
        // the superclass result is returned.
        if (menuItem.getItemId() == 16908332) {
            this.drawerLayout.openDrawer(3);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        // Pauses the ad and the IronSource SDK, and clears the same shared delay callback and
        // loading dialog as onDestroy, since the screen may not come back.
        if (nativeAd != null) {
            nativeAd.onPause();
        }

        super.onPause();
        IronSource.onPause(this);
        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null)
            MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);
        if (MainApplication.loadingDialog != null)
            MainApplication.loadingDialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles the request made in checkPermissions, matched by code 3. It re-reads the current
        // permission state instead of grantResults, so all three permissions must be held now. If
        // any is missing, a dialog offers Grant and Cancel through handler classes given this
        // activity. Any other code goes only to the superclass.
        if (requestCode == 3) {
            boolean allGranted = ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;

            if (!allGranted) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);

                builder.setTitle("Permissions Access");
                builder.setMessage("Please allow these permissions for working this app");
                DialogInterface.OnClickListener grantClickListener = new GrantPermissionClickListener(this);
                builder.setPositiveButton("Grant", grantClickListener);
                DialogInterface.OnClickListener cancelClickListener = new CancelPermissionClickListener(this);
                builder.setNegativeButton("Cancel", cancelClickListener);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        // Resumes the ad before super.onResume, then notifies the IronSource SDK, mirroring
        // onPause.
        if (nativeAd != null)
            nativeAd.onResume();
        Activity activity = this;
        super.onResume();
        IronSource.onResume(activity);
    }

}
