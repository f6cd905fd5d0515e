package app.core.ads.common.shared.main;

/**
 * What a screen does once the ad flow lets it go on.
 */
public interface ActionCallback {
    /**
     * Called once the screen may go on; VCGuideOne starts its next page here.
     */
    void onComplete();
}
