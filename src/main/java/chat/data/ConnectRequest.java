/*
 * Volley JSON request for the user search that identifies this device by sending its id as the
 * uuid parameter.
 */
package chat.data;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import com.bt.calladvice.girlvcadvice.random.call.chatmsgdata.MsgSearchActivity;

import java.util.HashMap;
import java.util.Map;

public class ConnectRequest extends JsonObjectRequest {
    public final MsgSearchActivity activity;

    public ConnectRequest(MsgSearchActivity activity, int method, String url, org.json.JSONObject jsonRequest, Response.Listener<org.json.JSONObject> listener, Response.ErrorListener errorListener) {
        // The jsonRequest argument is not passed on; the superclass gets a null body.
        super(method, url, null, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // A new map is built on each call, reading ChatSession.uniqueId at that moment.
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", ChatSession.uniqueId);
        return params;
    }
}
