/*
 * Second issue row's listener: reports type 5 through the shared click handling.
 */
package com.bt.calladvice.girlvcadvice.random.call.dialogs;

public class ReportIssueTwoListener extends ReportIssueOneListener {
    public ReportIssueTwoListener(ReportUserDialog.Builder builder) {
        // Type 5 maps to the second row's report category.
        super(builder, 5);
    }
}
