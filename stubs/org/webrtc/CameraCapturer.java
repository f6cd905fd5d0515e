// Stand-in for org.webrtc.CameraCapturer (WebRTC Android SDK): a camera that captures nothing; it
// only knows which camera it is on and whether it is running.
package org.webrtc;

import android.content.Context;

public class CameraCapturer implements CameraVideoCapturer {
    public String deviceName;
    public boolean capturing;

    CameraCapturer(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer) {
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        capturing = true;
    }

    @Override
    public void stopCapture() throws InterruptedException {
        capturing = false;
    }

    @Override
    public void dispose() {
        capturing = false;
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    @Override
    public void switchCamera(CameraSwitchHandler handler) {
        deviceName = CameraEnumerator.FRONT.equals(deviceName) ? CameraEnumerator.BACK : CameraEnumerator.FRONT;
        if (handler != null) {
            handler.onCameraSwitchDone(CameraEnumerator.FRONT.equals(deviceName));
        }
    }
}
