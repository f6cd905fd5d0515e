/*
 * Shows the guide menu: six tappable views that each open a guide screen after an interstitial,
 * plus one native ad. With the AT mediation type, an ATNative loader requests an ad and renders it
 * into an ATNativeAdView placed in admobNativeContainer. If that load fails, it hands over to
 * NativeAds.loadAdMobNative with the configured fallback. Any other mediation type goes straight
 * to NativeAds.loadNativeAd. The loaded ad is kept in nativeAd so pause, resume and destroy can
 * reach it.
 */
package com.bt.calladvice.girlvcadvice.random.call.btvc_advices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.bt.calladvice.girlvcadvice.random.call.MainApplication;
import com.bt.calladvice.girlvcadvice.random.call.R;
import com.facebook.ads.NativeAdLayout;
import com.ironsource.mediationsdk.IronSource;

import app.core.ads.common.shared.main.ActionCallback;
import adkit.mediation.lib.core.common.base.nativead.NativeAdRenderConfig;
import adkit.mediation.lib.core.common.base.nativead.type.AdMediationType;

import androidx.appcompat.app.AppCompatActivity;
import com.bt.calladvice.girlvcadvice.random.call.NativeAds;

public class StartGuideActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The current AT native ad: null until the first load, then destroyed and replaced whenever a
     * new one arrives.
     */
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdContainer;
    public LinearLayout admobNativeContainer;
    public ImageView bannerFourImage, bannerOneImage, bannerThreeImage, bannerTwoImage;
    public TextView joinLiveText, joinVideoText;

    public ATNative topOnNativeLoader;
    /**
     * A render target reused across loads; it is created in onCreate before the request and
     * attached to admobNativeContainer when an ad arrives.
     */
    public ATNativeAdView nativeAdView;

    @Override
    public void onBackPressed() {
        if (MainApplication.adConfig.isBackAdEnabled()) {
            MainApplication.showInterstitial(new ActionCallback() {
                @Override
                public void onComplete() {
                    finish();
                }
            }, this);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(final View view) {

        MainApplication.showInterstitial(new ActionCallback() {

            @Override
            public void onComplete() {
                Intent intent;
                switch (view.getId()) {
                    case R.id.imgBannerFour:
                        intent = new Intent(StartGuideActivity.this, VCGuideFive.class);
                        break;
                    case R.id.imgBannerOne:
                        intent = new Intent(StartGuideActivity.this, VCGuideActivity.class);
                        break;
                    case R.id.imgBannerThree:
                        intent = new Intent(StartGuideActivity.this, GuideInfoThree.class);
                        break;
                    case R.id.imgBannerTwo:
                        intent = new Intent(StartGuideActivity.this, VCGuideFour.class);
                        break;
                    case R.id.txtJoinLive:
                        intent = new Intent(StartGuideActivity.this, VCGuideFive.class);
                        break;

                    case R.id.txtJoinVideo:
                        intent = new Intent(StartGuideActivity.this, VCGuideActivity.class);
                        break;
                    default:
                        return;
                }
                startActivity(intent);
            }
        }, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.start_guide_activity);

        bannerFourImage = findViewById(R.id.imgBannerFour);
        bannerOneImage = findViewById(R.id.imgBannerOne);
        bannerThreeImage = findViewById(R.id.imgBannerThree);
        bannerTwoImage = findViewById(R.id.imgBannerTwo);
        joinLiveText = findViewById(R.id.txtJoinLive);
        joinVideoText = findViewById(R.id.txtJoinVideo);
        admobNativeContainer = findViewById(R.id.admobNative);
        nativeAdContainer = findViewById(R.id.native_ad_container);

        MainApplication.loadInterstitial(this);

        bannerFourImage.setOnClickListener(this);
        bannerOneImage.setOnClickListener(this);
        bannerThreeImage.setOnClickListener(this);
        bannerTwoImage.setOnClickListener(this);
        joinLiveText.setOnClickListener(this);
        joinVideoText.setOnClickListener(this);

        // Only the AT mediation type loads a native ad directly here; every other type is handed
        // to NativeAds with the same two containers.
        if (MainApplication.adConfig.getMediationType() == AdMediationType.MEDIATION_AT)
        {
            // Created once and shared by renderAdView and prepare, which takes its clickViews
            // list.
            NativeAdRenderConfig nativeAdRenderConfig = new NativeAdRenderConfig(this);
            topOnNativeLoader = new ATNative(this, getResources().getString(R.string.topon_nat_key), new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    // A null ad from the loader leaves the screen unchanged.
                    com.anythink.nativead.api.NativeAd networkAd = topOnNativeLoader.getNativeAd();
                    if (networkAd != null) {
                        if (nativeAdView != null) {
                            nativeAdView.removeAllViews();
                            // Attached only when it has no parent, so a second load does not add
                            // the same view twice. The AT container is shown and the other
                            // container is hidden.
                            if (nativeAdView.getParent() == null) {
                                admobNativeContainer.setVisibility(View.VISIBLE);
                                nativeAdContainer.setVisibility(View.GONE);
                                admobNativeContainer.addView(nativeAdView);
                            }
                        }
                        // The previous ad is destroyed before the field is replaced, so only one
                        // AT native ad stays referenced.
                        if (nativeAd != null) {
                            nativeAd.destory();
                        }
                        nativeAd = networkAd;
                        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
                            @Override
                            public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean isSuccess) {
                            }

                            @Override
                            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo entity) {
                            }

                            @Override
                            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo entity) {
                            }

                            @Override
                            public void onAdVideoStart(ATNativeAdView nativeAdView) {
                            }

                            @Override
                            public void onAdVideoProgress(ATNativeAdView nativeAdView, int progress) {

                            }

                            @Override
                            public void onAdVideoEnd(ATNativeAdView nativeAdView) {

                            }
                        });
                        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                            @Override
                            public void onAdCloseButtonClick(ATNativeAdView nativeAdView, ATAdInfo entity) {
                                // Closing detaches the view and empties it; the parent check makes
                                // a repeated close do nothing.
                                if ((nativeAdView.getParent() != null)) {
                                    ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                                    nativeAdView.removeAllViews();
                                }
                            }
                        });
                        // Rendering exceptions are swallowed, and the view is still made visible
                        // and prepared afterwards.
                        try {
                            nativeAd.renderAdView(nativeAdView, nativeAdRenderConfig);
                        } catch (Exception e) {
                        }

                        nativeAdView.setVisibility(View.VISIBLE);
                        // Registers the render config's clickViews as the ad's clickable areas on
                        // nativeAdView.
                        nativeAd.prepare(nativeAdView, nativeAdRenderConfig.clickViews, null);
                    }
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    // On failure, control moves to NativeAds with the configured fallback, filling
                    // the same two containers.
                    NativeAds.loadAdMobNative(StartGuideActivity.this, admobNativeContainer, nativeAdContainer, MainApplication.adConfig.getNativeFallback());
                }
            });
            // Must exist before makeAdRequest, since onNativeAdLoaded renders into it. The null
            // check keeps any existing view.
            if (nativeAdView == null) {
                nativeAdView = new ATNativeAdView(this);
            }

            topOnNativeLoader.makeAdRequest();

        } else {
            NativeAds.loadNativeAd(this, admobNativeContainer, nativeAdContainer);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (nativeAd != null) {
            nativeAd.destory();

        }
        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null) {
            MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);
        }
        if (MainApplication.loadingDialog != null) {
            MainApplication.loadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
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
        if (nativeAd != null) {
            nativeAd.onResume();
        }
        super.onResume();
        IronSource.onResume(this);
    }
}
