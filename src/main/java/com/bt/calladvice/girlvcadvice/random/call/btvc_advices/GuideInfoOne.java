/*
 * Shows a single banner ad in adContainer and routes taps on two images to the next guide screens.
 * onCreate starts an interstitial load and then posts the banner setup to adContainer, so the
 * setup runs after layout, when getAdSize can read the container's real width. The GOOGLE path
 * loads an adaptive AdMob banner directly. The Facebook, ATBannerView and IronSource paths each
 * fall back to loadAdBanner with the fixed BANNER size when their own load fails. The ad views are
 * kept in fields so that the lifecycle callbacks can pause, resume or destroy whichever one
 * exists.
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

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import app.core.ads.common.shared.main.ActionCallback;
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

/**
 * Screen that shows one banner from the network chosen in MainApplication.adConfig and opens
 * VCGuideOne or VCGuideThree after MainApplication.showInterstitial runs its callback.
 */
public class GuideInfoOne extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set by loadAdBanner, on the GOOGLE path or on a fallback. It stays null on other paths until
     * a fallback runs, so every lifecycle use checks it first.
     */
    public AdView googleAdView;
    public com.facebook.ads.AdView facebookAdView;
    public ImageView imgBannerFour,imgBannerEight;
    /**
     * Every network path puts its view here. loadAdBanner empties it first, so a fallback AdMob
     * view replaces the view of a network that failed.
     */
    public LinearLayout adContainer;
    /**
     * Assigned only on the ironsource path; onPause destroys it whenever it is non-null.
     */
    public IronSourceBannerLayout ironSourceBanner;

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_info_one);

        imgBannerFour = findViewById(R.id.imgBannerFour);
        imgBannerEight = findViewById(R.id.imgBannerEight);
        adContainer = findViewById(R.id.adap_container);
        // Called once per creation, before the click listeners are registered, so it has run
        // before any tap reaches showInterstitial.
        MainApplication.loadInterstitial(this);

        imgBannerFour.setOnClickListener(this);
        imgBannerEight.setOnClickListener(this);

        // Posting defers the switch until adContainer has been laid out. Run directly in onCreate,
        // getWidth would still return 0 and getAdSize would have to fall back to the screen width.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                switch (MainApplication.adConfig.getBannerNetwork()){
                    case GOOGLE:
                        // Reserving the adaptive banner's height before the request keeps the
                        // content below from shifting when the ad arrives. Passing true makes
                        // loadAdBanner use the same adaptive size.
                        adContainer.setMinimumHeight(getAdSize().getHeightInPixels(GuideInfoOne.this));
                        loadAdBanner(GuideInfoOne.this,MainApplication.adConfig.getAdmobBannerId(),true);
                        break;
                    case GOOGLE_FANB:
                        // The placement id comes from the app's private SharedPreferences under
                        // the key WFAud_BANNER; when that key is absent, R.string.fanbanid is
                        // used.
                        String BannerFace1WF = getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("WFAud_BANNER",getResources().getString(R.string.fanbanid));
                        facebookAdView=new com.facebook.ads.AdView(GuideInfoOne.this,BannerFace1WF,com.facebook.ads.AdSize.BANNER_HEIGHT_50);

                        com.facebook.ads.AdListener listener = new com.facebook.ads.AdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // Any Facebook error swaps in an AdMob banner. Passing false gives
                                // it the fixed BANNER size instead of the adaptive calculation.
                                loadAdBanner(GuideInfoOne.this,MainApplication.adConfig.getAdmobBannerId(),false);
                            }

                            // The Facebook view is attached only after a successful load, and the
                            // container is cleared and made visible at that moment, so a failed
                            // request never leaves an empty view behind.
                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Ad loaded callback
                                adContainer.removeAllViews();
                                adContainer.setVisibility(View.VISIBLE);
                                adContainer.addView(facebookAdView);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                // Ad clicked callback
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                // Ad impression logged callback
                            }
                        };
                        // Request an ad
                        facebookAdView.loadAd(facebookAdView.buildLoadAdConfig().withAdListener(listener).build());
                        break;
                    case topon:
                        ATBannerView bannerView = new ATBannerView(GuideInfoOne.this);
                        bannerView.setPlacementId(getResources().getString(R.string.topon_ban_key));
                        // The banner takes the full screen width in pixels and wraps its height,
                        // whatever width adContainer ends up with.
                        int width = getResources().getDisplayMetrics().widthPixels;
                        int height = FrameLayout.LayoutParams.WRAP_CONTENT;
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height );
                        bannerView.setLayoutParams(layoutParams);
                        bannerView.setBannerAdListener(new ATBannerListener() {
                            @Override
                            public void onBannerLoaded() {
                            }

                            @Override
                            public void onBannerFailed(com.anythink.core.api.AdError adError) {
                                loadAdBanner(GuideInfoOne.this,MainApplication.adConfig.getAdmobBannerId(),false);
                            }

                            @Override
                            public void onBannerClicked(ATAdInfo atAdInfo) {
                            }

                            @Override
                            public void onBannerShow(ATAdInfo atAdInfo) {
                            }

                            @Override
                            public void onBannerClose(ATAdInfo atAdInfo) {
                                // Closing the banner detaches it from whatever parent holds it,
                                // which leaves adContainer without a banner for the rest of this
                                // screen.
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

                        // Unlike the Facebook path, this view is attached before its load starts,
                        // so it sits in the container while the request runs.
                        adContainer.addView(bannerView);
                        bannerView.loadAd();
                        break;
                    case ironsource:

                        // Init Iron Source SDK
                        IronSource.init(GuideInfoOne.this, GuideInfoOne.this.getResources().getString(R.string.is_appkey), IronSource.AD_UNIT.BANNER);
                        // Created right after the banner-only init, then inserted at index 0 of
                        // adContainer with full width and wrapped height.
                        ironSourceBanner = IronSource.createBanner(GuideInfoOne.this, ISBannerSize.BANNER);
                        LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);

                        adContainer.addView(ironSourceBanner, 0, bannerParams);
                        ironSourceBanner.setBannerListener(new BannerListener() {
                            @Override
                            public void onBannerAdLoaded() {
                            }

                            @Override
                            public void onBannerAdLoadFailed(IronSourceError ironSourceError) {

                                // The fallback is posted to the UI thread because loadAdBanner
                                // creates views and changes adContainer.
                                GuideInfoOne.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadAdBanner(GuideInfoOne.this,MainApplication.adConfig.getAdmobBannerId(),false);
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


                        // The listener is attached before this call, so the failure fallback is
                        // already in place when the request starts.
                        IronSource.loadBanner(ironSourceBanner);

                        break;
                }
            }
        });

    }

    /**
     * Returns an anchored adaptive AdMob size for the current orientation, based on adContainer's
     * width in dp. If the container has not been laid out yet (width 0), the full screen width is
     * used instead. Example: a 1080 px container at density 2.75 gives (int)(1080 / 2.75) = 392
     * dp, because the cast truncates 392.7 rather than rounding it.
     */
    public final AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
    }
    /**
     * Clears adContainer, attaches a new AdMob AdView, stores that view in activity.googleAdView
     * and loads an ad into it. AdmobCall true uses getAdSize; every failure fallback passes false
     * and gets the fixed BANNER size. It takes the activity explicitly, so the SDK listeners call
     * it with GuideInfoOne.this.
     */
    public static void loadAdBanner(GuideInfoOne activity, String admobBannerId,boolean AdmobCall) {

        activity.googleAdView = new AdView(activity);
        activity.googleAdView.setAdUnitId(admobBannerId);
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.googleAdView);

        if(AdmobCall){
            AdSize customizedMWAdSize = activity.getAdSize();
            activity.googleAdView.setAdSize(customizedMWAdSize);
        } else {
            activity.googleAdView.setAdSize(AdSize.BANNER);
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.googleAdView.loadAd(adRequest);
    }

    @Override
    public void onClick(View v) {
        // Navigation waits until showInterstitial invokes the callback. A click on any other view starts
        // nothing because nextScreen stays null.
        MainApplication.showInterstitial(new ActionCallback() {
            @Override
            public void onComplete() {
                Intent nextScreen = null;
                // v is captured from the click, so the id checked here is the id of the tapped
                // image even though the check runs later, inside the callback.
                switch (v.getId()){
                    case R.id.imgBannerFour:
                        nextScreen = new Intent(GuideInfoOne.this, VCGuideOne.class);
                        break;
                    case R.id.imgBannerEight:
                        nextScreen = new Intent(GuideInfoOne.this, VCGuideThree.class);
                        break;
                }
                if(nextScreen!=null){
                    startActivity(nextScreen);
                }
            }
        },GuideInfoOne.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, whichever banner network was chosen.
        IronSource.onResume(this);
        if(googleAdView!=null){
            googleAdView.resume();
        }
    }

    @Override
    public void onPause() {
        // The IronSource banner is destroyed on every pause. onCreate is the only place that
        // creates one.
        if (googleAdView != null) {
            googleAdView.pause();
        }
        super.onPause();
        IronSource.onPause(this);
        if(ironSourceBanner!=null){
            IronSource.destroyBanner(ironSourceBanner);
        }
        //Destroy Handler Callback
        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null) {
            // delayHandler and delayRunnable are shared statics, so this cancels whatever delayed
            // task is pending, whether or not this screen posted it.
            MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);
        }
        // Dismissing the shared dialog here keeps it from staying on screen once this activity is
        // no longer in the foreground.
        if (MainApplication.loadingDialog != null) {
            MainApplication.loadingDialog.dismiss();
        }

    }
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (googleAdView != null) {
            googleAdView.destroy();
        }
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
        // The same cleanup of the shared handler task and loading dialog as in onPause, with the
        // same null guards.
        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null) {
            MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);
        }
        if (MainApplication.loadingDialog != null) {
            MainApplication.loadingDialog.dismiss();
        }
    }
}
