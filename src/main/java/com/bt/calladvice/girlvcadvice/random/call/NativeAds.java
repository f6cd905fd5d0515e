/*
 * Fills a screen's native ad slot, which two views share: an AdMob container and an Audience
 * Network layout. Whichever network ends up serving is made visible and the other is hidden. When
 * the configured native network is Audience Network, it is tried first and any load error drops to
 * the AdMob fallback unit. Every other configured network goes straight to that fallback.
 */
package com.bt.calladvice.girlvcadvice.random.call;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import adkit.mediation.lib.core.common.base.nativead.type.AdMediationType;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The native ad of a screen when TopOn is not the configured network, and the AdMob fallback.
 */
public class NativeAds {

    /** Loads the configured native ad: Audience Network into its layout, else AdMob. */
    public static void loadNativeAd(Activity activity, ViewGroup admobContainer, NativeAdLayout facebookLayout) {
        // TopOn, AdMob and ironSource all take this branch, because only MEDIATION_FAN reaches the
        // Audience Network request.
        if (MainApplication.adConfig.getMediationType() != AdMediationType.MEDIATION_FAN) {
            loadAdMobNative(activity, admobContainer, facebookLayout, MainApplication.adConfig.getNativeFallback());
            return;
        }
        // The placement id comes from "pref_fannat" and is an empty string when unset.
        NativeAd nativeAd = new NativeAd(activity, MainApplication.adConfig.preferences.getString("pref_fannat", ""));
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed Audience Network load reuses the AdMob fallback unit, so the slot still
                // shows an ad.
                loadAdMobNative(activity, admobContainer, facebookLayout, MainApplication.adConfig.getNativeFallback());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // This is the reverse of loadAdMobNative's visibility swap: the Audience Network
                // layout is shown and the AdMob container is hidden.
                admobContainer.setVisibility(View.GONE);
                facebookLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /** The fallback: an AdMob ad with the given unit id in the AdMob container. */
    public static void loadAdMobNative(Activity activity, ViewGroup admobContainer, NativeAdLayout facebookLayout, String admobNativeId) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(admobNativeId);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        // Clearing first keeps a single AdView in the container even when the fallback runs more
        // than once for the same screen.
        admobContainer.removeAllViews();
        admobContainer.addView(adView);
        admobContainer.setVisibility(View.VISIBLE);
        // The views are swapped before the request is made, so the AdMob slot is visible while the
        // ad is still loading.
        facebookLayout.setVisibility(View.GONE);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
