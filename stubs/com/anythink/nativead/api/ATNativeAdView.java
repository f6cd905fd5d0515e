// Stand-in for the TopOn SDK's ATNativeAdView (ad services are not rebuilt): an empty container.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
