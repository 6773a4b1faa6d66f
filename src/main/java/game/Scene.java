package game;

import javax.microedition.lcdui.Image;

/**
 * Holds what the accessor members of {@link game.Display2} (drawOverlay, drawScene,
 * getSceneColumns, getSceneObjects, getSceneRows, getTileAt, getTilesImage) read and call, and
 * nothing else. No copy of the program holds this class.
 */
public class Scene {
    public static Atlas objects;
    public static Image tiles;
    public static int columns;
    public static int rows;

    /**
     * Undoes the translation before the lucky round's edge-anchored top bar (B's round calls
     * resetOrigin here), in GameScreen2.paint's form.
     */
    public static void drawOverlay(Graphics2 graphics) {
        app.main.FieldReaders.translate(graphics, -app.main.GuardedAccess.getTranslateX(graphics), -app.main.GuardedAccess.getTranslateY(graphics));
    }

    public static int tileAt(int value) {
        return 0;
    }

    public static void draw(Graphics2 graphics) {
    }
}
