/*
 * Builds a socket address from a static table of encoded codes plus a host and port, opens it
 * through Connector, and hands out the connection's data streams or closes it. Each step is gated
 * by values from other classes, so the connection and both streams can end up null.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

import lib.Connector;

/**
 * Wraps a socket connection opened through Connector and exposes its
 * data streams.
 */
public final class SocketWrapper {
    /**
     * Ten entries: indexes 0 to 8 form the start of the address, and index 9 is the piece placed
     * between host and port.
     */
    private static short[] codes;

    private SocketConnection connection;

    static {
        Static.regClass(37);
        cinitclone();
    }

    public static void cinitclone() {
        codes = new short[] {
            1711, 1715, 1727, 1719, 1721, 1704, 1766, 1779, 1779, 1030
        };
    }

    /**
     * The URI is built from codes 0 to 8 decoded with key 1756, then the host, then code 9 decoded
     * with key 1084, then the port. The connection stays null if the gate fails or opening throws
     * IOException.
     */
    public SocketWrapper(String host, int port) {
        try {
            StringBuffer uri = new StringBuffer(Util.xorToString(getCodes(), 0,
                    9, 1756));
            uri = main.StringBuffers.append(uri, host);
            uri = main.StringBuffers.append(uri, Decoder.xorRange(getCodes(), 9, 1,
                    1084));
            String str = main.Strings.valueOf(main.Numbers.appendInt(uri, port));
            if (KeyHash.hashKey() < 0) {
                this.connection = (SocketConnection) Connector
                        .open(str);
            } else {
                this.connection = null;
            }
        } catch (IOException ex) {
            Util.printError(ex);
        }
    }

    /**
     * Returns the stored connection only while Decoder.getLinkState() is zero or negative, and
     * null otherwise.
     */
    private static SocketConnection getConnection(SocketWrapper socketWrapper) {
        int linkState = Decoder.getLinkState();
        SocketConnection result = null;
        if (linkState <= 0) {
            result = socketWrapper.connection;
        }
        return result;
    }

    /**
     * Returns the table only when the salt code is positive, so callers can receive null.
     */
    private static short[] getCodes() {
        int saltCode = Salt.getSaltCode();
        short[] result = null;
        if (saltCode > 0) {
            result = codes;
        }
        return result;
    }

    public final void close() {
        try {
            SocketConnection socketConnection = getConnection(this);
            if (socketConnection != null && Salt.getSaltCode() >= 0) {
                socketConnection.close();
            }
        } catch (IOException ex) {
            Util.printError(ex);
        }
    }

    /**
     * Only IOException is caught; a null result means the gate was not met or opening failed.
     */
    public final DataOutputStream openOutputStream() {
        DataOutputStream result;
        try {
            SocketConnection socketConnection = getConnection(this);
            result = null;
            if (NetStatus.getNetState() < 0) {
                result = socketConnection.openDataOutputStream();
            }
        } catch (IOException ex) {
            Util.printError(ex);
            result = null;
        }
        return result;
    }

    public final DataInputStream openInputStream() {
        DataInputStream result;
        try {
            SocketConnection socketConnection = getConnection(this);
            result = null;
            if (KeyHash.hashKey() < 0) {
                result = socketConnection.openDataInputStream();
            }
        } catch (IOException ex) {
            Util.printError(ex);
            result = null;
        }
        return result;
    }

    /**
     * Until cinitclone runs again, as Static.cinitclones(37) does, the constructor reads a null
     * table.
     */
    public static void clears() {
        codes = null;
    }
}
