// Stand-in for org.webrtc.AudioSource (WebRTC Android SDK): the microphone source a factory makes.
package org.webrtc;

public class AudioSource {
}
