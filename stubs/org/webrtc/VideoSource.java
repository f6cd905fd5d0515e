// Stand-in for org.webrtc.VideoSource (WebRTC Android SDK): the source a capturer feeds.
package org.webrtc;

public class VideoSource {
    public boolean disposed;
    private final CapturerObserver capturerObserver = new CapturerObserver() {
    };

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    public void dispose() {
        disposed = true;
    }
}
