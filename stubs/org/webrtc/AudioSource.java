// Stand-in for org.webrtc.AudioSource (WebRTC Android SDK): the microphone source a factory makes.
package org.webrtc;

public class AudioSource {
    public boolean disposed;

    public void dispose() {
        disposed = true;
    }
}
