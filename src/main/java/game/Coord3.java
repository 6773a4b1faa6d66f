/*
 * Plain mutable holder for three int coordinates, with no behaviour.
 */
package game;

public final class Coord3 {

	public int x;
	public int y;
	public int z;
}
