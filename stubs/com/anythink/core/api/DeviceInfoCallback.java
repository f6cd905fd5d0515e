// Stand-in for the TopOn SDK's DeviceInfoCallback (ad services are not rebuilt).
package com.anythink.core.api;

public interface DeviceInfoCallback {
    void deviceInfo(String info);
}
