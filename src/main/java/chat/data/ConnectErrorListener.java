package chat.data;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.bt.calladvice.girlvcadvice.random.call.R;
import com.bt.calladvice.girlvcadvice.random.call.chatmsgdata.MsgSearchActivity;

public class ConnectErrorListener implements Response.ErrorListener {
    public final MsgSearchActivity activity;

    public ConnectErrorListener(MsgSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A search that can't reach the server found nobody: it ends as when only this device is
        // online.
        new AlertDialog.Builder(activity, R.style.AlertDialog).setTitle("User not Found")
                .setMessage("Right Now We didn't find any online user please try in sometime.")
                .setPositiveButton("OK", new MsgSearchCloseListener(activity)).show();
    }
}
