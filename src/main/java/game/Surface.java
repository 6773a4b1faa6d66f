package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (attachViewer, drawActor,
 * drawActorShadow, getSurfaceHeight, getSurfaceWidth, openDialog, paintBoard, paintGame,
 * renderBanner) read and call, and nothing else. No copy of the program holds this class.
 */
public class Surface {
    public int getHeight() {
        return 0;
    }

    public int getWidth() {
        return 0;
    }
}
