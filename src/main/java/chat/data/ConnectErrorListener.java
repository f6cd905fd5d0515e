package chat.data;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.bt.calladvice.girlvcadvice.random.call.chatmsgdata.MsgSearchActivity;

public class ConnectErrorListener implements Response.ErrorListener {
    public final MsgSearchActivity activity;

    public ConnectErrorListener(MsgSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
