/*
 * Routes a view click to one of three optional listeners on a StylePanel, picking the listener
 * field by an integer fixed at construction and passing the panel itself to the listener.
 */
package unnamed;

import android.view.View;

import app.style.ui.StylePanel;
import app.style.ui.StylePanelListener;

/**
 * Forwards a click to one of the panel's three listeners, chosen by {@code selector}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Cast to StylePanel on every click, so it must be a StylePanel or onClick throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * Only 0, 1 and 2 are handled: 0 is the fonts listener, 1 the system colour listener and 2 the
     * mine colour listener.
     */
    public final int selector;

    @Override
    public final void onClick(View view) {
        // Each listener field is read at click time, so a listener set after construction is still
        // used, and a null field makes the click do nothing.
        switch (selector) {
            case 0:
                StylePanel instance = (StylePanel) target;
                final StylePanelListener onFontsClickListener = instance.onFontsClickListener;
                if (onFontsClickListener != null) {
                    onFontsClickListener.onAction(instance);
                }
                break;
            case 1:
                StylePanel instance1 = (StylePanel) target;
                final StylePanelListener onSystemColorChangeListener = instance1.onSystemColorChangeListener;
                if (onSystemColorChangeListener != null) {
                    onSystemColorChangeListener.onAction(instance1);
                }
                break;
            case 2:
                StylePanel instance2 = (StylePanel) target;
                final StylePanelListener onMineColorChangeListener = instance2.onMineColorChangeListener;
                if (onMineColorChangeListener != null) {
                    onMineColorChangeListener.onAction(instance2);
                }
                break;
            default:
                // Any other selector ends here, and throwing null raises a NullPointerException.
                throw null;
        }
    }

    public ClickDispatcher(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

}
