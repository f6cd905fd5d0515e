// Stand-in for org.webrtc.EglBase (WebRTC Android SDK): the shared GL context, here only a token.
package org.webrtc;

public class EglBase {
    public boolean released;
    private final Context context = new Context();

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
        released = true;
    }

    public static class Context {
    }
}
