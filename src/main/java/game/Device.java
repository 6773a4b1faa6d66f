package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getDeviceModel,
 * getDevicePlatform) read and call, and nothing else. No copy of the program holds this class.
 */
public class Device {
    public static String platform;
    public static String model;
}
