// Stand-in for the AdMob SDK's InitializationStatus (ad services are not rebuilt): holds nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
