/*
 * Shows three clickable image tiles that lead to VCGuideOne, VCGuideTwo and VCGuideThree, and
 * fills one LinearLayout slot with a banner ad. onCreate binds the views, asks MainApplication to
 * preload an interstitial, makes the activity the click listener for the tiles, and posts a
 * runnable that picks a banner network by the ordinal of
 * MainApplication.adConfig.getBannerNetwork(). When an ATBannerView, Facebook or IronSource banner
 * fails, its listener calls loadGoogleBanner, which replaces the container's contents with a
 * fixed-size AdMob banner. onPause, onResume and onDestroy read the ad view fields those paths
 * wrote, and they also clear MainApplication's shared delayRunnable and loadingDialog.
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

/**
 * Screen with three image tiles, each opening another guide screen, and a single banner slot whose
 * ad network is chosen once in onCreate from MainApplication.adConfig.
 */
public class VCGuideActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Each tile is wired to this activity's onClick in onCreate; onClick tells them apart by view
     * id, not through these fields.
     */
    public ImageView bannerFiveImage;
    public ImageView bannerSixImage;
    public ImageView bannerEightImage;
    public TextView joinDownloadText;
    /**
     * Set only by loadGoogleBanner, so it stays null unless an AdMob path ran; the lifecycle
     * methods null-check it before they pause, resume or destroy it.
     */
    public AdView googleAdView;
    /**
     * Set only in the Facebook branch, and added to the container only once that ad reports it has
     * loaded.
     */
    public com.facebook.ads.AdView facebookAdView;
    /**
     * Set only in the IronSource branch; onPause passes it to IronSource.destroyBanner.
     */
    public IronSourceBannerLayout ironSourceBanner;
    /**
     * The one slot every banner path adds to. loadGoogleBanner and the Facebook onAdLoaded empty
     * it first, so their view replaces whatever the earlier attempt left there.
     */
    public LinearLayout adContainer;
    /**
     * Static and given the activity explicitly so the anonymous listeners can call it. It builds a
     * new AdView, overwrites googleAdView, then sizes and loads it. ad_size_adap true uses
     * getAdSize's anchored adaptive size; false uses the fixed AdSize.BANNER. Every fallback
     * caller here passes false, and only the direct AdMob branch passes true. It changes the view
     * hierarchy, so callers must be on the UI thread.
     */
    public static void loadGoogleBanner(final VCGuideActivity context, String adsKey, boolean ad_size_adap){
        context.googleAdView = new AdView(context);
        context.googleAdView.setAdUnitId(adsKey);
        // Emptying the container first drops an ATBannerView or IronSource layout that the failing
        // branch had already added, so only the AdMob view remains.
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
     * Turns the container width from pixels into dp by dividing by the screen density, then asks
     * for the anchored adaptive size for the current orientation. For example, a 1080 px container
     * at density 2.75 gives 392.7, which the int cast truncates to 392 dp.
     */
    public final AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        // A container that has not been laid out reports width 0. The full screen width in pixels
        // stands in so that the request is never for a 0 dp banner.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    @Override
    public void onClick(final View view) {
        // Navigation goes through MainApplication.showInterstitial; the switch only runs once that
        // callback fires, not directly on tap.
        MainApplication.showInterstitial(new ActionCallback() {
            @Override
            public void onComplete() {
                switch (view.getId()){
                    case R.id.imgBannerFive:
                        startActivity(new Intent(VCGuideActivity.this, VCGuideOne.class));
                        break;
                    case R.id.imgBannerSix:
                        startActivity(new Intent(VCGuideActivity.this, VCGuideTwo.class));
                        break;
                    case R.id.imgBannerEight:
                        startActivity(new Intent(VCGuideActivity.this, VCGuideThree.class));
                        break;
                    default:
                        break;
                }
            }
        }, this);        
    }
    /**
     * The tile listeners are registered before the banner runnable is posted, so the tiles respond
     * whether or not any banner loads. loadInterstitial runs before any tap can reach
     * showInterstitial in onClick.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vc_guide_activity);
        bannerFiveImage = findViewById(R.id.imgBannerFive);
        bannerSixImage = findViewById(R.id.imgBannerSix);
        bannerEightImage = findViewById(R.id.imgBannerEight);
        joinDownloadText = findViewById(R.id.txtJoinDownload);
        adContainer = findViewById(R.id.adap_container);
        MainApplication.loadInterstitial(this);
        bannerFiveImage.setOnClickListener(this);
        bannerSixImage.setOnClickListener(this);
        bannerEightImage.setOnClickListener(this);
        // Posting delays the network choice until after onCreate returns. By then the container
        // normally has a laid-out width for getAdSize to read; the zero-width fallback covers the
        // case where it does not.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                // The branch depends on the enum's declaration order: 0, 1, 2 and 3 must stay
                // aligned with getBannerNetwork's constants, and any other ordinal loads no banner at
                // all.
                switch (MainApplication.adConfig.getBannerNetwork().ordinal()) {
                    case 0:
                        // This view takes the full screen width in pixels with wrap-content
                        // height. It is added to the container before loadAd, so it holds the slot
                        // while it loads.
                        ATBannerView bannerView = new ATBannerView(VCGuideActivity.this);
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
                                // On failure the AdMob fallback empties the container, which
                                // removes this ATBannerView.
                                VCGuideActivity.loadGoogleBanner(VCGuideActivity.this, MainApplication.adConfig.getAdmobBannerId(), false);
                            }
                            @Override
                            public void onBannerClicked(ATAdInfo atAdInfo) {
                            }
                            @Override
                            public void onBannerShow(ATAdInfo atAdInfo) {
                            }
                            @Override
                            public void onBannerClose(ATAdInfo atAdInfo) {
                                // On close the view detaches itself from its parent. The getParent
                                // check skips the cast when loadGoogleBanner's removeAllViews has
                                // already taken it out.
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
                        // The placement id comes from the package-named SharedPreferences under
                        // "WFAud_BANNER". When that key is absent, it falls back to the fanbanid
                        // string resource. The size is the fixed 50-height banner.
                        facebookAdView = new com.facebook.ads.AdView(VCGuideActivity.this, getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("WFAud_BANNER",getResources().getString(R.string.fanbanid)), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
                            @Override
                            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                                VCGuideActivity.loadGoogleBanner(VCGuideActivity.this, MainApplication.adConfig.getAdmobBannerId(), false);
                            }

                            @Override
                            public void onAdLoaded(com.facebook.ads.Ad ad) {                                
                                // Clearing, forcing VISIBLE and then adding makes the loaded
                                // Facebook view the only child of the slot.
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
                        // IronSource is initialised for the banner unit with is_appkey each time
                        // this branch runs. The banner layout is inserted at index 0 at full
                        // width, ahead of any existing children.
                        IronSource.init(VCGuideActivity.this, VCGuideActivity.this.getResources().getString(R.string.is_appkey), IronSource.AD_UNIT.BANNER);
                        ironSourceBanner = IronSource.createBanner(VCGuideActivity.this, ISBannerSize.BANNER);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT );
                        adContainer.addView(ironSourceBanner, 0, layoutParams);
                        ironSourceBanner.setBannerListener(new BannerListener() {
                            @Override
                            public void onBannerAdLoaded() {
                            }

                            @Override
                            public void onBannerAdLoadFailed(IronSourceError error) {
                                // The failure callback goes through runOnUiThread because
                                // loadGoogleBanner changes views, which has to happen on the UI
                                // thread.
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        VCGuideActivity.loadGoogleBanner(VCGuideActivity.this, MainApplication.adConfig.getAdmobBannerId(), false);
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
                        // Before the request, this reserves the adaptive banner's height in pixels
                        // as the container's minimum height, then loads with the adaptive size
                        // (true).
                        adContainer.setMinimumHeight(getAdSize().getHeightInPixels(VCGuideActivity.this));
                        loadGoogleBanner(VCGuideActivity.this, MainApplication.adConfig.getAdmobBannerId(), true);
                        break;
                }
            }
        });        
    }
    /**
     * Ad views are destroyed before super. The shared handler callback and loadingDialog are stopped
     * here as well as in onPause.
     */
    @Override
    public void onDestroy() {
        // ironSourceBanner is not released here; onPause already hands it to
        // IronSource.destroyBanner.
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
        // The AdMob view is paused before super.onPause. IronSource is then told about the pause,
        // and the IronSource banner is destroyed at every pause, not just at destroy.
        if (googleAdView != null) {
            googleAdView.pause();
        }
        super.onPause();
        IronSource.onPause(this);
        if (ironSourceBanner != null) {
            IronSource.destroyBanner(ironSourceBanner);
        }
        // Removing the shared delayRunnable stops MainApplication's handler from running it after
        // this screen pauses. A showing loadingDialog is closed for the same reason.
        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null) {
            MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);
        }
        if (MainApplication.loadingDialog != null) {
            MainApplication.loadingDialog.dismiss();
        }
    }
    @Override
    public void onResume() {
        // Resume runs in the reverse order of pause: super first, then IronSource, then the AdMob
        // view if one was created.
        super.onResume();
        IronSource.onResume(this);
        if (googleAdView != null) {
            googleAdView.resume();
        }
    }
}
