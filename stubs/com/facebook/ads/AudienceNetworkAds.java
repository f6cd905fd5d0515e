// Stand-in for the Audience Network SDK's AudienceNetworkAds (ad services are not rebuilt): initialization just completes.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
