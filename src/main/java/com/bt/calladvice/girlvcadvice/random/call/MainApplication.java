/*
 * Keeps the app's process-wide ad state in static fields and runs interstitials from four
 * networks, chosen by adConfig.getAdType(). onCreate must run first: it builds adConfig and starts
 * the Audience Network, AdMob and TopOn SDKs that loadInterstitial and showInterstitial then use.
 * loadInterstitial requests an ad from the chosen network, and when that network reports a load
 * failure it requests an AdMob interstitial through the shared adMobLoadCallback, whose result
 * lands in adMobInterstitial. showInterstitial counts calls in showCounter and shows an ad only
 * every getShowInterval() calls, falling back to the AdMob ad when the chosen network has none
 * ready. It also holds a blocked-word check for user text and a plain message dialog.
 */
package com.bt.calladvice.girlvcadvice.random.call;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.webkit.WebView;

import app.core.ads.common.shared.main.ActionCallback;
import chat.data.ChatSession;
import app.core.ads.common.shared.main.config.AdConfig;
import app.core.ads.common.shared.main.dialogs.AdDialogs.AdLifecycleManager;

import app.ui.callbacks.GridCallback;
import app.ui.callbacks.MessageDialog;

import com.bt.calladvice.girlvcadvice.random.call.utils.AppPreferences;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.DeviceInfoCallback;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.util.ArrayList;
import java.util.Set;

import net.idik.lib.cipher.so.CipherClient;

public class MainApplication extends ChatSession {
    public static boolean isAdEnabled;
    public static Handler delayHandler;
    public static Runnable delayRunnable;
    /**
     * Counts showInterstitial calls since the last ad. It is reset to 0 only when an ad is shown
     * or scheduled, so a miss leaves it at or above the interval and the next call tries again.
     */
    public static int showCounter = 0;
    public static AdConfig adConfig;
    public static MainApplication instance2;
    /**
     * Set by InterstitialLoadCallback when an AdMob load succeeds and set back to null when one
     * fails; every show path checks it for null before using it.
     */
    public static InterstitialAd adMobInterstitial;
    public static com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Holds the most recent pre-ad loading dialog; each delayed runnable dismisses its own
     * captured reference instead of reading this field.
     */
    public static AdLifecycleManager loadingDialog;
    public static ATInterstitial topOnInterstitial;
    public static AppOpenManager appOpenManager;
    /**
     * A new instance is made on every loadInterstitial call and is shared by all AdMob fallback
     * loads that the listeners of that call start.
     */
    public static InterstitialAdLoadCallback adMobLoadCallback;
    public static boolean isAdLoading = false;
    public static boolean isFirstLoadDone=false;
    public static AppPreferences appPreferences;
    public static Context appContext;
    /** Set once the splash's config request has answered; configCallback hears of it. */
    public static boolean configLoaded = false;
    /**
     * Starts as a no-op lambda, so it can be invoked before any listener is registered without a
     * null check.
     */
    public static ConfigCallback configCallback = () -> { };
    /** Set once the user has accepted the chat rules in this run. */
    public static boolean termsAccepted = false;

    /**
     * Has a single method, so a lambda can be assigned to configCallback.
     */
    public interface ConfigCallback {
        void onConfigReady();
    }

    /** A name can be shown when it is not blank and holds no blocked word. */
    public static boolean isValidName(String name) {
        // The null check comes first because isTextAllowed calls toLowerCase on the text whenever
        // a word list is stored.
        return name != null && !name.trim().isEmpty() && isTextAllowed(name);
    }

    // Returns false when the text contains any of the stored blocked words.
    public static boolean isTextAllowed(String text) {
        // The word list is read from the app's private preferences file named after the package,
        // under the key returned by CipherClient.userblocktext(). When nothing is stored under
        // that key the set is null, and any text is allowed.
        Application instance = ChatSession.instance;
        Set<String> stringSet = instance.getSharedPreferences(instance.getPackageName(), MODE_PRIVATE).getStringSet(CipherClient.userblocktext(), null);
        boolean allowed = true;
        if (stringSet != null) {
            // The set is copied into a list only so it can be indexed; the order of the checks
            // does not change the result.
            ArrayList<String> arrayList = new ArrayList<>(stringSet);
            for (int i = 0; i < arrayList.size(); i++) {
                // Matching is a case-insensitive substring test, so "cat" also blocks
                // "Concatenate". Once allowed is false it stays false.
                allowed = allowed && !text.toLowerCase().contains(arrayList.get(i).toLowerCase());
            }
        }
        return allowed;
    }

    public boolean isNetworkConnected() {
        // getActiveNetworkInfo returns null when no network is active, and that counts as not
        // connected.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    // Loads an interstitial from the configured network; on a load failure it falls back to AdMob.
    public static void loadInterstitial(final Activity activity) {
        // adConfig must already exist, since onCreate builds it. The callback is made before the
        // switch so the failure listener of each network can reuse it for the AdMob fallback.
        adMobLoadCallback = new InterstitialLoadCallback(activity);

        switch (adConfig.getAdType()) {
            case GOOGLE:
                // The AdMob load is posted to the activity's UI thread, the same way as every
                // fallback load below.
                activity.runOnUiThread(() -> {
                    InterstitialAd.load(activity, adConfig.getAdUnitId(), new AdRequest.Builder().build(), adMobLoadCallback);
                });

                break;
            case GOOGLE_FANB:
                // The Audience Network placement ID comes from the stored "WFAud_FULL" preference,
                // and the fanintid string resource is used when that key is absent.
                facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, adConfig.preferences.getString("WFAud_FULL", adConfig.context.getResources().getString(R.string.fanintid)));
                facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // On an Audience Network error the same activity requests an AdMob ad, so
                        // adMobInterstitial can still be filled for the fallback in
                        // showInterstitial.
                        if (activity != null) {
                            activity.runOnUiThread(() -> {
                                InterstitialAd.load(activity, adConfig.getAdUnitId(), new AdRequest.Builder().build(), adMobLoadCallback);
                            });
                        }

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }
                }).build());

                break;
            case ironsource:
                IronSource.loadInterstitial();
                // Of this listener's branches, only the load failure does anything: it starts the
                // AdMob fallback request.
                IronSource.setInterstitialListener(new InterstitialListener() {
                    @Override
                    public void onInterstitialAdReady() {

                    }

                    @Override
                    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                        if (activity != null) {
                            activity.runOnUiThread(() -> {
                                InterstitialAd.load(activity, adConfig.getAdUnitId(), new AdRequest.Builder().build(), adMobLoadCallback);
                            });
                        }
                    }

                    @Override
                    public void onInterstitialAdOpened() {

                    }

                    @Override
                    public void onInterstitialAdClosed() {

                    }

                    @Override
                    public void onInterstitialAdShowSucceeded() {

                    }

                    @Override
                    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

                    }

                    @Override
                    public void onInterstitialAdClicked() {

                    }
                });
                break;
            case topon:
                // The TopOn placement comes from the topon_int_key string resource. The listener
                // is attached before load(), so its failure branch is in place for this request.
                topOnInterstitial = new ATInterstitial(activity, activity.getResources().getString(R.string.topon_int_key));

                topOnInterstitial.setAdListener(new ATInterstitialListener() {
                    @Override
                    public void onInterstitialAdLoaded() {

                    }

                    @Override
                    public void onInterstitialAdLoadFail(com.anythink.core.api.AdError adError) {
                        if (activity != null) {
                            activity.runOnUiThread(() -> {
                                InterstitialAd.load(activity, adConfig.getAdUnitId(), new AdRequest.Builder().build(), adMobLoadCallback);
                            });
                        }
                    }

                    @Override
                    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

                    }

                    @Override
                    public void onInterstitialAdShow(ATAdInfo atAdInfo) {

                    }

                    @Override
                    public void onInterstitialAdClose(ATAdInfo atAdInfo) {

                    }

                    @Override
                    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

                    }

                    @Override
                    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

                    }

                    @Override
                    public void onInterstitialAdVideoError(com.anythink.core.api.AdError adError) {

                    }
                });

                topOnInterstitial.load();


                break;
        }
    }

    // Shows an interstitial once the counter reaches the configured interval; a loading dialog is shown first for a short delay.
    public static boolean showInterstitial(ActionCallback actionCallback, final Activity activity) {

        // Example with getShowInterval() of 3: calls one and two only raise showCounter and return
        // false, and call three shows a ready ad and resets the counter to 0. If no ad is ready on
        // call three, the counter stays at 3 and call four tries again. In the four handled cases,
        // every return of false has already run actionCallback.onComplete.
        switch (adConfig.getAdType()) {
            case GOOGLE:
                // For AdMob the action completes before the ad appears, so the caller goes on
                // without waiting for the ad to close.
                actionCallback.onComplete();
                showCounter++;
                if (showCounter >= adConfig.getShowInterval()){
                    // A null here means no AdMob ad is loaded or the last load failed; the method
                    // then returns false and does not reset the counter.
                    if (adMobInterstitial != null) {
                        adMobInterstitial.show(activity);
                        showCounter = 0;
                        return true;
                    }
                }

                break;
            case GOOGLE_FANB:
                showCounter++;
                if (showCounter >= adConfig.getShowInterval()) {
                    // The Audience Network ad is used only when its object exists and reports a
                    // loaded ad; otherwise control drops to the AdMob fallback below.
                    if (facebookInterstitial != null && facebookInterstitial.isAdLoaded())
                    {
                        // A loading dialog that cannot be cancelled is shown first, and the ad
                        // follows 2250 ms later from the posted runnable.
                        loadingDialog = new AdLifecycleManager(activity);
                        loadingDialog.cancelable = false;
                        loadingDialog.start();
                        // Kept in a local so the runnable dismisses this dialog even if a later
                        // call replaces loadingDialog.
                        AdLifecycleManager current = loadingDialog;
                        delayHandler = new Handler();
                        delayRunnable = new Runnable() {
                            public void run() {
                                if (current != null) {
                                    current.dismiss();
                                }
                                facebookInterstitial.show();
                                facebookInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        if (activity != null) {
                                            activity.runOnUiThread(() -> {
                                                InterstitialAd.load(activity, adConfig.getAdUnitId(), new AdRequest.Builder().build(), adMobLoadCallback);
                                            });
                                        }

                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {

                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        facebookInterstitial.loadAd();
                                        actionCallback.onComplete();
                                    }
                                });

                                // The counter is reset only when the delayed runnable runs, so
                                // calls made during the 2250 ms wait keep counting up.
                                showCounter = 0;
                            }
                        };
                        delayHandler.postDelayed(delayRunnable, 2250);
                        return true;
                    }

                }
                // Reached when the interval is not met or no Audience Network ad is loaded. The
                // counter is not raised again here, because it was already raised above.
                actionCallback.onComplete();

                // The fallback tests the same threshold against the AdMob ad. With an interval of
                // 1, no Audience Network ad and a loaded AdMob ad, the AdMob ad is shown and the
                // counter goes back to 0.
                if (showCounter >= adConfig.getShowInterval()){
                    if (adMobInterstitial != null) {
                        adMobInterstitial.show(activity);
                        showCounter = 0;
                        return true;
                    }
                }

                break;
            case ironsource:
                showCounter++;
                if (showCounter >= adConfig.getShowInterval()) {
                    // Readiness is asked of the IronSource SDK directly, not read from a stored
                    // field.
                    if (IronSource.isInterstitialReady())
                    {
                        loadingDialog = new AdLifecycleManager(activity);
                        loadingDialog.cancelable = false;
                        loadingDialog.start();
                        AdLifecycleManager current = loadingDialog;
                        delayHandler = new Handler();
                        delayRunnable = new Runnable() {
                            public void run() {
                                if (current != null) {
                                    current.dismiss();
                                }
                                IronSource.showInterstitial();
                                // The listener is set right after the show. Its close branch
                                // requests the next IronSource ad and only then runs
                                // actionCallback.onComplete, so the caller's action waits until
                                // the ad closes.
                                IronSource.setInterstitialListener(new InterstitialListener() {
                                    @Override
                                    public void onInterstitialAdReady() {

                                    }

                                    @Override
                                    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                                        if (activity != null) {
                                            activity.runOnUiThread(() -> {
                                                InterstitialAd.load(activity, adConfig.getAdUnitId(), new AdRequest.Builder().build(), adMobLoadCallback);
                                            });
                                        }
                                    }

                                    @Override
                                    public void onInterstitialAdOpened() {

                                    }

                                    @Override
                                    public void onInterstitialAdClosed() {
                                        IronSource.loadInterstitial();
                                        actionCallback.onComplete();
                                    }

                                    @Override
                                    public void onInterstitialAdShowSucceeded() {

                                    }

                                    @Override
                                    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

                                    }

                                    @Override
                                    public void onInterstitialAdClicked() {

                                    }
                                });
                                showCounter = 0;
                            }
                        };
                        delayHandler.postDelayed(delayRunnable, 2250);
                        return true;
                    }
                }
                // Same fallback as in the Audience Network case: the action completes, then the
                // AdMob ad is tried against the unchanged counter.
                actionCallback.onComplete();
                if (showCounter >= adConfig.getShowInterval()){
                    if (adMobInterstitial != null) {
                        adMobInterstitial.show(activity);
                        showCounter = 0;
                        return true;
                    }
                }

                break;
            case topon:
                showCounter++;
                if (showCounter >= adConfig.getShowInterval()) {
                    // topOnInterstitial is assigned only by the topon case of loadInterstitial, so
                    // that call must have run before this branch is reached.
                    if (topOnInterstitial.isAdReady())
                    {
                        loadingDialog = new AdLifecycleManager(activity);
                        loadingDialog.cancelable = false;
                        loadingDialog.start();
                        AdLifecycleManager current = loadingDialog;
                        delayHandler = new Handler();
                        delayRunnable = new Runnable() {
                            public void run() {
                                if (current != null) {
                                    current.dismiss();
                                }
                                topOnInterstitial.show(activity);
                                // Set after the show; on close the TopOn ad is loaded again and
                                // then actionCallback.onComplete runs.
                                topOnInterstitial.setAdListener(new ATInterstitialListener() {
                                    @Override
                                    public void onInterstitialAdLoaded() {

                                    }

                                    @Override
                                    public void onInterstitialAdLoadFail(com.anythink.core.api.AdError adError) {
                                        if (activity != null) {
                                            activity.runOnUiThread(() -> {
                                                InterstitialAd.load(activity, adConfig.getAdUnitId(), new AdRequest.Builder().build(), adMobLoadCallback);
                                            });
                                        }
                                    }

                                    @Override
                                    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

                                    }

                                    @Override
                                    public void onInterstitialAdShow(ATAdInfo atAdInfo) {

                                    }

                                    @Override
                                    public void onInterstitialAdClose(ATAdInfo atAdInfo) {

                                        topOnInterstitial.load();
                                        actionCallback.onComplete();
                                    }

                                    @Override
                                    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

                                    }

                                    @Override
                                    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

                                    }

                                    @Override
                                    public void onInterstitialAdVideoError(com.anythink.core.api.AdError adError) {

                                    }

                                });
                                // As in the other delayed paths, the counter resets only once the
                                // ad is actually shown.
                                showCounter = 0;
                            }
                        };
                        delayHandler.postDelayed(delayRunnable, 2250);
                        return true;
                    }
                }
                // Same AdMob fallback as in the two cases above, checked against the counter
                // raised at the top of this case.
                actionCallback.onComplete();
                if (showCounter >= adConfig.getShowInterval()){
                    if (adMobInterstitial != null) {
                        adMobInterstitial.show(activity);
                        showCounter = 0;
                        return true;
                    }
                }
                break;
        }
        // Reached when the threshold is not met, when no ad was ready, or when the ad type matches
        // none of the cases; in that last situation no callback runs.
        return false;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // The static context, preferences and adConfig are set before any SDK starts; adConfig
        // must exist before loadInterstitial or showInterstitial is called.
        appContext = this;
        appPreferences = new AppPreferences(this);
        adConfig = new AdConfig(this);
        AudienceNetworkAds.initialize(this);
        // The initialization listener is empty, so nothing here waits for AdMob to finish
        // starting.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // From Android P onward WebView data cannot be shared between an app's processes, so every
        // process other than the main one, which is named after the package, gets its own data
        // directory suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        //Network log debugging off
        ATSDK.setNetworkLogDebug(false);
        //Listen to developer integration information
        ATSDK.integrationChecking(getApplicationContext());
        //Obtain the device info for the testing tool
        ATSDK.testModeDeviceInfo(this, new DeviceInfoCallback() {
            @Override
            public void deviceInfo(String s) {

            }
        });
        //SDK initialization
        ATSDK.init(getApplicationContext(), getResources().getString(R.string.topon_app_id), getResources().getString(R.string.topon_app_key));

        // instance2 is assigned last, so it is set only after all the SDK setup above has run.
        appOpenManager = new AppOpenManager(this);
        instance2 = this;

    }


    public  void showMessageDialog(Activity activity, String title, String message, String buttonText) {
        // Whichever dialog action invokes this callback simply closes the dialog it is given.
        GridCallback dismissCallback = new GridCallback() {
            @Override
            public void onClick(MessageDialog messageDialog) {
                messageDialog.dismiss();
            }
        };
        // The dialog is built on the given activity with the title, message and button text plus
        // the colorAccent resource, and it is shown right away.
        AlertDialog dialog = new MessageDialog(activity, 2, title, message, buttonText, null, null, dismissCallback, null, null,
                R.color.colorAccent, -1, null, null, null, null, null);
        dialog.show();
    }
}
