/*
 * OK-button handler for the not-found dialogs. It clears the activity's pending-request flag and
 * then finishes the activity, so the search screen closes.
 */
package chat.data;

import android.content.DialogInterface;

import com.bt.calladvice.girlvcadvice.random.call.chatmsgdata.MsgSearchActivity;

public class MsgSearchCloseListener implements DialogInterface.OnClickListener {
    public final MsgSearchActivity activity;

    public MsgSearchCloseListener(MsgSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dlgAlert, int which) {
        activity.isRequestPending = false;
        activity.finish();
    }
}
