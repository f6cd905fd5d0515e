/*
 * Shows a guide screen with two tappable images, each opening another guide screen after an
 * interstitial, plus one banner in a shared container. Once the container has been laid out, the
 * banner network is picked from the ordinal of the ad configuration's banner network. The
 * ATBannerView, Facebook and IronSource paths each fall back to a fixed-size AdMob banner when
 * their load fails, while the AdMob path asks for an adaptive size. The created banners are kept
 * in fields so the lifecycle callbacks can pause, resume or destroy them. Pause and destroy also
 * clear shared loading state held in MainApplication.
 */
package com.bt.calladvice.girlvcadvice.random.call.btvc_advices;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.bt.calladvice.girlvcadvice.random.call.MainApplication;
import com.bt.calladvice.girlvcadvice.random.call.R;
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

import app.core.ads.common.shared.main.ActionCallback;

import androidx.appcompat.app.AppCompatActivity;

public class GuideInfoTwo extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set only by loadAdmobBanner, so it stays null until some path requests an AdMob banner; that
     * is why onPause, onResume and onDestroy check it first.
     */
    public AdView admobBanner;
    public ImageView bannerFourImage, bannerTwoImage;

    /**
     * The single host for whichever banner is shown; getAdaptiveAdSize reads its width, so it must
     * be bound in onCreate before any load runs.
     */
    public LinearLayout adContainer;
    public com.facebook.ads.AdView facebookBanner;

    /**
     * Replaces everything in the container with a new AdView and loads it. Because it calls
     * removeAllViews first, a fallback call from another network's failure callback drops that
     * network's view before adding the AdMob one. Each call also overwrites the admobBanner field.
     */
    public static void loadAdmobBanner(GuideInfoTwo activity, String SAMPLE_AD_UNIT_ID, boolean isAdaptive) {
        activity.admobBanner = new AdView(activity);
        activity.admobBanner.setAdUnitId(SAMPLE_AD_UNIT_ID);
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.admobBanner);
        // Measured from the container, which is why callers only reach this from inside
        // adContainer.post or from a later load-failure callback.
        AdSize adSize = activity.getAdaptiveAdSize();

        if (isAdaptive) {
            activity.admobBanner.setAdSize(adSize);
        } else {
            activity.admobBanner.setAdSize(AdSize.BANNER);
        }
        // The load outcome is not observed, so AdMob is the last network tried on this screen.
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.admobBanner.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units and asks AdMob for an
     * anchored adaptive size at that width for the current orientation. For example, a 1080-pixel
     * container at density 2.75 gives 1080 / 2.75 = 392.7, which is truncated to 392.
     */
    public AdSize getAdaptiveAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();

        // A width of 0 means the container has not been measured yet, so the full display width in
        // pixels is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / widthPixels);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onClick(final View view) {
        MainApplication.showInterstitial(new ActionCallback() {
            @Override
            public void onComplete() {
                Intent intent;
                switch (view.getId()) {
                    case R.id.imgBannerFour:
                        intent = new Intent(GuideInfoTwo.this, VCGuideOne.class);
                        break;
                    case R.id.imgBannerTwo:
                        intent = new Intent(GuideInfoTwo.this, VCGuideTwo.class);
                        break;
                    default:
                        return;
                }
                startActivity(intent);
            }
        }, this);
    }
    /**
     * Stays null unless the IronSource branch ran; onPause uses it to destroy the banner.
     */
    public IronSourceBannerLayout ironSourceBanner;
    /**
     * Binds the views, starts the interstitial load, and wires both images to onClick. Only then
     * does it schedule the banner build for after layout.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guide_info_two);

        bannerFourImage = findViewById(R.id.imgBannerFour);
        bannerTwoImage = findViewById(R.id.imgBannerTwo);
        adContainer = findViewById(R.id.adap_container);

        // Started before any click, so the interstitial load runs while the screen is already
        // shown.
        MainApplication.loadInterstitial(this);

        bannerFourImage.setOnClickListener(this);
        bannerTwoImage.setOnClickListener(this);

        // Deferred with post so the container has a measured width when getAdaptiveAdSize reads
        // it. Run directly in onCreate, the width would still be 0 and the display width would be
        // used.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                // Banner network chosen by the mediation setting's position
                switch (MainApplication.adConfig.getBannerNetwork().ordinal()){
                    // ATBannerView path: it is laid out at the full display width in pixels with
                    // wrapped height. If it fails, a standard-size AdMob banner replaces it.
                    case 0:
                        final ATBannerView bannerView = new ATBannerView(GuideInfoTwo.this);
                        bannerView.setPlacementId(getResources().getString(R.string.topon_ban_key));

                        int width = getResources().getDisplayMetrics().widthPixels;

                        bannerView.setLayoutParams(new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT));
                        adContainer.addView(bannerView);
                        bannerView.setBannerAdListener(new ATBannerListener() {
                            @Override
                            public void onBannerLoaded() {
                            }

                            @Override
                            public void onBannerFailed(com.anythink.core.api.AdError adError) {
                                // loadAdmobBanner clears the container, so the failed ATBannerView
                                // is removed before the AdMob banner is added.
                                loadAdmobBanner(GuideInfoTwo.this, MainApplication.adConfig.getAdmobBannerId(), false);

                            }

                            @Override
                            public void onBannerClicked(ATAdInfo atAdInfo) {
                            }

                            @Override
                            public void onBannerShow(ATAdInfo atAdInfo) {
                            }

                            @Override
                            public void onBannerClose(ATAdInfo atAdInfo) {
                                // Removes the banner from whatever parent holds it when the user
                                // closes it. The parent check makes a repeated close do nothing.
                                if (bannerView != null && bannerView.getParent() != null) {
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
                    // AdMob path: reserves the adaptive banner's height in pixels on the container
                    // before loading. It requests the adaptive size rather than the fixed BANNER
                    // size used by the fallbacks.
                    case 1:
                        adContainer.setMinimumHeight(getAdaptiveAdSize().getHeightInPixels(GuideInfoTwo.this));
                        loadAdmobBanner(GuideInfoTwo.this, MainApplication.adConfig.getAdmobBannerId(), true);
                        break;
                    case 2:
                        // The placement id is read from the app's private shared preferences under
                        // WFAud_BANNER, falling back to the bundled fanbanid string when the key
                        // is absent. The unit is a fixed 50-high banner.
                        facebookBanner = new com.facebook.ads.AdView(GuideInfoTwo.this, (getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString("WFAud_BANNER", getResources().getString(R.string.fanbanid))), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                        AdListener bannerListener = new AdListener() {
                            public void onError(Ad ad, AdError adError) {
                                loadAdmobBanner(GuideInfoTwo.this, MainApplication.adConfig.getAdmobBannerId(), false);
                            }

                            // The view is attached only after a successful load. Anything already
                            // in the container is cleared, and the container is forced visible.
                            public void onAdLoaded(Ad ad) {

                                adContainer.removeAllViews();
                                adContainer.setVisibility(View.VISIBLE);
                                adContainer.addView(facebookBanner);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        };

// Request an ad
                        facebookBanner.loadAd(facebookBanner.buildLoadAdConfig().withAdListener(bannerListener).build());



                        // IronSource path: the SDK is initialised for banners right before the
                        // banner is created and loaded.
                        break;  case 3:


                        IronSource.init(GuideInfoTwo.this, getResources().getString(R.string.is_appkey), IronSource.AD_UNIT.BANNER);
                        ironSourceBanner = IronSource.createBanner(GuideInfoTwo.this, ISBannerSize.BANNER);
                        LinearLayout.LayoutParams bannerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                        // Inserted at index 0 with full width and wrapped height. Unlike the AdMob
                        // and Facebook paths, it does not clear the container first.
                        adContainer.addView(ironSourceBanner, 0, bannerLayoutParams);

                        ironSourceBanner.setBannerListener(new BannerListener() {
                            @Override
                            public void onBannerAdLoaded() {

                            }

                            @Override
                            public void onBannerAdLoadFailed(final IronSourceError ironSourceError) {
                                // Hops onto the UI thread before calling loadAdmobBanner, because
                                // that helper creates views and adds them to the container.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        loadAdmobBanner(GuideInfoTwo.this, MainApplication.adConfig.getAdmobBannerId(), false);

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
    @Override
    public void onDestroy() {
        if (admobBanner != null) {
            admobBanner.destroy();
        }
        if (facebookBanner!=null)
            facebookBanner.destroy();
        super.onDestroy();
        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null) {
            MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);
        }
        if (MainApplication.loadingDialog != null) {
            MainApplication.loadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        if (admobBanner != null) {
            admobBanner.pause();
        }
        super.onPause();
        IronSource.onPause(this);
        if (ironSourceBanner!=null){
            IronSource.destroyBanner(ironSourceBanner);
        }        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null) {
            MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);
        }
        if (MainApplication.loadingDialog != null) {
            MainApplication.loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
        if (admobBanner != null) {
            admobBanner.resume();
        }
    }
}
