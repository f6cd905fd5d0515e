package com.bt.calladvice.girlvcadvice.random.call.handlers;

import android.app.Activity;
import android.content.DialogInterface;

import com.bt.calladvice.girlvcadvice.random.call.btactivities.StartActivity;
import com.bt.calladvice.girlvcadvice.random.call.btactivities.VideoCallUserSearchActivity;

/**
 * "Grant" button of the permission dialog that StartActivity and VideoCallUserSearchActivity show
 * when a permission is still denied: asks for the screen's permissions again through the screen's
 * own check.
 */
public class GrantPermissionClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public GrantPermissionClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The screen's type picks which check runs. Any other activity gets no new request from
        // this button.
        if (activity instanceof StartActivity) {
            StartActivity.checkPermissions((StartActivity) activity, activity);
        } else if (activity instanceof VideoCallUserSearchActivity) {
            // On this screen only the Bluetooth check is repeated.
            VideoCallUserSearchActivity.checkBluetoothPermission((VideoCallUserSearchActivity) activity, activity);
        }
    }
}
