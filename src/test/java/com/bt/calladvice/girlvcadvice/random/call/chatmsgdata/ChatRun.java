package com.bt.calladvice.girlvcadvice.random.call.chatmsgdata;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.PreferenceManager;

import chat.data.ChatSession;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import standin.StandInServer;
import standin.TestServer;

/**
 * The chat's surroundings in a test: the device id, paho's MqttService bound as the system would
 * bind it, ChatService_End started directly (SDK 35 starts nothing from ChatSession), and a
 * partner speaking the app's MQTT messages with a plain paho client.
 */
final class ChatRun {
    /**
     * Static so tests can reach the server after connect. Each connect replaces it.
     */
    static StandInServer server;

    /** The app with the given id, its chat service connected and subscribed to that id. */
    static void connect(String id) throws Exception {
        server = TestServer.start();
        bindMqttService(id);
        Robolectric.buildService(ChatService_End.class).create().startCommand(0, 1);
        // Connected is not enough: the server listing the id online shows the service got through
        // to the server.
        TestServer.waitFor("chat connected", () -> ChatService_End.mqttClient != null
                && ChatService_End.mqttClient.isConnected() && server.onlineChatUsers().contains(id));
    }

    /** The device id, and paho's service for the app's MqttAndroidClient to bind. */
    static void bindMqttService(String id) {
        Application app = RuntimeEnvironment.getApplication();
        // The id is set both in ChatSession and under "UNIQUE_ID". commit writes synchronously, so
        // it is stored before the service starts.
        ChatSession.uniqueId = id;
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("UNIQUE_ID", id).commit();
        // Robolectric binds no service by itself. Registering this binder makes a bind to
        // MqttService return it.
        MqttService mqtt = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), mqtt.onBind(new Intent()));
    }

    static void disconnect() {
        try {
            // Without the service as callback: its connectionLost would drop the next test's client.
            if (ChatService_End.mqttClient != null) ChatService_End.mqttClient.setCallback(null);
            if (ChatService_End.mqttClient != null) ChatService_End.mqttClient.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when disconnect threw, so the next connect starts from null.
        ChatService_End.mqttClient = null;
    }

    /** The other party: subscribed to its own id, keeping what it receives. */
    static final class Peer {
        final String id;
        final MqttClient client;
        final BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();

        Peer(String id) throws Exception {
            this.id = id;
            // Connects on the standard MQTT port on this host, with the peer's id as client id.
            // Memory persistence leaves no files behind.
            client = new MqttClient("tcp://127.0.0.1:1883", id, new MemoryPersistence());
            client.connect();
            // Each party listens on a topic named by its own id, and send publishes on the
            // receiver's id.
            client.subscribe(id, 1, (topic, message) -> received.add(new JSONObject(message.toString())));
        }

        void send(String to, JSONObject message) throws Exception {
            client.publish(to, new MqttMessage(message.toString().getBytes()));
        }

        /** The next message, running the app's main looper while waiting. */
        JSONObject next() throws Exception {
            // An array, because the lambda cannot assign a local variable.
            JSONObject[] got = new JSONObject[1];
            // poll removes the message, so each one is returned only once.
            TestServer.waitFor("a message to " + id, () -> (got[0] = received.poll()) != null);
            return got[0];
        }

        void close() throws Exception {
            // paho's close requires a disconnected client, so disconnect comes first.
            client.disconnect();
            client.close();
        }
    }
}
