package chat.data;

import b.c.c.q;

import com.bt.calladvice.girlvcadvice.random.call.chatmsgdata.MsgSearchActivity;

import java.util.HashMap;
import java.util.Map;

public class ConnectRequest extends b.c.c.w.h_2 {
    public final MsgSearchActivity activity;

    public ConnectRequest(MsgSearchActivity activity, int method, String url, k.a.c_2 jsonRequest, q.b_2<k.a.c_2> listener, q.a errorListener) {
        super(method, url, null, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> e() throws b.c.c.a {
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", ChatSession.uniqueId);
        return params;
    }
}
