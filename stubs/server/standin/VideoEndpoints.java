// Stand-in for the app's video backend: the socket.io signaling server (netty-socketio) that
// knows who is online from each socket's handshake (cuid, onam) and forwards every call message
// to the socket of the user it names, and the HTTP endpoints of the video search: the user lookup
// and the status (the report and the block check are ChatEndpoints').
package standin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketConfig;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.sun.net.httpserver.HttpServer;

import net.idik.lib.cipher.so.CipherClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class VideoEndpoints {
    /** The one running in this process, for a caller that wants to see who is online. */
    public static VideoEndpoints running;
    /** The users online now by cuid, in the order they connected. */
    final Map<String, SocketIOClient> online = new LinkedHashMap<>();
    /** Users in a call: an offer was forwarded between them and no hang-up since. */
    final Set<String> inCall = ConcurrentHashMap.newKeySet();

    public static void start(Properties settings, HttpServer http) {
        VideoEndpoints video = running = new VideoEndpoints();
        Configuration config = new Configuration();
        config.setHostname(settings.getProperty("host"));
        config.setPort(Integer.parseInt(settings.getProperty("signaling.port")));
        SocketConfig socket = new SocketConfig();
        socket.setReuseAddress(true);
        config.setSocketConfig(socket);
        SocketIOServer signaling = new SocketIOServer(config);
        signaling.addConnectListener(video::connected);
        signaling.addDisconnectListener(video::disconnected);
        signaling.addEventListener("message", Map.class, (client, message, ack) -> video.forward(new JSONObject(message)));
        signaling.start();

        http.createContext(CipherClient.ncurlg(), e -> StandInServer.answer(e, () -> video.searching().toString()));
        // The search screen was left; the request names nobody, so the answer is how many are online.
        http.createContext(CipherClient.ncurld(), e -> StandInServer.answer(e, () -> new JSONObject().put("online", video.names().length()).toString()));
    }

    synchronized void connected(SocketIOClient client) {
        String cuid = client.getHandshakeData().getSingleUrlParam(CipherClient.cuid());
        online.remove(cuid);
        online.put(cuid, client);
    }

    synchronized void disconnected(SocketIOClient client) {
        String cuid = client.getHandshakeData().getSingleUrlParam(CipherClient.cuid());
        if (online.get(cuid) == client) {
            online.remove(cuid);
            inCall.remove(cuid);
        }
    }

    /** Sends the message to the socket of the user its cuid names; an offer or hang-up marks both. */
    void forward(JSONObject message) {
        String to = message.optString(CipherClient.cuid());
        String from = message.optString(CipherClient.opuid());
        String type = message.optString(CipherClient.typ());
        if (CipherClient.ofr().equals(type)) {
            inCall.addAll(Arrays.asList(to, from));
        } else if (CipherClient.rjc().equals(type)) {
            inCall.removeAll(Arrays.asList(to, from));
        }
        SocketIOClient target;
        synchronized (this) {
            target = online.get(to);
        }
        if (target != null) target.sendEvent("message", map(message));
    }

    /** The users online and not in a call, the longest waiting first. */
    synchronized JSONObject searching() throws Exception {
        JSONArray data = new JSONArray();
        for (Map.Entry<String, SocketIOClient> user : online.entrySet()) {
            if (!inCall.contains(user.getKey())) {
                data.put(new JSONObject().put(CipherClient.cuid(), Integer.parseInt(user.getKey()))
                        .put(CipherClient.cuname(), user.getValue().getHandshakeData().getSingleUrlParam(CipherClient.onam()))
                        .put(CipherClient.cuimg(), ""));
            }
        }
        return new JSONObject().put("data", data);
    }

    /** The names of the users online now. */
    public synchronized JSONArray names() {
        JSONArray names = new JSONArray();
        for (SocketIOClient client : online.values()) names.put(client.getHandshakeData().getSingleUrlParam(CipherClient.onam()));
        return names;
    }

    /** The message as the map netty-socketio's JSON support writes. */
    static Map<String, Object> map(JSONObject message) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = message.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, message.opt(key));
        }
        return map;
    }
}
