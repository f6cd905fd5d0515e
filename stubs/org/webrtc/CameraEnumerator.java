// Stand-in for org.webrtc.CameraEnumerator (WebRTC Android SDK): unless an enumerator asks the
// device (Camera2Enumerator does), it has one front and one back camera.
package org.webrtc;

public interface CameraEnumerator {
    String FRONT = "Camera 1, Facing front";
    String BACK = "Camera 0, Facing back";

    default String[] getDeviceNames() {
        return new String[] {BACK, FRONT};
    }

    default boolean isFrontFacing(String deviceName) {
        return FRONT.equals(deviceName);
    }

    default CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraCapturer(deviceName, this);
    }
}
