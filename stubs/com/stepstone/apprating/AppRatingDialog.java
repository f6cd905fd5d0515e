// Stand-in for the rating dialog library's dialog and its builder: stars, a note for the stars
// chosen, an optional comment, and submit / cancel / later buttons that report to the activity's
// RatingDialogListener.
package com.stepstone.apprating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bt.calladvice.girlvcadvice.random.call.R;
import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.List;

public class AppRatingDialog extends AlertDialog {

    AppRatingDialog(Activity activity, Builder options) {
        super(activity);
        RatingDialogListener listener = (RatingDialogListener) activity;
        View view = activity.getLayoutInflater().inflate(R.layout.rating_dialog, null);
        TextView title = view.findViewById(R.id.rating_dialog_title);
        TextView description = view.findViewById(R.id.rating_dialog_description);
        RatingBar stars = view.findViewById(R.id.rating_dialog_stars);
        TextView note = view.findViewById(R.id.rating_dialog_note);
        EditText comment = view.findViewById(R.id.rating_dialog_comment);

        title.setText(options.title);
        description.setText(options.description);
        if (options.starColor != 0) stars.setProgressTintList(ColorStateList.valueOf(activity.getResources().getColor(options.starColor)));
        if (options.titleTextColor != 0) title.setTextColor(activity.getResources().getColor(options.titleTextColor));
        if (options.descriptionTextColor != 0) description.setTextColor(activity.getResources().getColor(options.descriptionTextColor));
        stars.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            int count = (int) rating;
            note.setText(options.notes != null && count > 0 && count <= options.notes.size() ? options.notes.get(count - 1) : "");
        });
        stars.setRating(options.defaultRating);
        comment.setText(options.defaultComment);
        comment.setVisibility(options.commentInputEnabled ? View.VISIBLE : View.GONE);
        setView(view);

        setButton(BUTTON_POSITIVE, options.positiveButtonText, (dialog, which) -> listener.onPositiveButtonClicked((int) stars.getRating(), comment.getText().toString()));
        setButton(BUTTON_NEGATIVE, options.negativeButtonText, (dialog, which) -> listener.onNegativeButtonClicked());
        setButton(BUTTON_NEUTRAL, options.neutralButtonText, (dialog, which) -> listener.onNeutralButtonClicked());
        if (options.cancelable != null) setCancelable(options.cancelable);
        if (options.canceledOnTouchOutside != null) setCanceledOnTouchOutside(options.canceledOnTouchOutside);
    }

    /** Collects the dialog's texts, colours and options; create makes the dialog for an activity. */
    public static class Builder {
        String positiveButtonText, negativeButtonText, neutralButtonText, title, description, defaultComment = "";
        List<String> notes;
        int defaultRating;
        boolean commentInputEnabled = true;
        /** Colour resources; 0 keeps the theme's. */
        int starColor, titleTextColor, descriptionTextColor;
        /** null keeps the dialog's default. */
        Boolean cancelable, canceledOnTouchOutside;

        public Builder setPositiveButtonText(String text) {
            positiveButtonText = text;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            negativeButtonText = text;
            return this;
        }

        public Builder setNeutralButtonText(String text) {
            neutralButtonText = text;
            return this;
        }

        /** One note per star count, shown under the stars (first entry for one star). */
        public Builder setNoteDescriptions(List<String> notes) {
            this.notes = notes;
            return this;
        }

        /** Stars selected when the dialog opens. */
        public Builder setDefaultRating(int rating) {
            defaultRating = rating;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setCommentInputEnabled(boolean enabled) {
            commentInputEnabled = enabled;
            return this;
        }

        /** Starting comment; it is what submit reports when the comment box is off. */
        public Builder setDefaultComment(String comment) {
            defaultComment = comment;
            return this;
        }

        public Builder setStarColor(int color) {
            starColor = color;
            return this;
        }

        public Builder setTitleTextColor(int color) {
            titleTextColor = color;
            return this;
        }

        public Builder setDescriptionTextColor(int color) {
            descriptionTextColor = color;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceled) {
            canceledOnTouchOutside = canceled;
            return this;
        }

        public AppRatingDialog create(Activity activity) {
            return new AppRatingDialog(activity, this);
        }
    }
}
