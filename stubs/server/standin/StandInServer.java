// Stand-in for the app's backend, which can't be had: one small server on this machine with
// the HTTP endpoints the app calls, an MQTT broker (Moquette) for the text chat and a socket.io
// server (netty-socketio) for the video call signaling. It works from what it receives.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.ClientDescriptor;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import net.idik.lib.cipher.so.CipherClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public class StandInServer {
    public final Properties settings = new Properties();
    private Server broker;

    public StandInServer() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("server.properties")) {
            settings.load(in);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer();
        server.start();
        System.out.println("stand-in server running on " + server.settings.getProperty("host"));
    }

    public void start() throws IOException {
        String host = settings.getProperty("host");
        broker = new Server();
        Properties mqtt = new Properties();
        mqtt.setProperty("host", host);
        mqtt.setProperty("port", settings.getProperty("mqtt.port"));
        mqtt.setProperty("websocket_port", "disabled");
        mqtt.setProperty("allow_anonymous", "true");
        mqtt.setProperty("persistence_enabled", "false");
        broker.startServer(new MemoryConfig(mqtt));

        HttpServer http = HttpServer.create(new InetSocketAddress(host, Integer.parseInt(settings.getProperty("http.port"))), 0);
        http.createContext("/config", exchange -> answer(exchange, () -> config().toString()));
        ChatEndpoints.register(http, broker, this);
        VideoEndpoints.start(settings, http);
        http.start();
    }

    /** The ids of the MQTT clients connected now: who is online for the text chat. */
    public List<String> onlineChatUsers() {
        List<String> ids = new ArrayList<>();
        for (ClientDescriptor client : broker.listConnectedClients()) {
            ids.add(client.getClientID());
        }
        return ids;
    }

    /** The app's config: one entry whose value holds every setting the splash stores. */
    JSONArray config() throws JSONException {
        JSONObject value = new JSONObject();
        value.put(CipherClient.info_chat(), list("chat.hosts"));
        value.put(CipherClient.info_rtc(), list("signaling.addresses"));
        value.put(CipherClient.up_info(), new JSONArray()
                .put(integer("update.version")).put(integer("update.priority")).put(integer("update.service")));
        value.put(CipherClient.fan_platform(), placements("fan"));
        value.put(CipherClient.adx_platform(), placements("adx").put(CipherClient.placement_open(), settings.getProperty("adx.open")));
        value.put(CipherClient.res_click(), integer("click.count"));
        JSONArray types = new JSONArray();
        for (String type : settings.getProperty("ads.type").split(",")) types.put(Integer.parseInt(type.trim()));
        value.put(CipherClient.ads_type(), types);
        value.put("backpress_click", integer("backpress.click"));
        value.put(CipherClient.userblocktext(), list("blocked.words"));
        return new JSONArray().put(new JSONObject().put("value", value.toString()));
    }

    private JSONObject placements(String network) throws JSONException {
        return new JSONObject()
                .put(CipherClient.placement_full(), settings.getProperty(network + ".full"))
                .put(CipherClient.placement_banner(), settings.getProperty(network + ".banner"))
                .put(CipherClient.placement_native(), settings.getProperty(network + ".native"));
    }

    private JSONArray list(String key) {
        JSONArray array = new JSONArray();
        for (String item : settings.getProperty(key).split(",")) array.put(item.trim());
        return array;
    }

    private int integer(String key) {
        return Integer.parseInt(settings.getProperty(key).trim());
    }

    interface Answer {
        String body() throws Exception;
    }

    /** Answers with the JSON the handler makes; a failure answers 500. */
    static void answer(HttpExchange exchange, Answer answer) throws IOException {
        try {
            send(exchange, 200, answer.body());
        } catch (Exception e) {
            send(exchange, 500, "{\"error\":\"" + e.getMessage() + "\"}");
        }
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
