package game;

import app.main.FieldAccessors;
import app.main.FieldReaders;

/**
 * Slot 49: the listener of the game connection, kept in PacketConnection.owner. PacketReader hands
 * it each incoming message through setModel, ConnectionThread tells it through setActive that the
 * socket is open, and PacketReader tells it through setVisible that the connection failed within
 * 500 ms of opening, or through setSelectable that an open connection was lost. The flag each of
 * the three carries is passed on by those threads and is not read here. Its statics are the
 * play-state flag that Actor and GameScreen3 clear, and the two values Accessors reads.
 */
public final class Sound2 implements Listener {

	/** Cleared when the player is lifted off the top of the screen, and when the sound timer ends. */
	public static boolean playing;

	/** Read through Accessors.readSoundEnabled. */
	public static boolean enabled;

	/** Read through Accessors.readSoundTable. */
	public static CappedTable table;

	static {
		Static.regClass(49);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static void clears() {
		playing = false;
		enabled = false;
		table = null;
	}


	/**
	 * Hands the message to PacketHandler.handle0, which reads the commands of its switch and drops
	 * every other command.
	 */
	@Override
	public final void setModel(PacketBuffer message) {
		PacketHandler.handle0(message);
	}

	/**
	 * Sends the client info request. It waits in the write queue until the key exchange is done,
	 * so it is the first request the server reads.
	 */
	@Override
	public final void setActive(boolean active) {
		GameState.getConnection().sendClientInfo();
	}

	/**
	 * The connection failed: the login screen comes back with the lost-connection message.
	 */
	@Override
	public final void setVisible(boolean visible) {
		GameScreen4 screen = FieldReaders.loginScreen();
		if (screen != null)
			FieldAccessors.showGameScreen4(screen);
		app.main.GameScreen.showMessage(R.connectionLostMessage);
	}

	/**
	 * The connection was lost: the login screen comes back through its own quit, which shows its
	 * logged-out message. Before the login screen exists, only the lost-connection message shows.
	 */
	@Override
	public final void setSelectable(boolean selectable) {
		GameScreen4 screen = FieldReaders.loginScreen();
		if (screen == null) {
			app.main.GameScreen.showMessage(R.connectionLostMessage);
			return;
		}
		FieldAccessors.showGameScreen4(screen);
		Accessors.quitScreen(screen);
	}
}
