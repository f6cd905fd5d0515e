/*
 * Shows a tappable image that opens GuideInfoFive, plus one banner ad whose network is chosen from
 * MainApplication.adConfig in a task posted to the ad container. The topon, Facebook and
 * ironSource paths fall back to loadAdMobBanner when they fail to load. That method empties the
 * container and loads a fixed-size Google AdView, while the GOOGLE path calls it directly with an
 * adaptive size from getAdSize. The public view fields link the posted task, SDK callbacks,
 * loadAdMobBanner and the pause, resume and destroy handlers.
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
import android.widget.RelativeLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.bt.calladvice.girlvcadvice.random.call.MainApplication;
import com.bt.calladvice.girlvcadvice.random.call.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.sdk.BannerListener;

import androidx.appcompat.app.AppCompatActivity;

public class GuideInfoFour extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tapping this image is the only way onClick starts the next screen.
     */
    public ImageView bannerImage;
    /**
     * Parent of the shown banner. The Facebook load callback and loadAdMobBanner empty it before
     * adding, while the topon and ironsource paths do not.
     */
    public LinearLayout adContainer;
    /**
     * Set only by loadAdMobBanner, so it is null unless the GOOGLE path ran or a fallback
     * happened. Every lifecycle method checks it before use.
     */
    public AdView adMobView;
    /**
     * Created only on the GOOGLE_FANB path and destroyed in onDestroy.
     */
    public com.facebook.ads.AdView facebookAdView;
    /**
     * Created only on the ironsource path. onPause passes it to IronSource.destroyBanner.
     */
    public IronSourceBannerLayout ironSourceBanner;


    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_info_four);

        bannerImage = findViewById(R.id.imgBannerEight);
        adContainer = findViewById(R.id.adap_container);

        // The activity itself is the listener, so onClick must filter on the view id.
        bannerImage.setOnClickListener(this);


        // Running the network choice from the container's queue gives getAdSize a chance to read a
        // measured width. A zero width falls back to the display width.
        adContainer.post(new Runnable() {
            @Override
            public void run() {

                // Show a banner from the configured network; on failure fall back to AdMob.
                switch (MainApplication.adConfig.getBannerNetwork()) {
                    case topon:
                        // Attached before loadAd, so this view takes space while the request is
                        // pending.
                        ATBannerView bannerView = new ATBannerView(GuideInfoFour.this);
                        bannerView.setPlacementId(getResources().getString(R.string.topon_ban_key));
                        int width = getResources().getDisplayMetrics().widthPixels;
                        // Sized to the full display width in pixels, not the container's width.
                        // Height wraps the creative.
                        bannerView.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
                        adContainer.addView(bannerView);

                        bannerView.setBannerAdListener(new ATBannerListener() {
                            @Override
                            public void onBannerLoaded() {

                            }

                            @Override
                            public void onBannerFailed(com.anythink.core.api.AdError adError) {
                                // Emptying the container in the fallback also removes this failed
                                // topon view. The replacement uses the fixed BANNER size.
                                loadAdMobBanner(GuideInfoFour.this, MainApplication.adConfig.getAdmobBannerId(), false);
                            }

                            @Override
                            public void onBannerClicked(ATAdInfo entity) {

                            }

                            @Override
                            public void onBannerShow(ATAdInfo entity) {

                            }

                            @Override
                            public void onBannerClose(ATAdInfo entity) {
                                // Removes the closed banner from whatever parent holds it. The
                                // check skips a view already detached by a fallback.
                                if (bannerView != null && bannerView.getParent() != null) {
                                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                                }
                            }

                            @Override
                            public void onBannerAutoRefreshed(ATAdInfo entity) {

                            }

                            @Override
                            public void onBannerAutoRefreshFail(com.anythink.core.api.AdError adError) {

                            }
                        });

                        // The listener is already attached when the request starts.
                        bannerView.loadAd();

                        break;

                    case GOOGLE:
                        // Sets the container's minimum height to the adaptive banner's pixel
                        // height ahead of loading, so the layout already has the space.
                        adContainer.setMinimumHeight(getAdSize().getHeightInPixels(GuideInfoFour.this));
                        loadAdMobBanner(GuideInfoFour.this, MainApplication.adConfig.getAdmobBannerId(), true);
                        break;

                    case GOOGLE_FANB:
                        // The placement id comes from the package-named private preferences. The
                        // string resource is the default when that key is missing.
                        facebookAdView = new com.facebook.ads.AdView(GuideInfoFour.this,
                                getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString("WFAud_BANNER", getResources().getString(R.string.fanbanid)),
                                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                                loadAdMobBanner(GuideInfoFour.this, MainApplication.adConfig.getAdmobBannerId(), false);
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // The view is attached only on success. Clearing first makes it
                                // the sole child.
                                adContainer.removeAllViews();
                                adContainer.setVisibility(View.VISIBLE);
                                adContainer.addView(facebookAdView);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        };

                        facebookAdView.loadAd(facebookAdView.buildLoadAdConfig().withAdListener(adListener).build());
                        break;

                    case ironsource:

                        // ironSource is initialised for the banner unit every time this path runs,
                        // and always before createBanner.
                        com.ironsource.mediationsdk.IronSource.init(GuideInfoFour.this, getResources().getString(R.string.is_appkey), IronSource.AD_UNIT.BANNER);
                        ironSourceBanner = com.ironsource.mediationsdk.IronSource.createBanner(GuideInfoFour.this, ISBannerSize.BANNER);
                        // the banner layout size
                        final LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // add ironSourceBanner to your container
                        adContainer.addView(ironSourceBanner, 0, LayoutParams);

                        // Only the load-failure callback does work; the rest are empty.
                        ironSourceBanner.setBannerListener(new BannerListener() {
                            @Override
                            public void onBannerAdLoaded() {
                            }

                            @Override
                            public void onBannerAdLoadFailed(final com.ironsource.mediationsdk.logger.IronSourceError ironSourceError) {
                                // The fallback changes views, so it is re-posted to the UI thread
                                // from the failure callback.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadAdMobBanner(GuideInfoFour.this, MainApplication.adConfig.getAdmobBannerId(), false);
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
                        // Starts the request once the layout is in the container and its listener
                        // is set.
                        com.ironsource.mediationsdk.IronSource.loadBanner(ironSourceBanner);

                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Destroys whichever ad views were created before super.onDestroy. A network path that
        // never ran leaves its field null, which the checks skip.
        if (adMobView != null) {
            adMobView.destroy();
        }

        if (facebookAdView != null) {
            facebookAdView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the Google view, notifies ironSource of the pause and destroys its banner layout,
        // whose field is left set.
        if (adMobView != null) {
            adMobView.pause();
        }
        super.onPause();
        IronSource.onPause(this);
        if (ironSourceBanner != null) {
            IronSource.destroyBanner(ironSourceBanner);
        }

    }

    @Override
    public void onResume() {
        // Resumes ironSource and the Google view. No ironSource banner is created here; that
        // happens only in onCreate's posted task.
        super.onResume();
        IronSource.onResume(this);

        if (adMobView != null) {
            adMobView.resume();
        }
    }


    /**
     * Converts the container width in pixels to dp for an anchored adaptive size in the current
     * orientation. Example: 720 px at density 2.0 gives 360 dp. The GOOGLE path reads this size's
     * pixel height for the container's minimum height.
     */
    public final AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates, so a result like 392.7 becomes 392 and never rounds up past the
        // available width.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Replaces adMobView with a new AdView, empties the container to drop any banner from another
     * network, attaches the view, picks its size and loads. It must run on the UI thread because
     * it changes views. With isAdaptive false the size is AdSize.BANNER, and the computed adaptive
     * size is ignored.
     */
    public static void loadAdMobBanner(GuideInfoFour mActivity, String Id, boolean isAdaptive) {
        mActivity.adMobView = new AdView(mActivity);
        mActivity.adMobView.setAdUnitId(Id);
        mActivity.adContainer.removeAllViews();
        mActivity.adContainer.addView(mActivity.adMobView);

        // Computed on both branches but used only on the adaptive one.
        AdSize adSize = mActivity.getAdSize();
        if (isAdaptive) {
            mActivity.adMobView.setAdSize(adSize);
        } else {
            mActivity.adMobView.setAdSize(AdSize.BANNER);

        }

        AdRequest adRequest = new AdRequest.Builder().build();

        mActivity.adMobView.loadAd(adRequest);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the banner image's id opens GuideInfoFive; clicks from any other view do nothing.
        if (id == R.id.imgBannerEight) {
            startActivity(new Intent(GuideInfoFour.this, GuideInfoFive.class));
        }
    }


}
