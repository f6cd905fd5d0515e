package app.core.ads.common.shared.main;

import com.bt.calladvice.girlvcadvice.random.call.InterstitialLoadCallback;
import com.bt.calladvice.girlvcadvice.random.call.MainApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Full-screen events of a loaded AdMob interstitial: once it is shown or closed it is used up,
 * so the field is cleared and the next one is requested through the same loader.
 */
public class AdFullScreenCallback extends FullScreenContentCallback {
    private final InterstitialLoadCallback loader;

    public AdFullScreenCallback(InterstitialLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        reload();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        reload();
    }

    private void reload() {
        // Cleared first so nothing tries to show the used-up ad while the next one loads.
        MainApplication.adMobInterstitial = null;
        // The same loader receives the new ad, so the cycle repeats after every close or failed
        // show.
        InterstitialAd.load(MainApplication.appContext, MainApplication.adConfig.getAdUnitId(), new AdRequest.Builder().build(), loader);
    }
}
