package game;

/**
 * Holds what the accessor members of {@link game.Display2} (getFailed, getLabelCount,
 * getLevelIndex, getPending, getTotal, isBusy, loadResources, releaseResources) read and call, and
 * nothing else. No copy of the program holds this class.
 */
public class Resources {
    public static int levelIndex;
    public static int labelCount;
    public int total;
    public int pending;
    public int failed;
    public boolean busy;

    public void release() {
    }

    public void load() {
    }
}
