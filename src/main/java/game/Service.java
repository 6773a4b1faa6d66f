package game;

/**
 * Used by GameHelper.getService.
 * No copy holds this class; it has only the members those uses need.
 */
public class Service {
    private static Service instance;

    public static Service getInstance() {
        if (instance == null) {
            instance = new Service();
        }
        return instance;
    }
}
