/*
 * A guide page. onCreate shows the page's layout and starts an interstitial load. Once the ad
 * container is laid out, it fills the container with a banner from the network AdConfig names for
 * banners. TopOn, Audience Network and ironSource banners each fall back to a fixed-size AdMob
 * banner on failure, while the AdMob choice loads an adaptive banner directly. A tap on the page's
 * image goes through MainApplication.showInterstitial and opens nextScreen only when that flow
 * completes. Subclasses change only the three protected fields, in constructors that run before
 * onCreate reads them.
 */
package com.bt.calladvice.girlvcadvice.random.call.btvc_advices;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.bt.calladvice.girlvcadvice.random.call.MainApplication;
import com.bt.calladvice.girlvcadvice.random.call.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

import app.core.ads.common.shared.main.ActionCallback;

/**
 * First guide page of the video-call guide: one image that opens VCGuideTwo after an
 * interstitial, and one banner from the configured network with an AdMob fallback.
 */
public class VCGuideOne extends AppCompatActivity implements View.OnClickListener {

    public ImageView bannerImage;
    public LinearLayout adContainer;
    /**
     * Set by loadAdMobBanner and replaced on each call. onResume, onPause and onDestroy act on
     * whichever view is current.
     */
    public AdView adMobView;
    /**
     * Set only on the Audience Network path and destroyed in onDestroy.
     */
    public com.facebook.ads.AdView facebookAdView;
    /**
     * Set only on the ironSource path and destroyed in onPause.
     */
    public IronSourceBannerLayout ironSourceBanner;
    /** The page's layout, its image and the screen the image opens; later pages set their own. */
    protected int layout = R.layout.vc_guide_one;
    /**
     * The click handler compares the clicked view's id against this value.
     */
    protected int imageId = R.id.imgBannerSix;
    protected Class<?> nextScreen = VCGuideTwo.class;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layout and imageId are read here, after any subclass constructor has already replaced
        // them.
        setContentView(layout);
        bannerImage = findViewById(imageId);
        adContainer = findViewById(R.id.adap_container);
        // Started before any click, so an interstitial may be ready by the time the image is
        // tapped.
        MainApplication.loadInterstitial(this);
        bannerImage.setOnClickListener(this);
        // Posted so the container is laid out when the adaptive size reads its width.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                // Each case adds its own banner view. Every failure path calls loadAdMobBanner,
                // which clears the container first, so the failed view is removed.
                switch (MainApplication.adConfig.getBannerNetwork()) {
                    case topon:
                        final ATBannerView bannerView = new ATBannerView(VCGuideOne.this);
                        bannerView.setPlacementId(getResources().getString(R.string.topon_ban_key));
                        // Uses the full screen width in pixels with wrap-content height.
                        bannerView.setLayoutParams(new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
                        adContainer.addView(bannerView);
                        bannerView.setBannerAdListener(new ATBannerListener() {
                            @Override
                            public void onBannerLoaded() {
                            }

                            @Override
                            public void onBannerFailed(com.anythink.core.api.AdError adError) {
                                // Falls back to the fixed AdMob BANNER size, not the adaptive one.
                                loadAdMobBanner(VCGuideOne.this, MainApplication.adConfig.getAdmobBannerId(), false);
                            }

                            @Override
                            public void onBannerClicked(ATAdInfo atAdInfo) {
                            }

                            @Override
                            public void onBannerShow(ATAdInfo atAdInfo) {
                            }

                            @Override
                            public void onBannerClose(ATAdInfo atAdInfo) {
                                // The parent can already be null, for instance after the AdMob
                                // fallback cleared the container, so the view is removed only
                                // while it is still attached.
                                if (bannerView.getParent() != null) {
                                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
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
                    case GOOGLE_FANB:
                        // The placement comes from "WFAud_BANNER", or from the bundled fanbanid
                        // string when that key is unset.
                        facebookAdView = new com.facebook.ads.AdView(VCGuideOne.this, getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("WFAud_BANNER", getResources().getString(R.string.fanbanid)), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
                            @Override
                            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                                loadAdMobBanner(VCGuideOne.this, MainApplication.adConfig.getAdmobBannerId(), false);
                            }

                            @Override
                            public void onAdLoaded(com.facebook.ads.Ad ad) {
                                // The view is added only after it has loaded, so a failing
                                // Audience Network banner never occupies the container.
                                adContainer.removeAllViews();
                                adContainer.setVisibility(View.VISIBLE);
                                adContainer.addView(facebookAdView);
                            }

                            @Override
                            public void onAdClicked(com.facebook.ads.Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                            }
                        };
                        facebookAdView.loadAd(facebookAdView.buildLoadAdConfig().withAdListener(adListener).build());
                        break;
                    case GOOGLE:
                        // Reserves the adaptive banner's height before the ad arrives, so the page
                        // layout does not shift when it loads.
                        adContainer.setMinimumHeight(getAdSize().getHeightInPixels(VCGuideOne.this));
                        loadAdMobBanner(VCGuideOne.this, MainApplication.adConfig.getAdmobBannerId(), true);
                        break;
                    case ironsource:
                        // ironSource is initialised for the banner unit here, each time this page
                        // builds its banner.
                        IronSource.init(VCGuideOne.this, getResources().getString(R.string.is_appkey), IronSource.AD_UNIT.BANNER);
                        ironSourceBanner = IronSource.createBanner(VCGuideOne.this, ISBannerSize.BANNER);
                        // Inserted at index 0 with full width and wrap-content height.
                        adContainer.addView(ironSourceBanner, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        ironSourceBanner.setBannerListener(new BannerListener() {
                            @Override
                            public void onBannerAdLoaded() {
                            }

                            @Override
                            public void onBannerAdLoadFailed(IronSourceError error) {
                                // The fallback creates and adds views, so it is posted to the UI
                                // thread from the listener.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadAdMobBanner(VCGuideOne.this, MainApplication.adConfig.getAdmobBannerId(), false);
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
            }
        });
    }

    /**
     * Replaces the container contents with a new AdMob banner: adaptive when isAdaptive, else the
     * fixed BANNER size every fallback uses.
     */
    public static void loadAdMobBanner(VCGuideOne activity, String adUnitId, boolean isAdaptive) {
        activity.adMobView = new AdView(activity);
        activity.adMobView.setAdUnitId(adUnitId);
        // Removes whatever banner or failed view was there before, so only the new AdView remains.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.adMobView);
        // The size is set after the view is added but before loadAd, which needs a size to request
        // an ad.
        activity.adMobView.setAdSize(isAdaptive ? activity.getAdSize() : AdSize.BANNER);
        activity.adMobView.loadAd(new AdRequest.Builder().build());
    }

    public final AdSize getAdSize() {
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        float adWidthPixels = adContainer.getWidth();
        // Before layout the container is 0 wide, so the screen width stands in.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp. For example, a container 1080 pixels wide at density 2.75 gives
        // 392 dp after truncation, and the adaptive height is computed for that width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / outMetrics.density));
    }

    @Override
    public void onClick(final View v) {
        // Navigation runs inside the callback, so the next page opens only after the interstitial
        // flow lets this screen go on.
        MainApplication.showInterstitial(new ActionCallback() {
            @Override
            public void onComplete() {
                // Only the page's own image leads on; a click on any other view with this listener
                // completes the ad flow without opening a screen.
                if (v.getId() == imageId) {
                    startActivity(new Intent(VCGuideOne.this, nextScreen));
                }
            }
        }, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, whichever banner network is configured.
        IronSource.onResume(this);
        if (adMobView != null) {
            // Only the current AdMob view is resumed; earlier views replaced by loadAdMobBanner
            // are not tracked.
            adMobView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adMobView != null) {
            adMobView.pause();
        }
        super.onPause();
        IronSource.onPause(this);
        if (ironSourceBanner != null) {
            // The ironSource banner is destroyed on each pause. Only onCreate's posted runnable
            // creates a new one.
            IronSource.destroyBanner(ironSourceBanner);
        }
        // Cancels any pending delayed interstitial step and closes the shared loading dialog, so
        // neither one acts on a page that is no longer in front.
        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null) {
            MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);
        }
        if (MainApplication.loadingDialog != null) {
            MainApplication.loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Ad views are destroyed before super.onDestroy. The checks below repeat onPause's
        // cleanup, and their null tests make running it twice harmless.
        if (adMobView != null) {
            adMobView.destroy();
        }
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null) {
            MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);
        }
        if (MainApplication.loadingDialog != null) {
            MainApplication.loadingDialog.dismiss();
        }
    }
}
