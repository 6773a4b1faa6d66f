/*
 * Plain holder pairing an integer index with a text label.
 */
package unnamed;

public final class TextEntry2
{
	public int index;
	public String label;
}
