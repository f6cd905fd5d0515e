// Stand-in for the TopOn SDK's NativeAd (ad services are not rebuilt): ATNative.getNativeAd never returns one.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public abstract class NativeAd {
    public abstract void setNativeEventListener(ATNativeEventExListener listener);

    public abstract void setDislikeCallbackListener(ATNativeDislikeListener listener);

    public abstract void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer);

    public abstract void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams layoutParams);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void destory();
}
