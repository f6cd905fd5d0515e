/*
 * Drives the video chat onboarding under Robolectric: the chat select screen, age group, exact
 * age, user name and room choice, each screen built directly and judged by what its button clicks
 * start. Before every test, setUp starts the local test server and writes its address under the
 * key returned by CipherClient.vcptcc() in the package-named preferences. The click helper
 * performs a click, drains the main looper so posted work runs, and then takes the next started
 * activity. Steps that depend on server replies are polled with TestServer.waitFor rather than
 * asserted right away.
 */
package com.bt.calladvice.girlvcadvice.random.call.btactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bt.calladvice.girlvcadvice.random.call.R;
import com.bt.calladvice.girlvcadvice.random.call.chatmsgdata.MainMessageActivity;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;

import net.idik.lib.cipher.so.CipherClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.TestServer;
import standin.VideoEndpoints;

/** Video chat onboarding, screen by screen, against the stand-in server (ads answer no fill). */
@RunWith(RobolectricTestRunner.class)
public class VideoOnboardingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The package-named preferences file in private mode (0). The tests seed it before screens run
     * and read back what the screens wrote.
     */
    private final SharedPreferences store = app.getSharedPreferences(app.getPackageName(), 0);

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        store.edit().putString(CipherClient.vcptcc(), "http://127.0.0.1:3000").apply();
    }

    /**
     * Idling the main looper first lets work the click posted start its activity before the queue
     * is read. getNextStartedActivity consumes the intent, so a later call won't return it again,
     * and it returns null when nothing was started.
     */
    private Intent click(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Title of the most recently shown AlertDialog, used to tell which refusal or prompt a click
     * produced.
     */
    private static String title() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void chatSelectStoresTheBlockCheckAndOpensAgeGroupOrMessages() throws Exception {
        // Setting the flag true first means the waitFor below can only pass once the screen's
        // block check has written false. The getBoolean default of true also treats a missing key
        // as not yet checked.
        store.edit().putBoolean(CipherClient.blckedcheck(), true).apply();
        MainChatSelectActivity select = Robolectric.buildActivity(MainChatSelectActivity.class).setup().get();
        TestServer.waitFor("block check", () -> !store.getBoolean(CipherClient.blckedcheck(), true));
        assertEquals(AgeGroupSelect.class.getName(), click(select, R.id.videochat).getComponent().getClassName());
        // The message chat button is GONE after the check, yet performClick still fires its
        // listener, so the click below still reaches MainMessageActivity.
        assertEquals(View.GONE, select.findViewById(R.id.msgchat).getVisibility());
        ArrayList<View> messageWords = new ArrayList<>();
        // Every view showing the message chat label must have no visible area on screen. This
        // covers the label even where it sits outside R.id.msgchat.
        select.getWindow().getDecorView().findViewsWithText(messageWords, app.getString(R.string.home_message_chat), View.FIND_VIEWS_WITH_TEXT);
        for (View word : messageWords) assertFalse(word.getGlobalVisibleRect(new Rect()));
        assertEquals(MainMessageActivity.class.getName(), click(select, R.id.msgchat).getComponent().getClassName());
    }

    @Test
    public void ageGroupNeedsAChoiceAndTheAgeIsStored() {
        AgeGroupSelect group = Robolectric.buildActivity(AgeGroupSelect.class).setup().get();
        // With no age group chosen, next starts nothing and only shows a toast.
        assertNull(click(group, R.id.next));
        assertEquals("Please select your age between", ShadowToast.getTextOfLatestToast());
        // Choosing the group starts nothing by itself, so it is clicked directly rather than
        // through click().
        group.findViewById(R.id.midage).performClick();
        assertEquals(AgeSelectionActivity.class.getName(), click(group, R.id.next).getComponent().getClassName());

        AgeSelectionActivity age = Robolectric.buildActivity(AgeSelectionActivity.class).setup().get();
        NumberPicker picker = age.findViewById(R.id.numpicker);
        // The picker opens on 22. After it is set to 30, continuing must store 30 under "age", and
        // the default of 0 would show a missing write.
        assertEquals(22, picker.getValue());
        picker.setValue(30);
        assertEquals(UserNameActivity.class.getName(), click(age, R.id.letsgo).getComponent().getClassName());
        assertEquals(30, store.getInt("age", 0));
    }

    @Test
    public void userNameRefusesEmptyAndOfflineRatesOnceThenConnectsUnderTheName() throws Exception {
        UserNameActivity name = Robolectric.buildActivity(UserNameActivity.class).setup().get();
        // An empty name starts nothing and raises a dialog instead of connecting.
        assertNull(click(name, R.id.letsgo));
        assertEquals("Username Requires!", title());

        ((EditText) name.findViewById(R.id.user_name)).setText("Anna");
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        // The current network info is saved, cleared so the screen sees no connection, and
        // restored afterwards so the later steps run online.
        shadowOf(network).setActiveNetworkInfo(null);
        assertNull(click(name, R.id.letsgo));
        assertEquals("Internet Requires!", title());
        shadowOf(network).setActiveNetworkInfo(online);

        // Each of the rating dialog's three answers marks it done; submit opens the store page.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_POSITIVE}) {
            // Resetting "ratedialog" each pass makes the next click show the rating dialog again,
            // so each of the three buttons gets its own dialog.
            store.edit().putBoolean("ratedialog", false).apply();
            assertNull(click(name, R.id.letsgo));
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(store.getBoolean("ratedialog", false));
        }
        // click() inside the loop had already consumed anything the letsgo click started, so this
        // reads what the dialog buttons started. It must be the store page opened by the positive
        // button.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());

        // The network is back and the rating is done, so this click connects. The rooms screen
        // starts only after server work, so it is awaited with peekNextStartedActivity, which
        // leaves the intent in the queue.
        name.findViewById(R.id.letsgo).performClick();
        TestServer.waitFor("rooms screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent rooms = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectChatRoomActivity.class.getName(), rooms.getComponent().getClassName());
        assertEquals("Anna", rooms.getStringExtra("self_username"));
        // The name must show up, quoted as a JSON string, in the names listed by the server's
        // running video endpoints.
        TestServer.waitFor("Anna online", () -> VideoEndpoints.running.names().toString().contains("\"Anna\""));
    }

    @Test
    public void roomsShowCountsAndBothOpenTheSearchWithTheName() {
        Intent intent = new Intent(app, SelectChatRoomActivity.class).putExtra("self_username", "Anna");
        SelectChatRoomActivity rooms = Robolectric.buildActivity(SelectChatRoomActivity.class, intent).setup().get();
        int count = Integer.parseInt(((TextView) rooms.findViewById(R.id.livemember1)).getText().toString());
        // Only the range of the displayed live member count is checked: at least 2000 and below
        // 6000.
        assertTrue(count >= 2000 && count < 6000);
        for (int room : new int[]{R.id.chatroom1, R.id.chatroom2}) {
            Intent search = click(rooms, room);
            assertEquals(VideoCallUserSearchActivity.class.getName(), search.getComponent().getClassName());
            assertEquals("Anna", search.getStringExtra("self_username"));
        }
        // Opening either search leaves the rooms screen running.
        assertFalse(rooms.isFinishing());
    }
}
