/*
 * Mutable column and row pair plus a kind tag, which the constructor leaves at zero.
 */
package unnamed;

public final class IntPoint {
	public int column;
	public int row;
	public int kind;

	public IntPoint(int column, int row) {
		this.column = column;
		this.row = row;
	}
}
