package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (getConnectionAddress,
 * sendToConnection) read and call, and nothing else. No copy of the program holds this class.
 */
public class Connection {
    public static String address;

    public static void send(int first, int second) {
    }
}
