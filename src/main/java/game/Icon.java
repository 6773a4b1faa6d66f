package game;

import javax.microedition.lcdui.Image;

/**
 * Holds what the accessor members of {@link game.Display2} (getIconHeight, getIconImage,
 * getIconType, getIconWidth) read and call, and nothing else. No copy of the program holds this
 * class.
 */
public class Icon {
    public static Image image;
    public byte type;
    public int height;
    public int width;

    public void draw(Graphics2 graphics) {
    }
}
