/*
 * Tests the message list screen against a local MQTT broker. ChatRun connects the app's chat
 * service under an id, and a ChatRun.Peer publishes JSON chat messages to that id while the
 * screen's adapter is polled until they appear. setUp stores "badword" in the block word set under
 * CipherClient.userblocktext(). tearDown closes the peer and disconnects the service client so no
 * live client carries into the next test. A second test points the chat host at an address with no
 * broker and expects a repeating alarm that targets ChatService_End.
 */
package com.bt.calladvice.girlvcadvice.random.call.chatmsgdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import chat.data.ChatUser;
import chat.data.MessageDbHelper;

import com.bt.calladvice.girlvcadvice.random.call.R;

import net.idik.lib.cipher.so.CipherClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Set;

import standin.TestServer;

/** The chat list: the service's MQTT connection, incoming chat messages, unread counts, delete. */
@RunWith(RobolectricTestRunner.class)
public class ChatListTest {
    private Application app;
    /**
     * Only the first test creates a peer, so tearDown checks it for null.
     */
    private ChatRun.Peer peer;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), 0).edit()
                .putStringSet(CipherClient.userblocktext(), Set.of("badword")).apply();
    }

    @After
    public void tearDown() throws Exception {
        if (peer != null) peer.close();
        ChatRun.disconnect();
    }

    @Test
    public void aChatMessageIsStoredCountedShownAndDeletedByLongPress() throws Exception {
        ChatRun.connect("listapp");
        peer = new ChatRun.Peer("listpeer");
        // The contact and its table, as the search screen leaves them after a match.
        SQLiteDatabase db = new MessageDbHelper(app).getWritableDatabase();
        // Per-contact message table named "user" plus the peer id, created by hand along with the
        // peer's users row below, since the list reads both.
        db.execSQL("CREATE TABLE \"userlistpeer\" (id INTEGER PRIMARY KEY,type INTEGER,message TEXT,time TEXT,delivery INTEGER,isread INTEGER DEFAULT 0)");
        ContentValues contact = new ContentValues();
        contact.put("fuuid", "listpeer");
        contact.put("fname", "Mia");
        contact.put("fgender", "0");
        contact.put("fcountry", "BR");
        contact.put("time", "" + System.currentTimeMillis());
        contact.put("message", "");
        db.insert("users", null, contact);
        db.close();

        MainMessageActivity list = Robolectric.buildActivity(MainMessageActivity.class).setup().get();
        // "c":"ch" marks a chat message, "ms" is its text and "uuid" is the sender. The first
        // message carries the blocked word, and the wait is for the second one to become the top
        // row's message.
        peer.send("listapp", new JSONObject().put("c", "ch").put("ms", "a badword").put("uuid", "listpeer"));
        peer.send("listapp", new JSONObject().put("c", "ch").put("ms", "hello there").put("uuid", "listpeer"));
        TestServer.waitFor("message in the list", () -> "hello there".equals(((ChatUser) list.adapter.getItem(0)).message));

        // getView with a null convertView inflates a fresh row, so the row can be checked without
        // a layout pass.
        View row = list.adapter.getView(0, null, list.chatListView);
        assertEquals("Mia", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("hello there", ((TextView) row.findViewById(R.id.description)).getText().toString());
        assertEquals("Today", ((TextView) row.findViewById(R.id.time)).getText().toString());
        // The blocked message was dropped: one unread.
        assertEquals("1", ((TextView) row.findViewById(R.id.unread)).getText().toString());
        assertEquals(View.VISIBLE, list.chatListView.getVisibility());

        // Idling lays out the ListView so getChildAt(0) returns a row for the long press.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.chatListView.getChildAt(0).performLongClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Confirming the delete empties the adapter and switches to the empty layout.
        assertEquals(0, list.adapter.getCount());
        assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
    }

    @Test
    public void aFailedConnectSchedulesTheRetryEvery35Seconds() throws Exception {
        // This test does not use connect(), so it starts the server itself and records it in
        // ChatRun.server.
        ChatRun.server = TestServer.start();
        // A chat host where no broker listens.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString(CipherClient.livetalk(), "http://127.0.0.2").apply();
        // Sets the device id and binds paho's service without waiting for a connection, since none
        // can succeed here.
        ChatRun.bindMqttService("nobroker");
        Robolectric.buildService(ChatService_End.class).create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        TestServer.waitFor("the retry alarm", () -> alarms.peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm retry = alarms.getNextScheduledAlarm();
        // A 35000 ms repeat interval, which is 35 seconds, aimed back at ChatService_End.
        assertEquals(35000L, retry.getIntervalMs());
        assertEquals(ChatService_End.class.getName(), shadowOf(retry.operation).getSavedIntent().getComponent().getClassName());
        // The failed connect leaves the service's static client unset.
        assertNull(ChatService_End.mqttClient);
    }
}
