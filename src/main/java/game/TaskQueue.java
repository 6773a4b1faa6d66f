package game;

/**
 * Used by app.main.FieldAccessors.processTaskQueue.
 * No copy holds this class; it has only the members those uses need.
 */
public class TaskQueue {
    public static void process() {
    }
}
