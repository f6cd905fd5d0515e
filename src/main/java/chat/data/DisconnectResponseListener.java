/*
 * Success callback for the disconnect request; the reply is ignored, so nothing in the activity
 * changes when it arrives.
 */
package chat.data;

import com.android.volley.Response;

import com.bt.calladvice.girlvcadvice.random.call.chatmsgdata.MsgSearchActivity;

public class DisconnectResponseListener implements Response.Listener<org.json.JSONObject> {
    public final MsgSearchActivity activity;

    public DisconnectResponseListener(MsgSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(org.json.JSONObject result) {
    }
}
