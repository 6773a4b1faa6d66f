/*
 * Mutable holder for a point plus a size and an index; both constructors leave width, height and
 * index at zero.
 */
package game2;

public final class Position {
	public int x, y, width, height, index;

	public Position() {
		x = 0;
		y = 0;

	}

	public Position(int x2, int y2) {
		x = x2;
		y = y2;

	}

}
