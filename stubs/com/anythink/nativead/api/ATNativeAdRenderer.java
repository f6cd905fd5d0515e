// Stand-in for the TopOn SDK's ATNativeAdRenderer (ad services are not rebuilt): what NativeAd.renderAdView takes.
package com.anythink.nativead.api;

public interface ATNativeAdRenderer {
}
