package com.bt.calladvice.girlvcadvice.random.call.signaling;

import com.bt.calladvice.girlvcadvice.random.call.connection.ConnectionManager;

import net.idik.lib.cipher.so.CipherClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

/**
 * Sends the call messages over ConnectionManager's socket. Each one names its type, the user it
 * is for (cuid) and this user as its sender (opuid, onam, picurl), so the receiver can answer.
 */
public class SignalingClient {
    /**
     * Made on first use. The synchronized getter keeps it to one instance across threads.
     */
    public static SignalingClient instance;
    public SignalingListener listener;

    public static synchronized SignalingClient getInstance() {
        if (instance == null) {
            instance = new SignalingClient();
        }
        return instance;
    }

    public void send(String type, JSONObject message, int userId) {
        ConnectionManager manager = ConnectionManager.getInstance();
        try {
            // These keys are put after the caller's content, so they overwrite any same-named keys
            // already in the message.
            message.put(CipherClient.typ(), type);
            message.put(CipherClient.cuid(), userId);
            message.put(CipherClient.opuid(), manager.userId);
            message.put(CipherClient.onam(), manager.userName);
            // The picture URL is always sent empty.
            message.put(CipherClient.picurl(), "");
            // With no connection the message is dropped, not queued.
            if (manager.connection != null) {
                manager.connection.send(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendCallRequest(int userId) {
        // The init type is the call request.
        send(CipherClient.init(), new JSONObject(), userId);
    }

    public void sendHangUp(int userId) {
        // The rjc type ends the call on the other side.
        send(CipherClient.rjc(), new JSONObject(), userId);
    }

    /** The candidate travels as a JSON string under cdate, as addRemoteIceCandidate reads it. */
    public void sendIceCandidate(JSONObject candidate, int userId) {
        try {
            // toString sends the candidate as a string, not as a nested object.
            send(CipherClient.cdate(), new JSONObject().put(CipherClient.cdate(), candidate.toString()), userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Offer (type ofr) or answer (type ans): the SDP travels as a JSON string under ofr. */
    public void sendSessionDescription(String type, SessionDescription sdp, String callId, int userId) {
        try {
            JSONObject message = new JSONObject();
            // The SDP type is not included. The receiver learns offer or answer from typ.
            message.put(CipherClient.ofr(), new JSONObject().put(CipherClient.sdp(), sdp.description).toString());
            message.put(CipherClient.callid(), callId);
            send(type, message, userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
