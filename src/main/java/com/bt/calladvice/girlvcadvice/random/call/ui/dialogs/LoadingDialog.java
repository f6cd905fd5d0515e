/*
 * A dialog holding the loading layout, with no title bar. Whether a back press can close it is
 * decided when it is shown, not when it is built.
 */
package com.bt.calladvice.girlvcadvice.random.call.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.bt.calladvice.girlvcadvice.random.call.R;

/**
 * A small "Loading..." dialog shown while the app waits.
 */
public class LoadingDialog extends Dialog {
    public boolean cancelable = true;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading_dialog);
    }

    @Override
    public void show() {
        // Read here so that a change to cancelable made after construction still takes effect.
        setCancelable(cancelable);
        super.show();
    }
}
