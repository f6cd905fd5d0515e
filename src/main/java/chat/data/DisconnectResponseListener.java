package chat.data;

import b.c.c.q;

import com.bt.calladvice.girlvcadvice.random.call.chatmsgdata.MsgSearchActivity;

public class DisconnectResponseListener implements q.b_2<k.a.c_2> {
    public final MsgSearchActivity activity;

    public DisconnectResponseListener(MsgSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k.a.c_2 result) {
    }
}
