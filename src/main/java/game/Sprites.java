package game;

import javax.microedition.lcdui.Image;

/**
 * Used by GameHelper (setPosition, getAlignByte, getSprite, getTagText, isSpriteEnabled, getSpriteImage, getSpriteCount).
 * No copy holds this class; it has only the members those uses need.
 */
public class Sprites {
    public static byte align;
    public static String tag;
    public static Image image;
    public static int count;
    public static Icon[] icons;

    public static void setPosition(int x, int y) {
    }

    public static Icon iconAt(int index) {
        return icons[index];
    }

    public static boolean isEnabled(int value) {
        return false;
    }
}
