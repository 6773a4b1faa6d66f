package game;

/**
 * Used by GameHelper.isValidName, GameHelper.isReadyKey and GameHelper.isSupportedFlag.
 * No copy holds this class; it has only the members those uses need.
 */
public class NameCheck {
    public static boolean isValid(String name) {
        return false;
    }

    public static boolean isReady(Unit unit) {
        return false;
    }

    public static boolean isSupported() {
        return false;
    }
}
