/*
 * Runs the exact-age screen: a number picker starts at the age saved in private shared
 * preferences, or 22 when none is saved, and the letsgo button saves the picked value and opens
 * UserNameActivity once an interstitial completes. Native ads load through ATNative when the
 * mediation type is MEDIATION_AT and through NativeAds.loadNativeAd otherwise. On the ATNative
 * path, a failed load or a failed render both fall back to NativeAds.loadAdMobNative. Back presses
 * go through the interstitial when the back ad is enabled. Lifecycle methods pass pause, resume
 * and destroy to the native ad and IronSource and clear MainApplication's shared delay handler and
 * loading dialog.
 */
package com.bt.calladvice.girlvcadvice.random.call.btactivities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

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
import com.facebook.ads.NativeAdLayout;
import com.ironsource.mediationsdk.IronSource;
import com.shawnlin.numberpicker.NumberPicker;

import app.core.ads.common.shared.main.ActionCallback;
import adkit.mediation.lib.core.common.base.nativead.NativeAdRenderConfig;
import adkit.mediation.lib.core.common.base.nativead.type.AdMediationType;

public class AgeSelectionActivity extends AppCompatActivity {

    public NumberPicker numberPicker;
    /**
     * Created once in onCreate and reused for every save of the age.
     */
    public SharedPreferences.Editor prefsEditor;
    /**
     * Null until onCreate opens the preferences file, so nothing may read it before then.
     */
    public SharedPreferences prefs = null;
    public LinearLayout nativeAdContainer;
    public NativeAdLayout facebookAdLayout;

    public NativeAd nativeAd;
    public ATNativeAdView nativeAdView;
    public ATNative nativeAdLoader;

    @Override
    public void onBackPressed() {
        // Finishing waits for the interstitial when the back ad is enabled, and happens at once
        // otherwise.
        if(MainApplication.adConfig.isBackAdEnabled()){
            MainApplication.showInterstitial(new ActionCallback() {
                @Override
                public void onComplete() {
                    finish();
                }
            }, AgeSelectionActivity.this);
        }else{
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.selectage_activity);

        // The file is named after the app's package and opened in private mode; the age is read
        // from and written to it under the key "age".
        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        nativeAdContainer = findViewById(R.id.admobNative);
        facebookAdLayout = findViewById(R.id.native_ad_container);

        numberPicker = findViewById(R.id.numpicker);

        // Loaded in onCreate, ahead of the back and letsgo handlers that show an interstitial.
        MainApplication.loadInterstitial(this);

        // Only the TopOn path loads its own native ad; other mediation types use NativeAds.loadNativeAd.
        if(MainApplication.adConfig.getMediationType() == AdMediationType.MEDIATION_AT){
            NativeAdRenderConfig renderConfig = new NativeAdRenderConfig(this);
            nativeAdLoader = new ATNative(this, getResources().getString(R.string.topon_nat_key), new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    // TopOn failed, fall back to the other native ad source
                    NativeAds.loadAdMobNative(AgeSelectionActivity.this, nativeAdContainer, facebookAdLayout, MainApplication.adConfig.getNativeFallback());
                }

                @Override
                public void onNativeAdLoaded() {
                    // A callback that finds no ad leaves the current view and ad unchanged.
                    NativeAd ad = nativeAdLoader.getNativeAd();
                    if (ad != null) {
                        if (nativeAdView != null) {
                            // Clears the old render; the view joins the container only when it has
                            // no parent, because adding an attached view again throws.
                            nativeAdView.removeAllViews();
                            if(nativeAdView.getParent()==null) {
                                nativeAdContainer.setVisibility(View.VISIBLE);
                                facebookAdLayout.setVisibility(View.GONE);
                                nativeAdContainer.addView(nativeAdView);
                            }
                        }

                        // The previous ad is destroyed before being replaced, so only the newest
                        // one stays alive.
                        NativeAd mDemoNativeAd = nativeAd;
                        if (mDemoNativeAd != null) {
                            mDemoNativeAd.destory();
                        }
                        nativeAd = ad;
                        // All event callbacks are empty, so no ad event causes any action on this
                        // screen.
                        ad.setNativeEventListener(new ATNativeEventExListener() {
                            @Override
                            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {}

                            @Override
                            public void onAdVideoStart(ATNativeAdView view) {}

                            @Override
                            public void onAdVideoEnd(ATNativeAdView view) {}

                            @Override
                            public void onAdVideoProgress(ATNativeAdView view, int progress) {}

                            @Override
                            public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {}

                            @Override
                            public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo entity, boolean isSuccess) {}
                        });

                        // Removes the ad view when its close button is clicked
                        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                            @Override
                            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo adInfo) {
                                // After the view is detached, a second close click finds no parent
                                // and does nothing.
                                if (atNativeAdView.getParent() != null) {
                                    ((ViewGroup) atNativeAdView.getParent()).removeView(atNativeAdView);
                                    atNativeAdView.removeAllViews();
                                }
                            }
                        });

                        // A failed render falls back to the other native ad source, as a
                        // failed load does.
                        try {
                            nativeAd.renderAdView(nativeAdView, renderConfig);
                        } catch (Exception e) {
                            NativeAds.loadAdMobNative(AgeSelectionActivity.this, nativeAdContainer, facebookAdLayout, MainApplication.adConfig.getNativeFallback());
                            // Returning skips setVisibility and prepare, so a view whose render
                            // failed is never prepared; the fallback fills the containers instead.
                            // The new ad is still held in nativeAd and is destroyed on the next
                            // load or in onDestroy.
                            return;
                        }

                        nativeAdView.setVisibility(View.VISIBLE);

                        // Runs only after a successful render, with the click views from
                        // renderConfig.
                        nativeAd.prepare(nativeAdView, renderConfig.clickViews, null);


                    }

                }
            });
            // Must exist before makeAdRequest, since the load callback attaches and renders into
            // it; an existing view is reused.
            if(nativeAdView == null){
                nativeAdView = new ATNativeAdView(this);
            }
            nativeAdLoader.makeAdRequest();
        }else {
            NativeAds.loadNativeAd(this, nativeAdContainer, facebookAdLayout);

        }

        // Shows the saved age; on first run the key is absent and 22 is shown.
        numberPicker.setValue(prefs.getInt("age", 22));
        findViewById(R.id.letsgo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainApplication.showInterstitial(new ActionCallback() {
                    @Override
                    public void onComplete() {
                        // The picker is read inside the completion callback, so the age saved is
                        // the value shown when the interstitial finishes; apply updates the
                        // in-memory preferences at once and writes to disk in the background.
                        prefsEditor.putInt("age", numberPicker.getValue());
                        prefsEditor.apply();

                        // This screen is left on the back stack, so Back from UserNameActivity
                        // returns to it.
                        startActivity(new Intent(AgeSelectionActivity.this, UserNameActivity.class));
                    }
                }, AgeSelectionActivity.this);

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Earlier ads were destroyed as they were replaced, so only the current one is left to
        // release.
        if (nativeAd != null) {
            nativeAd.destory();
        }
        // The runnable is removed from MainApplication's static handler so a queued run does not
        // fire after this activity is destroyed, and the shared dialog is dismissed if one exists.
        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null) {
            MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);
        }
        if (MainApplication.loadingDialog != null) {
            MainApplication.loadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        // The ad pauses before super.onPause; the shared delay cleanup repeats here so it runs
        // each time the screen leaves the foreground, not only on destroy.
        if (nativeAd != null) {
            nativeAd.onPause();
        }
        super.onPause();
        IronSource.onPause(this);
        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null) {
            MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);
        }
        if (MainApplication.loadingDialog != null) {
            MainApplication.loadingDialog.dismiss();
        }
    }

    @Override
    
    public void onResume() {
        // The ad resumes before super.onResume, with IronSource resumed last.
        if (nativeAd != null) {
            nativeAd.onResume();
        }
        super.onResume();

        IronSource.onResume(this);

    }
}
