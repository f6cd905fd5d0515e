package chat.data;

import b.c.c.q;
import b.c.c.u;

import com.bt.calladvice.girlvcadvice.random.call.chatmsgdata.MsgSearchActivity;

public class ConnectErrorListener implements q.a {
    public final MsgSearchActivity activity;

    public ConnectErrorListener(MsgSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(u error) {

    }
}
