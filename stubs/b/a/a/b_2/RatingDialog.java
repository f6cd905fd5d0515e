// Stand-in for the rating dialog library's dialog (made by b.a.a.b_2.a): stars, a note for the
// stars chosen, an optional comment, and submit / cancel / later buttons that report to the
// activity's b.a.a.l.b_2.
package b.a.a.b_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bt.calladvice.girlvcadvice.random.call.R;

import b.a.a.l.b_2;

public class RatingDialog extends AlertDialog {

    RatingDialog(Activity activity, a.a_2 options) {
        super(activity);
        b_2 listener = (b_2) activity;
        View view = activity.getLayoutInflater().inflate(R.layout.rating_dialog, null);
        TextView title = view.findViewById(R.id.rating_dialog_title);
        TextView description = view.findViewById(R.id.rating_dialog_description);
        RatingBar stars = view.findViewById(R.id.rating_dialog_stars);
        TextView note = view.findViewById(R.id.rating_dialog_note);
        EditText comment = view.findViewById(R.id.rating_dialog_comment);

        title.setText(options.title);
        description.setText(options.description);
        if (options.C != 0) stars.setProgressTintList(ColorStateList.valueOf(activity.getResources().getColor(options.C)));
        if (options.D != 0) title.setTextColor(activity.getResources().getColor(options.D));
        if (options.E != 0) description.setTextColor(activity.getResources().getColor(options.E));
        stars.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            int count = (int) rating;
            note.setText(options.notes != null && count > 0 && count <= options.notes.size() ? options.notes.get(count - 1) : "");
        });
        stars.setRating(options.defaultRating);
        comment.setText(options.defaultComment);
        comment.setVisibility(options.B ? View.VISIBLE : View.GONE);
        setView(view);

        setButton(BUTTON_POSITIVE, options.submitText, (dialog, which) -> listener.o((int) stars.getRating(), comment.getText().toString()));
        setButton(BUTTON_NEGATIVE, options.cancelText, (dialog, which) -> listener.j());
        setButton(BUTTON_NEUTRAL, options.laterText, (dialog, which) -> listener.m());
        if (options.L != null) setCancelable(options.L);
        if (options.M != null) setCanceledOnTouchOutside(options.M);
    }

    /** Shows the dialog. */
    public void a() {
        show();
    }
}
