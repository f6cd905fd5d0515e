/*
 * Base observer for a peer connection: each handled event is written to the debug log under the
 * label given at construction. Only ICE candidates, ICE state changes and added streams are
 * handled here.
 */
package com.bt.calladvice.girlvcadvice.random.call.rtc;

import android.util.Log;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

/**
 * Logs the connection's events under its label; the call screen overrides the ones it acts on.
 */
public class SimplePeerConnectionObserver implements PeerConnection.Observer {
    public final String label;

    public SimplePeerConnectionObserver(String label) {
        this.label = label;
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        // candidate.sdp is the candidate's own line, not a whole session description.
        Log.d(label, "ice candidate " + candidate.sdp);
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
        Log.d(label, "ice connection " + newState);
    }

    @Override
    public void onAddStream(MediaStream stream) {
        Log.d(label, "stream added " + stream.id);
    }
}
