// Stand-in for org.webrtc.EglBase (WebRTC Android SDK): the shared GL context, here only a token.
package org.webrtc;

public class EglBase {
    private final Context context = new Context();

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public static class Context {
    }
}
