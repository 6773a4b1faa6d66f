/*
 * Wraps a single short so that holders can change it in place.
 */
package game2;

// ==================== MUTABLE SHORT WRAPPER ====================
public final class ShortBox {
    public short value;
    public ShortBox(short value) { this.value = (short) value; }
}
