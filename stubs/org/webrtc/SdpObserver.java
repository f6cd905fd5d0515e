// Stand-in for org.webrtc.SdpObserver (WebRTC Android SDK). The stand-in PeerConnection never
// fails, so the failure methods are never called.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sessionDescription);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
