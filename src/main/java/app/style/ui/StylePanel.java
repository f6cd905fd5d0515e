package app.style.ui;

/**
 * The style panel: its fonts, system colour and own ("mine") colour buttons are wired with
 * unnamed.ClickDispatcher (selectors 0, 1, 2), which calls the listener set here at click time.
 */
public class StylePanel {
    /**
     * Read at click time, so a listener set after wiring still takes effect.
     */
    public StylePanelListener onFontsClickListener;
    public StylePanelListener onSystemColorChangeListener;
    public StylePanelListener onMineColorChangeListener;
}
