package com.bt.calladvice.girlvcadvice.random.call.listeners;

import com.bt.calladvice.girlvcadvice.random.call.btactivities.MainCallScreenActivity;
import com.bt.calladvice.girlvcadvice.random.call.rtc.SimpleSdpObserver;
import com.bt.calladvice.girlvcadvice.random.call.signaling.SignalingClient;

import java.util.UUID;

import net.idik.lib.cipher.so.CipherClient;

import org.webrtc.SessionDescription;

/**
 * The caller's side: the created offer becomes the local description and goes to the peer that
 * accepted (userName is the name it accepted with), under a new call id.
 */
public class OfferSdpObserver extends SimpleSdpObserver {
    public final MainCallScreenActivity activity;
    public final String userName;

    public OfferSdpObserver(MainCallScreenActivity activity, String label, String userName) {
        super(label);
        this.activity = activity;
        this.userName = userName;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        if (activity.peerConnection != null) {
            activity.peerConnection.setLocalDescription(new SimpleSdpObserver(label), sessionDescription);
        }
        // A new id for every offer, set before sending. The message and a later report of this
        // call carry it.
        activity.callId = UUID.randomUUID().toString();
        // Goes to remoteUserId. userName is not part of the message.
        SignalingClient.getInstance().sendSessionDescription(CipherClient.ofr(), sessionDescription, activity.callId, activity.remoteUserId);
    }
}
