/*
 * Opens and manages one socket connection to a host and port. The constructor builds the address
 * from decoded table text, the host and the port, then opens it; openInput and openOutput hand out
 * data streams on that socket, and close3 shuts it. The static table is filled by cinitclone when
 * the class loads and is dropped by clears. Both are reached through Static under id 37. Most
 * steps first check an outside state value and skip their work when it does not match.
 */
package game2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.SocketConnection;

import app.main2.BufferText;
import app.main2.IntAppender;
import app.main2.TextBuilder;

import lib.Connector;

public final class Session {	
	/**
	 * Set only by the constructor, and stays null when the open is skipped or fails.
	 */
	private SocketConnection socket;
	
	static {
    
		// Id 37 is the index at which Static.cinitclones and Static.clears call back into this
		// class.
		Static.regClass(37);
		cinitclone();
	}

	/**
	 * Gives the socket only while Decoder.mode() is zero or less; otherwise null, so close3 then
	 * closes nothing.
	 */
	private static SocketConnection getSocket(Session t) {
		return Decoder.mode() > 0 ? null:
												 t.socket;
	}

	/**
	 * Entries 0 to 8 and entry 9 are read by the constructor; null after clears, and getTable also
	 * hides it while Switches.state() is zero or less.
	 */
	private static short[] table;
	public static void cinitclone() {
		table = new short[] {1711, 1715, 1727, 1719, 1721, 1704, 1766, 1779, 1779, 1030};
	}
	private static short[] getTable() {
		return Switches.state() > 0 ? table: null;
	}
			

//--------------------------------------------------------------------------------------
	
	public Session(String host, int port) {
		// An IOException is only printed, so the object is still built, with a null socket.
		try	{
			// Concatenates the text decoded from entries 0 to 8 with key 1756, then host, then the
			// single character decoded from entry 9 with key 1084, then the port.
			String address = BufferText.asString(IntAppender.append(TextBuilder.append(TextBuilder.append(
											  					 new StringBuffer(Util.xorToString(getTable(), 0, 9, 1756)),
											  					 host),
											  					 Decoder.decodeXorChars(getTable(), 9, 1, 1084)),
											  					 port));
			// The cast on the next line requires the opened connection to be a SocketConnection.
			Connection connection = KeyState.getSpecialKey() < 0 ? Connector.open(address): null;
			socket = (SocketConnection) connection;
		} catch(IOException ex) { Util.printTrace(ex); }
	}

//--------------------------------------------------------------------------------------

	public final void close3() {
		try {
			SocketConnection connection = getSocket(this);
			// Closes only a non-null socket and only while Switches.state() is not negative; an
			// IOException is printed, not thrown.
			if (connection != null && Switches.state() >= 0) { connection.close(); }
		} catch(IOException g)
			{ Util.printTrace(g); }
	}

//--------------------------------------------------------------------------------------

	public final DataOutputStream openOutput() {
		DataOutputStream output = null;
		
		try { 
				SocketConnection connection = getSocket(this);
				// Opens the stream only while Probe.value() is negative; otherwise, or on
				// IOException, the caller gets null.
				output = Probe.value() < 0 ? connection.openDataOutputStream(): null;
		} catch(IOException o) { Util.printTrace(o); }
				
		return output;
	}

//--------------------------------------------------------------------------------------

	public final DataInputStream openInput() {
		DataInputStream input = null;
		
		try { 
			SocketConnection connection = getSocket(this);
			// Opened only while KeyState.getSpecialKey() is negative; otherwise, or on
			// IOException, null is returned.
			input = KeyState.getSpecialKey() < 0 ?
				      connection.openDataInputStream(): null; 
		} catch(IOException i) { Util.printTrace(i); }
			
	return input;
}

//--------------------------------------------------------------------------------------

public static void clears() {
// Static.cinitclones(37) refills the table through cinitclone.
table = null;

}
}
