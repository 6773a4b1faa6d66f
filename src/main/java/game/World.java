package game;

import javax.microedition.lcdui.Image;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (clearWorld,
 * getWorldBackground, getWorldCells, getWorldColors, getWorldMode, getWorldOffsets, getWorldPhase,
 * getWorldScroll, getWorldSpeed, getWorldStage, getWorldValues, isWorldDirty, isWorldFinished,
 * isWorldPaused, isWorldRunning, moveWorld, refreshWorld) read and call, and nothing else. No copy
 * of the program holds this class.
 */
public class World {
    public static int[] colors;
    public static Image background;
    public static int[] offsets;
    public static int scroll;
    public static int speed;
    public static byte phase;
    public static Cell[] cells;
    public static byte mode;
    public static boolean paused;
    public static boolean finished;
    public static byte stage;
    public int[] values;
    public boolean dirty;

    public static void refresh() {
    }

    public static boolean isRunning() {
        return false;
    }

    public void moveTo(int value, int value2) {
    }

    public void clear() {
    }
}
