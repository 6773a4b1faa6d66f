/*
 * Holds a mutable integer count paired with a text label.
 */
package game;

public final class NamedCount {

	public int count;

	public String label;
}
