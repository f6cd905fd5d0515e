/*
 * Runs an MQTT client inside a started service to receive chat traffic, and lets other code
 * publish through the same static client. Each start command runs connect on a new thread; connect
 * builds one client from a stored, decrypted server address and a device id, and registers this
 * service as its callback. The static mqttClient, shared by publishMessage, connect and
 * disconnect, doubles as the flag that a client already exists. Incoming messages are routed by
 * their "c" field into package-local broadcasts, and chat messages are also written to the local
 * message database.
 */
package com.bt.calladvice.girlvcadvice.random.call.chatmsgdata;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import chat.data.ChatReconnectListener;
import chat.data.ChatSession;
import chat.data.MessageDbHelper;
import com.bt.calladvice.girlvcadvice.random.call.utils.StringCodec;

import com.bt.calladvice.girlvcadvice.random.call.MainApplication;

import org.json.JSONObject;

import net.idik.lib.cipher.so.CipherClient;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class ChatService_End extends Service implements MqttCallback {

    /**
     * Device id, also used as the MQTT client id; set by getUniqueId.
     */
    public static String uniqueId;
    /**
     * Null means no client exists and connect may create one; disconnect, and so connectionLost,
     * set it back to null.
     */
    public static MqttAndroidClient mqttClient;
    /**
     * Counts clients built by connect; reset to 0 when the service is created and when connect
     * hits its limit.
     */
    public static int connectAttempts;

    /**
     * Publishes only on a client that exists and is connected, returning true once publish returns
     * without throwing, which means the message was handed to the client rather than delivered.
     * Otherwise it marks the ChatSession offline and returns false, with exceptions from that call
     * caught separately. The payload uses the platform default charset.
     */
    public static boolean publishMessage(String topic, String message, int qosLevel, boolean retained) {
        boolean isPublished = false;
        try {
            if (mqttClient != null && mqttClient.isConnected()) {
                MqttMessage msg = new MqttMessage(message.getBytes());
                msg.setQos(qosLevel);
                msg.setRetained(retained);
                mqttClient.publish(topic, msg);
                isPublished = true;
            } else {
                try {
                    ChatSession.instance.setOffline(true);
                } catch (Exception eInt) {
                    eInt.printStackTrace();
                }
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
        return isPublished;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        connectAttempts = 0;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // connect runs off the main thread; each start command spawns a new thread, and connect
        // being synchronized with its null check keeps concurrent starts from building two
        // clients.
        new Thread(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        },"MQTTservice").start();
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand and so connect again.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Returns the id stored under "UNIQUE_ID", or on first use the platform ANDROID_ID, which is
     * saved synchronously with commit so later calls reuse it; both paths also set the static
     * uniqueId.
     */
    public String getUniqueId() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String id = settings.getString("UNIQUE_ID", null);
        ChatService_End.uniqueId = id;
        if (id == null) {
            uniqueId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("UNIQUE_ID", uniqueId);
            editor.commit();
        }
        return uniqueId;
    }

    /**
     * Does nothing while a client exists. With connectAttempts at 0 to 3 a client is built and the
     * count rises, so after four built clients the fifth call resets the count to 0, cancels the
     * retry alarm and returns without connecting. A null or empty id returns without counting an
     * attempt.
     */
    public synchronized void connect() {
        if (mqttClient == null) {
            if (connectAttempts > 3) {
                connectAttempts = 0 ;
                cancelRetryAlarm();
                return;
            }
            try {
                uniqueId = getUniqueId();

                if (TextUtils.isEmpty(uniqueId))
                    return;

                String hostDb = CipherClient.livetalk();
                String ipDb = CipherClient.ip();
                SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

                String chatStringDecrypt = StringCodec.decrypt(prefs.getString(hostDb, ipDb));
                String ip_addr = chatStringDecrypt.split("//")[1];

                // The port is fixed at 1883 whatever the stored address holds.
                String url = "tcp://" + ip_addr + ":1883";
                mqttClient = new MqttAndroidClient(getApplicationContext(), url, uniqueId);
                MqttConnectOptions options = new MqttConnectOptions();
                options.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
                // With clean session off, the broker keeps this client id's subscriptions and
                // queued messages across reconnects.
                options.setCleanSession(false);

                mqttClient.connect(options, null, new ChatReconnectListener(this));
                // The count rises only once connect was started without throwing; the callback is
                // set afterwards so messages and lost connections reach this service.
                connectAttempts++;
                mqttClient.setCallback(this);
            } catch (Exception e) {
                e.printStackTrace();
                // A client that failed to connect would keep every later connect() from trying.
                mqttClient = null;
            }
        }
    }

    /**
     * Clears mqttClient on both the success and failure paths so a later connect can build a new
     * client.
     */
    public void disconnect() {
        try {
            if (mqttClient != null)
                mqttClient.disconnect();
            mqttClient = null;
        } catch (MqttException e) {
            e.printStackTrace();
            mqttClient = null;
        }
    }
    /**
     * Builds a PendingIntent for this same service with request code 0 so AlarmManager.cancel
     * matches an alarm scheduled with an equal intent; FLAG_IMMUTABLE exists only from API 23,
     * hence the version check.
     */
    public void cancelRetryAlarm() {
        try {
            Intent alarmIntent = new Intent(ChatService_End.this, ChatService_End.class);
            PendingIntent pIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pIntent = PendingIntent.getService(this, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
            }else{
                pIntent = PendingIntent.getService(this, 0, alarmIntent, 0);
            }

            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pIntent);
        }catch (Exception eaaa){
            eaaa.printStackTrace();
        }
    }

    /**
     * Drops the client rather than reconnecting here; a new connection needs another connect call.
     */
    @Override
    public void connectionLost(Throwable cause) {
        disconnect();
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {

    }

    /**
     * Payloads are JSON objects whose "c" field selects the action: "new" and "ack" are forwarded
     * whole as CONNECTION_ESTABLISH or CONNECTION_ACKNOWLEDGE broadcasts, "ch" is a chat message,
     * and any other value is ignored. Every broadcast is limited to this app's package, and a
     * payload that is not JSON or lacks a needed field is dropped by the catch.
     */
    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        try {
            String chatString = message.toString();
            JSONObject jObjChat = new JSONObject(chatString);
            String toastMessage = jObjChat.getString("c");
            if (toastMessage.equalsIgnoreCase("new")) {
                Intent i = new Intent();
                i.setAction("CONNECTION_ESTABLISH");
                i.setPackage(getPackageName());
                i.putExtra("data", chatString);
                sendBroadcast(i);
            } else if (toastMessage.equalsIgnoreCase("ack")) {
                Intent i = new Intent();
                i.setAction("CONNECTION_ACKNOWLEDGE");
                i.setPackage(getPackageName());
                i.putExtra("data", chatString);
                sendBroadcast(i);
            } else if (toastMessage.equalsIgnoreCase("ch")) {
                String ms = jObjChat.getString("ms");
                // Messages failing MainApplication.isTextAllowed are dropped before anything is
                // stored or broadcast.
                if (!MainApplication.isTextAllowed(ms))
                {
                    return;
                }
                String uuid = jObjChat.getString("uuid");

                MessageDbHelper databaseHelper = new MessageDbHelper(getApplicationContext());
                SQLiteDatabase db = databaseHelper.getWritableDatabase();
                // The table name comes from the remote message, so it is quoted as an identifier
                String table = "\"user" + uuid.replace("\"", "\"\"") + "\"";
                // The same timestamp goes into the per-user row and the users summary row, so both
                // show an identical time.
                String timestamp = "" + System.currentTimeMillis();
                ContentValues values = new ContentValues();
                // Stored as type "2" and unread, with isread 0.
                values.put("type", "2");
                values.put("message", ms);
                values.put("time", timestamp);
                values.put("isread", 0);
                db.insert(table, null, values);
                db.close();
                databaseHelper.close();

                MessageDbHelper databaseHelper_sec = new MessageDbHelper(getApplicationContext());
                SQLiteDatabase db2 = databaseHelper_sec.getWritableDatabase();
                ContentValues values2 = new ContentValues();
                values2.put("message", ms);
                values2.put("time", timestamp);
                // The users row matched by fuuid gets the latest message and time; if no row
                // matches, nothing changes.
                db2.update("users", values2, "fuuid = ?", new String[]{uuid});
                db2.close();
                databaseHelper_sec.close();

                // Listeners get the uuid and text only after both database writes have finished.
                Intent i = new Intent();
                i.setAction("CONNECTION_CHAT_REFRESH");
                i.setPackage(getPackageName());
                i.putExtra("uuid", uuid);
                i.putExtra("ms", ms);
                sendBroadcast(i);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
