// Stand-in for org.webrtc.VideoTrack (WebRTC Android SDK): no frames flow here, so a sink only
// joins the list.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoTrack extends MediaStreamTrack {
    public final List<VideoSink> sinks = new ArrayList<>();

    VideoTrack(String id) {
        super(id);
    }

    public void addSink(VideoSink sink) {
        // Keeps null, duplicate sinks.
        sinks.add(sink);
    }
}
