package com.bt.calladvice.girlvcadvice.random.call.dialogs;

import android.view.View;

/**
 * A tap on an issue row closes the report dialog and hands the issue's type to the builder's
 * listener. This one is the first row (type 4); the other rows' listeners extend it.
 */
public class ReportIssueOneListener implements View.OnClickListener {
    public final ReportUserDialog.Builder builder;
    public final int reportType;

    public ReportIssueOneListener(ReportUserDialog.Builder builder) {
        this(builder, 4);
    }

    /**
     * Subclasses pass their own row's type here.
     */
    protected ReportIssueOneListener(ReportUserDialog.Builder builder, int reportType) {
        this.builder = builder;
        this.reportType = reportType;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog before the callback runs, so the dialog is already gone by the time
        // the report ends the call.
        builder.dismiss();
        // show() attaches these listeners only when listener is set.
        builder.listener.onReport(reportType);
    }
}
