/*
 * Plain data holder pairing a byte kind with an int height.
 */
package unnamed;

public final class Cell {

	public byte kind;

	public int height;
}
