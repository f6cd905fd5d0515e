/*
 * Runs the age-group screen: the user taps one of three images to pick a group, and the next
 * button moves on to AgeSelectionActivity only once a pick has been made. onCreate loads an
 * interstitial first. It then loads a native ad, directly through ATNative when the configured
 * mediation type is MEDIATION_AT and through NativeAds.loadNativeAd otherwise. Back presses and
 * the next button both go through MainApplication.showInterstitial and act in its completion
 * callback. Lifecycle callbacks pass pause, resume and destroy on to the loaded native ad and
 * IronSource, and clear MainApplication's shared delay handler and loading dialog.
 */
package com.bt.calladvice.girlvcadvice.random.call.btactivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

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

import app.core.ads.common.shared.main.ActionCallback;
import adkit.mediation.lib.core.common.base.nativead.NativeAdRenderConfig;
import adkit.mediation.lib.core.common.base.nativead.type.AdMediationType;

public class AgeGroupSelect extends AppCompatActivity {

    /**
     * Receives the ATNative view when an ad loads, and the Facebook layout is hidden at the same
     * moment; on the other paths both containers are handed to NativeAds instead.
     */
    public LinearLayout nativeAdContainer;
    public NativeAdLayout facebookAdLayout;
    /**
     * The ATNative ad now on screen; each newly loaded ad destroys and replaces it, and the
     * lifecycle methods pause, resume and destroy it.
     */
    public NativeAd nativeAd;
    /**
     * One view reused across loads: it is cleared and re-rendered on each load, and created in
     * onCreate before the request is sent.
     */
    public ATNativeAdView nativeAdView;
    public ATNative nativeAdLoader;

    public ImageView smallAgeImage, midAgeImage, oldAgeImage;
    public ImageView nextButton;
    /**
     * Set true by any of the three age images and never set back to false in this class, so after
     * the first tap the next button always proceeds.
     */
    public boolean ageSelected = false;

    @Override
    public void onBackPressed() {
        // With the back ad enabled, finishing waits for the interstitial's completion callback;
        // otherwise the activity closes at once.
        if(MainApplication.adConfig.isBackAdEnabled()){
            MainApplication.showInterstitial(new ActionCallback() {
                @Override
                public void onComplete() {
                    finish();
                }
            }, AgeGroupSelect.this);
        }else{
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.agegroup_activity);

        smallAgeImage = findViewById(R.id.smallage);
        midAgeImage = findViewById(R.id.midage);
        oldAgeImage = findViewById(R.id.oldage);
        nextButton = findViewById(R.id.next);
        nativeAdContainer = findViewById(R.id.admobNative);
        facebookAdLayout = findViewById(R.id.native_ad_container);

        // Called in onCreate, before any back or button handler that shows an interstitial can
        // run.
        MainApplication.loadInterstitial(this);

        // Only the TopOn path loads its own native ad here; every other mediation type hands both
        // containers to NativeAds.loadNativeAd.
        if(MainApplication.adConfig.getMediationType() == AdMediationType.MEDIATION_AT){
            // Built once and captured by the load callback, which renders into the view with it
            // and passes its clickViews to prepare.
            NativeAdRenderConfig renderConfig = new NativeAdRenderConfig(this);
            nativeAdLoader = new ATNative(this, getResources().getString(R.string.topon_nat_key), new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    // TopOn failed, fall back to the other native ad source
                    NativeAds.loadAdMobNative(AgeGroupSelect.this, nativeAdContainer, facebookAdLayout, MainApplication.adConfig.getNativeFallback());
                }

                @Override
                public void onNativeAdLoaded() {
                    // If the loader has no ad to give, the callback does nothing and the current
                    // view and ad stay as they are.
                    NativeAd ad = nativeAdLoader.getNativeAd();
                    if (ad != null) {
                        if (nativeAdView != null) {
                            // Clears the previous render; the view is added to the container only
                            // when it has no parent, because adding a view that is already
                            // attached throws.
                            nativeAdView.removeAllViews();
                            if(nativeAdView.getParent()==null) {
                                nativeAdContainer.setVisibility(View.VISIBLE);
                                facebookAdLayout.setVisibility(View.GONE);
                                nativeAdContainer.addView(nativeAdView);
                            }
                        }

                        // The old ad is destroyed before the field takes the new one, so only the
                        // latest ad is kept alive.
                        NativeAd mDemoNativeAd = nativeAd;
                        if (mDemoNativeAd != null) {
                            mDemoNativeAd.destory();
                        }
                        nativeAd = ad;
                        // Every event callback is empty, so impressions, clicks and video events
                        // trigger nothing here.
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
                                // The parent check makes a second close click, after the view is
                                // already detached, do nothing.
                                if (atNativeAdView.getParent() != null) {
                                    ((ViewGroup) atNativeAdView.getParent()).removeView(atNativeAdView);
                                    atNativeAdView.removeAllViews();
                                }
                            }
                        });

                        try {
                            nativeAd.renderAdView(nativeAdView, renderConfig);
                        } catch (Exception e) {

                        }

                        nativeAdView.setVisibility(View.VISIBLE);

                        // prepare runs after the view is rendered and made visible, using the
                        // click views listed in renderConfig.
                        nativeAd.prepare(nativeAdView, renderConfig.clickViews, null);


                    }

                }
            });
            // Created after the loader but before makeAdRequest, so the load callback has a view
            // to attach and render into; an existing view is kept.
            if(nativeAdView == null){
                nativeAdView = new ATNativeAdView(this);
            }
            nativeAdLoader.makeAdRequest();
        }else {

            NativeAds.loadNativeAd(this, nativeAdContainer, facebookAdLayout);
        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a pick the user only sees a toast and stays on this screen.
                if (ageSelected) {

                    MainApplication.showInterstitial(new ActionCallback() {
                        @Override
                        public void onComplete() {

                            // This activity is not finished, so Back from the next screen returns
                            // here.
                            startActivity(new Intent(AgeGroupSelect.this, AgeSelectionActivity.class));
                        }
                    }, AgeGroupSelect.this);
                } else {
                    Toast.makeText(AgeGroupSelect.this, "Please select your age between", Toast.LENGTH_SHORT).show();
                }
            }
        });


        smallAgeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each image handler marks a selection, shows its own image with the _select
                // drawable and resets the other two, so one image at a time looks chosen; the
                // choice itself lives only in those drawables.
                ageSelected = true;
                smallAgeImage.setImageResource(R.drawable.age_small_select);
                midAgeImage.setImageResource(R.drawable.age_young);
                oldAgeImage.setImageResource(R.drawable.age_grandparent);
            }
        });

        midAgeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ageSelected = true;
                smallAgeImage.setImageResource(R.drawable.age_small);
                midAgeImage.setImageResource(R.drawable.age_young_select);
                oldAgeImage.setImageResource(R.drawable.age_grandparent);
            }
        });

        oldAgeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ageSelected = true;
                smallAgeImage.setImageResource(R.drawable.age_small);
                midAgeImage.setImageResource(R.drawable.age_young);
                oldAgeImage.setImageResource(R.drawable.age_grandparent_select);

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the latest ad needs destroying here, since each earlier one was destroyed when it
        // was replaced.
        if (nativeAd != null) {
            nativeAd.destory();
        }
        // The handler, runnable and dialog are static fields shared through MainApplication;
        // removing the runnable stops a queued run from firing after this screen is gone.
        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null) {
            MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);
        }
        if (MainApplication.loadingDialog != null) {
            MainApplication.loadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause and IronSource.onPause, and the same shared
        // cleanup as onDestroy runs so it also happens whenever the screen leaves the foreground.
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
        // The ad resumes before super.onResume, and IronSource is told afterwards.
        if (nativeAd != null) {
            nativeAd.onResume();
        }
        super.onResume();

        IronSource.onResume(this);

    }
}
