/*
 * Mutable int holder, built from a byte that widens with sign extension.
 */
package unnamed;

public final class IntBox {
    public int value;

    public IntBox(byte value) {
        this.value = value;
    }
}
