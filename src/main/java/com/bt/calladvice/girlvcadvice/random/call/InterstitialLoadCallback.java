/*
 * Receives the result of an AdMob interstitial load and stores it in
 * MainApplication.adMobInterstitial, where showInterstitial reads it; a failed load sets that
 * field back to null.
 */
package com.bt.calladvice.girlvcadvice.random.call;

import android.app.Activity;

import app.core.ads.common.shared.main.AdFullScreenCallback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {

  private final Activity activity;

  public InterstitialLoadCallback(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdLoaded(InterstitialAd interstitialAd) {
    MainApplication.adMobInterstitial = interstitialAd;
    // The full-screen callback is attached right after the ad is stored, and this load callback is
    // handed to it.
    MainApplication.adMobInterstitial.setFullScreenContentCallback(new AdFullScreenCallback(this));
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    MainApplication.adMobInterstitial = null;
  }
}
