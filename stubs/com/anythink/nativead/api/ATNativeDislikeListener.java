// Stand-in for the TopOn SDK's ATNativeDislikeListener (ad services are not rebuilt): never called, no ad is shown.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public abstract class ATNativeDislikeListener {
    public abstract void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo adInfo);
}
