/*
 * Declares one method that receives a MessageDialog when a click is reported.
 */
package app.ui.callbacks;

public interface GridCallback {
    void onClick(MessageDialog dialog);
}
