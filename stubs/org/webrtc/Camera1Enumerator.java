// Stand-in for org.webrtc.Camera1Enumerator (WebRTC Android SDK).
package org.webrtc;

public class Camera1Enumerator implements CameraEnumerator {
    public Camera1Enumerator(boolean captureToTexture) {
    }
}
