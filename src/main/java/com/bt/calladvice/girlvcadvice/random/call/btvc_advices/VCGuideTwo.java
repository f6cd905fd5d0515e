/*
 * Shows one guide screen with a single banner ad and a clickable image that leads, after an
 * interstitial, to the next guide screen. Once the ad container has been posted to, the banner
 * network named in MainApplication.adConfig decides which SDK builds a banner into adContainer. A
 * load failure in any of the three non-AdMob paths falls back to loadAdMobBanner with the
 * fixed-size banner. The AdMob, Facebook and IronSource views are kept in fields so the lifecycle
 * methods can resume, pause or release them, and those methods also clear MainApplication's
 * pending delayed task and loading dialog.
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

public class  VCGuideTwo extends AppCompatActivity implements View.OnClickListener {

    /**
     * Image whose click shows an interstitial and then opens the next guide screen.
     */
    public ImageView bannerImage;
    /**
     * Set only by loadAdMobBanner and stays null if no AdMob banner was ever requested, which is
     * why each lifecycle method null-checks it.
     */
    public AdView adMobView;
    /**
     * Holds whichever banner view is shown; loadAdMobBanner and the Facebook load callback clear
     * it first, while the TopOn and IronSource paths add to it without clearing.
     */
    public LinearLayout adContainer;
    public com.facebook.ads.AdView facebookAdView ;
    public IronSourceBannerLayout ironSourceBanner;
    /**
     * Loads an interstitial ahead of time so the click handler can show it, then defers the banner
     * choice until the container can be measured.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vc_guide_two);
        bannerImage = findViewById(R.id.imgBannerEight);
        adContainer=findViewById(R.id.adap_container);
        MainApplication.loadInterstitial(this);
        bannerImage.setOnClickListener(this);
        // Posting to the container defers the banner setup until the view is attached, so
        // getAdaptiveAdSize can usually read the container's laid-out width instead of falling
        // back to the screen width.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                // Show a banner from the configured network; on failure fall back to an AdMob banner
                switch (MainApplication.adConfig.getBannerNetwork()) {
                    // A network value with no matching case adds no banner at all.
                    case topon:
                        ATBannerView bannerView = new ATBannerView(VCGuideTwo.this);
                        bannerView.setPlacementId(getResources().getString(R.string.topon_ban_key));
                        // The TopOn banner is sized to the full screen width in pixels with
                        // wrapped height, whatever the container's own width is.
                        int screenWidth = getResources().getDisplayMetrics().widthPixels;
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

                        bannerView.setLayoutParams(layoutParams);

                        adContainer.addView(bannerView);
                        bannerView.setBannerAdListener(new ATBannerListener() {
                            @Override
                            public void onBannerLoaded() {
                            }

                            @Override
                            public void onBannerFailed(com.anythink.core.api.AdError adError) {
                                // The fallback asks for the fixed AdSize.BANNER rather than the
                                // adaptive size, and loadAdMobBanner also removes this failed view
                                // from the container.
                                loadAdMobBanner(VCGuideTwo.this, MainApplication.adConfig.getAdmobBannerId(), false);
                            }

                            @Override
                            public void onBannerClicked(ATAdInfo entity) {

                            }

                            @Override
                            public void onBannerShow(ATAdInfo atAdInfo) {
                            }

                            @Override
                            public void onBannerClose(ATAdInfo atAdInfo) {
                                // On close the banner detaches itself from whatever parent holds
                                // it, leaving that slot empty.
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
                    case GOOGLE_FANB:
                        Context activityContext = VCGuideTwo.this;
                        // The placement id is read from this app's private preferences under
                        // "WFAud_BANNER", falling back to the fanbanid string resource when that
                        // key is absent.
                        facebookAdView = new com.facebook.ads.AdView(VCGuideTwo.this,  activityContext.getSharedPreferences(activityContext.getPackageName(), MODE_PRIVATE).getString("WFAud_BANNER",getResources().getString(R.string.fanbanid)), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                        com.facebook.ads.AdListener facebook_listener = new com.facebook.ads.AdListener() {
                            @Override
                            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                                loadAdMobBanner(VCGuideTwo.this, MainApplication.adConfig.getAdmobBannerId(), false);
                            }

                            @Override
                            public void onAdLoaded(com.facebook.ads.Ad ad) {
                                // The Facebook view is added only once an ad has loaded, and it
                                // replaces anything already in the container.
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
                        facebookAdView.loadAd(facebookAdView.buildLoadAdConfig().withAdListener(facebook_listener).build());
                        break;
                    case GOOGLE:
                        // Only this path uses the adaptive size, and it reserves that height in
                        // the container before the ad loads.
                        adContainer.setMinimumHeight(getAdaptiveAdSize().getHeightInPixels(VCGuideTwo.this));
                        loadAdMobBanner(VCGuideTwo.this, MainApplication.adConfig.getAdmobBannerId(), true);
                        break;
                    case ironsource:
                        // IronSource is initialised for the banner unit each time this screen is
                        // created, before a banner is made.
                        IronSource.init(VCGuideTwo.this, getResources().getString(R.string.is_appkey), IronSource.AD_UNIT.BANNER);

                        ironSourceBanner = IronSource.createBanner(VCGuideTwo.this, ISBannerSize.BANNER);

                        LinearLayout.LayoutParams layoutParamsss = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);

                        // Inserted at index 0, so it sits before any other child of the container.
                        adContainer.addView(ironSourceBanner, 0, layoutParamsss);
                        ironSourceBanner.setBannerListener(new BannerListener() {
                            @Override
                            public void onBannerAdLoaded() {
                                // This method is called when a banner ad is loaded,
                                // in that point you can add ad to some view in case a banner is a view.
                            }

                            @Override
                            public void onBannerAdScreenPresented() {
                                // You will receive this event if the user clicks on an ad banner and a full
                                // screen modal will be launched. If your activity is listening to orientation
                                // changes please make sure to handle it accordingly.
                            }

                            @Override
                            public void onBannerAdScreenDismissed() {
                                // This event will be triggered only after onBannerAdScreenPresented()
                                // was called in that case, once the modal will be dismissed
                                // you will receive this call.
                            }

                            @Override
                            public void onBannerAdLoadFailed(IronSourceError error) {
                                // The fallback creates and adds views, so it is posted to the UI
                                // thread rather than run on whatever thread delivered this
                                // callback.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadAdMobBanner(VCGuideTwo.this, MainApplication.adConfig.getAdmobBannerId(), false);
                                    }
                                });
                            }

                            @Override
                            public void onBannerAdClicked() {
                                // This method is called after a user clicks on banner ad

                            }

                            @Override
                            public void onBannerAdLeftApplication() {
                                // This will notify the fact that the user has left your application,
                                // In that case you will get also this call besides onBannerAdClicked().
                            }
                        });
                        IronSource.loadBanner(ironSourceBanner);

                        break;
                }
            }

        });
    }
    /**
     * Builds a new AdMob view on the given activity, stores it in adMobView for the lifecycle
     * methods, and replaces the container's contents with it. isAdap picks the anchored adaptive
     * size from getAdaptiveAdSize when true, else the fixed 320x50 AdSize.BANNER; the adaptive
     * size is computed either way but used only when isAdap is true.
     */
    public static void loadAdMobBanner(VCGuideTwo context, String banner_key_admob, boolean isAdap) {
        context.adMobView = new AdView(context);
        context.adMobView.setAdUnitId(banner_key_admob);
        context.adContainer.removeAllViews();
        context.adContainer.addView(context.adMobView);
        AdSize adSize = context.getAdaptiveAdSize();
        if (isAdap) {
            context.adMobView.setAdSize(adSize);
        } else
            context.adMobView.setAdSize(AdSize.BANNER);

        AdRequest adRequest = new AdRequest.Builder().build();

        context.adMobView.loadAd(adRequest);

    }
    /**
     * Converts the container's width from pixels to density-independent pixels and asks AdMob for
     * an anchored adaptive size of that width. Before layout the container width is 0, so the full
     * screen width is used; for example, a 1080-pixel screen at density 2.75 gives 1080 / 2.75 =
     * 392.7, truncated to 392 dp.
     */
    public final AdSize getAdaptiveAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float widthPixels = adContainer.getWidth();

        if (widthPixels == 0) {
            widthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Navigation waits for the interstitial's completion callback, and the id check means only the
     * banner image opens VCGuideThree.
     */
    @Override
    public void onClick(final View v) {
        MainApplication.showInterstitial(new ActionCallback() {

            @Override
            public void onComplete() {
                if (v.getId() == R.id.imgBannerEight) {
                    startActivity(new Intent(VCGuideTwo.this, VCGuideThree.class));
                }
            }

        }, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume to IronSource and to the AdMob view, which onPause had paused.
        IronSource.onResume(this);
        if (adMobView != null)
            adMobView.resume();
    }
    /**
     * Pauses the AdMob view before the superclass call, and destroys the IronSource banner on
     * every pause, not just when the screen finishes.
     */
    @Override
    public void onPause() {
        if (adMobView != null)
        adMobView.pause();
        super.onPause();
        IronSource.onPause(this);
        if (ironSourceBanner != null)
            IronSource.destroyBanner(ironSourceBanner);
        // Drops MainApplication's pending delayed task and closes its loading dialog so neither
        // runs nor stays on screen after this activity leaves the foreground.
        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null) {
            MainApplication.delayHandler.removeCallbacks( MainApplication.delayRunnable);
        }

        if (MainApplication.loadingDialog != null) {
            MainApplication.loadingDialog.dismiss();
        }
    }


    /**
     * Releases the AdMob and Facebook banner views; either may be null when that network was never
     * used, and the same MainApplication cleanup as onPause follows the superclass call.
     */
    @Override
    public void onDestroy() {
        if (adMobView != null) {
            adMobView.destroy();
        }
        if (facebookAdView != null)
            facebookAdView.destroy();
        super.onDestroy();
        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null) {
            MainApplication.delayHandler.removeCallbacks( MainApplication.delayRunnable);
        }


        if (MainApplication.loadingDialog != null) {
            MainApplication.loadingDialog.dismiss()
            ;
        }
    }


}
