/*
 * Mutable holder for one short, letting a value be shared and changed through a reference.
 */
package unnamed;

public final class ShortValue {
    public short value;

    public ShortValue(short value) {
        this.value = value;
    }

}
