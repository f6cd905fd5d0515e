// Stand-in for org.webrtc.SurfaceTextureHelper (WebRTC Android SDK): the capture thread's texture.
package org.webrtc;

public class SurfaceTextureHelper {
    public final String threadName;
    public boolean disposed;

    private SurfaceTextureHelper(String threadName) {
        this.threadName = threadName;
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        // Ignores sharedContext; no thread starts.
        return new SurfaceTextureHelper(threadName);
    }

    public void dispose() {
        disposed = true;
    }
}
