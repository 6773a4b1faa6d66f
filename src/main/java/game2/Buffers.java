/*
 * Holds seven shared static arrays. At class load it registers with Static.regClass(99), and
 * cinitclone then creates three-element arrays only when Scene.guard() is negative. clears() sets
 * every one to null, so a reader must expect null after clearing or when creation was skipped.
 */
package game2;

import game.main.Renderer;

public final class Buffers {

    static {
        Static.regClass(99);
        cinitclone();
    }

    public static int[] widths;
    public static int[] heights;
    public static int[] offsetsX;
    public static int[] offsetsY;
    public static int[][] frameGrid;
    public static int[][] maskGrid;
    public static SpriteFrames[] sprites;

    public static void cinitclone() {
        Renderer.touch(77);
        if (Scene.guard() < 0) {
            widths = new int[3];
            heights = new int[3];
            offsetsX = new int[3];
            offsetsY = new int[3];
            frameGrid = new int[3][];
            maskGrid = new int[3][];
            sprites = new SpriteFrames[3];
        }
    }

    public static void clears() {
        heights = null;
        offsetsY = null;
        maskGrid = null;
        sprites = null;
        offsetsX = null;
        widths = null;
        frameGrid = null;
    }
}
