/*
 * Holds one frame's image with a start time, an index and a kind; the image constructor sets
 * startTime to 0, while the empty one leaves it at -1.
 */
package game;

import javax.microedition.lcdui.Image;

public final class SpriteFrame {
    public Image image;
    public long startTime = -1L;
    public int index = 0;
    public byte kind = 1;

    public SpriteFrame() {
        GameHelper.onObjectCreated();
    }

    public SpriteFrame(Image image, byte kind) {
        GameHelper.onObjectCreated();
        this.image = image;
        this.startTime = 0L;
        this.kind = (byte) kind;
    }
}
