// Stand-in for the rating dialog library's builder (obfuscated b.a.a.b_2.a) and its options
// (a.a_2). a(activity) makes the dialog for an activity that implements b.a.a.l.b_2.
package b.a.a.b_2;

import android.app.Activity;

import java.util.List;

public class a {
    public final a_2 s = new a_2();

    /** Submit button text. */
    public a h(String text) {
        s.submitText = text;
        return this;
    }

    /** Cancel button text. */
    public a e(String text) {
        s.cancelText = text;
        return this;
    }

    /** Later button text. */
    public a f(String text) {
        s.laterText = text;
        return this;
    }

    /** One note per star count, shown under the stars (first entry for one star). */
    public a g(List<String> notes) {
        s.notes = notes;
        return this;
    }

    /** Stars selected when the dialog opens. */
    public a c(int rating) {
        s.defaultRating = rating;
        return this;
    }

    public a i(String title) {
        s.title = title;
        return this;
    }

    public a d(String description) {
        s.description = description;
        return this;
    }

    /** Starting comment; it is what submit reports when the comment box is off. */
    public a b(String comment) {
        s.defaultComment = comment;
        return this;
    }

    public RatingDialog a(Activity activity) {
        return new RatingDialog(activity, s);
    }

    public static class a_2 {
        public String submitText, cancelText, laterText, title, description, defaultComment = "";
        public List<String> notes;
        public int defaultRating;
        /** Comment box shown. */
        public boolean B = true;
        /** Colour resources (0: theme default) of the stars, the title and the description. */
        public int C, D, E;
        /** Cancelable, and canceled on touch outside; null keeps the dialog's default. */
        public Boolean L, M;
    }
}
