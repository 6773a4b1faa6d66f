/*
 * Wraps one byte, sign-extended into a mutable public int field.
 */
package game;

public final class ByteValue {
    public int value;

    public ByteValue(byte value) {
        this.value = value;
    }
}
