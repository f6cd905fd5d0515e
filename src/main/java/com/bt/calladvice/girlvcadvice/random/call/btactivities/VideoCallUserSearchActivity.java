/*
 * Screen where the user starts a random video-call match. It shows a banner from the configured ad
 * network and turns the links in a terms TextView into in-app navigation. A tap on the search
 * image passes a chain of gates before sending a user-info request: the Bluetooth permission on
 * Android 12+, terms acceptance, an interstitial on alternate taps, and a stored flag that shows a
 * message dialog instead. If the ConnectionManager singleton's socket is already connected, the
 * request goes out at once; otherwise the activity connects and polls until the socket is up or
 * the retries run out. State is shared with MainApplication statics and with SharedPreferences
 * named after the package, and the lifecycle methods manage the ad views, pending polls and a
 * periodic server check.
 */
package com.bt.calladvice.girlvcadvice.random.call.btactivities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.github.nkzawa.socketio.client.Socket;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import app.core.ads.common.shared.main.ActionCallback;
import com.bt.calladvice.girlvcadvice.random.call.MainApplication;
import com.bt.calladvice.girlvcadvice.random.call.R;
import com.bt.calladvice.girlvcadvice.random.call.connection.ConnectionListener;
import com.bt.calladvice.girlvcadvice.random.call.connection.ConnectionManager;
import chat.data.ChatSession;
import com.bt.calladvice.girlvcadvice.random.call.handlers.CancelPermissionClickListener;
import com.bt.calladvice.girlvcadvice.random.call.handlers.GrantPermissionClickListener;
import com.bt.calladvice.girlvcadvice.random.call.handlers.StatusUpdateErrorListener;
import com.bt.calladvice.girlvcadvice.random.call.handlers.StatusUpdateListener;
import com.bt.calladvice.girlvcadvice.random.call.handlers.StatusUpdateRequest;
import com.bt.calladvice.girlvcadvice.random.call.handlers.UserInfoErrorListener;
import com.bt.calladvice.girlvcadvice.random.call.handlers.UserInfoListener;
import com.bt.calladvice.girlvcadvice.random.call.handlers.UserInfoRequest;
import com.bt.calladvice.girlvcadvice.random.call.ui.dialogs.LoadingDialog;
import com.bt.calladvice.girlvcadvice.random.call.utils.StringCodec;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.skyfishjy.library.RippleBackground;

import java.util.HashMap;
import java.util.Map;

import net.idik.lib.cipher.so.CipherClient;

public class VideoCallUserSearchActivity extends AppCompatActivity implements ConnectionListener {

    /**
     * When true, onPause sends a GET status request; it starts false and startCallScreen clears
     * it.
     */
    public boolean needsStatusUpdate = false;
    public String requestUrl;
    public RippleBackground rippleView;
    public LinearLayout searchButtonLayout;
    public LinearLayout adContainer;
    public ImageView guideImage;
    public ImageView searchImage;

    public AlertDialog.Builder termsDialogBuilder;

    public String selfUsername = " ";

    public SharedPreferences.Editor prefsEditor;

    /**
     * checkBluetoothPermission launches the system permission request only while this is -1.
     */
    public int permissionRequestCode = -1;
    public LoadingDialog loadingHelper;

    /**
     * Poll counter for the connect wait. With retryCount starting at 1 and maxRetries 6, the
     * runnable checks the socket six times, at 1000, 1500, 2000, 2500, 3000 and 3500 ms after the
     * tap, and then gives up.
     */
    public int retryCount = 1;
    public int maxRetries = 6;
    /**
     * Created inside the click handler on the UI thread, so the poll runnable runs there and can
     * touch views; onPause and onDestroy remove any pending post.
     */
    public Handler timeoutHandler;
    public Runnable timeoutRunnable;

    public SharedPreferences prefs = null;

    /**
     * Banner views are kept so the lifecycle methods can pause, resume or destroy them. Each stays
     * null unless its network's branch ran; admobView is also set by the fallback.
     */
    public IronSourceBannerLayout ironSourceBanner;
    public AdView admobView;
    public com.facebook.ads.AdView facebookView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchingvc_activity);
        rippleView = findViewById(R.id.ripple);
        searchButtonLayout = findViewById(R.id.searchbutt);
        searchImage = findViewById(R.id.splashimage);
        guideImage = findViewById(R.id.vcguide);
        adContainer = findViewById(R.id.adap_container);

        // This instance and its editor back the adshownpref toggle; the same package-named file is
        // reread elsewhere through getSharedPreferences.
        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Reset on every creation so the first search tap on this screen may show an interstitial.
        prefsEditor.putBoolean("adshownpref", false);
        prefsEditor.apply();

        // Registers for connection callbacks; onDestroy unregisters only if this is still the
        // listener.
        ConnectionManager.getInstance().listener = VideoCallUserSearchActivity.this;
        loadingHelper = new LoadingDialog(VideoCallUserSearchActivity.this);
        // Non-cancelable, so the user cannot dismiss the spinner during the connect poll; the
        // poll, onPause or onDestroy dismisses it.
        loadingHelper.cancelable = false;

        // Preloads an interstitial for the guide image and for the first search tap.
        MainApplication.loadInterstitial(VideoCallUserSearchActivity.this);

        // StartGuideActivity is started from the onComplete callback, so navigation waits on the
        // interstitial flow.
        guideImage.setOnClickListener(v -> {
            MainApplication.showInterstitial(new ActionCallback() {
                @Override
                public void onComplete() {
                    startActivity(new Intent(VideoCallUserSearchActivity.this, com.bt.calladvice.girlvcadvice.random.call.btvc_advices.StartGuideActivity.class));
                }
            }, VideoCallUserSearchActivity.this);
        });

        // Posted so it runs after layout; getAdaptiveBannerSize can then read the container's real
        // width instead of 0.
        adContainer.post(() -> {
            // Ad network ordinal: 0 TopOn, 1 AdMob adaptive, 2 Facebook, 3 ironSource
            switch (MainApplication.adConfig.getBannerNetwork().ordinal()) {
                case 1: {
                    // Reserves the adaptive banner height before the ad arrives, so the layout
                    // does not jump when it loads.
                    adContainer.setMinimumHeight(getAdaptiveBannerSize().getHeightInPixels(VideoCallUserSearchActivity.this));
                    loadAdmobBanner(VideoCallUserSearchActivity.this, MainApplication.adConfig.getAdmobBannerId(), true);
                    break;
                }
                case 2: {
                    // The placement id comes from the preferences key WFAud_BANNER, with the
                    // fanbanid string resource as the default.
                    facebookView = new com.facebook.ads.AdView(VideoCallUserSearchActivity.this, getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("WFAud_BANNER", getResources().getString(R.string.fanbanid)), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                    AdListener fbAdListener = new AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Each non-AdMob network that fails falls back to a fixed-size AdMob
                            // banner (isAdaptive false).
                            loadAdmobBanner(VideoCallUserSearchActivity.this, MainApplication.adConfig.getAdmobBannerId(), false);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Added to the container only after a successful load, so a failed
                            // request leaves the container to the AdMob fallback.
                            adContainer.removeAllViews();
                            adContainer.setVisibility(View.VISIBLE);
                            adContainer.addView(facebookView);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    };
                    facebookView.loadAd(facebookView.buildLoadAdConfig().withAdListener(fbAdListener).build());
                    break;
                }
                case 3: {
                    // The ironSource banner is added at index 0 before it loads. On failure it is
                    // replaced, because loadAdmobBanner clears the container.
                    IronSource.init(VideoCallUserSearchActivity.this, VideoCallUserSearchActivity.this.getResources().getString(R.string.is_appkey), IronSource.AD_UNIT.BANNER);
                    ironSourceBanner = IronSource.createBanner(VideoCallUserSearchActivity.this, ISBannerSize.BANNER);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    adContainer.addView(ironSourceBanner, 0, lp);
                    ironSourceBanner.setBannerListener(new BannerListener() {
                        @Override
                        public void onBannerAdLoaded() {

                        }

                        @Override
                        public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                            // Routed through runOnUiThread because loadAdmobBanner creates and
                            // adds views.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadAdmobBanner(VideoCallUserSearchActivity.this, MainApplication.adConfig.getAdmobBannerId(), false);
                                }
                            });
                        }

                        @Override
                        public void onBannerAdClicked() {

                        }

                        @Override
                        public void onBannerAdScreenPresented() {

                        }

                        @Override
                        public void onBannerAdScreenDismissed() {

                        }

                        @Override
                        public void onBannerAdLeftApplication() {

                        }
                    });
                    IronSource.loadBanner(ironSourceBanner);
                    break;
                }
                case 0:{
                    // The TopOn banner gets the full screen width in pixels and a wrap-content
                    // height.
                    ATBannerView bannerView = new ATBannerView(VideoCallUserSearchActivity.this);
                    bannerView.setPlacementId(VideoCallUserSearchActivity.this.getResources().getString(R.string.topon_ban_key));
                    DisplayMetrics displayMetrics = VideoCallUserSearchActivity.this.getResources().getDisplayMetrics();
                    int deviceWidth = displayMetrics.widthPixels;
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(deviceWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
                    bannerView.setLayoutParams(layoutParams);
                    adContainer.addView(bannerView);
                    bannerView.setBannerAdListener(new ATBannerListener() {
                        @Override
                        public void onBannerLoaded() {

                        }

                        @Override
                        public void onBannerFailed(com.anythink.core.api.AdError adError) {
                            loadAdmobBanner(VideoCallUserSearchActivity.this, MainApplication.adConfig.getAdmobBannerId(), false);
                        }

                        @Override
                        public void onBannerClicked(ATAdInfo atAdInfo) {

                        }

                        @Override
                        public void onBannerShow(ATAdInfo atAdInfo) {

                        }

                        @Override
                        public void onBannerClose(ATAdInfo atAdInfo) {
                            // On close the banner removes itself from whatever parent holds it,
                            // leaving that space empty.
                            if (bannerView != null) {
                                if (bannerView.getParent() != null) {
                                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                                }
                            }
                        }

                        @Override
                        public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

                        }

                        @Override
                        public void onBannerAutoRefreshFail(com.anythink.core.api.AdError adError) {

                        }
                    });
                    bannerView.loadAd();
                    break;
                }
            }
        });

        // Expects the layout to give this TextView styled text, such as resource text with links;
        // the cast throws ClassCastException on a plain String. LinkMovementMethod is what makes
        // the spans respond to clicks.
        TextView textView = findViewById(R.id.linksdsn);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        Spanned spanned = (Spanned) textView.getText();
        // Every link, whatever its URL, opens RulesActivity inside the app; the url argument is
        // not used.
        CallbackLinkSpan.LinkClickListener onLinkClick = new CallbackLinkSpan.LinkClickListener() {
            @Override
            public void onLinkClick(String url) {
                startActivity(new Intent(VideoCallUserSearchActivity.this, RulesActivity.class));
            }
        };
        // Works on a copy so the spans can be swapped. Each URLSpan is removed and a
        // CallbackLinkSpan is set over the same start, end and flags, so the link text keeps its
        // place but a click no longer opens the URL.
        SpannableString spannableString = new SpannableString(spanned);
        URLSpan[] urlSpans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            int start = spannableString.getSpanStart(urlSpan);
            int end = spannableString.getSpanEnd(urlSpan);
            int flags = spannableString.getSpanFlags(urlSpan);
            spannableString.removeSpan(urlSpan);
            spannableString.setSpan(new CallbackLinkSpan(urlSpan.getURL(), onLinkClick), start, end, flags);
        }
        textView.setText(spannableString);

        try {
            // getStringExtra returns null when the extra is absent, and that null replaces the
            // single-space default; the value is later passed to ConnectionManager.connect.
            selfUsername = getIntent().getStringExtra("self_username");
        } catch (Exception e) {
            e.printStackTrace();
        }

        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Android 12 and above, a missing BLUETOOTH_CONNECT permission drops this tap;
                // the user must tap again after granting it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (!checkBluetoothPermission(VideoCallUserSearchActivity.this, VideoCallUserSearchActivity.this)) {
                        return;
                    }
                }
                // termsAccepted is a MainApplication static, so acceptance lasts for the process
                // rather than for this screen.
                if (MainApplication.termsAccepted) {
                    // Alternates taps. With the flag false, a shown interstitial uses up the tap
                    // and sets the flag true; the next tap resets it to false and carries on to
                    // the search. If no interstitial is shown, the tap proceeds at once without
                    // setting the flag.
                    if (!prefs.getBoolean("adshownpref", false)) {
                        if (MainApplication.showInterstitial(new ActionCallback() {
                            @Override
                            public void onComplete() {

                            }
                        }, VideoCallUserSearchActivity.this)) {
                            // commit writes synchronously, so the flag is stored before the tap
                            // returns.
                            prefsEditor.putBoolean("adshownpref", true);
                            prefsEditor.commit();
                            return;
                        }
                    } else {
                        prefsEditor.putBoolean("adshownpref", false);
                        prefsEditor.commit();
                    }

                    // The flag under CipherClient.blckedcheck() is written by the periodic check
                    // in onResume. When it is true, the tap only shows the vio message and never
                    // connects.
                    if (getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean(CipherClient.blckedcheck(), false)) {
                        MainApplication.instance2.showMessageDialog(VideoCallUserSearchActivity.this, getResources().getString(R.string.vio_title), getResources().getString(R.string.vio_description), "OK");
                    } else {
                        if (ConnectionManager.getInstance().connection != null && ConnectionManager.getInstance().connection.connected()) {
                            // Disabling the image blocks repeat taps while the request is out;
                            // onResume re-enables it and restores the button.
                            searchImage.setEnabled(false);
                            searchButtonLayout.setVisibility(View.INVISIBLE);
                            rippleView.setVisibility(View.VISIBLE);
                            rippleView.startRippleAnimation();
                            fetchUserInfo();
                        } else {
                            loadingHelper.show();
                            // connect returns the socket it opens, and the runnable below polls
                            // that instance. A null return is handled like a socket not yet
                            // connected, so polling continues until the retries run out.
                            Socket pending = ConnectionManager.getInstance().connect(selfUsername, VideoCallUserSearchActivity.this);
                            ConnectionManager.getInstance().listener = VideoCallUserSearchActivity.this;
                            timeoutHandler = new Handler();
                            // Poll until the connection is up, giving up after maxRetries attempts
                            timeoutRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (pending != null && pending.connected()) {
                                        if (loadingHelper != null) {
                                            loadingHelper.dismiss();
                                        }
                                        searchImage.setEnabled(false);
                                        searchButtonLayout.setVisibility(View.INVISIBLE);
                                        rippleView.setVisibility(View.VISIBLE);
                                        rippleView.startRippleAnimation();
                                        fetchUserInfo();
                                    } else {
                                        if (retryCount < maxRetries) {
                                            retryCount++;
                                            // Each retry waits 500 ms, after the first check's
                                            // 1000 ms delay.
                                            timeoutHandler.postDelayed(timeoutRunnable, 500);
                                        } else {
                                            // Resetting to 1 gives the next tap the full retry
                                            // budget; each new poll also starts from 1.
                                            retryCount = 1;
                                            if (timeoutHandler != null && timeoutRunnable != null) {
                                                timeoutHandler.removeCallbacks(timeoutRunnable);
                                            }
                                            if (loadingHelper != null) {
                                                loadingHelper.dismiss();
                                            }
                                            MainApplication.instance2.showMessageDialog(VideoCallUserSearchActivity.this, "Oops! Something went wrong!", "Please try again later", "OK");
                                        }
                                    }
                                }
                            };
                            retryCount = 1;
                            // The first check runs 1000 ms after the tap; see retryCount for the
                            // full schedule.
                            timeoutHandler.postDelayed(timeoutRunnable, 1000);
                        }
                    }
                } else {
                    // With the terms not accepted, the tap shows a non-cancelable dialog instead
                    // of searching. Confirm only records acceptance, so the user taps again to
                    // search; Review opens RulesActivity and leaves the terms unaccepted.
                    termsDialogBuilder = new AlertDialog.Builder(VideoCallUserSearchActivity.this);
                    termsDialogBuilder.setTitle("Terms & Conditions");
                    termsDialogBuilder.setMessage(getResources().getString(R.string.termsdialog));
                    termsDialogBuilder.setCancelable(false);
                    termsDialogBuilder.setPositiveButton("Confirm",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    MainApplication.termsAccepted = true;
                                    dialog.dismiss();
                                }
                            });
                    termsDialogBuilder.setNegativeButton("Review All Terms",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    startActivity(new Intent(VideoCallUserSearchActivity.this, RulesActivity.class));
                                }
                            });
                    termsDialogBuilder.show();
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        // Ad views are destroyed before super.onDestroy. Then the shared MainApplication delay
        // runnable, both dialogs and the connect poll are cancelled, so none of them runs against
        // a destroyed activity.
        if (admobView != null) {
            admobView.destroy();
        }
        if (facebookView != null) {
            facebookView.destroy();
        }
        super.onDestroy();
        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null) {
            MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);
        }
        if (MainApplication.loadingDialog != null) {
            MainApplication.loadingDialog.dismiss();
        }
        if (timeoutHandler != null && timeoutRunnable != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }
        // Cleared only when it still points here, so a listener registered by another screen is
        // kept.
        if (ConnectionManager.getInstance().listener == this) {
            ConnectionManager.getInstance().listener = null;
        }
    }

    @Override
    public void onPause() {
        // Cancels the same shared work as onDestroy, because a pending poll or delay would
        // otherwise fire while the activity is hidden.
        if (admobView != null) {
            admobView.pause();
        }
        super.onPause();
        IronSource.onPause(this);
        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null) {
            MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);
        }
        if (MainApplication.loadingDialog != null) {
            MainApplication.loadingDialog.dismiss();
        }
        // The ironSource banner is destroyed here, not just paused.
        if (ironSourceBanner != null) {
            IronSource.destroyBanner(ironSourceBanner);
        }
        if (timeoutHandler != null && timeoutRunnable != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }

        if (needsStatusUpdate) {
            try {
                // The base address is read from preferences under the CipherClient.livetalk() key
                // (default CipherClient.ip()) and run through StringCodec.decode, then the
                // CipherClient.ncurld() path is appended. Any exception while building or queueing
                // the request is only printed, so the pause continues.
                requestUrl = new String(StringCodec.decode(getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString(CipherClient.livetalk(), CipherClient.ip())) + CipherClient.ncurld());
                StatusUpdateRequest networkRequest = new StatusUpdateRequest(VideoCallUserSearchActivity.this, Request.Method.GET, requestUrl, null,
                        new StatusUpdateListener(this), new StatusUpdateErrorListener(this));
                support.util.AppUtils.getRequestQueue(this).add(networkRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
        if (admobView != null) {
            admobView.resume();
        }
        // Restores the idle search UI that a tap or a successful connect left hidden, so coming
        // back to this screen allows a new search.
        searchImage.setEnabled(true);
        searchButtonLayout.setVisibility(View.VISIBLE);
        if (rippleView.isRippleAnimationRunning()) {
            rippleView.stopRippleAnimation();
        }
        rippleView.setVisibility(View.GONE);

        // Counter stored under CipherClient.checknum(). Values 0 to 4 are incremented; at 5 or
        // more a check request is sent and the counter reset to 0. Starting from 0, resumes one to
        // five raise it to 5 and the sixth resume sends the request, giving one check per six
        // resumes.
        int i = getSharedPreferences(getPackageName(), MODE_PRIVATE).getInt(CipherClient.checknum(), 0);
        if (i >= 5) {
            try {
                // Built like the status address but with the CipherClient.iub2() path. If decoding
                // throws, requestUrl keeps whatever value an earlier call left in it.
                requestUrl = StringCodec.decode(getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString(CipherClient.livetalk(), CipherClient.ip())) + CipherClient.iub2();
            } catch (Exception e) {
                e.printStackTrace();
            }
            com.android.volley.toolbox.JsonObjectRequest reqap = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, requestUrl, null,
                    new com.android.volley.Response.Listener() {
                        @Override
                        public void onResponse(Object result) {
                            org.json.JSONObject response = (org.json.JSONObject) result;
                            try {
                                // The response's error boolean is stored under
                                // CipherClient.blckedcheck(), where the search tap reads it. A
                                // response without that field throws JSONException, which is
                                // caught, leaving the stored value unchanged.
                                boolean error = response.getBoolean("error");
                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean(CipherClient.blckedcheck(), error).apply();
                            } catch (org.json.JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                // Failures are ignored, so the previously stored flag stays in effect.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                public Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("uuid", ChatSession.uniqueId);
                    return params;
                }
            };
            support.util.AppUtils.getRequestQueue(VideoCallUserSearchActivity.this).add(reqap);
            // The counter is reset when the request is queued, not when it succeeds, so a failed
            // check waits for another six resumes.
            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt(CipherClient.checknum(), 0).apply();
        } else {
            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt(CipherClient.checknum(), i + 1).apply();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Code 1 is the one checkBluetoothPermission uses. If the permission is still denied,
            // a dialog offers Grant or Cancel through the handler classes, which receive this
            // activity.
            case 1: {
                boolean btconnect = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
                if (!btconnect) {
                    androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.AlertDialog)
                            .setTitle("Permissions Access")
                            .setMessage("Please allow these permissions for working this app")
                            .setPositiveButton("Grant", new GrantPermissionClickListener(this))
                            .setNegativeButton("Cancel", new CancelPermissionClickListener(this));
                    dialog.create().show();
                }
            }
        }


        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns true only when BLUETOOTH_CONNECT is granted. Otherwise it returns false and, if
     * permissionRequestCode is -1, also asks the system with request code 1, whose answer arrives
     * in onRequestPermissionsResult.
     */
    public static boolean checkBluetoothPermission(VideoCallUserSearchActivity videoCallUserSearchActivity, Activity activity) {
        boolean btconnect = ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        if (!btconnect) {
            if (videoCallUserSearchActivity.permissionRequestCode == -1) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 1);
                return false;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Queues a UserInfoRequest on the Volley queue from AppUtils, with the response and the error
     * going to UserInfoListener and UserInfoErrorListener. The URL is built like the status
     * address but with the CipherClient.ncurlg() path. With no network, only a dialog is shown.
     */
    public void fetchUserInfo() {
        if (MainApplication.instance2.isNetworkConnected()) {
            try {
                requestUrl = new String(StringCodec.decode(getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString(CipherClient.livetalk(), CipherClient.ip())) + CipherClient.ncurlg());
                support.util.AppUtils.getRequestQueue(this).add(new UserInfoRequest(VideoCallUserSearchActivity.this, Request.Method.GET,
                        requestUrl, null, new UserInfoListener(this), new UserInfoErrorListener(this)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MainApplication.instance2.showMessageDialog(this, "Internet Requires!", "There is no Internet connection, please turn on wifi or mobile data to continue", "OK");
        }
    }

    /**
     * Creates a new AdView on each call and replaces everything in adContainer with it, which also
     * clears out a failed banner from another network. isAdaptive picks the width-based adaptive
     * size, otherwise the fixed BANNER size; the adaptive size is computed in both cases.
     */
    public static void loadAdmobBanner(VideoCallUserSearchActivity videoCallUserSearchActivity, String adUnitID, boolean isAdaptive) {
        videoCallUserSearchActivity.admobView = new AdView(videoCallUserSearchActivity);
        videoCallUserSearchActivity.admobView.setAdUnitId(adUnitID);
        videoCallUserSearchActivity.adContainer.removeAllViews();
        videoCallUserSearchActivity.adContainer.addView(videoCallUserSearchActivity.admobView);
        AdSize adsize = videoCallUserSearchActivity.getAdaptiveBannerSize();
        if (isAdaptive) {
            videoCallUserSearchActivity.admobView.setAdSize(adsize);
        } else {
            videoCallUserSearchActivity.admobView.setAdSize(AdSize.BANNER);
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        videoCallUserSearchActivity.admobView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to dp by dividing by the display density, which is
     * held in the variable named widthPixels. Falls back to the full screen width while the
     * container is not yet laid out. Example: a 1080 px container at density 2.75 gives (int)
     * 392.7 = 392 dp for the anchored adaptive size in the current orientation.
     */
    public final AdSize getAdaptiveBannerSize() {
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / widthPixels);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Passes the JSON response as a string extra under the CipherClient.rtcjsn() key, and iscall
     * under CipherClient.ivcall(), to MainCallScreenActivity.
     */
    public final void startCallScreen(org.json.JSONObject response, boolean iscall) {
        Intent intent = new Intent(this, MainCallScreenActivity.class);
        // Cleared before startActivity so the onPause that follows the launch does not send the
        // status request.
        needsStatusUpdate = false;
        intent.putExtra(CipherClient.rtcjsn(), response.toString());
        intent.putExtra(CipherClient.ivcall(), iscall);
        startActivity(intent);
    }


    /**
     * ClickableSpan that hands its url to a listener instead of opening it; with a null listener a
     * click does nothing.
     */
    public static class CallbackLinkSpan extends ClickableSpan {
        public LinkClickListener listener;
        public String url;

        public CallbackLinkSpan(String url, LinkClickListener listener) {
            this.url = url;
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (this.listener != null) {
                this.listener.onLinkClick(url);
            }
        }

        public interface LinkClickListener {
            void onLinkClick(String url);
        }
    }

}
