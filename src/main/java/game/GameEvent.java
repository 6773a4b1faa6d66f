package game;

import javax.microedition.lcdui.Image;

/**
 * Used by GameHelper.getSlotOf, GameHelper.getDeadline and GameHelper.drawActor.
 * No copy holds this class; it has only the members those uses need.
 */
public class GameEvent {
    public int slot;
    public int deadline;
    public int step;
    public boolean visible;
    public int y;
    public static Image markerImage;

    public static int stepOf(GameEvent event) {
        return event.step;
    }

    public static boolean isVisible(GameEvent event) {
        return event.visible;
    }

    public static int yOf(GameEvent event) {
        return event.y;
    }

    public static Image markerImage() {
        return markerImage;
    }

    public static void drawMarker(Graphics2 g, Image image, int x, int y, int anchor) {
        g.drawImage(image, x, y, anchor);
    }
}
