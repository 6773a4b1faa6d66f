package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (createAsset, getAssetActor,
 * getAssetHandle, getGameAsset) read and call, and nothing else. No copy of the program holds this
 * class.
 */
public class Asset {
    public Actor actor;
    public int handle;

    public static Asset create(String name, int index, Actor actor) {
        return null;
    }
}
