/*
 * Routes call audio through AudioManager. start records the current mode and speakerphone state,
 * then picks the first entry of availableDevices. activate applies communication mode and routes
 * to that device. stop undoes activate and puts back what start recorded. The calls must come in
 * that order: stop before start would restore the field defaults, mode 0 and speakerphone off.
 */
package com.bt.calladvice.girlvcadvice.random.call.audio;

import android.content.Context;
import android.media.AudioManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Routes call audio on AudioManager: a Bluetooth headset first, then a wired headset, then the
 * speakerphone. start saves the current routing and reports the devices, activate switches to
 * the call routing, and stop puts the saved routing back.
 */
public class AudioDeviceSwitch {
    public static final String BLUETOOTH = "Bluetooth", WIRED_HEADSET = "Wired Headset", SPEAKERPHONE = "Speakerphone", EARPIECE = "Earpiece";

    public final AudioDeviceManager audioDeviceManager;
    public String selectedDevice;
    /**
     * Recorded by start and written back by stop.
     */
    public int savedMode;
    public boolean savedSpeakerphone;

    public AudioDeviceSwitch(Context context) {
        audioDeviceManager = new AudioDeviceManager(context);
    }

    public void start(Function2<List<String>, String, Unit> listener) {
        AudioManager audioManager = audioDeviceManager.audioManager;
        savedMode = audioManager.getMode();
        savedSpeakerphone = audioManager.isSpeakerphoneOn();
        List<String> devices = audioDeviceManager.availableDevices();
        // The list always ends with Speakerphone and Earpiece, so get(0) cannot fail. It yields
        // Bluetooth, else Wired Headset, else Speakerphone, so Earpiece is never picked here.
        selectedDevice = devices.get(0);
        listener.invoke(devices, selectedDevice);
    }

    public void activate() {
        AudioManager audioManager = audioDeviceManager.audioManager;
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // The speaker is on only for Speakerphone. For Earpiece, Wired Headset and Bluetooth it is
        // switched off.
        audioManager.setSpeakerphoneOn(SPEAKERPHONE.equals(selectedDevice));
        // SCO is started and turned on only for Bluetooth, and stop tears it down under the same
        // test on selectedDevice.
        if (BLUETOOTH.equals(selectedDevice)) {
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
        }
    }

    public void stop() {
        AudioManager audioManager = audioDeviceManager.audioManager;
        if (BLUETOOTH.equals(selectedDevice)) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }
        // Restores in the reverse order of activate: first the speaker, then the mode.
        audioManager.setSpeakerphoneOn(savedSpeakerphone);
        audioManager.setMode(savedMode);
    }

    public static class AudioDeviceManager {
        public final AudioManager audioManager;

        public AudioDeviceManager(Context context) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        /** The devices present, most preferred first. */
        public List<String> availableDevices() {
            List<String> devices = new ArrayList<>();
            // Bluetooth counts only when SCO works outside a call and A2DP is on; both must hold.
            if (audioManager.isBluetoothScoAvailableOffCall() && audioManager.isBluetoothA2dpOn()) {
                devices.add(BLUETOOTH);
            }
            if (audioManager.isWiredHeadsetOn()) {
                devices.add(WIRED_HEADSET);
            }
            // These two are added unconditionally, which keeps the list non-empty for start.
            devices.add(SPEAKERPHONE);
            devices.add(EARPIECE);
            return devices;
        }
    }
}
