// Stand-in for org.webrtc.VideoSink (WebRTC Android SDK): whatever a video track draws into.
package org.webrtc;

/**
 * Lacks onFrame(VideoFrame).
 */
public interface VideoSink {
}
