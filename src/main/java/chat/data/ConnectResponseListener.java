package chat.data;

import android.app.AlertDialog;
import android.view.View;

import b.c.c.q;

import com.bt.calladvice.girlvcadvice.random.call.R;
import com.bt.calladvice.girlvcadvice.random.call.chatmsgdata.MsgSearchActivity;

public class ConnectResponseListener implements q.b_2<k.a.c_2> {
    public final MsgSearchActivity activity;

    public ConnectResponseListener(MsgSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k.a.c_2 result) {
        try {
            k.a.a data = result.getJSONArray("data");
            // An empty "data" array means nobody is available yet: show the status text and mark
            // the search as pending.
            if (data.i() == 0) {
                activity.statusText.setVisibility(View.VISIBLE);
                activity.pendingRequest = true;
            } else {
                // Only the first entry is used; any others are ignored.
                k.a.c_2 obj = data.e(0);
                String tempUUID = obj.getString("uuid");
                // Compared case-insensitively against this device's id, so a match differing only
                // in case still counts as this device.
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
            // A missing key or wrong type lands here and is only logged.
            e.printStackTrace();
        }
    }
}
