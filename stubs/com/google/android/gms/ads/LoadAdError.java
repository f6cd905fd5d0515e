// Stand-in for the AdMob SDK's LoadAdError (ad services are not rebuilt): every load fails with code 3, no fill.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
