/*
 * Holds one mutable short value in an object.
 */
package game;

public final class ShortHolder {
    public short value;
    
    public ShortHolder(final short value) {
        this.value = (short)value;
    }
}
