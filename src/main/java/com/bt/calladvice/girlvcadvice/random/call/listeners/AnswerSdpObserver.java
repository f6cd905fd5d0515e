/*
 * Runs after the call screen has created an answer to a received offer. It applies the answer to
 * the screen's peerConnection and then sends it through SignalingClient under type ans, addressed
 * to remoteUserId, so the caller can complete the exchange.
 */
package com.bt.calladvice.girlvcadvice.random.call.listeners;

import com.bt.calladvice.girlvcadvice.random.call.btactivities.MainCallScreenActivity;
import com.bt.calladvice.girlvcadvice.random.call.rtc.SimpleSdpObserver;
import com.bt.calladvice.girlvcadvice.random.call.signaling.SignalingClient;

import net.idik.lib.cipher.so.CipherClient;

import org.webrtc.SessionDescription;

/**
 * The answering side: the created answer becomes the local description and goes back to the
 * caller under the offer's call id.
 */
public class AnswerSdpObserver extends SimpleSdpObserver {
    public final MainCallScreenActivity activity;

    public AnswerSdpObserver(MainCallScreenActivity activity, String label) {
        super(label);
        this.activity = activity;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        // If the connection is already gone, the answer is not applied locally but is still sent
        // on the next line.
        if (activity.peerConnection != null) {
            activity.peerConnection.setLocalDescription(new SimpleSdpObserver(label), sessionDescription);
        }
        // Reuses the screen's callId rather than making a new one, as OfferSdpObserver does, so
        // both sides share one id.
        SignalingClient.getInstance().sendSessionDescription(CipherClient.ans(), sessionDescription, activity.callId, activity.remoteUserId);
    }
}
