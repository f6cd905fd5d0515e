/*
 * Shows three image tiles that lead to GuideInfoFour, GuideInfoOne and GuideInfoTwo, with one
 * banner slot below. The flow is that of the sibling guide screen. onCreate binds views, preloads
 * an interstitial and posts a runnable that selects a banner network by adConfig's ordinal. An
 * ATBannerView, Facebook or IronSource failure falls back to a fixed-size AdMob banner through
 * loadGoogleBanner. Taps navigate only after MainApplication.showInterstitial calls back, and the
 * lifecycle methods pause, resume or release whichever ad views were created and clear
 * MainApplication's shared delay callback and loading dialog.
 */
package com.bt.calladvice.girlvcadvice.random.call.btvc_advices;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class VCGuideFive extends AppCompatActivity implements View.OnClickListener {
    /**
     * Click targets registered in onCreate; onClick identifies them by view id rather than through
     * these references.
     */
    public ImageView bannerFourImage;
    public ImageView bannerTwoImage;
    public ImageView bannerEightImage;
    public TextView joinDownloadText;
    /**
     * Written only by loadGoogleBanner, so it is null when no AdMob banner was requested; every
     * lifecycle use is null-guarded.
     */
    public AdView googleAdView;
    /**
     * Assigned in the Facebook branch; it joins the container only after onAdLoaded.
     */
    public com.facebook.ads.AdView facebookAdView;
    /**
     * Assigned in the IronSource branch and released in onPause through IronSource.destroyBanner.
     */
    public IronSourceBannerLayout ironSourceBanner;
    /**
     * Shared banner slot. Clearing it before adding lets a fallback banner replace a failed one
     * rather than sit beside it.
     */
    public LinearLayout adContainer;
    /**
     * Creates a fresh AdView, stores it in googleAdView, empties the container and adds the new
     * view before choosing the size. true selects getAdSize's adaptive size and false selects
     * AdSize.BANNER; the failure listeners pass false and the AdMob branch passes true. It must be
     * called on the UI thread.
     */
    public static void loadGoogleBanner(final VCGuideFive context, String adsKey, boolean ad_size_adap){
        context.googleAdView = new AdView(context);
        context.googleAdView.setAdUnitId(adsKey);
        context.adContainer.removeAllViews();
        context.adContainer.addView(context.googleAdView);
        AdSize adSize = context.getAdSize();
        if(ad_size_adap){
            context.googleAdView.setAdSize(adSize);
        }else{
            context.googleAdView.setAdSize(AdSize.BANNER);
        }
        AdRequest adRequest;
        adRequest = new AdRequest.Builder().build();
        context.googleAdView.loadAd(adRequest);
    }
    /**
     * Gets the width in dp as the container's pixel width divided by density, truncated by the int
     * cast. For example, 720 px at density 2.0 gives 360 dp, and the adaptive banner height is
     * derived from that width.
     */
    public final AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        // A width of 0 means the container has no layout yet, so the screen's pixel width is used.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    @Override
    public void onClick(final View view) {
        // Tiles start their screens only through MainApplication.showInterstitial's callback.
        MainApplication.showInterstitial(new ActionCallback() {
            @Override
            public void onComplete() {
                // Ids map to GuideInfoFour, GuideInfoOne and GuideInfoTwo respectively; any other
                // id falls to default and opens nothing.
                switch (view.getId()){
                    case R.id.imgBannerFour:
                        Intent it7 = new Intent(VCGuideFive.this, GuideInfoFour.class);
                        startActivity(it7);
                        break;
                    case R.id.imgBannerTwo:
                        Intent it5 = new Intent(VCGuideFive.this, GuideInfoOne.class);
                        startActivity(it5);
                        break;
                    case R.id.imgBannerEight:
                        Intent it6 = new Intent(VCGuideFive.this, GuideInfoTwo.class);
                        startActivity(it6);
                        break;
                    default:
                        break;
                }
            }
        }, this);  
    }
    /**
     * Listeners are set and the interstitial is requested before the banner work is queued, so
     * tile taps never wait on a banner.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vc_guide_five);
        bannerFourImage = findViewById(R.id.imgBannerFour);
        bannerTwoImage = findViewById(R.id.imgBannerTwo);
        bannerEightImage = findViewById(R.id.imgBannerEight);
        joinDownloadText = findViewById(R.id.txtJoinDownload);
        adContainer = findViewById(R.id.adap_container);
        MainApplication.loadInterstitial(this);
        bannerFourImage.setOnClickListener(this);
        bannerTwoImage.setOnClickListener(this);
        bannerEightImage.setOnClickListener(this);
        // Queued on the UI thread so that getAdSize runs after onCreate, when the container
        // usually has a measured width.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                // The ordinal values select, in order, ATBannerView (0), AdMob adaptive (1),
                // Facebook (2) and IronSource (3). An ordinal outside 0 to 3 loads no banner.
                switch (MainApplication.adConfig.getBannerNetwork().ordinal()) {
                    case 0:
                        // Sized to the screen's pixel width and added before loadAd, so the slot
                        // holds this view while it loads.
                        ATBannerView bannerView = new ATBannerView(VCGuideFive.this);
                        bannerView.setPlacementId(getResources().getString(R.string.topon_ban_key));
                        int screenWidth = getResources().getDisplayMetrics().widthPixels;
                        bannerView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
                        adContainer.addView(bannerView);
                        bannerView.setBannerAdListener(new ATBannerListener() {
                            @Override
                            public void onBannerLoaded() {
                            }
                            @Override
                            public void onBannerFailed(com.anythink.core.api.AdError adError) {
                                VCGuideFive.loadGoogleBanner(VCGuideFive.this, MainApplication.adConfig.getAdmobBannerId(), false);
                            }
                            @Override
                            public void onBannerClicked(ATAdInfo atAdInfo) {
                            }
                            @Override
                            public void onBannerShow(ATAdInfo atAdInfo) {
                            }
                            @Override
                            public void onBannerClose(ATAdInfo atAdInfo) {
                                // Detaches the closed banner from its parent if it still has one.
                                // A prior removeAllViews from the fallback leaves the parent null.
                                if(bannerView != null && bannerView.getParent() != null){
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
                    case 2:
                        // The placement id is looked up under "WFAud_BANNER" in the package-named
                        // preferences, with the fanbanid resource as the default.
                        facebookAdView = new com.facebook.ads.AdView(VCGuideFive.this, getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("WFAud_BANNER",getResources().getString(R.string.fanbanid)), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
                            @Override
                            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                                VCGuideFive.loadGoogleBanner(VCGuideFive.this, MainApplication.adConfig.getAdmobBannerId(), false);
                            }

                            @Override
                            public void onAdLoaded(com.facebook.ads.Ad ad) {                                
                                // The Facebook view is attached only here, after clearing the slot
                                // and making it visible.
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
                        com.facebook.ads.AdView.AdViewLoadConfig loadAdconfig = facebookAdView.buildLoadAdConfig().withAdListener(adListener).build();
                        facebookAdView.loadAd(loadAdconfig);
                        break;
                    case 3:
                        // IronSource.init runs with is_appkey on every pass through this branch.
                        // The created banner is placed first in the container with match-parent
                        // width.
                        IronSource.init(VCGuideFive.this, VCGuideFive.this.getResources().getString(R.string.is_appkey), IronSource.AD_UNIT.BANNER);
                        ironSourceBanner = IronSource.createBanner(VCGuideFive.this, ISBannerSize.BANNER);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT );
                        adContainer.addView(ironSourceBanner, 0, layoutParams);
                        ironSourceBanner.setBannerListener(new BannerListener() {
                            @Override
                            public void onBannerAdLoaded() {
                            }
                            @Override
                            public void onBannerAdLoadFailed(IronSourceError error) {
                                // runOnUiThread is used because the fallback modifies the view
                                // hierarchy.
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        VCGuideFive.loadGoogleBanner(VCGuideFive.this, MainApplication.adConfig.getAdmobBannerId(), false);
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
                        //loading banner
                        IronSource.loadBanner(ironSourceBanner);
                        break;
                    case 1:
                        // Sets the container's minimum height to the adaptive banner height before
                        // loading it with the adaptive flag.
                        adContainer.setMinimumHeight(getAdSize().getHeightInPixels(VCGuideFive.this));
                        loadGoogleBanner(VCGuideFive.this, MainApplication.adConfig.getAdmobBannerId(), true);
                        break;
                }
            }
        });        
    }
    @Override
    public void onDestroy() {
        // Ad views are destroyed before super.onDestroy; the IronSource banner is handled in
        // onPause instead.
        if (googleAdView != null) {
            googleAdView.destroy();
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
    @Override
    public void onPause() {
        // Pauses AdMob first, then notifies IronSource and destroys its banner on each pause.
        if (googleAdView != null) {
            googleAdView.pause();
        }
        super.onPause();
        IronSource.onPause(this);
        if (ironSourceBanner != null) {
            IronSource.destroyBanner(ironSourceBanner);
        }
        // Cancels any pending delayRunnable on the shared handler and closes the shared
        // loadingDialog when this screen pauses.
        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null) {
            MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);
        }
        if (MainApplication.loadingDialog != null) {
            MainApplication.loadingDialog.dismiss();
        }
    }
    @Override
    public void onResume() {
        // Resumes IronSource after super.onResume, then the AdMob view if it exists.
        super.onResume();
        IronSource.onResume(this);
        if (googleAdView != null) {
            googleAdView.resume();
        }
    }
}
