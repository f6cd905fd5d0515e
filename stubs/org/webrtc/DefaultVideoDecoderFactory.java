// Stand-in for org.webrtc.DefaultVideoDecoderFactory (WebRTC Android SDK).
package org.webrtc;

public class DefaultVideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }
}
