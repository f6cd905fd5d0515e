// Stand-in for org.webrtc.VideoSource (WebRTC Android SDK): the source a capturer feeds.
package org.webrtc;

public class VideoSource {
    private final CapturerObserver capturerObserver = new CapturerObserver() {
    };

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }
}
