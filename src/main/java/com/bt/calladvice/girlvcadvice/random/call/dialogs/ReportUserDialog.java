package com.bt.calladvice.girlvcadvice.random.call.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.bt.calladvice.girlvcadvice.random.call.R;

/**
 * The report dialog of the call screen and the chat screen: three issue rows, each handing its
 * type to the builder's listener. Only the last dialog opened is kept, in the static dialog.
 */
public class ReportUserDialog {
    /**
     * Every show() replaces this. dismiss() on any builder closes the dialog stored here, which is
     * the one most recently shown.
     */
    public static Dialog dialog;
    public final Builder builder;

    // The second argument is unused; callers pass null.
    public ReportUserDialog(Builder builder, Object unused) {
        this.builder = builder;
    }

    public static class Builder {
        public final Context context;
        public boolean cancelable;
        public ReportListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /** The issue rows get listeners only when there is a report callback. */
        public ReportUserDialog show() {
            // A new Dialog on each show, so a builder can be shown more than once.
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Color 0 is fully transparent, so only the layout's own background is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Read here, at show time. Changing cancelable on the builder afterwards does not
            // reach a dialog that is already open.
            dialog.setCancelable(cancelable);
            // Must come before findViewById, which finds nothing until the layout is set.
            dialog.setContentView(R.layout.reportuserformsg);
            if (listener != null) {
                dialog.findViewById(R.id.report_issue_0).setOnClickListener(new ReportIssueOneListener(this));
                dialog.findViewById(R.id.report_issue_1).setOnClickListener(new ReportIssueTwoListener(this));
                dialog.findViewById(R.id.report_issue_2).setOnClickListener(new ReportIssueThreeListener(this));
            }
            dialog.show();
            return new ReportUserDialog(this, null);
        }

        /**
         * The dialog is null until the first show(). Before that, dismiss() does nothing.
         */
        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
