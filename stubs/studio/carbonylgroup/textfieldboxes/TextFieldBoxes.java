// Stand-in for studio.carbonylgroup.textfieldboxes.TextFieldBoxes (TextFieldBoxes library): a box
// around its ExtendedEditText child with a clear button at the end; the screen decides what the
// button does.
package studio.carbonylgroup.textfieldboxes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.bt.calladvice.girlvcadvice.random.call.R;

public class TextFieldBoxes extends FrameLayout {
    private final ImageButton endIcon;

    public TextFieldBoxes(Context context) {
        this(context, null);
    }

    public TextFieldBoxes(Context context, AttributeSet attrs) {
        super(context, attrs);
        endIcon = new ImageButton(context);
        endIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        endIcon.setBackgroundColor(0);
        endIcon.setContentDescription(context.getString(R.string.text_field_boxes_clear));
    }

    /** Puts the clear button last, over the end of the text field. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(endIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public ImageButton getEndIconImageButton() {
        return endIcon;
    }
}
