/*
 * Runnable that moves the activity's chat list to its last row; with 10 rows it selects index 9.
 */
package chat.data;

import android.widget.ListView;

import com.bt.calladvice.girlvcadvice.random.call.chatmsgdata.DoMsgActivity;

public class ScrollToBottom implements Runnable {
    public final DoMsgActivity activity;

    public ScrollToBottom(DoMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ListView listView = activity.chatListview;
        listView.setSelection(listView.getCount() - 1);
    }
}
