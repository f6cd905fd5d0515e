package com.bt.calladvice.girlvcadvice.random.call.listeners;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import com.bt.calladvice.girlvcadvice.random.call.btactivities.MainCallScreenActivity;
import com.bt.calladvice.girlvcadvice.random.call.dialogs.ReportListener;
import com.bt.calladvice.girlvcadvice.random.call.signaling.SignalingClient;
import com.bt.calladvice.girlvcadvice.random.call.utils.StringCodec;

import java.util.HashMap;
import java.util.Map;

import net.idik.lib.cipher.so.CipherClient;

import support.util.AppUtils;

/**
 * Reports the peer of this call to the same endpoint as the chat's report, then ends the call as
 * the hang-up button does, without waiting for the reply.
 */
public class ReportUserListener implements ReportListener {
    public final MainCallScreenActivity activity;

    public ReportUserListener(MainCallScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReport(int reportType) {
        try {
            // The base URL is kept under the livetalk key in the package-named preferences, with
            // CipherClient.ip() as the default. decode passes it through unchanged, then ru2 is
            // appended.
            String url = StringCodec.decode(activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString(CipherClient.livetalk(), CipherClient.ip())) + CipherClient.ru2();
            // A POST form, as the chat's report sends it, so the parameters reach the server.
            AppUtils.getRequestQueue(activity).add(new StringRequest(Request.Method.POST, url,
                    response -> Toast.makeText(activity.getApplicationContext(), "User Reported Successfully", Toast.LENGTH_SHORT).show(),
                    error -> { }) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // uuid carries the reported peer's id, not this user's.
                    params.put("uuid", String.valueOf(activity.remoteUserId));
                    params.put(CipherClient.callid(), activity.callId);
                    // Types 4, 5 and 6 are the dialog's rows; anything else counts as the first.
                    params.put("type", reportType == 5 ? "Video_Sexual_Content" : reportType == 6 ? "Video_HarrasNRepulsive" : "Video_Inappropriate");
                    return params;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the hang-up is sent and the call ends even when the report could not
        // be queued.
        SignalingClient.getInstance().sendHangUp(activity.remoteUserId);
        activity.endCall();
    }
}
