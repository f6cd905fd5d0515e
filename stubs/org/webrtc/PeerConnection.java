// Stand-in for org.webrtc.PeerConnection (WebRTC Android SDK). No media flows: descriptions and ICE
// candidates are texts made from their inputs, and once both the local and the remote description
// are set the connection reports a remote stream and CONNECTED. As in the real library, every
// callback runs on one background thread, in the order the calls were made.
package org.webrtc;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class PeerConnection {
    static final ExecutorService signalingThread = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "signaling_thread");
        thread.setDaemon(true);
        return thread;
    });
    private static final AtomicInteger peerCount = new AtomicInteger();

    public final String peerId = "peer" + peerCount.incrementAndGet();
    public SessionDescription localDescription;
    public SessionDescription remoteDescription;
    private final Observer observer;
    private boolean connected;
    private volatile boolean closed;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER,
                "v=0 o=" + peerId + " offer " + constraints.mandatory)));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER,
                "v=0 o=" + peerId + " answer to " + (remoteDescription == null ? "none" : remoteDescription.description))));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            localDescription = sdp;
            sdpObserver.onSetSuccess();
            // Exactly one candidate is made per local description, whereas the library gathers
            // several from network interfaces and ICE servers.
            observer.onIceCandidate(new IceCandidate("0", 0,
                    "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host " + peerId + " " + sdp.type.canonicalForm()));
            connectWhenReady();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            remoteDescription = sdp;
            sdpObserver.onSetSuccess();
            connectWhenReady();
        });
    }

    /**
     * Every candidate is accepted and dropped here, whereas the library adds it to the connection
     * and can return false.
     */
    public boolean addIceCandidate(IceCandidate candidate) {
        return true;
    }

    /**
     * The stream is ignored here, whereas the library sends its tracks to the remote peer.
     */
    public boolean addStream(MediaStream stream) {
        return true;
    }

    /**
     * This only stops callbacks posted later, whereas the library also tears down the connection
     * and its transports.
     */
    public void close() {
        closed = true;
    }

    private void connectWhenReady() {
        if (connected || localDescription == null || remoteDescription == null) {
            return;
        }
        connected = true;
        MediaStream remoteStream = new MediaStream("remote of " + peerId);
        remoteStream.addTrack(new AudioTrack("remote audio"));
        remoteStream.addTrack(new VideoTrack("remote video"));
        observer.onAddStream(remoteStream);
        observer.onIceConnectionChange(IceConnectionState.CONNECTED);
    }

    private void post(Runnable task) {
        signalingThread.execute(() -> {
            if (!closed) {
                task.run();
            }
        });
    }

    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onIceConnectionChange(IceConnectionState newState);

        void onAddStream(MediaStream stream);
    }

    // CONNECTED must stay at ordinal 2: callers compare the ordinal.
    public enum IceConnectionState {
        /**
         * The library also has COMPLETED, FAILED, DISCONNECTED and CLOSED, but only CONNECTED is
         * ever reported here.
         */
        NEW, CHECKING, CONNECTED
    }

    public enum TcpCandidatePolicy {
        DISABLED
    }

    public enum BundlePolicy {
        MAXBUNDLE
    }

    public enum RtcpMuxPolicy {
        REQUIRE
    }

    public enum ContinualGatheringPolicy {
        GATHER_CONTINUALLY
    }

    public enum KeyType {
        ECDSA
    }

    public static class RTCConfiguration {
        public final List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy;
        public BundlePolicy bundlePolicy;
        public RtcpMuxPolicy rtcpMuxPolicy;
        public ContinualGatheringPolicy continualGatheringPolicy;
        public KeyType keyType;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String uri) {
            return new Builder(uri);
        }

        public static class Builder {
            private final String uri;
            private String username = "";
            private String password = "";

            Builder(String uri) {
                this.uri = uri;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(uri, username, password);
            }
        }
    }
}
