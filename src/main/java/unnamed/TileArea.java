/*
 * Plain data record for a tile area. New areas start visible, disabled and not dirty, with lastX
 * and lastY set to -999 rather than 0.
 */
package unnamed;

public final class TileArea {

	public int state;
	public int frame;
	public int width;
	public int height;

	public int left;
	public int top;
	public int index;
	public boolean enabled;
	public boolean visible;
	public boolean dirty;
	public int lastX;
	public int lastY;
	public Target owner;

	public TileArea() {
		this.lastX = -999;
		this.lastY = -999;
		this.visible = true;
		this.enabled = false;
		this.dirty = false;
	}
}
