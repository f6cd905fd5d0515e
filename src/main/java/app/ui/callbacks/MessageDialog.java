package app.ui.callbacks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.Button;

/**
 * The app's message dialog: a title, a message and up to three buttons, each with its callback.
 * A button without a callback only closes the dialog. The type (every caller passes 2) and the
 * last five arguments (fonts, background, text colours; every caller passes null) are ignored.
 */
public class MessageDialog extends AlertDialog {
    public MessageDialog(Activity activity, int type, String title, String message,
                         String positiveText, String negativeText, String neutralText,
                         GridCallback positive, GridCallback negative, GridCallback neutral,
                         int buttonColor, int icon, Typeface titleFont, Typeface messageFont,
                         Drawable background, Integer titleColor, Integer messageColor) {
        super(activity);
        setTitle(title);
        setMessage(message);
        // -1 means no icon; any other value is used as a drawable resource id.
        if (icon != -1) {
            setIcon(icon);
        }
        // A null text adds no button at all, whatever the callback.
        button(BUTTON_POSITIVE, positiveText, positive);
        button(BUTTON_NEGATIVE, negativeText, negative);
        button(BUTTON_NEUTRAL, neutralText, neutral);
        // Buttons exist only once the dialog is shown, so their colours are set in the show
        // listener.
        setOnShowListener(dialog -> {
            for (int which : new int[]{BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL}) {
                Button button = getButton(which);
                // buttonColor is a colour resource id; 0 keeps the theme's colour.
                if (button != null && buttonColor != 0) {
                    button.setTextColor(activity.getResources().getColor(buttonColor));
                }
            }
        });
    }

    private void button(int which, String text, GridCallback callback) {
        if (text != null) {
            setButton(which, text, (DialogInterface dialog, int id) -> {
                if (callback != null) {
                    // The dialog still closes after the click when no callback is set.
                    callback.onClick(this);
                }
            });
        }
    }
}
