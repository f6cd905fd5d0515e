/*
 * Handles a search reply by looking at the first entry of its data array. If the array is empty,
 * it shows the activity's status text and marks the request pending. Another user's uuid starts a
 * chat through sendNewMessage, and this device's own uuid shows the not-found dialog.
 */
package chat.data;

import android.app.AlertDialog;
import android.view.View;

import com.android.volley.Response;

import com.bt.calladvice.girlvcadvice.random.call.R;
import com.bt.calladvice.girlvcadvice.random.call.chatmsgdata.MsgSearchActivity;

public class ConnectResponseListener implements Response.Listener<org.json.JSONObject> {
    public final MsgSearchActivity activity;

    public ConnectResponseListener(MsgSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(org.json.JSONObject result) {
        try {
            org.json.JSONArray data = result.getJSONArray("data");
            if (data.length() == 0) {
                activity.statusText.setVisibility(View.VISIBLE);
                activity.isRequestPending = true;
            } else {
                org.json.JSONObject obj = data.getJSONObject(0);
                String tempUUID = obj.getString("uuid");
                // The match ignores case, so a returned AB12 equals a stored ab12 and counts as
                // this device.
                if(!tempUUID.equalsIgnoreCase(ChatSession.uniqueId)) {
                    activity.sendNewMessage(tempUUID);
                } else {
                    // The only user found is this device itself
                    new AlertDialog.Builder(activity, R.style.AlertDialog).setTitle("User not Found")
                            .setMessage("Right Now We didn't find any online user please try in sometime.")
                            .setPositiveButton("OK", new MsgSearchCloseListener(activity)).show();
                }
            }
        } catch (Exception e) {
            // A reply without a data array or a uuid string lands here and changes nothing on
            // screen.
            e.printStackTrace();
        }
    }
}
