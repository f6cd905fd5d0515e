/*
 * Tests partner search and the conversation screen between the app and a ChatRun.Peer over the
 * local broker. A match is a JSON exchange: one side publishes "c":"new" with its uuid and
 * profile, and the other answers "ack" with its own. The app then opens DoMsgActivity and keeps a
 * users row for the partner. setUp seeds a block word and the user's name, gender and country, and
 * marks the terms accepted. Helpers read view text, press the positive button of the latest
 * dialog, and count users rows for a uuid.
 */
package com.bt.calladvice.girlvcadvice.random.call.chatmsgdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import chat.data.MessageDbHelper;

import com.bt.calladvice.girlvcadvice.random.call.MainApplication;
import com.bt.calladvice.girlvcadvice.random.call.R;
import com.bt.calladvice.girlvcadvice.random.call.dialogs.ReportUserDialog;

import net.idik.lib.cipher.so.CipherClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.Set;

import standin.ChatEndpoints;
import standin.TestServer;
import support.util.AppUtils;

/** Partner search and the conversation, between the app and a second party on the broker. */
@RunWith(RobolectricTestRunner.class)
public class ChatSearchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences store = app.getSharedPreferences(app.getPackageName(), 0);
    private ChatRun.Peer peer;

    @Before
    public void setUp() {
        store.edit().putStringSet(CipherClient.userblocktext(), Set.of("badword")).apply();
        // These preferences are the profile the app sends: the partner sees "Anna" in the app's
        // "new" and "BR" in its "ack".
        AppUtils.setPreference(app, "nm", "Anna");
        AppUtils.setPreference(app, "gndr", "0");
        AppUtils.setPreference(app, "ctr", "BR");
        // The terms dialog is skipped by default. The first test clears this flag to exercise the
        // dialog.
        MainApplication.termsAccepted = true;
    }

    @After
    public void tearDown() throws Exception {
        if (peer != null) peer.close();
        ChatRun.disconnect();
    }

    /**
     * The partner's side of a match, with command "new" or "ack". Its "ctr" of "CA" is shown by
     * the chat screen as "Canada".
     */
    private static JSONObject profile(String command, String uuid) throws Exception {
        return new JSONObject().put("c", command).put("uuid", uuid).put("nm", "Mia").put("ctr", "CA").put("gndr", "1");
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * Presses the positive button, then idles so the handler's posted work finishes before the
     * next assertion.
     */
    private static void confirm() {
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens a readable database on each call and counts users rows whose fuuid equals uuid.
     */
    private long contacts(String uuid) {
        return DatabaseUtils.queryNumEntries(new MessageDbHelper(app).getReadableDatabase(), "users", "fuuid = ?", new String[]{uuid});
    }

    @Test
    public void theSearchFindsThePartnerAndTheyChat() throws Exception {
        ChatRun.connect("searchapp");
        peer = new ChatRun.Peer("searchpeer");
        // Cleared so the first tap on the image shows the Terms & Conditions dialog instead of
        // searching.
        MainApplication.termsAccepted = false;
        MsgSearchActivity search = Robolectric.buildActivity(MsgSearchActivity.class).setup().get();
        search.splashImage.performClick();
        assertEquals("Terms & Conditions", shadowOf(latestDialog()).getTitle().toString());
        confirm();
        // After the terms are accepted, a second tap starts the search and disables the image for
        // as long as it runs.
        search.splashImage.performClick();
        assertFalse(search.splashImage.isEnabled());

        // The peer receives the app's "new" request carrying the app's id and the name from setUp.
        JSONObject asked = peer.next();
        assertEquals("new", asked.getString("c"));
        assertEquals("searchapp", asked.getString("uuid"));
        assertEquals("Anna", asked.getString("nm"));
        // The peer's "ack" makes the app open the chat. The intent is awaited with peek so it
        // stays queued for the next line.
        peer.send("searchapp", profile("ack", "searchpeer"));
        TestServer.waitFor("the chat opens", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DoMsgActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, contacts("searchpeer"));

        DoMsgActivity chat = Robolectric.buildActivity(DoMsgActivity.class, opened).setup().get();
        assertEquals("Mia", chat.username.getText().toString());
        assertEquals("Canada", chat.tvctr.getText().toString());

        chat.myEditText.setText("hi Mia");
        chat.sendtext.performClick();
        JSONObject sent = peer.next();
        assertEquals("ch", sent.getString("c"));
        assertEquals("hi Mia", sent.getString("ms"));
        assertEquals("searchapp", sent.getString("uuid"));
        peer.send("searchapp", new JSONObject().put("c", "ch").put("ms", "hi Anna").put("uuid", "searchpeer"));
        // The adapter holds the sent message at index 0 and the received one at index 1.
        TestServer.waitFor("the answer shown", () -> chat.adapter.getCount() == 2);
        View answer = chat.adapter.getView(1, null, chat.chatListview);
        assertEquals(View.VISIBLE, answer.findViewById(R.id.receivedLayout).getVisibility());
        assertEquals("hi Anna", text(answer, R.id.message_their));
        assertEquals("hi Mia", text(chat.adapter.getView(0, null, chat.chatListview), R.id.message_body));

        // Text containing a block word is refused with a toast and never added, so the count stays
        // 2.
        chat.myEditText.setText("a badword");
        chat.sendtext.performClick();
        assertEquals("This Message can't be sent, It Contains invalid text", ShadowToast.getTextOfLatestToast());
        assertEquals(2, chat.adapter.getCount());

        chat.del.performClick();
        confirm();
        assertEquals(0, chat.adapter.getCount());
        assertEquals(View.VISIBLE, chat.whenchatempty.getVisibility());

        // Picking the first report issue finishes the chat and removes the contact row at once.
        // The toast waits for the server, which records the uuid with type "Chat_Sexual_Content".
        chat.report.performClick();
        ReportUserDialog.dialog.findViewById(R.id.report_issue_1).performClick();
        assertTrue(chat.isFinishing());
        assertEquals(0, contacts("searchpeer"));
        TestServer.waitFor("the report answered", () -> "User Reported & Deleted Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Map.of("uuid", "searchpeer", "type", "Chat_Sexual_Content"), ChatEndpoints.reports.get(ChatEndpoints.reports.size() - 1));
    }

    @Test
    public void aLoneSearcherWaitsAndIsFoundByThePartner() throws Exception {
        ChatRun.connect("waitapp");
        // With no partner online, the search shows its status text and stays pending.
        MsgSearchActivity search = Robolectric.buildActivity(MsgSearchActivity.class).setup().get();
        search.splashImage.performClick();
        TestServer.waitFor("waiting", () -> search.statusText.getVisibility() == View.VISIBLE);
        assertTrue(search.isRequestPending);

        peer = new ChatRun.Peer("waitpeer");
        // The peer's "new" makes the app reply "ack" with its own profile and start the chat with
        // the peer's uuid and name as extras. peer.next() runs the main looper while waiting, so
        // the started intent is already queued here.
        peer.send("waitapp", profile("new", "waitpeer"));
        JSONObject answer = peer.next();
        assertEquals("ack", answer.getString("c"));
        assertEquals("waitapp", answer.getString("uuid"));
        assertEquals("BR", answer.getString("ctr"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("waitpeer", opened.getStringExtra("uuid"));
        assertEquals("Mia", opened.getStringExtra("nm"));
        assertFalse(search.isRequestPending);
        assertEquals(1, contacts("waitpeer"));
    }

    @Test
    public void aSearchThatCantReachTheServerEndsAsNobodyFound() throws Exception {
        // A chat host where no server listens.
        store.edit().putString(CipherClient.livetalk(), "http://127.0.0.2").apply();
        // With nothing listening on the chat host, the search ends in a "User not Found" dialog,
        // and confirming it finishes the screen.
        MsgSearchActivity search = Robolectric.buildActivity(MsgSearchActivity.class).setup().get();
        search.splashImage.performClick();
        TestServer.waitFor("the failure shown", () -> ShadowAlertDialog.getLatestDialog() != null);
        assertEquals("User not Found", shadowOf(latestDialog()).getTitle().toString());
        confirm();
        assertTrue(search.isFinishing());
    }

    @Test
    public void aBlockedUserIsRefusedUntilTheSixthResumesCheckClearsIt() throws Exception {
        TestServer.start();
        // With the blocked flag set and the count at 4, a tap shows the violation dialog, leaves
        // the image enabled and raises the count to 5.
        store.edit().putBoolean(CipherClient.blckedcheck(), true).putInt(CipherClient.checknum(), 4).apply();
        ActivityController<MsgSearchActivity> screen = Robolectric.buildActivity(MsgSearchActivity.class).setup();
        screen.get().splashImage.performClick();
        assertEquals(app.getString(R.string.vio_title), shadowOf(latestDialog()).getTitle().toString());
        assertTrue(screen.get().splashImage.isEnabled());
        assertEquals(5, store.getInt(CipherClient.checknum(), 0));

        // With the count at 5, the next resume resets it to 0 and runs the block check, and the
        // server's answer clears the blocked flag.
        screen.pause().resume();
        assertEquals(0, store.getInt(CipherClient.checknum(), -1));
        TestServer.waitFor("the block check", () -> !store.getBoolean(CipherClient.blckedcheck(), true));
    }
}
