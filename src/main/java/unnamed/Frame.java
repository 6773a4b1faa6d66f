/*
 * Holds an image with a timestamp, index and layer. Both constructors register with Renderer, and
 * the second also sets the timestamp to 0 and stores the given image and layer.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Frame {
	public Image image;
	public long timestamp;
	public int index;
	public byte layer;

	public Frame() {
		timestamp = -1L;
		index = 0;
		layer = 1;
		Renderer.registerFrame();
	}

	public Frame(Image i, byte d) {
		timestamp = -1L;
		index = 0;
		layer = 1;
		Renderer.registerFrame();
		timestamp = 0L;
		image = i;
		layer = d;
	}
}
