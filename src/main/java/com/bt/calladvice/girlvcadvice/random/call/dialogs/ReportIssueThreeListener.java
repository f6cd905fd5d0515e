/*
 * Third issue row's listener: reports type 6 through the shared click handling.
 */
package com.bt.calladvice.girlvcadvice.random.call.dialogs;

public class ReportIssueThreeListener extends ReportIssueOneListener {
    public ReportIssueThreeListener(ReportUserDialog.Builder builder) {
        // Type 6 maps to the third row's report category.
        super(builder, 6);
    }
}
