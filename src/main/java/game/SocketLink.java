/*
 * Wraps one MIDP SocketConnection. The constructor builds a URL from four parts: a prefix decoded
 * from the static codes table, the host, a separator decoded from the same table, and the port. It
 * then opens that URL through Connector, and the stream openers and close2 reach the socket
 * through socketOf. Each step runs only when its static gate check passes, and IOExceptions are
 * printed, not thrown, so callers see null results instead of exceptions. The codes table is
 * rebuilt by cinitclone and emptied by clears, which Static drives under id 37.
 */
package game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

public final class SocketLink {
    
    /**
     * Stays null if the constructor's gate check fails or Connector.open throws.
     */
    private SocketConnection socket;
    
    private static short[] codes;
    
    public SocketLink(String host, int port) {
        try {
			// Entries 0–8 of codes feed the prefix decode and entry 9 the separator below;
			// StringBuffer.append(int) writes the port as decimal text.
			final StringBuffer scratch = new StringBuffer(Accessors.decodeShorts(getCodes(), 0, 9, 1756));
            Connection conn = null;
            scratch.append(host);
            scratch.append(EventRouter.decodeString(getCodes(), 9, 1, 1084));
            scratch.append(port);
            final StringBuffer sb = scratch;
            final String url = sb.toString();
            if (StaticHelpers.computeHash() < 0) {
                conn = Connector.open(url);
            }
            // Assigned even when the gate skipped the open, which leaves socket null.
            socket = (SocketConnection) conn;
        }
        catch(IOException e) {
			Accessors.printTrace(e);
        }
    }
    
    public final DataOutputStream openOutputStream() {
        DataOutputStream daos = null;
        try {
            SocketConnection socket = socketOf(this);
            if (GameHelper.getStatusCode() < 0) {
                daos = ((OutputConnection) socket).openDataOutputStream();
            }
        }
        catch(IOException e) {
			Accessors.printTrace(e);
        }
        return daos;
    }
    
    public final DataInputStream openInputStream() {
        DataInputStream dis = null;
        try {
            SocketConnection socket = socketOf(this);
            if (StaticHelpers.computeHash() < 0) {
                dis = ((InputConnection) socket).openDataInputStream();
            }
        }
        catch(IOException e) {
			Accessors.printTrace(e);
        }
        return dis;
    }
    
    public final void close2() {
        try {
            SocketConnection socket = socketOf(this);
            if (Dispatch.getConnectionState() >= 0) {
                ((Connection) socket).close();
            }
        }
        catch(IOException e) {
			Accessors.printTrace(e);
        }
    }
    
	private static SocketConnection socketOf(final SocketLink self) {
		SocketConnection socket = null;
		if (EventRouter.getHashValue() <= 0) {
			socket = self.socket;
		}
		return socket;
	}
	
	
	private static short[] getCodes() {
		short[] codes = null;
		if (Dispatch.getConnectionState() > 0) {
			codes = SocketLink.codes;
		}
		return codes;
	}
    
    public static void cinitclone() {
		// Ten entries, matching the ranges read in the constructor: nine for the prefix and one
		// for the separator.
		codes = new short[] {1711, 1715, 1727, 1719, 1721, 1704, 1766, 1779, 1779, 1030};
    }
    
    public static void clears() {
        codes = null;
    }
    
    static {
    	Static.regClass(37);
        SocketLink.cinitclone();
    }
    
}
