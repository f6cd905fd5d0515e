package com.bt.calladvice.girlvcadvice.random.call.rtc;

import android.util.Log;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * Logs each outcome under its label; the offer and answer observers add what to do with a
 * created description.
 */
public class SimpleSdpObserver implements SdpObserver {
    /**
     * Used as the log tag. The offer and answer observers pass theirs on to the observer that sets
     * the description.
     */
    public final String label;

    public SimpleSdpObserver(String label) {
        this.label = label;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        // The type is the offer or the answer.
        Log.d(label, "created " + sessionDescription.type);
    }

    @Override
    public void onSetSuccess() {
        Log.d(label, "set");
    }

    @Override
    public void onCreateFailure(String error) {
        // Failures are only logged. Nothing here retries.
        Log.e(label, "create failed: " + error);
    }

    @Override
    public void onSetFailure(String error) {
        Log.e(label, "set failed: " + error);
    }
}
