/*
 * Checks that each ClickDispatcher, given an index and a StylePanel, hands a click to the panel
 * listener its index picks and passes that panel along: 0 goes to fonts, 1 to the system colour
 * and 2 to the mine colour. A click does nothing while that listener is unset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.style.ui.StylePanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickDispatcherTest {

    @Test
    public void routesEachClickToItsListener() {
        StylePanel panel = new StylePanel();
        View[] buttons = new View[3];
        for (int i = 0; i < 3; i++) {
            buttons[i] = new View(RuntimeEnvironment.getApplication());
            buttons[i].setOnClickListener(new ClickDispatcher(i, panel));
        }
        buttons[0].performClick(); // no listener yet: nothing happens

        StringBuilder calls = new StringBuilder();
        panel.onFontsClickListener = p -> calls.append(p == panel ? "fonts " : "?");
        panel.onSystemColorChangeListener = p -> calls.append(p == panel ? "system " : "?");
        panel.onMineColorChangeListener = p -> calls.append(p == panel ? "mine " : "?");
        // The clicks come in the order 2, 0, 1, so the result shows the routing follows each
        // dispatcher's index and not the click order.
        buttons[2].performClick();
        buttons[0].performClick();
        buttons[1].performClick();

        assertEquals("mine fonts system ", calls.toString());
    }
}
