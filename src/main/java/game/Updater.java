package game;

/**
 * Used by GameHelper.tickUpdater.
 * No copy holds this class; it has only the members those uses need.
 */
public class Updater {
    public static void tick() {
    }
}
