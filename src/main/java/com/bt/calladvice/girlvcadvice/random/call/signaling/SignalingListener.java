package com.bt.calladvice.girlvcadvice.random.call.signaling;

import org.json.JSONObject;

/**
 * The call screen: the answer, ICE candidates, hang-up and the accepted request reach it here.
 */
public interface SignalingListener {
    /**
     * payload is a whole received message.
     */
    void handleSignalingMessage(JSONObject payload);
}
