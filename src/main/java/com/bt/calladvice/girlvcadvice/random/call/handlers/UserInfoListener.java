package com.bt.calladvice.girlvcadvice.random.call.handlers;

import android.content.Intent;

import com.android.volley.Response;

import com.bt.calladvice.girlvcadvice.random.call.btactivities.MainCallScreenActivity;
import com.bt.calladvice.girlvcadvice.random.call.btactivities.VideoCallUserSearchActivity;
import com.bt.calladvice.girlvcadvice.random.call.connection.ConnectionManager;

import net.idik.lib.cipher.so.CipherClient;

/**
 * Handles the list of free users. It either starts a call to the first entry or leaves this user
 * waiting.
 */
public class UserInfoListener implements Response.Listener<org.json.JSONObject> {
    public final VideoCallUserSearchActivity activity;

    public UserInfoListener(VideoCallUserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(org.json.JSONObject result) {
        try {
            // A reply without a "data" array throws here and ends in the catch below.
            org.json.JSONArray data = result.getJSONArray("data");
            // Nobody else is free (an empty list, or only this user): keep searching, so this user
            // waits for a call, and tell the server when the search screen is left.
            if (data.length() == 0 || data.getJSONObject(0).getInt(CipherClient.cuid()) == ConnectionManager.getInstance().userId) {
                activity.needsStatusUpdate = true;
            } else {
                // Only the first entry is called; this side places the call.
                org.json.JSONObject user = data.getJSONObject(0);
                Intent intent = new Intent(activity, MainCallScreenActivity.class);
                // The init extra set to true is what marks the call screen as the caller.
                intent.putExtra(CipherClient.init(), true);
                // getInt throws when the id is missing, so no call starts. optString gives "" for
                // a missing name or image, so the call still starts.
                intent.putExtra(CipherClient.cuid(), user.getInt(CipherClient.cuid()));
                intent.putExtra(CipherClient.cuname(), user.optString(CipherClient.cuname()));
                intent.putExtra(CipherClient.cuimg(), user.optString(CipherClient.cuimg()));
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            // A missing key or wrong type lands here and is only logged.
            e.printStackTrace();
        }
    }
}
