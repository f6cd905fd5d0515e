/*
 * Runs the home screen: one image button opens MainChatSelectActivity and the other opens
 * StartGuideActivity, each only from the completion callback of MainApplication.showInterstitial.
 * onCreate loads an interstitial, then a native ad, directly through ATNative for MEDIATION_AT and
 * through NativeAds.loadNativeAd for any other mediation type. On the ATNative path, a failed load
 * and a failed render both fall back to NativeAds.loadAdMobNative. Back presses finish after an
 * interstitial when the back ad is enabled. The lifecycle methods pass pause, resume and destroy
 * to the native ad and IronSource and clear MainApplication's shared delay handler and loading
 * dialog.
 */
package com.bt.calladvice.girlvcadvice.random.call.btactivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.bt.calladvice.girlvcadvice.random.call.btvc_advices.StartGuideActivity;
import com.facebook.ads.NativeAdLayout;
import com.ironsource.mediationsdk.IronSource;

import app.core.ads.common.shared.main.ActionCallback;
import adkit.mediation.lib.core.common.base.nativead.NativeAdRenderConfig;
import adkit.mediation.lib.core.common.base.nativead.type.AdMediationType;

public class MainActivity extends AppCompatActivity {

    /**
     * Receives the ATNative view on a successful load, when the Facebook layout is hidden; the
     * other paths pass both containers to NativeAds.
     */
    public LinearLayout nativeAdContainer;
    public NativeAdLayout facebookAdLayout;
    /**
     * The ad currently shown; each new load destroys and replaces it, and the lifecycle methods
     * pause, resume and destroy it.
     */
    public NativeAd nativeAd;
    /**
     * Reused across loads: cleared and re-rendered each time, and created before the request goes
     * out.
     */
    public ATNativeAdView nativeAdView;
    public ATNative nativeAdLoader;

    public ImageView startVcImage, guideImage;

    @Override
    public void onBackPressed() {
        // Finishing waits for the interstitial's completion when the back ad is enabled; otherwise
        // it is immediate.
        if(MainApplication.adConfig.isBackAdEnabled()){
            MainApplication.showInterstitial(new ActionCallback() {
                @Override
                public void onComplete() {
                    finish();
                }
            }, MainActivity.this);
        }else{
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity);

        startVcImage = findViewById(R.id.startvc);
        guideImage = findViewById(R.id.vcallguide);
        nativeAdContainer = findViewById(R.id.admobNative);
        facebookAdLayout = findViewById(R.id.native_ad_container);


        // Loaded before either button or the back handler can call showInterstitial.
        MainApplication.loadInterstitial(this);

        if(MainApplication.adConfig.getMediationType() == AdMediationType.MEDIATION_AT){
            // Created once and captured by the load callback for rendering and for the clickViews
            // passed to prepare.
            NativeAdRenderConfig renderConfig = new NativeAdRenderConfig(this);
            nativeAdLoader = new ATNative(this, getResources().getString(R.string.topon_nat_key), new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    // TopOn failed, fall back to the other native ad source
                    NativeAds.loadAdMobNative(MainActivity.this, nativeAdContainer, facebookAdLayout, MainApplication.adConfig.getNativeFallback());
                }

                @Override
                public void onNativeAdLoaded() {
                    // With no ad available the callback does nothing, so the current view and ad
                    // stay.
                    NativeAd ad = nativeAdLoader.getNativeAd();
                    if (ad != null) {
                        if (nativeAdView != null) {
                            // Clears the earlier render; the view is added only when it has no
                            // parent, since adding an already attached view throws.
                            nativeAdView.removeAllViews();
                            if(nativeAdView.getParent()==null) {
                                nativeAdContainer.setVisibility(View.VISIBLE);
                                facebookAdLayout.setVisibility(View.GONE);
                                nativeAdContainer.addView(nativeAdView);
                            }
                        }

                        // Destroying the old ad before the field is replaced keeps just one ad
                        // alive.
                        NativeAd mDemoNativeAd = nativeAd;
                        if (mDemoNativeAd != null) {
                            mDemoNativeAd.destory();
                        }
                        nativeAd = ad;
                        // The listener's methods are all empty, so ad events do nothing on this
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
                                // Once the view is detached, a repeat close click finds no parent
                                // and is ignored.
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
                            NativeAds.loadAdMobNative(MainActivity.this, nativeAdContainer, facebookAdLayout, MainApplication.adConfig.getNativeFallback());
                            // The return skips setVisibility and prepare for a view that failed to
                            // render; the new ad stays in nativeAd until the next load or
                            // onDestroy destroys it.
                            return;
                        }

                        nativeAdView.setVisibility(View.VISIBLE);

                        // Reached only after a successful render, using the click views held by
                        // renderConfig.
                        nativeAd.prepare(nativeAdView, renderConfig.clickViews, null);


                    }

                }
            });
            // Created before makeAdRequest so the load callback has a view to attach and render
            // into; an existing view is kept.
            if(nativeAdView == null){
                nativeAdView = new ATNativeAdView(this);
            }
            nativeAdLoader.makeAdRequest();
        }else {

            NativeAds.loadNativeAd(this, nativeAdContainer, facebookAdLayout);
        }


        startVcImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MainApplication.showInterstitial(new ActionCallback() {
                    @Override
                    public void onComplete() {
                        // MainActivity is not finished, so Back from the next screen returns here.
                        startActivity(new Intent(MainActivity.this, MainChatSelectActivity.class));
                    }
                }, MainActivity.this);
            }
        });

        guideImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MainApplication.showInterstitial(new ActionCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(MainActivity.this, StartGuideActivity.class));
                    }
                }, MainActivity.this);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the current ad is left to destroy, since earlier ones were destroyed as they were
        // replaced.
        if (nativeAd != null) {
            nativeAd.destory();
        }
        // The handler, runnable and dialog are static MainApplication fields; removing the
        // runnable stops a queued run from firing after this screen is destroyed.
        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null) {
            MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);
        }
        if (MainApplication.loadingDialog != null) {
            MainApplication.loadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        // The ad pauses before super.onPause, and the shared cleanup repeats so it runs whenever
        // the screen leaves the foreground.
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
        // The ad resumes before super.onResume, and IronSource is resumed after it.
        if (nativeAd != null) {
            nativeAd.onResume();
        }
        super.onResume();

        IronSource.onResume(this);

    }


}
