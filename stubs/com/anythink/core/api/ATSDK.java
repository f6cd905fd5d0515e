// Stand-in for the TopOn SDK's ATSDK (ad services are not rebuilt): setup calls just complete.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ATSDK {
    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void integrationChecking(Context context) {
    }

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.deviceInfo("{}"));
    }

    public static void init(Context context, String appId, String appKey) {
    }
}
