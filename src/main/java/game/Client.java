package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (connectClient,
 * disconnectClient, flushClient, getClient, resetClient, sendAll, sendBytes, sendChar,
 * sendCommand, sendInt, sendShort, sendString, sendText) read and call, and nothing else. No copy
 * of the program holds this class.
 */
public class Client {
    public static Client getInstance() {
        return null;
    }

    public void connect() {
    }

    public void disconnect() {
    }

    public void send(byte[] data) {
    }

    public void sendInt(int value) {
    }

    public void sendCommand(byte command, byte argument, int value) {
    }

    public void flush() {
    }

    public void reset() {
    }

    public void sendChar(char value) {
    }

    public void sendText(int first, String text, int second) {
    }

    public void sendAll(ObjectList items) {
    }

    public void sendString(String text, int value) {
    }

    public void sendShort(short value) {
    }
}
