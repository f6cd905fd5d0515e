/*
 * Loads and shows AdMob app-open ads for the whole process, and moves the splash screen on to the
 * next screen. The constructor registers for every activity's lifecycle callbacks, which keep
 * currentActivity current, and for process start events, each of which calls showAdIfAvailable. A
 * loaded ad is cached in appOpenAd with its loadTime and counts as usable for four hours; showing
 * it clears the cache and starts a new load. On the splash screen, when no ad is ready, a Handler
 * runnable polls every 100 ms for up to 4 seconds, then opens TermsandCondiActivity or
 * StartActivity depending on a stored boolean preference. Pausing the splash cancels that poll,
 * and resuming it after a pause restarts the 4-second window.
 */
package com.bt.calladvice.girlvcadvice.random.call;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bt.calladvice.girlvcadvice.random.call.btactivities.SplashActivity;
import com.bt.calladvice.girlvcadvice.random.call.btactivities.StartActivity;
import com.bt.calladvice.girlvcadvice.random.call.btactivities.TermsandCondiActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import net.idik.lib.cipher.so.CipherClient;

/**
 * Prefetches App Open Ads.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Supplies the context for ad loads and the shared preferences that hold the ad unit id.
     */
    public final MainApplication application;
    /**
     * Set when any activity starts or resumes, and set to null when any activity is destroyed,
     * whichever one that is.
     */
    public Activity currentActivity;

    /**
     * Null until onAdLoaded runs, and null again after a shown ad is dismissed on any path.
     */
    public AppOpenAd appOpenAd = null;
/**
 * Wall-clock milliseconds when the current splash wait window began; the polling runnable measures
 * its 4000 ms limit from here.
 */
public long lastRequestTime;
    /**
     * Becomes true on the first splash pause, and nothing shown resets it, so only resumes after
     * such a pause restart the wait window.
     */
    public boolean splashPaused = false;
/**
 * Static, so the flag is shared by every instance; it stops a second ad from being shown while one
 * is on screen.
 */
public static boolean isAdShowing = false;
public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Wall-clock milliseconds of the last successful load, or 0 before any.
     */
    public long loadTime = 0;
/**
 * Created lazily by whichever path needs it first; new Handler() binds to the calling thread's
 * Looper, which is the main thread for lifecycle callbacks.
 */
public Handler handler;
    /**
     * Built once and reused: both showAdIfAvailable and onActivityResumed create it only while
     * handler or runnable is null, so whichever runs first supplies the runnable that both post.
     */
    public Runnable adWaitRunnable;


    /**
     * Must run before any ad logic, because currentActivity and the ON_START call to
     * showAdIfAvailable both depend on these two registrations.
     */
    public AppOpenManager(MainApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        // Register the listener with the Lifecycle
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Request an ad
     */
    public void loadAd() {
        // A fresh ad is kept as is, so no duplicate request goes out; an ad older than four hours
        // falls through and is replaced.
        if (isAdAvailable()) {
            return;
        }

        // A new callback is created on each request; a failed load leaves appOpenAd unchanged, so
        // isAdAvailable stays false and a splash poll runs until its timeout.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
// Called when an app open ad has loaded.
@Override
public void onAdLoaded(AppOpenAd ad) {
AppOpenManager.this.appOpenAd = ad;
AppOpenManager.this.loadTime = new Date().getTime();
}

@Override
public void onAdFailedToLoad(LoadAdError loadAdError) {
}
};
AdRequest request = new AdRequest.Builder().build();
        // The ad unit id comes from the package-named preferences under "ADX_APPOPEN", falling
        // back to the admob_appopenid string resource when that key is absent.
        AppOpenAd.load(
                application,application.getSharedPreferences(application.getPackageName(),
                        Context.MODE_PRIVATE).getString("ADX_APPOPEN",
                        application.getResources().getString(R.string.admob_appopenid)), request,
AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
loadCallback);
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // Example: an ad loaded at 1,000,000 ms is usable while the current time is below
        // 15,400,000 ms.
        return appOpenAd != null && ((new Date().getTime() - loadTime)< fourHours);
    }
    /**
     * 4 × 3,600,000 ms = 14,400,000 ms.
     */
    private final static long fourHours = 4 * 3600000L;

    /**
     * The splash screen gets a show-or-wait flow that always ends by opening the next screen; any
     * other activity gets a show-or-load attempt with no waiting or navigation.
     */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.



        if (currentActivity instanceof SplashActivity){
            // An ad is already cached, so it is shown at once and navigation waits for its
            // dismissal.
            if (!isAdShowing && isAdAvailable()) {
                FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        AppOpenManager.this.appOpenAd = null;
                        isAdShowing = false;
                        // The preference key comes from CipherClient.tcondpar(); when the flag is
                        // unset or false the splash opens TermsandCondiActivity, otherwise
                        // StartActivity, and finishes itself in both cases.
                        if (!SplashActivity.currentActivity.getSharedPreferences(SplashActivity.currentActivity.getPackageName(),Context.MODE_PRIVATE).getBoolean(CipherClient.tcondpar(),
                                false)){
                            SplashActivity.currentActivity.startActivity(new Intent(SplashActivity.currentActivity, TermsandCondiActivity.class));
                            SplashActivity.currentActivity.finish();

                        }else {
                            SplashActivity.currentActivity.startActivity(new Intent(SplashActivity.currentActivity, StartActivity.class));
                            SplashActivity.currentActivity.finish();
                        }
                        // Starts a new load so the next foregrounding can find an ad ready.
                        loadAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // An ad that can't be shown leaves the splash as a dismissed one does.
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Set only once the ad is actually on screen; each dismissal resets it to
                        // false.
                        isAdShowing = true;
                    }
                };
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(currentActivity);
            }
            else{
                // No ad is ready, so a load starts and the 4-second wait window begins now.
                loadAd();
                lastRequestTime = (new Date().getTime());
                if (handler == null || adWaitRunnable == null) {
                    handler = new Handler();
                    // Polls for a loaded ad for up to 4 seconds, then opens the next screen
                    adWaitRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Example: with lastRequestTime at 10,000 ms and the time now 14,001
                            // ms, 4001 exceeds 4000, so the wait ends and the next screen opens
                            // without an ad.
                            if (( new Date().getTime() - lastRequestTime)
                                    > 4000L) {
                                // Drops any pending repost of this runnable so it cannot navigate
                                // a second time.
                                handler.removeCallbacks(this);


                                if
                                (!SplashActivity.currentActivity.getSharedPreferences(SplashActivity.currentActivity.getPackageName(),Context.MODE_PRIVATE).getBoolean(CipherClient.tcondpar()
                                        ,
                                                false)){
                                    SplashActivity.currentActivity.startActivity(new Intent(SplashActivity.currentActivity, TermsandCondiActivity.class));
                                    SplashActivity.currentActivity.finish();

                                }else {
                                    SplashActivity.currentActivity.startActivity(new Intent(SplashActivity.currentActivity, StartActivity.class));
                                    SplashActivity.currentActivity.finish();
                                }
                            } else if (!isAdShowing && isAdAvailable()) {
                                // The ad arrived inside the window; polling stops before showing
                                // it.
                                handler.removeCallbacks(this);
                                FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Set the reference to null so isAdAvailable() returns false.
                                        AppOpenManager.this.appOpenAd = null;
                                        isAdShowing = false;
                                        if (!SplashActivity.currentActivity.getSharedPreferences(SplashActivity.currentActivity.getPackageName(),Context.MODE_PRIVATE).getBoolean(CipherClient.tcondpar(),
                                                false)){
                                            SplashActivity.currentActivity.startActivity(new Intent(SplashActivity.currentActivity, TermsandCondiActivity.class));
                                            SplashActivity.currentActivity.finish();

                                        }else {
                                            SplashActivity.currentActivity.startActivity(new Intent(SplashActivity.currentActivity, StartActivity.class));
                                            SplashActivity.currentActivity.finish();
                                        }
                                        loadAd();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Routes a failed show through the dismissal path so the
                                        // splash still moves on and a new load starts.
                                        onAdDismissedFullScreenContent();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        isAdShowing = true;
                                    }
                                };
                                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                                appOpenAd.show(currentActivity);
                            } else {
                                // Checks again after 100 ms, giving about 40 checks within the
                                // 4-second window.
                                handler.postDelayed(this, 100);
                            }

                        }

                    };
                }
                // Runs the first check promptly on the handler's looper instead of waiting 100 ms.
                handler.post(adWaitRunnable);
            }
        }else{
            // Outside the splash screen a ready ad is shown; otherwise only a load is requested,
            // with no polling.
            if (!isAdShowing && isAdAvailable()) {
                FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        AppOpenManager.this.appOpenAd = null;
                        isAdShowing = false;
                        loadAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {}

                    @Override
                    public void onAdShowedFullScreenContent() {
                        isAdShowing = true;
                    }
                };
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(currentActivity);
            }
            else{
                loadAd();
            }

        }

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
// Any destroyed activity clears the reference, so currentActivity may be null until another
// activity starts or resumes.
this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {

        // Cancels the pending poll so the splash cannot navigate while it is in the background.
        if (activity instanceof SplashActivity){
            splashPaused = true;
            if (handler!=null && adWaitRunnable!=null){
                handler.removeCallbacks(adWaitRunnable);
            }

        }

    }

    @Override
    public void onActivityResumed(Activity activity) {

        // Records the resumed activity before the splash check, so a poll started here shows its
        // ad on this activity.
        currentActivity = activity;
        if (activity instanceof SplashActivity){
            // Only a splash that was paused earlier restarts the wait; its first resume relies on
            // the ON_START call to showAdIfAvailable.
            if (splashPaused){
                // Restarts the 4-second window from the resume time, so time spent in the
                // background does not count against it.
                lastRequestTime = (new Date().getTime());
                if (handler == null || adWaitRunnable == null) {
                    handler = new Handler();
                    // Polls for a loaded ad for up to 4 seconds, then opens the next screen
                    adWaitRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (( new Date().getTime() - lastRequestTime)
                                    > 4000L) {
                                handler.removeCallbacks(this);
                                if
                                (!SplashActivity.currentActivity.getSharedPreferences(SplashActivity.currentActivity.getPackageName(),Context.MODE_PRIVATE).getBoolean(CipherClient.tcondpar()
                                        ,
                                                false)){
                                    SplashActivity.currentActivity.startActivity(new Intent(SplashActivity.currentActivity, TermsandCondiActivity.class));
                                    SplashActivity.currentActivity.finish();

                                }else {
                                    SplashActivity.currentActivity.startActivity(new Intent(SplashActivity.currentActivity, StartActivity.class));
                                    SplashActivity.currentActivity.finish();
                                }
                            } else if (!isAdShowing && isAdAvailable()) {
                                handler.removeCallbacks(this);
                                FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Set the reference to null so isAdAvailable() returns false.
                                        AppOpenManager.this.appOpenAd = null;
                                        isAdShowing = false;

                                        if (!SplashActivity.currentActivity.getSharedPreferences(SplashActivity.currentActivity.getPackageName(),Context.MODE_PRIVATE).getBoolean(CipherClient.tcondpar(),
                                                false)){
                                            SplashActivity.currentActivity.startActivity(new Intent(SplashActivity.currentActivity, TermsandCondiActivity.class));
                                            SplashActivity.currentActivity.finish();

                                        }else {
                                            SplashActivity.currentActivity.startActivity(new Intent(SplashActivity.currentActivity, StartActivity.class));
                                            SplashActivity.currentActivity.finish();
                                        }
                                        loadAd();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        onAdDismissedFullScreenContent();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        isAdShowing = true;
                                    }
                                };
                                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                                appOpenAd.show(currentActivity);
                            } else {
                                handler.postDelayed(this, 100);
                            }

                        }

                    };
                }
                // Posts the shared runnable, which may have been built here or by
                // showAdIfAvailable.
                handler.post(adWaitRunnable);

            }

        }


    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) {
// Updating this on start makes the activity available to showAdIfAvailable when the process
// ON_START event follows.
currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    /**
     * ProcessLifecycleOwner sends ON_START when the app as a whole moves to the foreground, not
     * for each activity start, so each return to the app triggers one show attempt.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();

    }
}
