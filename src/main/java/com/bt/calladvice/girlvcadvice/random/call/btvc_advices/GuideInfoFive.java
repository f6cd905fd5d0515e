/*
 * Shows one banner ad in the layout's ad container and picks the ad network from
 * MainApplication.adConfig inside a task posted to that container. On a load failure, the topon,
 * Facebook and ironSource paths each call loadAdMobBanner, which empties the container and loads a
 * fixed-size Google AdView. The GOOGLE path calls it directly with an adaptive size from
 * getAdSize. The public view fields are shared by the posted task, its SDK callbacks,
 * loadAdMobBanner and the lifecycle methods, which pause, resume or destroy whichever views were
 * created.
 */
package com.bt.calladvice.girlvcadvice.random.call.btvc_advices;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

import androidx.appcompat.app.AppCompatActivity;

public class GuideInfoFive extends AppCompatActivity {

    /**
     * Parent of the shown banner. loadAdMobBanner and the Facebook load callback empty it before
     * adding their view. The topon and ironsource paths add their view without clearing it.
     */
    public LinearLayout adContainer;
    /**
     * Assigned only in loadAdMobBanner, so it stays null unless the GOOGLE path ran or another
     * network failed. Every lifecycle method checks it for null first.
     */
    public AdView adMobView;
    /**
     * Created only on the GOOGLE_FANB path and released in onDestroy.
     */
    public com.facebook.ads.AdView facebookAdView;
    /**
     * Created only on the ironsource path. onPause hands it to IronSource.destroyBanner.
     */
    public IronSourceBannerLayout ironSourceBanner;
    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_info_five);
        adContainer = findViewById(R.id.adap_container);

        // Posting to the container's queue lets getAdSize read a measured width. If the width
        // still reads zero, getAdSize uses the display width instead.
        adContainer.post(new Runnable() {
            @Override
            public void run() {

                // Show a banner from the configured network; on failure fall back to AdMob.
                switch (MainApplication.adConfig.getBannerNetwork()) {
                    case topon:
                        // The view is attached before loading, so it occupies the container while
                        // the request is pending.
                        ATBannerView bannerView = new ATBannerView(GuideInfoFive.this);
                        bannerView.setPlacementId(getResources().getString(R.string.topon_ban_key));
                        int width = getResources().getDisplayMetrics().widthPixels;
                        // Width is the full display width in pixels rather than the container
                        // width. Height wraps the loaded creative.
                        bannerView.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
                        adContainer.addView(bannerView);

                        bannerView.setBannerAdListener(new ATBannerListener() {
                            @Override
                            public void onBannerLoaded() {

                            }

                            @Override
                            public void onBannerFailed(com.anythink.core.api.AdError adError) {
                                // The fallback empties the container, which also removes this
                                // failed view. It requests the fixed BANNER size, not the adaptive
                                // one.
                                loadAdMobBanner(GuideInfoFive.this, MainApplication.adConfig.getAdmobBannerId(), false);
                            }

                            @Override
                            public void onBannerClicked(ATAdInfo entity) {

                            }

                            @Override
                            public void onBannerShow(ATAdInfo entity) {

                            }

                            @Override
                            public void onBannerClose(ATAdInfo entity) {
                                // The guard skips a view that has no parent any more, for example
                                // after a fallback already emptied the container.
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

                        // The listener is registered before the request starts, so failure and
                        // close callbacks are in place for this load.
                        bannerView.loadAd();

                        break;

                    case GOOGLE:
                        // Reserves the adaptive banner's height in pixels before the request, so
                        // the space exists before the ad arrives.
                        adContainer.setMinimumHeight(getAdSize().getHeightInPixels(GuideInfoFive.this));
                        loadAdMobBanner(GuideInfoFive.this, MainApplication.adConfig.getAdmobBannerId(), true);

                        break;

                    case GOOGLE_FANB:
                        // The placement id is read from the private preferences file named after
                        // the package. The string resource is the default when that key is absent.
                        facebookAdView = new com.facebook.ads.AdView(GuideInfoFive.this,
                                getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString("WFAud_BANNER", getResources().getString(R.string.fanbanid)),
                                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                                loadAdMobBanner(GuideInfoFive.this, MainApplication.adConfig.getAdmobBannerId(), false);
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // The Facebook view is attached only after a successful load.
                                // Clearing first leaves it as the container's only child.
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
                        // Initialises ironSource for the banner ad unit each time this path runs,
                        // before any banner is created.
                        com.ironsource.mediationsdk.IronSource.init(GuideInfoFive.this, getResources().getString(R.string.is_appkey), IronSource.AD_UNIT.BANNER);
                        ironSourceBanner = com.ironsource.mediationsdk.IronSource.createBanner(GuideInfoFive.this, ISBannerSize.BANNER);
                        // the banner layout size
                        final LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // add ironSourceBanner to your container
                        adContainer.addView(ironSourceBanner, 0, LayoutParams);

                        // Only the load-failure callback does work; the remaining callbacks are
                        // empty.
                        ironSourceBanner.setBannerListener(new BannerListener() {
                            @Override
                            public void onBannerAdLoaded() {
                            }

                            @Override
                            public void onBannerAdLoadFailed(final IronSourceError ironSourceError) {
                                // loadAdMobBanner creates and attaches views, so the failure
                                // callback re-posts it to the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadAdMobBanner(GuideInfoFive.this, MainApplication.adConfig.getAdmobBannerId(), false);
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
                        // Loading starts after the layout is attached and its listener set.
                        com.ironsource.mediationsdk.IronSource.loadBanner(ironSourceBanner);

                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Ad views are destroyed before super.onDestroy. Each field is still null when its network
        // path never ran.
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
        // Pauses the Google view, then notifies ironSource of the pause and destroys its banner
        // layout. The field keeps referencing the destroyed layout.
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
        // Only ironSource and the Google view are resumed here. The ironSource banner is created
        // only inside onCreate's posted task.
        super.onResume();
        IronSource.onResume(this);
        if (adMobView != null) {
            adMobView.resume();
        }
    }


    /**
     * Replaces the adMobView field with a new AdView, empties the container to drop any banner
     * from another network, attaches the new view and then loads it. The caller must be on the UI
     * thread because views are changed. Example: isAdaptive false gives AdSize.BANNER whatever
     * getAdSize returns.
     */
    public static void loadAdMobBanner(GuideInfoFive mActivity, String Id, boolean isAdaptive) {
        mActivity.adMobView = new AdView(mActivity);
        mActivity.adMobView.setAdUnitId(Id);
        mActivity.adContainer.removeAllViews();
        mActivity.adContainer.addView(mActivity.adMobView);

        // getAdSize is evaluated in both branches, but its result is used only when isAdaptive is
        // true.
        AdSize adSize = mActivity.getAdSize();
        if (isAdaptive)
            mActivity.adMobView.setAdSize(adSize);
        else
            mActivity.adMobView.setAdSize(AdSize.BANNER);

        AdRequest adRequest = new AdRequest.Builder().build();

        mActivity.adMobView.loadAd(adRequest);
    }

    /**
     * Turns the container width from pixels into density-independent units and asks for an
     * anchored adaptive size for the current orientation. Example: 1080 px at density 2.75 gives
     * 392.7, which truncates to 392 dp. The GOOGLE path also uses this size's pixel height as the
     * container's minimum height.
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

        // The int cast truncates toward zero, so the requested width never exceeds the available
        // width.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
