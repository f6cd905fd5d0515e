package app.events.ads.listener;

/**
 * Callbacks a screen receives from the ad flow: the ad was closed, the ad failed to load, or the
 * user asked to open the app's store listing.
 */
public interface AdEventListener {

    void onAdDismissed();

    void onAdLoadFailed();

    void openStoreListing(int value, String label);
}
