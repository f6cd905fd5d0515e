/*
 * Runs the video search and call screens under Robolectric against a local test server, with Peer
 * as a second user on the same socket.io client. Peer records the "typ" of each message it
 * receives. It answers "init" with "rfc" and "offer" with "answer", which lets a call start from
 * either side. setUp starts the server, stores its address under CipherClient.vcptcc(), grants the
 * permissions, closes any connection ConnectionManager kept, and waits until the server lists no
 * one. tearDown disconnects the peer. Tests cover the permission and terms prompts, the block
 * check, banners, links, calls in both directions, hang-up and reporting.
 */
package com.bt.calladvice.girlvcadvice.random.call.btactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.bt.calladvice.girlvcadvice.random.call.MainApplication;
import com.bt.calladvice.girlvcadvice.random.call.R;
import com.bt.calladvice.girlvcadvice.random.call.btvc_advices.StartGuideActivity;
import com.bt.calladvice.girlvcadvice.random.call.connection.ConnectionManager;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.google.android.gms.ads.AdView;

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
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.webrtc.AudioSource;
import org.webrtc.CameraCapturer;
import org.webrtc.EglBase;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoSource;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.ChatEndpoints;
import standin.TestServer;
import standin.VideoEndpoints;

/** Video search and call against the stand-in server, with a second party speaking the app's protocol. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    /**
     * Granted in setUp; one test denies it to reach the permission prompt.
     */
    private static final String BLUETOOTH = "android.permission.BLUETOOTH_CONNECT";
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences store = app.getSharedPreferences(app.getPackageName(), 0);
    private Peer peer;

    /** A second user on the signaling server, with the app's own socket.io client. */
    static class Peer {
        /**
         * Sent in the connection query and as opuid in every message; the report test expects it
         * back as "424242".
         */
        final int id = 424242;
        /**
         * Copy-on-write because socket callbacks add from the client's thread while the test
         * thread reads.
         */
        final List<String> got = new CopyOnWriteArrayList<>();
        final Socket socket;

        Peer() throws Exception {
            IO.Options options = new IO.Options();
            // forceNew gives the peer its own connection rather than one shared with the app's
            // client in the same JVM.
            options.forceNew = true;
            // The server learns the peer's id and name from this query, and the online wait below
            // looks for that name.
            options.query = "cuid=" + id + "&onam=Peer";
            socket = IO.socket("http://127.0.0.1:3000", options);
            socket.on(Socket.EVENT_MESSAGE, args -> {
                JSONObject message = (JSONObject) args[0];
                got.add(message.optString("typ"));
                if (message.optString("typ").equals("init")) send("rfc", message.optInt("opuid"), new JSONObject());
                if (message.optString("typ").equals("offer")) send("answer", message.optInt("opuid"), sdp("peer answer"));
            });
            socket.connect();
            // Returns only once the server lists the peer as online, so the app's search can find
            // it.
            TestServer.waitFor("peer online", () -> VideoEndpoints.running.names().toString().contains("Peer"));
        }

        void send(String type, int to, JSONObject message) {
            try {
                // cuid is the recipient and opuid the sender; put changes and returns the caller's
                // own object.
                socket.send(message.put("typ", type).put("cuid", to).put("opuid", id).put("onam", "Peer").put("picurl", ""));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        static JSONObject sdp(String text) {
            try {
                // The offer is nested as a string: sdp("x") gives
                // {"offer":"{\"sdp\":\"x\"}","callid":"call-1"}.
                return new JSONObject().put("offer", new JSONObject().put("sdp", text).toString()).put("callid", "call-1");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Points the app at the same address the peer uses and stores the block check as off; only
        // the blocked-user test turns it on.
        store.edit().putString(CipherClient.vcptcc(), "http://127.0.0.1:3000").putBoolean(CipherClient.blckedcheck(), false).apply();
        shadowOf(app).grantPermissions(BLUETOOTH, "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        MainApplication.termsAccepted = true;
        // A call screen opened without the permissions (ManifestActivitiesTest) leaves Dexter
        // waiting in this JVM for a permission screen that never runs.
        java.lang.reflect.Field dexter = com.karumi.dexter.Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        dexter.set(null, null);
        // A fresh user for each test, not yet on the server.
        if (ConnectionManager.instance != null && ConnectionManager.instance.connection != null) ConnectionManager.instance.connection.close();
        ConnectionManager.instance = null;
        // Waits until the server has dropped every earlier connection, including a peer closed in
        // the last tearDown.
        TestServer.waitFor("nobody online", () -> VideoEndpoints.running.names().length() == 0);
    }

    @After
    public void tearDown() {
        // Closing the peer lets the next setUp's "nobody online" wait pass.
        if (peer != null) peer.socket.close();
    }

    private ActivityController<VideoCallUserSearchActivity> searchScreen() {
        Intent intent = new Intent(app, VideoCallUserSearchActivity.class).putExtra("self_username", "Anna");
        return Robolectric.buildActivity(VideoCallUserSearchActivity.class, intent).setup();
    }

    private VideoCallUserSearchActivity search() {
        return searchScreen().get();
    }

    private MainCallScreenActivity callScreen() throws InterruptedException {
        // Building from the started intent keeps whatever call data the caller put in its extras.
        TestServer.waitFor("call screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainCallScreenActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainCallScreenActivity.class, intent).setup().get();
    }

    /** A back and a front camera on the device; Robolectric's has none. */
    private void addCameras() {
        // The camera ids are the facing constants, so the front camera is "0" and the back camera
        // is "1", the names the switch test reads.
        CameraManager cameras = (CameraManager) app.getSystemService(android.content.Context.CAMERA_SERVICE);
        for (int facing : new int[]{CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT}) {
            CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(camera).set(CameraCharacteristics.LENS_FACING, facing);
            shadowOf(cameras).addCamera(String.valueOf(facing), camera);
        }
    }

    private static String title() {
        // Reads the title of the latest platform AlertDialog, which is how this file identifies
        // its prompts.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void searchAsksBluetoothAndTermsThenKeepsSearchingAloneAndReportsLeaving() throws Exception {
        shadowOf(app).denyPermissions(BLUETOOTH);
        MainApplication.termsAccepted = false;
        ActivityController<VideoCallUserSearchActivity> screen = searchScreen();
        VideoCallUserSearchActivity search = screen.get();
        search.findViewById(R.id.splashimage).performClick();
        // Without Bluetooth, the search button asks for it with request code 1.
        assertEquals(1, shadowOf(search).getLastRequestedPermission().requestCode);
        // Drops the permission request intents so the later assertNull sees only real screens.
        shadowOf(app).clearNextStartedActivities();
        search.onRequestPermissionsResult(1, new String[]{BLUETOOTH}, new int[]{-1});
        // The refusal shows the app's grant dialog, identified by its positive button text.
        assertEquals("Grant", ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        shadowOf(app).grantPermissions(BLUETOOTH);
        search.findViewById(R.id.splashimage).performClick();
        assertEquals("Terms & Conditions", title());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainApplication.termsAccepted);

        search.findViewById(R.id.splashimage).performClick();
        // needsStatusUpdate turns true once the server answers the lookup; with no one else
        // online, the ripple keeps showing and no call screen opens.
        TestServer.waitFor("lookup answered", () -> search.needsStatusUpdate);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ripple).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
        screen.pause();
        // Pausing sends the search status, after which the flag is false again.
        TestServer.waitFor("status sent", () -> !search.needsStatusUpdate);
    }

    @Test
    public void blockedUserGetsTheViolationAlertUntilTheSixthResumeChecksAgain() throws Exception {
        // With the block check on and the counter at 0, the click shows the violation alert and
        // opens no connection.
        store.edit().putBoolean(CipherClient.blckedcheck(), true).putInt(CipherClient.checknum(), 0).apply();
        ActivityController<VideoCallUserSearchActivity> screen = searchScreen();
        VideoCallUserSearchActivity search = screen.get();
        search.findViewById(R.id.splashimage).performClick();
        assertEquals(search.getString(R.string.vio_title), title());
        assertNull(ConnectionManager.getInstance().connection);

        // With the counter at 5, the next resume is the sixth and checks again; the test expects
        // the flag cleared and the counter reset to 0.
        store.edit().putInt(CipherClient.checknum(), 5).apply();
        screen.pause().resume();
        TestServer.waitFor("block check", () -> !store.getBoolean(CipherClient.blckedcheck(), true));
        assertEquals(0, store.getInt(CipherClient.checknum(), -1));
    }

    @Test
    public void everyBannerNetworkEndsInTheAdMobBanner() {
        // Banner types 0 to 3; for each, the container's last child must be an AdView.
        for (int network = 0; network < 4; network++) {
            MainApplication.adConfig.preferences.edit().putInt("ad_type_banner", network).apply();
            VideoCallUserSearchActivity search = search();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("network " + network, search.adContainer.getChildAt(search.adContainer.getChildCount() - 1) instanceof AdView);
        }
    }

    @Test
    public void guideAndRulesLinksOpenTheirScreens() {
        VideoCallUserSearchActivity search = search();
        search.findViewById(R.id.vcguide).performClick();
        assertEquals(StartGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The first clickable span in this text opens the rules page.
        TextView link = search.findViewById(R.id.linksdsn);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        assertEquals(RulesActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appFindsThePeerCallsAndBothConnectThenTheAppHangsUp() throws Exception {
        // Cameras come first so the call has a capturer to stop, restart and switch.
        addCameras();
        peer = new Peer();
        search().findViewById(R.id.splashimage).performClick();
        MainCallScreenActivity call = callScreen();
        TestServer.waitFor("connected", () -> call.remoteConnected);
        // The app must have sent init and then offer before anything else.
        assertEquals(List.of("init", "offer"), peer.got.subList(0, 2));
        assertEquals("Peer", call.callerNameView.getText().toString());
        for (int id : new int[]{R.id.timer_chronometer_action_bar, R.id.ibMute, R.id.ibSwitch, R.id.ibCameraDisable, R.id.report_user}) {
            assertEquals(View.VISIBLE, call.findViewById(id).getVisibility());
        }
        AudioManager audio = (AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE);
        call.findViewById(R.id.ibMute).performClick();
        // Mute sets the system microphone mute, and a second press clears it.
        assertTrue(audio.isMicrophoneMute());
        call.findViewById(R.id.ibMute).performClick();
        assertFalse(audio.isMicrophoneMute());
        CameraCapturer camera = (CameraCapturer) call.videoCapturer;
        call.findViewById(R.id.ibCameraDisable).performClick();
        assertFalse(camera.capturing);
        call.findViewById(R.id.ibCameraDisable).performClick();
        assertTrue(camera.capturing);
        call.findViewById(R.id.ibSwitch).performClick();
        // Each switch moves between the ids from addCameras: first to back "1", then back to front
        // "0".
        assertEquals("1", camera.deviceName);
        call.findViewById(R.id.ibSwitch).performClick();
        assertEquals("0", camera.deviceName);

        // Taken before hanging up so the checks run on the very objects the call used.
        PeerConnectionFactory factory = call.factory;
        VideoSource video = call.videoSource;
        AudioSource microphone = call.audioSource;
        SurfaceTextureHelper helper = call.surfaceTextureHelper;
        EglBase egl = call.eglBase;
        call.findViewById(R.id.ibHangUp).performClick();
        assertTrue(call.isFinishing());
        // Hang-up disposes the factory, both sources and the texture helper and releases EGL; the
        // peer must then receive rjc.
        assertTrue(factory.disposed && video.disposed && microphone.disposed && helper.disposed && egl.released);
        TestServer.waitFor("peer hung up on", () -> peer.got.contains("rjc"));
    }

    @Test
    public void peerCallsTheSearchingAppWhichAnswersWithoutACameraAndClosesWhenThePeerHangsUp() throws Exception {
        VideoCallUserSearchActivity search = search();
        search.findViewById(R.id.splashimage).performClick();
        TestServer.waitFor("app searching", () -> search.needsStatusUpdate);
        peer = new Peer();
        // This local shadows the app field and holds the app user's id that the peer calls.
        int app = ConnectionManager.getInstance().userId;
        peer.send("init", app, new JSONObject());
        TestServer.waitFor("request accepted", () -> peer.got.contains("rfc"));
        peer.send("offer", app, Peer.sdp("peer offer"));
        MainCallScreenActivity call = callScreen();
        TestServer.waitFor("connected", () -> call.remoteConnected && peer.got.contains("answer"));
        // No cameras were added, so the call runs without a capturer.
        assertNull(call.videoCapturer);

        call.onBackPressed();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button of the leave confirmation keeps the call open.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(call.isFinishing());

        // An rjc from the peer must close the call screen.
        peer.send("rjc", app, new JSONObject());
        TestServer.waitFor("call screen closed", call::isFinishing);
    }

    @Test
    public void reportSendsTheReportAndEndsTheCall() throws Exception {
        peer = new Peer();
        // Connects the app directly as "Anna", without the search screen.
        Socket socket = ConnectionManager.getInstance().connect("Anna", app);
        TestServer.waitFor("app online", socket::connected);
        // The extra carries the peer's offer with opuid, onam and picurl, shaped like a
        // server-relayed offer.
        Intent intent = new Intent(app, MainCallScreenActivity.class).putExtra(CipherClient.rtcjsn(),
                Peer.sdp("peer offer").put("opuid", peer.id).put("onam", "Peer").put("picurl", "").toString());
        MainCallScreenActivity call = Robolectric.buildActivity(MainCallScreenActivity.class, intent).setup().get();
        call.findViewById(R.id.report_user).performClick();
        // Choosing the first issue finishes the call at once; the toast appears later, when the
        // server answers.
        ShadowDialog.getLatestDialog().findViewById(R.id.report_issue_1).performClick();
        assertTrue(call.isFinishing());
        TestServer.waitFor("report answered", () -> "User Reported Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The last report the server received names the peer's id, the offer's call id and the
        // issue type.
        assertEquals(Map.of("uuid", "424242", "callid", "call-1", "type", "Video_Sexual_Content"), ChatEndpoints.reports.get(ChatEndpoints.reports.size() - 1));
        TestServer.waitFor("peer hung up on", () -> peer.got.contains("rjc"));
    }
}
