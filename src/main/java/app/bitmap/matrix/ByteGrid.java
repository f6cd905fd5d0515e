/*
 * Stores a width-by-height grid of bytes in row-major order, so cells[y][x] holds the cell at
 * column x and row y, while every accessor takes x before y. toString writes each row as one text
 * line.
 */
package app.bitmap.matrix;

public final class ByteGrid {
    public final byte[][] cells;
    public final int width;
    public final int height;

    public ByteGrid(final int width, final int height) {
        // Height is the outer dimension; a negative width or height makes this allocation throw.
        this.cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public byte getCell(final int x, final int y) {
        return this.cells[y][x];
    }

    public void setCell(final int x, final int y, int value) {
        // The cast keeps only the low 8 bits, so 256 stores 0 and 255 stores -1.
        this.cells[y][x] = (byte) value;
    }

    public void setFlag(final int x, final int y, boolean flag) {
        this.cells[y][x] = (byte) (flag ? 1 : 0);
    }

    @Override
    public String toString() {
        // 2 characters per cell
        StringBuilder stringBuilder = new StringBuilder(width * 2 * height + 2);
        for (byte[] row : this.cells) {
            for (byte cell : row) {
                switch (cell) {
                    case 0:
                        stringBuilder.append(" 0");
                        break;
                    case 1:
                        stringBuilder.append(" 1");
                        break;
                    // Any value other than 0 or 1 prints as two spaces.
                    default:
                        stringBuilder.append("  ");
                        break;
                }
            }
            stringBuilder.append('\n');
        }
        return stringBuilder.toString();
    }
}
