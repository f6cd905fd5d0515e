package com.bt.calladvice.girlvcadvice.random.call.handlers;

import com.android.volley.Response;

import com.bt.calladvice.girlvcadvice.random.call.btactivities.VideoCallUserSearchActivity;

/**
 * The reply's body is not read. Any success counts as the server having the status.
 */
public class StatusUpdateListener implements Response.Listener<org.json.JSONObject> {
    public final VideoCallUserSearchActivity activity;

    public StatusUpdateListener(VideoCallUserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(org.json.JSONObject result) {
        // Once the server has the status, later pauses need not send it again.
        activity.needsStatusUpdate = false;
    }
}
