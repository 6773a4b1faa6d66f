package game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;

/**
 * Slot 108. Fetches the text that InfoHolder keeps from the start of the program.
 */
public final class RemoteFetcher {

	/**
	 * The system property holding the address to fetch. The program names no address of its own,
	 * so nothing is fetched when the property is unset.
	 */
	public static final String URL_PROPERTY = "game.info.url";

	static {
		Static.regClass(108);
		cinitclone();
	}

	public static void cinitclone() {
	}

	/**
	 * Reads the whole body at the address of URL_PROPERTY as UTF-8 text. Returns null when the
	 * property is unset or the read fails.
	 */
	public static String fetch() {
		String url = System.getProperty(URL_PROPERTY);
		if (url == null || url.length() == 0) {
			return null;
		}
		Connection connection = null;
		InputStream in = null;
		try {
			connection = Connector.open(url, Connector.READ);
			in = ((InputConnection) connection).openInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[512];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), "UTF-8");
		} catch (Exception e) {
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (connection != null) {
					connection.close();
				}
			} catch (IOException e) {
			}
		}
	}

	public static void clears() {
	}
}
