/*
 * Error side of the user-info lookup from the search screen. A failure starts no call and leaves
 * needsStatusUpdate unchanged, so the screen stays as it was.
 */
package com.bt.calladvice.girlvcadvice.random.call.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.bt.calladvice.girlvcadvice.random.call.btactivities.VideoCallUserSearchActivity;

public class UserInfoErrorListener implements Response.ErrorListener {
    public final VideoCallUserSearchActivity activity;

    public UserInfoErrorListener(VideoCallUserSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
