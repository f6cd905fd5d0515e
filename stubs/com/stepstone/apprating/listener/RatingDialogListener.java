// Stand-in for the rating dialog library's listener: the activity that opens the dialog
// implements it and hears which button was pressed.
package com.stepstone.apprating.listener;

public interface RatingDialogListener {
    /** The submit button, with the stars chosen and the comment. */
    void onPositiveButtonClicked(int rate, String comment);

    /** The cancel button. */
    void onNegativeButtonClicked();

    /** The "later" button. */
    void onNeutralButtonClicked();
}
