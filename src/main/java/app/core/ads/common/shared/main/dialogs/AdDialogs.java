package app.core.ads.common.shared.main.dialogs;

import android.content.Context;

import com.bt.calladvice.girlvcadvice.random.call.ui.dialogs.LoadingDialog;

public class AdDialogs {
    /**
     * The loading dialog shown for the short wait before an interstitial.
     */
    public static class AdLifecycleManager extends LoadingDialog {
        public AdLifecycleManager(Context context) {
            super(context);
        }

        /**
         * Only shows the dialog; dismissing it is left to the caller.
         */
        public void start() {
            show();
        }
    }
}
