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
	 * map, short x, short y, byte equipment size, byte bag size; the map is loaded, the player's character placed, standing, and the
	 * world screen shown. Sub 4: the monsters and the other characters on the map join the world
	 * screen's lists. Sub 5: the sprite table, a short length and the bytes, in the form
	 * GameScreen3.loadStageData reads, stored in RMS and loaded.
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
				// The equipment and the bag, whose slots incoming 100 fills one by one, and the
				// item list the lucky round counts from: no message A reads creates them, so the
				// agreed -28 / 3 ends with the two sizes; the list starts empty.
				player.equipment = new PlayerState[in.readByte()];
				player.inventory = new PlayerState[in.readByte()];
				for (int i = 0; i < player.equipment.length; i++)
					player.equipment[i] = new PlayerState();
				for (int i = 0; i < player.inventory.length; i++)
					player.inventory[i] = new PlayerState();
				player.slots = new Object[0];
				// It enters standing: state 1 is the mode in which the world screen reads the
				// walking, jumping and action keys.
				player.state = 1;
				Camera.loadMap(map);
				// The animation table (the lucky round plays entry 13): no line of A calls its loader.
				GameScreen3.loadAnimations2();
				GameScreen3 world = GameScreen3.getInstance();
				// The world screen's button images and popup tables; nothing else in A sets them up.
				world.initArrays();
				world.show();
				return;
			}
			if (sub == 5) {
				// The sprite table that character creation and the world draw from: kept in RMS under
				// the record GameScreen3.loadStageData reads, then loaded (no line of A writes it).
				byte[] table = new byte[in.readShort()];
				in.readFully(table);
				StaticHelpers.saveRecord(FieldReaders.buildStringFromXor(GameScreen3.getKeyCodes(), 1402, 7, 3211), table);
				FieldAccessors.loadStages();
				return;
			}
			if (sub == 4) {
				// The monsters of the map, in the form of the Monster2 constructor (the monster
				// class handle0's command 102 reads by its index in the list): byte count, then
				// int kind id, short x, short y, int kind, int item id, int owner id each.
				byte monsters = in.readByte();
				for (int i = 0; i < monsters; i++) {
					Monster2 monster = new Monster2(in.readInt(), in.readShort(), in.readShort(), in.readInt(), in.readInt(), in.readInt());
					FieldAccessors.register(monster);
				}
				// The other characters, in the form of sub 3 without the map: byte count, then int
				// id, UTF name, short head, short x, short y each; the world screen paints the list.
				byte characters = in.readByte();
				for (int i = 0; i < characters; i++) {
					Unit2 character = new Unit2();
					character.id = in.readInt();
					character.name = in.readUTF();
					character.headId = in.readShort();
					character.posX = in.readShort();
					character.posY = in.readShort();
					character.state = 1;
					GameScreen3.units.addElement(character);
				}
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
	 * The connection was lost: as after a failed connection, the login screen comes back in its
	 * login form with the lost-connection message. Its register form follows only its own quit,
	 * which its own code calls (GameScreen4: the countdown of message 122, tryAutoLogin).
	 */
	@Override
	public final void setSelectable(boolean selectable) {
		setVisible(selectable);
	}
}
