/*
 * Runs one side of a one-to-one WebRTC video call. onCreate asks for camera and microphone access,
 * then startCall builds the factory, local tracks and ICE servers, and takes one of two paths
 * chosen by an intent flag. On the calling path it sends a call request and waits for signaling
 * messages. On the answering path it reads an offer from the intent and creates an answer.
 * handleSignalingMessage sends each incoming message to the offer, answer, ICE-candidate or
 * hang-up handler on the UI thread, and endCall tears everything down.
 */
package com.bt.calladvice.girlvcadvice.random.call.btactivities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bt.calladvice.girlvcadvice.random.call.MainApplication;
import com.bt.calladvice.girlvcadvice.random.call.R;
import com.bt.calladvice.girlvcadvice.random.call.audio.AudioDeviceSwitch;
import com.bt.calladvice.girlvcadvice.random.call.dialogs.ReportUserDialog;
import com.bt.calladvice.girlvcadvice.random.call.listeners.AnswerSdpObserver;
import com.bt.calladvice.girlvcadvice.random.call.listeners.OfferSdpObserver;
import com.bt.calladvice.girlvcadvice.random.call.listeners.ReportUserListener;
import com.bt.calladvice.girlvcadvice.random.call.rtc.SimplePeerConnectionObserver;
import com.bt.calladvice.girlvcadvice.random.call.rtc.SimpleSdpObserver;
import com.bt.calladvice.girlvcadvice.random.call.signaling.SignalingClient;
import com.bt.calladvice.girlvcadvice.random.call.signaling.SignalingListener;
import com.ironsource.mediationsdk.IronSource;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import net.idik.lib.cipher.so.CipherClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * Also acts as the SignalingListener once initViews registers it, so SignalingClient delivers its
 * messages to handleSignalingMessage.
 */
public class MainCallScreenActivity extends AppCompatActivity implements View.OnClickListener, SignalingListener {
    public EglBase eglBase;
    public SurfaceViewRenderer localRenderer;
    public SurfaceViewRenderer remoteRenderer;
    public TextView callerNameView;
    public ImageView hangUpButton;
    public PeerConnectionFactory factory;
    public List<PeerConnection.IceServer> iceServers;
    public PeerConnection peerConnection;

    /**
     * Stays -1 until startCall sets it from the intent (caller path) or from the offer JSON
     * (answering path), and is the target of every outgoing ICE candidate and hang-up.
     */
    public int remoteUserId = -1;
    public String remoteName;
    public String callId;
    public Chronometer timerChronometer;
    public ImageView switchCameraButton;
    public ImageView muteButton;
    public ImageView cameraDisableButton;
    public TextView reportUserView;
    /**
     * Set to true once the ICE connection reports the connected state.
     */
    public boolean remoteConnected;
    public AudioSource audioSource;
    public AudioTrack audioTrack;
    public MediaConstraints audioConstraints;
    public MediaConstraints sdpConstraints;
    public VideoSource videoSource;
    public SurfaceTextureHelper surfaceTextureHelper;
    public VideoTrack videoTrack;
    /**
     * Tracks the microphone toggle in onClick so each tap flips between muted and unmuted.
     */
    public boolean muted = false;
    public AudioDeviceSwitch audioSwitch;
    public ReportUserDialog.Builder reportDialog;
    /**
     * Tracks the camera toggle in onClick; false means capture has been stopped but the capturer
     * and track still exist.
     */
    public boolean cameraEnabled = true;
    /**
     * Assigned as a side effect of createVideoCapturer, not by the local variable of the same name
     * in startCall, so endCall and onClick reach the capturer through this field.
     */
    public VideoCapturer videoCapturer;


    /**
     * Creates the shared EGL context before anything else uses it: both renderers and, in
     * startCall, the video encoder and decoder factories draw on it. Setting media overlay on both
     * surfaces lets them be composited over other surfaces.
     */
    public final void initViews() {
        eglBase = EglBase.create();
        localRenderer.init(eglBase.getEglBaseContext(), null);
        remoteRenderer.init(eglBase.getEglBaseContext(), null);

        localRenderer.setZOrderMediaOverlay(true);
        remoteRenderer.setZOrderMediaOverlay(true);

        switchCameraButton.setOnClickListener(this);
        reportUserView.setOnClickListener(this);
        hangUpButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        cameraDisableButton.setOnClickListener(this);
        // From here on, signaling messages are delivered to this activity, so this must run before
        // the call request or offer exchange starts.
        SignalingClient.getInstance().listener = this;
    }

    /**
     * Sizes the local preview to 27.5% of screen width with a 2:3 width-to-height ratio. For
     * example, a 1080 px wide screen gives a width of 297 and a height of 297 / 2 * 3 = 445.5,
     * truncated to 445. The cast assumes the renderer's parent is a RelativeLayout.
     */
    public final void resizeLocalView() {
        int width = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams lp = localRenderer.getLayoutParams();
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) lp;
        double lWidth = width * 0.275;
        lp1.width = (int) lWidth;
        lp1.height = (int) (lWidth / 2 * 3);
        localRenderer.setLayoutParams(lp1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate and setContentView. FLAG_SECURE keeps the
        // call out of screenshots and non-secure displays, and the other flags let the call show
        // over the lock screen with the screen on.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_vc_call);
        localRenderer = findViewById(R.id.localVideoView);
        remoteRenderer = findViewById(R.id.remoteVideoView);
        callerNameView = findViewById(R.id.callerName);
        hangUpButton = findViewById(R.id.ibHangUp);
        timerChronometer = findViewById(R.id.timer_chronometer_action_bar);
        switchCameraButton = findViewById(R.id.ibSwitch);
        muteButton = findViewById(R.id.ibMute);
        cameraDisableButton = findViewById(R.id.ibCameraDisable);
        reportUserView = findViewById(R.id.report_user);

        iceServers = new ArrayList<>();
        // startCall runs once the permission check completes. onPermissionsChecked does not
        // inspect the report, so it runs whether or not the permissions were granted.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA
                        ,Manifest.permission.RECORD_AUDIO
                        )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                            startCall(MainCallScreenActivity.this);
                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing the request makes the system dialog appear even when a
                        // rationale would normally be shown first.
                        token.continuePermissionRequest();
                    }
                })
                .check();

        // The device-change callback returns Unit.INSTANCE and does nothing else. This satisfies
        // the Kotlin function type without reacting to route changes. activate then applies audio
        // routing for the call.
        audioSwitch = new AudioDeviceSwitch(getApplicationContext());
        audioSwitch.audioDeviceManager.audioManager.setMicrophoneMute(false);
        audioSwitch.start((audioDevices, selectedDevice) -> Unit.INSTANCE);
        audioSwitch.activate();

        resizeLocalView();
    }

    /**
     * The order matters. initViews must run first because eglBase feeds the codec factories,
     * iceServers must be filled before any createPeerConnection call reads them, and
     * PeerConnectionFactory.initialize must come before the builder creates the factory.
     */
    public static void startCall(MainCallScreenActivity instance) {

        instance.initViews();

        // Two ICE servers are added: the first has no credentials, and the second carries a
        // username and password. All URIs and credentials come from CipherClient.
        PeerConnection.IceServer iceServer3 =
                PeerConnection.IceServer.builder(CipherClient.wsturi()).createIceServer();
        instance.iceServers.add(iceServer3);
        PeerConnection.IceServer iceServer4 =
                PeerConnection.IceServer.builder(CipherClient.wturi())
                        .setUsername(CipherClient.wun())
                        .setPassword(CipherClient.wpwd())
                        .createIceServer();
        instance.iceServers.add(iceServer4);

        PeerConnectionFactory.InitializationOptions oInitOptions = PeerConnectionFactory
                .InitializationOptions.builder(instance)
                .createInitializationOptions();
        PeerConnectionFactory.initialize(oInitOptions);
        PeerConnectionFactory.Options option = new PeerConnectionFactory.Options();
        // The two boolean arguments enable the Intel VP8 encoder and H.264 high profile in
        // WebRTC's default encoder factory.
        DefaultVideoEncoderFactory encodeFactory =
                new DefaultVideoEncoderFactory(instance.eglBase.getEglBaseContext(), true, true);
        DefaultVideoDecoderFactory decodeFactory =
                new DefaultVideoDecoderFactory(instance.eglBase.getEglBaseContext());

        instance.factory = PeerConnectionFactory.builder()
                .setOptions(option).setVideoEncoderFactory(encodeFactory)
                .setVideoDecoderFactory(decodeFactory).createPeerConnectionFactory();
        instance.audioConstraints = new MediaConstraints();

        VideoCapturer videoCapturer;
        // Camera2 is preferred when the device supports it. Camera1 is the fallback, and its false
        // argument means texture capture is not used.
        if (Camera2Enumerator.isSupported(instance))
            videoCapturer = instance.createVideoCapturer(new Camera2Enumerator(instance));
        else {
            videoCapturer = instance.createVideoCapturer(new Camera1Enumerator(false));
        }

        VideoTrack localVideoTrack = null;
        // With no usable camera, no video source or track is created, and the call proceeds with
        // audio only.
        if (videoCapturer != null) {
            // The helper owns the capture thread and the surface texture that frames arrive on. It
            // is kept in a field so endCall can dispose of it.
            SurfaceTextureHelper helper = SurfaceTextureHelper.create("CaptureThread", instance.eglBase.getEglBaseContext());
            instance.surfaceTextureHelper = helper;
            if (instance.factory != null)
                instance.videoSource = instance.factory.createVideoSource(videoCapturer.isScreencast());

            if (instance.videoSource != null)
                videoCapturer.initialize(helper, instance.getApplicationContext(), instance.videoSource.getCapturerObserver());

            if (instance.factory != null) {
                // Track ids "100", "101" and the stream id "102" only need to be unique within
                // this local stream.
                instance.videoTrack = instance.factory.createVideoTrack("100", instance.videoSource);
            }
            videoCapturer.startCapture(1080, 720, 30);
            instance.localRenderer.setVisibility(View.VISIBLE);
            localVideoTrack = instance.videoTrack;

            if (localVideoTrack != null) {
                localVideoTrack.addSink(instance.localRenderer);
            }

            // Mirroring makes the front-camera preview look like a mirror. It does not change the
            // frames that are sent.
            instance.localRenderer.setMirror(true);
        }

        if (instance.factory != null) {
            instance.audioSource = instance.factory.createAudioSource(instance.audioConstraints);
            instance.audioTrack = instance.factory.createAudioTrack("101", instance.audioSource);
        }

        // The boolean extra selects the caller path. Here only the call request goes out; the peer
        // connection and offer are created later when a reply of the CipherClient.rfc() type
        // arrives.
        if (instance.getIntent().getBooleanExtra(CipherClient.init(), false)) {

            instance.remoteUserId = instance.getIntent().getIntExtra(CipherClient.cuid(), 0);
            instance.remoteName = instance.getIntent().getStringExtra(CipherClient.cuname());
            // The image extra is read but its value is not kept.
            instance.getIntent().getStringExtra(CipherClient.cuimg());

            SignalingClient.getInstance().sendCallRequest(instance.remoteUserId);

        } else {

            // Answering path: the intent carries a JSON string whose offer field is itself a JSON
            // string. That inner string holds the SDP, applied as the remote description before
            // the answer is created.
            JSONObject obj = null;
            String signal = instance.getIntent().getStringExtra(CipherClient.rtcjsn());
            try {
                obj = new JSONObject(signal);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                JSONObject rtcObj = new JSONObject(obj.getString(CipherClient.ofr()));
                instance.remoteUserId = obj.getInt(CipherClient.opuid());
                instance.createPeerConnection();
                if (instance.peerConnection != null) {
                    // The remote offer must be set before createAnswer, because WebRTC can only
                    // answer once it has a remote description.
                    instance.peerConnection.setRemoteDescription(new SimpleSdpObserver(CipherClient.lsr()),
                            new SessionDescription(SessionDescription.Type.OFFER,
                                    rtcObj.getString(CipherClient.sdp())));
                }

                String remoteImage = obj.getString(CipherClient.picurl());
                instance.remoteName = obj.getString(CipherClient.onam());
                instance.callId = obj.getString(CipherClient.callid());
                if (instance.peerConnection != null) {
                    // AnswerSdpObserver receives the generated answer.
                    instance.peerConnection.createAnswer(new AnswerSdpObserver(instance, CipherClient.lclans()), new MediaConstraints());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Any name that MainApplication.isValidName rejects, including one never set, is shown as
        // "User".
        if(!MainApplication.isValidName(instance.remoteName)) {
            instance.remoteName = "User";
        }

        instance.callerNameView.setText(instance.remoteName);
    }

    /**
     * Builds the constraints for the outgoing offer, which ask to receive both audio and video.
     * OfferSdpObserver receives the offer along with the remote user's name. Nothing happens if no
     * peer connection exists.
     */
    public static void createOffer(MainCallScreenActivity instance, String userName) {
        instance.sdpConstraints = new MediaConstraints();
        instance.sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair(CipherClient.offraudio(), "true"));
        instance.sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair(CipherClient.offrvedio(), "true"));
        if (instance.peerConnection != null) {
            instance.peerConnection.createOffer(new OfferSdpObserver(instance, CipherClient.lclofr(), userName),
                    instance.sdpConstraints);
        }
    }

    public static void showRemoteStream(MainCallScreenActivity instance, MediaStream mediaStream) {
        // Expects the stream to carry at least one video track and renders only the first. The
        // sink is added on the UI thread because peer-connection callbacks arrive on a WebRTC
        // thread.
        VideoTrack track = mediaStream.videoTracks.get(0);
        instance.runOnUiThread(() -> {
            track.addSink(instance.remoteRenderer);
        });
    }

    public static void initPeerConnection(MainCallScreenActivity instance) {
        instance.createPeerConnection();
    }

    /**
     * Applies the remote side's SDP. The payload's type string is lowercased to match WebRTC's
     * canonical form, for example "ANSWER" becomes "answer". The SDP itself sits inside a nested
     * JSON string, as on the answering path.
     */
    public static void handleAnswer(MainCallScreenActivity instance, JSONObject payload) {
        try {
            instance.callId = payload.getString(CipherClient.callid());
            JSONObject rtcObj = new JSONObject(payload.getString(CipherClient.ofr()));
            if (instance.peerConnection != null) {
                instance.peerConnection.setRemoteDescription(new SimpleSdpObserver(CipherClient.lsr()),
                        new SessionDescription(
                                SessionDescription.Type.fromCanonicalForm(payload.getString(CipherClient.typ()).toLowerCase()),
                                rtcObj.getString(CipherClient.sdp())));
            }
            // Re-applies the preview size once the answer has been set.
            instance.resizeLocalView();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The candidate arrives as a nested JSON string holding mid, line index and SDP. These are the
     * same three fields onIceCandidate sends. All exceptions, including a bad index type, are
     * caught and logged.
     */
    public static void addRemoteIceCandidate(MainCallScreenActivity instance, JSONObject payload) {
        try {
            JSONObject candidatePayload = new JSONObject(payload.getString(CipherClient.cdate()));
            if (instance.peerConnection != null) {
                instance.peerConnection.addIceCandidate(
                        new IceCandidate(candidatePayload.getString(CipherClient.sdpmd()),
                                candidatePayload.getInt(CipherClient.sdpind()),
                                candidatePayload.getString(CipherClient.sdp())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A remote rejection or hang-up ends the call locally without sending a hang-up back, unlike
     * the button and back-press paths.
     */
    public static void onRemoteHangUp(MainCallScreenActivity instance) {
        instance.endCall();
    }

    /**
     * Tries front-facing cameras first and then any other camera. It returns the first capturer
     * that the enumerator creates, or null if none can be created, for example on a device with no
     * cameras.
     */
    public final VideoCapturer createVideoCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();

        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        return null;
    }

    /**
     * Reads iceServers, factory, audioTrack and videoTrack, so startCall must already have run.
     * Each call replaces the peerConnection field with a new connection.
     */
    public final void createPeerConnection() {
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServers);
        // The configuration turns off TCP candidates, bundles all media on one transport, requires
        // RTCP multiplexing, keeps gathering candidates as networks change, and uses ECDSA
        // certificates for DTLS.
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        rtcConfig.keyType = PeerConnection.KeyType.ECDSA;

        if (factory != null)
            peerConnection = factory.createPeerConnection(rtcConfig, new SimplePeerConnectionObserver(CipherClient.lpc()) {

                @Override
                public void onAddStream(MediaStream mediaStream) {
                    showRemoteStream(MainCallScreenActivity.this, mediaStream);
                }

                @Override
                public void onIceCandidate(IceCandidate iceCandidate) {
                    // Each local candidate is forwarded immediately to remoteUserId under the same
                    // three keys that addRemoteIceCandidate reads on the other side.
                    try {
                        JSONObject payload = new JSONObject();
                        payload.put(CipherClient.sdp(), iceCandidate.sdp);
                        payload.put(CipherClient.sdpind(), iceCandidate.sdpMLineIndex);
                        payload.put(CipherClient.sdpmd(), iceCandidate.sdpMid);
                        SignalingClient.getInstance().sendIceCandidate(payload, remoteUserId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
                    MainCallScreenActivity.this.runOnUiThread(() -> {
                        // ordinal 2 is the CONNECTED state
                        if (iceConnectionState.ordinal() == 2)  {
                            // The chronometer counts from the moment the connection comes up. The
                            // in-call controls stay hidden until then.
                            timerChronometer.setVisibility(View.VISIBLE);
                            timerChronometer.setBase(SystemClock.elapsedRealtime());
                            timerChronometer.start();

                            muteButton.setVisibility(View.VISIBLE);
                            reportUserView.setVisibility(View.VISIBLE);
                            remoteConnected = true;
                            switchCameraButton.setVisibility(View.VISIBLE);
                            cameraDisableButton.setVisibility(View.VISIBLE);

                        }
                    });
                }
            });

        // Audio and video travel together in one local stream. If there was no camera, videoTrack
        // is null here and the stream carries the audio alone.
        MediaStream stream = null;
        if (factory != null) {
            stream = factory.createLocalMediaStream("102");
        }
        if (stream != null) {
            stream.addTrack(audioTrack);
            if (videoTrack != null)
                stream.addTrack(videoTrack);
            if (peerConnection != null) {
                peerConnection.addStream(stream);
            }
        }
    }

    /**
     * Every message is handled on the UI thread, so the handlers can touch views and no two of
     * them run at the same time. The type field picks ICE candidate, answer, rejection or the
     * reply that starts the offer. Any other type is ignored.
     */
    public void handleSignalingMessage(JSONObject payload) {
        runOnUiThread(() -> {
            try {
                if (payload.getString(CipherClient.typ()).equals(CipherClient.cdate())) {
                    addRemoteIceCandidate(MainCallScreenActivity.this, payload);
                } else if (payload.getString(CipherClient.typ()).equals(CipherClient.ans())) {
                    handleAnswer(MainCallScreenActivity.this, payload);
                } else if (payload.getString(CipherClient.typ()).equals(CipherClient.rjc())) {
                    onRemoteHangUp(MainCallScreenActivity.this);
                } else if (payload.getString(CipherClient.typ()).equals(CipherClient.rfc())) {
                    initPeerConnection(MainCallScreenActivity.this);
                    // The offer is created right after the connection, and it carries the remote
                    // name from the same payload.
                    createOffer(MainCallScreenActivity.this, payload.getString(CipherClient.onam()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Teardown runs in order: connection, then capture and the media sources and factory, then
     * audio routing, then renderers and the EGL context they share. The microphone is unmuted
     * before finishing because AudioManager mute outlives the activity. Any exception skips the
     * remaining steps, including finish.
     */
    public final void endCall() {
        try {
            if (factory != null)
                factory.stopAecDump();
            // Clearing the field makes later signaling handlers skip their work, since each one
            // checks peerConnection for null.
            if (peerConnection != null) {
                peerConnection.close();
                peerConnection = null;
            }
            if (videoCapturer != null) {
                videoCapturer.stopCapture();
                videoCapturer.dispose();
                videoCapturer = null;
            }
            if (surfaceTextureHelper != null) {
                surfaceTextureHelper.dispose();
                surfaceTextureHelper = null;
            }
            if (videoSource != null) {
                videoSource.dispose();
                videoSource = null;
            }
            if (audioSource != null) {
                audioSource.dispose();
                audioSource = null;
            }
            if (factory != null) {
                factory.dispose();
                factory = null;
            }
            // Stopping the audio switch releases the routing that activate applied in onCreate.
            if (audioSwitch != null) {
                audioSwitch.stop();
            }
            localRenderer.release();
            remoteRenderer.release();
            if (eglBase != null) {
                eglBase.release();
                eglBase = null;
            }
            setMicrophoneMuted(false);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the system-wide microphone mute through the AudioManager held by audioSwitch, which
     * onCreate must have created.
     */
    public final void setMicrophoneMuted(boolean state) {
        audioSwitch.audioDeviceManager.audioManager.setMicrophoneMute(state);
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly. It asks for confirmation, and only Yes sends the hang-up
        // and tears the call down.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        builder.setTitle("End Call");
        builder.setMessage("Do you really want to end this call?");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        SignalingClient.getInstance().sendHangUp(remoteUserId);
                        endCall();
                    }
                });
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.report_user:
                // A new dialog is built on each tap, and the field keeps the latest one so
                // onDestroy can dismiss it.
                reportDialog = new ReportUserDialog.Builder(this);
                reportDialog.cancelable = true;
                reportDialog.listener = new ReportUserListener(this);
                reportDialog.show();
                break;
            case R.id.ibMute:
                if (!muted) {
                    muteButton.setBackgroundResource(R.drawable.given_option_choice);
                    muted = true;
                    setMicrophoneMuted(true);
                } else {
                    muteButton.setBackgroundResource(R.drawable.given_option_notchoice);
                    muted = false;
                    setMicrophoneMuted(false);
                }
                break;
            case R.id.ibHangUp:
                SignalingClient.getInstance().sendHangUp(remoteUserId);
                endCall();
                break;

            case R.id.ibSwitch:
                // Switching works only with a camera capturer. The switch handler ignores both
                // success and failure.
                if ((videoCapturer != null) && (videoCapturer instanceof CameraVideoCapturer)) {
                    CameraVideoCapturer.CameraSwitchHandler cameraSwitchHandler = new CameraVideoCapturer.CameraSwitchHandler() {
                        @Override
                        public void onCameraSwitchDone(boolean b) {
                        }

                        @Override
                        public void onCameraSwitchError(String s) {
                        }
                    };
                    ((CameraVideoCapturer) videoCapturer).switchCamera(cameraSwitchHandler);
                }
                break;

            case R.id.ibCameraDisable:

                // Disabling stops capture but keeps the track, so the remote side stops getting
                // new frames. Re-enabling restarts capture at 1280x720 and 30 fps, the same 30 fps
                // startCall uses.
                if (cameraEnabled) {
                    if (videoCapturer != null) {
                        cameraEnabled = false;
                        cameraDisableButton.setBackgroundResource(R.drawable.given_option_choice);
                        try {
                            videoCapturer.stopCapture();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (videoCapturer != null) {
                        cameraEnabled = true;
                        cameraDisableButton.setBackgroundResource(R.drawable.given_option_notchoice);
                        videoCapturer.startCapture(1280, 720, 30);
                    }
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        // Dismissing an open report dialog here keeps it from outliving the activity's window.
        if (reportDialog != null) {
            reportDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lifecycle events are forwarded to the IronSource SDK.
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }
}
