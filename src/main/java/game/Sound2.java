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
	 * Reads the entry commands that no line of A reads (command -28, listed at the top of the
	 * stand-in), and hands every other message to PacketHandler.handle0, which reads the commands of
	 * its switch and drops the rest.
	 */
	@Override
	public final void setModel(PacketBuffer message) {
		if (message.command() == -28) {
			enter(message);
			return;
		}
		PacketHandler.handle0(message);
	}

	/**
	 * Command -28, then a sub-command byte. Sub 2: the account has no character, so character
	 * creation opens. Sub 3: the character enters the world: int id, UTF name, short head, short
	 * map, short x, short y; the map is loaded, the player's character placed, standing, and the
	 * world screen shown.
	 */
	private static void enter(PacketBuffer message) {
		try {
			java.io.DataInputStream in = message.input();
			byte sub = in.readByte();
			if (sub == 2) {
				MenuScreen3.getInstance().show();
				return;
			}
			if (sub == 3) {
				Unit2 player = GameScreen3.currentUnit;
				player.id = in.readInt();
				player.name = in.readUTF();
				player.headId = in.readShort();
				short map = in.readShort();
				player.posX = in.readShort();
				player.posY = in.readShort();
				// It enters standing: state 1 is the mode in which the world screen reads the
				// walking, jumping and action keys.
				player.state = 1;
				Camera.loadMap(map);
				GameScreen3 world = GameScreen3.getInstance();
				// The world screen's button images and popup tables; nothing else in A sets them up.
				world.initArrays();
				world.show();
			}
		} catch (Exception e) {
			Collision.logError(e);
		}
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
