package app.style.ui;

/** Called when one of a {@link StylePanel}'s actions (fonts, system colour, own colour) is clicked. */
public interface StylePanelListener {
    /**
     * Receives the panel that was clicked, so one listener can serve several panels.
     */
    void onAction(StylePanel panel);
}
