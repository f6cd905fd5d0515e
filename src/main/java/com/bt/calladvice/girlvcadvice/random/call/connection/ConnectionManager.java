package com.bt.calladvice.girlvcadvice.random.call.connection;

import android.content.Context;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import com.bt.calladvice.girlvcadvice.random.call.signaling.SignalingClient;

import java.net.URLEncoder;
import java.util.Random;

import net.idik.lib.cipher.so.CipherClient;

import org.json.JSONObject;

/**
 * The signaling socket of this user, one per process. The server knows the user by userId and
 * name, given when connecting, and forwards each call message to the user it names.
 */
public class ConnectionManager {
    public static ConnectionManager instance;
    public ConnectionListener listener;
    public Socket connection;
    public String userName;
    /**
     * Chosen once per instance, in 0..Integer.MAX_VALUE-1, and sent on every connect.
     */
    public final int userId = new Random().nextInt(Integer.MAX_VALUE);

    public static synchronized ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    /**
     * Opens a new socket to the signaling address SplashActivity stored, replacing any earlier
     * one. It returns the socket while it is still connecting (callers poll connected()), or null
     * when the socket can't be made.
     */
    public Socket connect(String name, Context context) {
        userName = name;
        if (connection != null) {
            // Only one socket is kept; the old one is closed before it is replaced.
            connection.close();
        }
        try {
            IO.Options options = new IO.Options();
            // forceNew opens a separate connection instead of reusing a cached one to the same
            // address.
            options.forceNew = true;
            // The name is URL-encoded because it goes into the query string; a space becomes '+'.
            options.query = CipherClient.cuid() + "=" + userId + "&" + CipherClient.onam() + "=" + URLEncoder.encode(name, "UTF-8");
            // The stored address wins; CipherClient.ip() is the default when it is unset.
            connection = IO.socket(context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(CipherClient.vcptcc(), CipherClient.ip()), options);
        } catch (Exception e) {
            e.printStackTrace();
            // Null tells the caller no socket exists; the earlier one is already closed.
            return null;
        }
        connection.on(Socket.EVENT_MESSAGE, args -> {
            try {
                // Messages that aren't a JSON object are logged and dropped.
                onMessage(new JSONObject(args[0].toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The listener is attached before connecting so no early message is missed.
        connection.connect();
        return connection;
    }

    /**
     * A call request is accepted at once while the search screen listens; an offer opens the
     * call screen as the answering side; every other message goes to the call screen.
     */
    public void onMessage(JSONObject payload) throws Exception {
        String type = payload.getString(CipherClient.typ());
        if (type.equals(CipherClient.init())) {
            if (listener != null) {
                // Only while the search screen listens; the reply goes to the sender id taken from
                // the payload.
                SignalingClient.getInstance().send(CipherClient.rfc(), new JSONObject(), payload.getInt(CipherClient.opuid()));
            }
        } else if (type.equals(CipherClient.ofr())) {
            if (listener != null) {
                // false marks this side as the answering one.
                listener.startCallScreen(payload, false);
            }
        } else if (SignalingClient.getInstance().listener != null) {
            SignalingClient.getInstance().listener.handleSignalingMessage(payload);
        }
    }
}
