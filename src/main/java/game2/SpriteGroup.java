/*
 * Groups an array of Frame2 objects in one public field.
 */
package game2;

public final class SpriteGroup {

    public SpriteGroup() {
    }

    public Frame2[] frames;
}
