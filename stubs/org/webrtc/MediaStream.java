// Stand-in for org.webrtc.MediaStream (WebRTC Android SDK).
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MediaStream {
    public final String id;
    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();

    MediaStream(String id) {
        this.id = id;
    }

    // As in the library, the track is read at once, so a null track throws.
    public boolean addTrack(AudioTrack track) {
        return audioTracks.add(Objects.requireNonNull(track));
    }

    public boolean addTrack(VideoTrack track) {
        return videoTracks.add(Objects.requireNonNull(track));
    }
}
