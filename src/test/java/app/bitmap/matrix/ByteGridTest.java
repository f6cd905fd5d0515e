/*
 * Checks ByteGrid's storage of cell values and its text rendering.
 */
package app.bitmap.matrix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteGridTest {

    @Test
    public void keepsTheLowEightBitsOfAnInt() {
        ByteGrid grid = new ByteGrid(2, 1);
        grid.setCell(1, 0, 300);
        // 300 is 256 + 44, so only the low byte, 44, is kept.
        assertEquals(44, grid.getCell(1, 0));
    }

    @Test
    public void rendersZeroAndOneAsDigitsAndOtherCellsAsBlank() {
        ByteGrid grid = new ByteGrid(3, 2);
        grid.setFlag(1, 0, true);
        grid.setCell(2, 0, 5);
        grid.setFlag(0, 1, false);
        grid.setCell(1, 1, 1);
        grid.setCell(2, 1, -1);
        // Each cell renders as two characters: 0 and 1 as a space then the digit, 5 and -1 as two
        // spaces; the untouched cell (0,0) prints 0, so both rows match.
        assertEquals(" 0 1  \n 0 1  \n", grid.toString());
    }
}
