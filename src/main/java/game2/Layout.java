/*
 * Declares the bounds, layout step and enabled flag of a placeable element.
 */
package game2;

public interface Layout
{

	public int getLeft();

	public int getTop();

	public int getWidth();

	public int getHeight();

	public void layout();

	public boolean isEnabled();

}
