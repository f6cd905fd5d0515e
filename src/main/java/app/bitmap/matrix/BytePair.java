/*
 * Groups two byte arrays, keeping the exact references given to the constructor.
 */
package app.bitmap.matrix;

public final class BytePair {
    public final byte[] first, second;
    public BytePair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
