// Stand-in for the TopOn SDK's ATNativeNetworkListener (ad services are not rebuilt): only onNativeAdLoadFail is called.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
