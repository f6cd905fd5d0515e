// Stand-in for org.webrtc.CapturerObserver (WebRTC Android SDK): where a capturer hands its frames.
package org.webrtc;

public interface CapturerObserver {
}
