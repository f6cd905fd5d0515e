package com.bt.calladvice.girlvcadvice.random.call.dialogs;

/**
 * Told which issue the user picked in the report dialog: 4, 5 or 6 for the first, second and
 * third row.
 */
public interface ReportListener {
    /**
     * Called after the dialog has been dismissed.
     */
    void onReport(int reportType);
}
