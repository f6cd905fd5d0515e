// Stand-in for the app's text chat backend: partner search and its cancel, the report and the
// block check. The app asks these with GET and no parameters, so the server knows only who is
// online on the MQTT broker (and in which order they connected), not who asks. Only a report
// comes as a POST form, naming whom it reports and why.
package standin;

import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;

import net.idik.lib.cipher.so.CipherClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatEndpoints {
    /** The reports received, each as its form fields, the latest last. */
    public static final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();
    private final StandInServer server;
    /** MQTT client ids in the order they connected, the latest last. */
    private final List<String> connected = new ArrayList<>();
    private String lastAnswer;

    private ChatEndpoints(StandInServer server) {
        this.server = server;
    }

    public static void register(HttpServer http, Server broker, StandInServer server) {
        ChatEndpoints chat = new ChatEndpoints(server);
        broker.addInterceptHandler(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "chat-online-order";
            }

            @Override
            public void onConnect(InterceptConnectMessage message) {
                synchronized (chat) {
                    chat.connected.remove(message.getClientID());
                    chat.connected.add(message.getClientID());
                }
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        });
        http.createContext(CipherClient.cturlg(), exchange -> StandInServer.answer(exchange, chat::search));
        // The cancel and the block check arrive without the uuid (GET sends no parameters): a
        // cancel is only acknowledged, and nobody can be blocked, since the check doesn't say whom
        // it asks about. A report is kept.
        http.createContext(CipherClient.cturld(), exchange -> StandInServer.answer(exchange, () -> ok(false)));
        http.createContext(CipherClient.ru2(), exchange -> StandInServer.answer(exchange, () -> {
            reports.add(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            return ok(false);
        }));
        http.createContext(CipherClient.iub2(), exchange -> StandInServer.answer(exchange, () -> ok(false)));
    }

    /**
     * A partner for the one asking: nobody while fewer than two are online (the asker waits to be
     * found), else the latest connected client that wasn't the previous answer. The asker may get
     * its own id back; the app handles that.
     */
    synchronized String search() throws Exception {
        List<String> online = server.onlineChatUsers();
        List<String> candidates = new ArrayList<>();
        for (String id : connected) {
            if (online.contains(id)) candidates.add(0, id);
        }
        JSONArray data = new JSONArray();
        if (candidates.size() > 1) {
            candidates.remove(lastAnswer);
            lastAnswer = candidates.get(0);
            data.put(new JSONObject().put("uuid", lastAnswer));
        }
        return new JSONObject().put("data", data).toString();
    }

    /** The fields of a form body (name=value pairs joined with &, URL-encoded). */
    static Map<String, String> form(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) fields.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static String ok(boolean error) throws Exception {
        return new JSONObject().put("error", error).toString();
    }
}
