// Stand-in for org.webrtc.MediaStreamTrack (WebRTC Android SDK): a named track.
package org.webrtc;

public class MediaStreamTrack {
    public final String id;

    MediaStreamTrack(String id) {
        this.id = id;
    }
}
