// Stand-in for org.webrtc.CameraCapturer (WebRTC Android SDK): a camera that captures nothing; it
// only knows which camera it is on and whether it is running. A switch moves to the first of its
// enumerator's cameras that faces the other way.
package org.webrtc;

import android.content.Context;

public class CameraCapturer implements CameraVideoCapturer {
    public String deviceName;
    public boolean capturing;
    private final CameraEnumerator enumerator;

    CameraCapturer(String deviceName, CameraEnumerator enumerator) {
        this.deviceName = deviceName;
        this.enumerator = enumerator;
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
        boolean front = enumerator.isFrontFacing(deviceName);
        for (String name : enumerator.getDeviceNames()) {
            if (enumerator.isFrontFacing(name) != front) {
                deviceName = name;
                break;
            }
        }
        // With no camera facing the other way, this still reports done; WebRTC reports a switch
        // error instead.
        if (handler != null) {
            handler.onCameraSwitchDone(enumerator.isFrontFacing(deviceName));
        }
    }
}
