package game.main;

import game.GameScreen2;
import game.Progress;
import javax.microedition.lcdui.Image;

/**
 * Used by game.GameHelper (getScoreTable, getCameraTable, getCountTable, getPhaseValue, refreshMenu, getIndexValue, getStageRes, tickCounters, refreshState, getFirstScreen, clearStage, getStateImage).
 * No copy holds this class; it has only the members those uses need.
 */
public class State {
    public static int[] scoreTable;
    public static int[] cameraTable;
    public static int[] countTable;
    public static int phase;
    public static int bonusIndex;
    public static int index;
    public static Progress progress;
    public static GameScreen2 startScreen;
    public static Image image;

    public static void updateCounters() {
    }

    public static void refresh() {
    }

    public static void clear() {
    }
}
