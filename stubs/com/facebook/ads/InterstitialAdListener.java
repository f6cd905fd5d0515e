// Stand-in for the Audience Network SDK's InterstitialAdListener (ad services are not rebuilt): only onError is called.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
