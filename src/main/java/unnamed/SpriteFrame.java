/*
 * Plain data holder for red, green and blue components as ints.
 */
package unnamed;

public final class SpriteFrame {

	public int red;

	public int green;

	public int blue;
}
