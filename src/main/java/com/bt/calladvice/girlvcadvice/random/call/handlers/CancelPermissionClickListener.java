package com.bt.calladvice.girlvcadvice.random.call.handlers;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Cancel" button of the permission dialog that StartActivity and VideoCallUserSearchActivity show:
 * closes the dialog without asking again.
 */
public class CancelPermissionClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public CancelPermissionClickListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is requested again. The screen keeps whatever permissions it has.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
