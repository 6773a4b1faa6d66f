/*
 * Plain mutable pair of an int value and a byte flag, with no behaviour.
 */
package game;

public final class Slot3 {
	public int value;
	public byte flag;
}
