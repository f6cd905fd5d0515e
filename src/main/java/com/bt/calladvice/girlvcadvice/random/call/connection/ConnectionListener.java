package com.bt.calladvice.girlvcadvice.random.call.connection;

import org.json.JSONObject;

/**
 * The search screen: an offer that reaches ConnectionManager opens the call screen through it.
 */
public interface ConnectionListener {
    /**
     * iscall is false when an incoming offer opens the screen as the answering side.
     */
    void startCallScreen(JSONObject response, boolean iscall);
}
