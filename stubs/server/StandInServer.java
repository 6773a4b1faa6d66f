/*
 * Stand-in for the game server. The game server is not part of the client and is not rebuilt:
 * this small Java SE program takes its place on this machine so that the client's jobs can run
 * against it. It holds no game logic. It accepts the client's socket, does the -27 key exchange,
 * reads every frame with the client's framing and logs the command and its fields as the client
 * wrote them, and answers a job's request with the message that the client's own reading code
 * (game.PacketReader, game.PacketHandler.handle0) reads, built field by field in that format.
 *
 * Start: java -Dstandin.port=19190 -cp <classes> server.StandInServer
 * It listens on 127.0.0.1 at the port of the system property standin.port (default 19190). Lines
 * typed on its standard input send a message to every open connection (see CONSOLE below).
 *
 * Framing (game.PacketConnection.writePacket, game.PacketReader.run):
 *   client -> server: command byte, 2-byte big-endian length, payload.
 *   server -> client: command byte, 2-byte big-endian length, payload; commands -32, -66, 11,
 *     -67, -74, -87 and 66 carry a 3-byte length instead: low, middle, high, each sent as
 *     (byte) (part - 128).
 *   The first frame each way is plain. After the server's -27 reply every byte both ways (command,
 *   length and payload) is XORed with the key, cycling through it; each direction keeps its own
 *   position, both starting at 0.
 *
 * The -29 requests are read as the first commit builds them: the packet factory that sendLogin,
 * sendClientInfo and the register request call (Dispatch.createPacket / newPacket) is the one -29
 * builder GameState holds, newRequestPacket (command -29, then the sub-command byte). Where a
 * sender writes a number through GameHelper.write it is read as one byte, as copy C writes it.
 *
 * Commands it reads (client -> server), fields as the client writes them:
 *   -27      key request, empty body (game.ConnectionThread)
 *   -29 / 0  login (GameState.sendLogin): UTF account, UTF password, UTF version, byte flag,
 *            byte client type. Answered with the ping -121, then -28 / 5 (the sprite table) and
 *            -28 / 2 (no character yet).
 *   -28 / 2  create a character (MenuScreen3, command 8000): int 2, UTF name, int gender (the
 *            row), int hair (the sprite id of the column). Its sub-command is that int, not a
 *            byte. Answered with -28 / 3 (enter the world).
 *   -7       movement (GameState.sendMovement): byte flag, short x[, short y when it changed]
 *   -29 / 1  register (GameScreen4, event 4000): UTF account, UTF password [, UTF inviter, UTF tag]
 *            Not answered: no line of A reads a register result.
 *   -29 / 2  client info (GameState.sendClientInfo): byte, byte, boolean, int, int, boolean,
 *            boolean, UTF
 *   -101     guest name request (GameState.sendMinus101): UTF name, byte 1. Answered with -101.
 *   44       chat (GameState.send44, from the world screen's chat line): UTF text. Answered with
 *            93 carrying the same text, which the world screen queues on its message strip.
 *   -110     record reply (handle0 -110 kind 1, GameState.sendMinus110): byte 1, int id, short
 *            length, the bytes the client's RMS holds under that id; int -1 and nothing more when
 *            it holds none. Not answered.
 *   32, -57, -59, -80, -86, -46, -76, -30 / 64  the world screen's button actions
 *            (GameScreen3.onEvent): logged with the fields their senders write (LAYOUTS); not
 *            answered, no line of A reads an answer.
 *   others   logged with the field layout of the GameState sender that builds the command (table
 *            LAYOUTS), and bytes that layout does not cover as hex; not answered.
 *
 * Commands it sends (server -> client), fields as the client's reader reads them:
 *   -27   key reply (PacketReader): byte n, n key bytes (the client chains key[i+1] ^= key[i]),
 *         UTF text, int value, byte flag. The stand-in sends its own address, its port and 0.
 *   -101  guest name (handle0): UTF name
 *   -121  ping (handle0): empty; the client answers it
 *   -126  notice (handle0): byte 0, UTF text; or byte 1, byte 0, UTF title, UTF text
 *   93    announcement line (handle0): UTF text; also the answer to a 44 chat, with its text
 *   114   server info (handle0): UTF text, byte, byte
 *   121   link (handle0): UTF text, UTF text
 *   -102  re-login (handle0): byte 1
 *   48    kick (handle0): byte reason
 *   122   countdown (handle0): short seconds. The login screen counts them down while it shows
 *         and at zero leaves through its quit, into its register form (GameScreen4.onPause).
 *   -28 / 2  (agreed, read by game.Sound2; no other line of A reads it) no character: character
 *         creation opens. Byte 2, nothing more.
 *   -28 / 3  (agreed, read by game.Sound2) enter the world: byte 3, int id, UTF name, short head
 *         (the hair chosen), short map id (0, src/main/resources/mymap/0), short x, short y in
 *         pixels, byte equipment size, byte bag size (agreed: no message A reads creates the
 *         two, which incoming 100 fills slot by slot). The client loads the map, places its
 *         character and shows the world screen.
 *   -28 / 5  (agreed, read by game.Sound2; no line of A writes the record GameScreen3.loadStageData
 *         reads) the sprite table: byte 5, short length, then the table in the form loadStageData
 *         reads: short count, then per entry a byte kind and, for each of the kind's slots (0: 3,
 *         1: 17, 2: 14, 3: 2), a short image id and two offset bytes. The client keeps it in RMS
 *         under that record and loads it. Its 65 entries (the creation preview reads up to entry
 *         64) are blank: kind 0, image 0, no offset. Sent after the login, before -28 / 2.
 *   -28 / 4  (agreed, read by game.Sound2; no copy's handler reads monsters or other characters)
 *         the map's monsters and other characters: byte 4, byte n, n monsters (int kind id, short
 *         x, short y, int kind, int item id, int owner id: the Monster2 constructor), byte m, m
 *         characters (int id, UTF name, short head, short x, short y). Sent by the console or a
 *         test (spawn), once in the world.
 *   102 / 11  a monster attacks (handle0 102, action 11..20 = attack kind 1..10): byte 11, byte
 *         the monster's index in the client's monster list, byte 1, int unit id, int damage, byte
 *         0. The client turns the monster to the target (Monster2.setPath). Sent by the console
 *         or a test (monsterhit).
 *   -110 / 0  store a record (handle0): byte 0, int id, short length, the bytes. The client
 *         saves them in RMS under the id (RecordManager.saveBytes), over what it held.
 *   -110 / 1  record request (handle0): byte 1, int id. The client answers with -110 (above).
 *         Neither is sent on its own: the console or a test sends them once logged in. No line of
 *         A compares a data, map, skill, item or resource version with RMS (no copy's first code
 *         reads -28, -87 or -74, and GameState's senders of -87, -74, -28 / 6 and 7 have no
 *         caller); -110 is the one exchange where the server's data is kept in the client's RMS
 *         and read back.
 *   127 / 0  store list (handle0 127 kind 0): byte 0, short count, then per entry: short id, short
 *         cost, byte category, byte min 0, byte max 1 (the store screen divides by it), byte look
 *         0, short model -1 (no sprite), UTF name, UTF description (empty unless the console line
 *         gives one), byte stock, byte status, byte 0 (no slots). The client keeps the list in the
 *         store screen (InventoryScreen, slot 62) and shows it, Up and Down scrolling the picked
 *         entry's description; its fire key asks for the picked entry (127: byte 1, short id;
 *         logged, not answered). Sent by the console or a test; no line of A sends a request that
 *         asks for it. The store opens on its middle slot, and Up or Down on a slot no entry fills
 *         stops the client's frame loop (every copy's store reads the picked entry's box there
 *         unchecked): send whole pages of five.
 *   100   one item of the player (handle0 100): byte list (0 equipment, 1 bag), byte slot, short
 *         item type, int count, UTF, UTF, byte 0 (no slots). Sent by the console or a test.
 *   -127 / 0  lucky round (handle0 -127 kind 0, game.GameScreen.start): byte 0, byte n, n short
 *         image ids, byte mode, int cost, short slot. Sent by the console or a test; the client
 *         shows the round. Its keys 1 to 7 pick one of seven items, so a round carries seven ids.
 *   -127 / 1  reveal (handle0 -127 kind 1, GameScreen.setRevealImages): byte 1, byte n, n short
 *         image ids. Answers the client's -127 / 2 (round over, byte count): the first count image
 *         ids of the last round sent.
 *   -113  stats (handle0): five bytes. The client sends them back as -113 (twice: both accessors
 *         handle0 calls there send it) and keeps them as the statistics its frame update reports.
 *   42    result dialog (handle0): byte kind. The client keeps the dialog (no screen of A shows it).
 *   -106  active item (handle0): short id, short minutes. A new id adds an item to the world
 *         screen's row of active items, a known one restarts that item's time.
 *   -103 / 1  rank (handle0): byte 1, int unit id, byte rank, kept on the unit.
 *   -100  shop page (handle0): byte page, byte kind, byte level, short 0 items. The client stops
 *         at its shop panel, which no line of A creates.
 *   31    sprite (handle0): int unit id, byte 1, short kind, byte 0 parts; or int unit id, byte 0
 *         to drop the unit's sprite.
 *   -128 / 1, 2  casting (handle0): byte 1, int unit id, short value (starts); byte 2, int unit
 *         id (stops). A casting player's keys are blocked.
 *   -120  clock sync (handle0): empty; the client answers it with -120.
 *   any   sendFrame(command, payload): one frame around a payload built by the caller, in the
 *         framing of that command (for framing tests and later jobs)
 * Each connection gets its own key of 8 random bytes.
 *
 * CONSOLE (one line each): ping | notice TEXT | message TITLE|TEXT | announce TEXT |
 *   info TEXT B1 B2 | link TEXT1|TEXT2 | relogin | kick REASON | countdown SECONDS | guest NAME |
 *   store ID HEX (-110 / 0, the bytes in hex) | fetch ID (-110 / 1) |
 *   storelist NAME[:DESCRIPTION]|NAME[:DESCRIPTION]... |
 *   item LIST SLOT TYPE COUNT | lucky ID,ID... MODE COST SLOT | spawn (-28 / 4: one monster, one
 *   character) | monsterhit INDEX UNIT DAMAGE (102 / 11) | stats B1 B2 B3 B4 B5 (-113) |
 *   result KIND (42) | quest ID MINUTES (-106) | rank UNIT RANK (-103 / 1) |
 *   shoppage PAGE KIND LEVEL (-100) | sprite UNIT KIND (31, KIND -1 drops it) |
 *   cast UNIT VALUE (-128 / 1, VALUE -1: -128 / 2) | sync (-120) | quit
 */
package server;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInServer {

	public static final int DEFAULT_PORT = 19190;

	public static final String HOST = "127.0.0.1";

	/** Where a character enters map 0, in pixels (the map is 20 by 20 cells of 24 pixels). */
	static final int START_X = 120;

	static final int START_Y = 120;

	/** Entries of the sprite table (-28 / 5): the creation screen's preview reads up to entry 64. */
	static final int SPRITE_ENTRIES = 65;

	/** Sizes of the entering character's equipment and bag (the end of -28 / 3). */
	static final int EQUIPMENT_SLOTS = 10;

	static final int BAG_SLOTS = 20;

	/** Server commands whose frame carries a 3-byte length (PacketReader.run). */
	private static final byte[] THREE_BYTE_LENGTH = { -32, -66, 11, -67, -74, -87, 66 };

	/**
	 * Field layouts of the client's requests, by command ("-29/0" for a command with a sub-command
	 * byte). Types: b byte, z boolean, c char, s short, i int, u UTF. A field the payload no longer
	 * holds is left out; bytes left after the layout are logged as hex.
	 */
	private static final String[][] LAYOUTS = {
		{ "-27", "key request", "" },
		{ "-29/0", "login", "u:account u:password u:version b:flag b:clientType" },
		{ "-29/1", "register", "u:account u:password u:inviter u:tag" },
		{ "-29/2", "client info", "b:protocolVersion b:revision z:flag i:session i:displayMode z:lowDetail z:option u:text" },
		{ "-29/8", "request 8", "" },
		{ "-28/2", "create character", "u:name i:gender i:hair" },
		{ "-28/6", "command 6", "" },
		{ "-28/7", "command 7", "" },
		{ "-28/10", "command 10", "b:value" },
		{ "-28/13", "command 13", "" },
		{ "-28/16", "command 16", "u:text1 u:text2" },
		{ "-30/16", "sub 16", "b:value s:value2" },
		{ "-30/63", "sub 63", "i:value" },
		{ "-30/64", "sub 64 (world screen, 11115)", "i:id s:grade" },
		{ "-101", "guest name request", "u:name b:constant" },
		{ "-7", "movement", "b:flag s:x s:y" },
		{ "-78", "play time (GameScreen3 frame update)", "i:seconds" },
		{ "-45", "sendMinus45", "b:value" },
		{ "-40", "sendMinus40", "b:first b:second" },
		{ "-43", "sendMinus43", "b:first b:second b:third s:value" },
		{ "-59", "sendMinus59", "b:first b:second i:value" },
		{ "-46", "sendMinus46", "b:type" },
		{ "7", "send7", "b:first b:second s:value" },
		{ "-80", "sendMinus80", "b:type i:value" },
		{ "-86", "sendMinus86", "b:type i:id" },
		{ "-100", "sendMinus100", "b:type" },
		{ "-57", "sendMinus57", "b:type i:value i:value2" },
		{ "-85", "sendMinus85", "c:char" },
		{ "18", "send18", "i:value" },
		{ "-49", "sendMinus49", "i:value b:b" },
		{ "-51", "sendMinus51", "b:type" },
		{ "-110", "sendMinus110", "b:constant i:id s:length" },
		{ "-81", "sendMinus81", "b:constant b:count" },
		{ "-4", "sendActorsAndUnits", "" },
		{ "67", "sendActorsAndUnits", "b:count" },
		{ "54", "sendActorsAndUnits", "" },
		{ "-60", "sendActorsAndUnits", "" },
		{ "-47", "sendMinus47", "u:text" },
		{ "-72", "sendMinus72", "i:value u:text" },
		{ "-66", "sendMinus66", "s:value" },
		{ "32", "send32", "s:head b:x" },
		{ "-113", "sendMinus113", "" },
		{ "13", "send13", "" },
		{ "112", "send112", "b:constant" },
		{ "-103", "sendMinus103", "b:type b:extra" },
		{ "-76", "sendMinus76", "b:value" },
		{ "127", "send127", "b:value s:value2" },
		{ "-111", "sendMinus111", "s:count" },
		{ "44", "chat", "u:text" },
		{ "27", "send27", "s:value" },
		{ "-55", "sendMinus55", "" },
		{ "-34", "sendMinus34", "b:value" },
		{ "-127", "sendMinus127", "b:first b:second" },
		{ "-99", "sendMinus99", "b:type i:value" },
		{ "-79", "sendMinus79", "i:value" },
		{ "-32", "sendMinus32", "s:value" },
		{ "-63", "sendMinus63", "b:value" },
		{ "-54", "sendMinus54", "i:value" },
		{ "17", "send17", "u:text" },
		{ "-74", "sendMinus74", "b:value" },
		{ "-108", "sendMinus108", "b:value" },
		{ "21", "send21", "b:value" },
		{ "-23", "sendMinus23", "" },
		{ "11", "send11", "b:value" },
		{ "34", "send34", "s:value" },
		{ "29", "send29", "" },
		{ "50", "send50", "" },
		{ "-15", "sendMinus15", "" },
		{ "-20", "sendMinus20", "s:value" },
		{ "-16", "sendMinus16", "" },
		{ "76", "send76", "i:value" },
		{ "-87", "sendMinus87", "" },
		{ "-33", "sendMinus33", "" },
		{ "-38", "sendMinus38", "" },
		{ "-39", "sendMinus39", "" },
		{ "-107", "sendMinus107", "" },
		{ "-120", "clock sync reply (GameState.sendClockSync)", "" },
	};

	private final int requestedPort;

	private final PrintStream log;

	private final List<Session> sessions = new CopyOnWriteArrayList<Session>();

	private final Random random = new Random();

	private ServerSocket serverSocket;

	private int guestCount;

	private int characterCount;

	/** The image ids of the last lucky round sent (-127 / 0), revealed on the client's -127 / 2. */
	private volatile short[] luckyImages = new short[0];

	public StandInServer(int port, PrintStream log) {
		this.requestedPort = port;
		this.log = log;
	}

	/**
	 * Runs until the console line quit. When standard input ends (started in the background) it
	 * goes on serving until the process is ended.
	 */
	public static void main(String[] args) throws IOException, InterruptedException {
		int port = Integer.parseInt(System.getProperty("standin.port", String.valueOf(DEFAULT_PORT)));
		StandInServer server = new StandInServer(port, System.out);
		server.start();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = console.readLine()) != null) {
			if (!server.command(line.trim())) {
				server.stop();
				return;
			}
		}
		Object forever = new Object();
		synchronized (forever) {
			forever.wait();
		}
	}

	/** Binds 127.0.0.1 at the port (0 picks a free one) and accepts connections on a thread. */
	public synchronized void start() throws IOException {
		serverSocket = new ServerSocket(requestedPort, 5, InetAddress.getByName(HOST));
		log("listening on " + HOST + ":" + port());
		Thread acceptor = new Thread(new Runnable() {
			public void run() {
				accept();
			}
		}, "stand-in accept");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/** The port it listens on. */
	public int port() {
		return serverSocket.getLocalPort();
	}

	/** The connections still open. */
	public int sessionCount() {
		return sessions.size();
	}

	public synchronized void stop() {
		try {
			if (serverSocket != null)
				serverSocket.close();
		} catch (IOException e) {
			// already closed
		}
		for (Session session : sessions)
			session.close();
		log("stopped");
	}

	private void accept() {
		while (!serverSocket.isClosed()) {
			try {
				Socket socket = serverSocket.accept();
				Session session = new Session(socket);
				sessions.add(session);
				log("client " + socket.getRemoteSocketAddress() + " connected");
				Thread reader = new Thread(session, "stand-in session");
				reader.setDaemon(true);
				reader.start();
			} catch (IOException e) {
				if (!serverSocket.isClosed())
					log("accept failed: " + e);
			}
		}
	}

	/** Runs one console line; false ends the program. */
	boolean command(String line) {
		int space = line.indexOf(' ');
		String word = space < 0 ? line : line.substring(0, space);
		String rest = space < 0 ? "" : line.substring(space + 1);
		try {
			if (word.equals("quit"))
				return false;
			if (word.equals("ping"))
				sendPing();
			else if (word.equals("notice"))
				sendNotice(rest);
			else if (word.equals("message"))
				sendMessage(before(rest), after(rest));
			else if (word.equals("announce"))
				sendAnnouncement(rest);
			else if (word.equals("info")) {
				String[] parts = rest.split(" ");
				sendServerInfo(parts[0], Byte.parseByte(parts[1]), Byte.parseByte(parts[2]));
			} else if (word.equals("link"))
				sendLink(before(rest), after(rest));
			else if (word.equals("relogin"))
				sendRelogin();
			else if (word.equals("kick"))
				sendKick(Byte.parseByte(rest));
			else if (word.equals("countdown"))
				sendCountdown(Short.parseShort(rest));
			else if (word.equals("guest"))
				sendGuestName(rest);
			else if (word.equals("store")) {
				String[] parts = rest.split(" ");
				sendStoreRecord(Integer.parseInt(parts[0]), hexBytes(parts.length > 1 ? parts[1] : ""));
			} else if (word.equals("storelist"))
				sendStoreList(rest.split("\\|"));
			else if (word.equals("item")) {
				String[] parts = rest.split(" ");
				sendItemSlot(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]),
						Integer.parseInt(parts[3]));
			} else if (word.equals("lucky")) {
				String[] parts = rest.split(" ");
				String[] ids = parts[0].split(",");
				short[] images = new short[ids.length];
				for (int i = 0; i < ids.length; i++)
					images[i] = Short.parseShort(ids[i]);
				sendLuckyRound(images, Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
			} else if (word.equals("fetch"))
				sendRecordRequest(Integer.parseInt(rest));
			else if (word.equals("spawn"))
				sendSpawn();
			else if (word.equals("monsterhit")) {
				String[] parts = rest.split(" ");
				sendMonsterHit(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
			} else if (word.equals("stats")) {
				String[] parts = rest.split(" ");
				byte[] stats = new byte[5];
				for (int i = 0; i < 5; i++)
					stats[i] = Byte.parseByte(parts[i]);
				sendStats(stats);
			} else if (word.equals("result"))
				sendResult(Byte.parseByte(rest));
			else if (word.equals("quest")) {
				String[] parts = rest.split(" ");
				sendQuest(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
			} else if (word.equals("rank")) {
				String[] parts = rest.split(" ");
				sendRank(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
			} else if (word.equals("shoppage")) {
				String[] parts = rest.split(" ");
				sendShopPage(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
			} else if (word.equals("sprite")) {
				String[] parts = rest.split(" ");
				sendSprite(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
			} else if (word.equals("cast")) {
				String[] parts = rest.split(" ");
				sendCast(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
			} else if (word.equals("sync"))
				sendClockSync();
			else if (word.length() > 0)
				log("unknown console command: " + word);
		} catch (RuntimeException e) {
			log("console: " + e);
		}
		return true;
	}

	private static String before(String text) {
		int bar = text.indexOf('|');
		return bar < 0 ? text : text.substring(0, bar);
	}

	private static String after(String text) {
		int bar = text.indexOf('|');
		return bar < 0 ? "" : text.substring(bar + 1);
	}

	/*---------------------------------------------------------- messages the client reads */

	/** -121, read by handle0: no fields. */
	public void sendPing() {
		sendAll(new Message(-121));
	}

	/** -126 kind 0, read by handle0: the notice text. */
	public void sendNotice(String text) {
		Message m = new Message(-126);
		m.writeByte(0);
		m.writeUTF(text);
		sendAll(m);
	}

	/** -126 kind 1, read by handle0: a byte it skips, then title and text. */
	public void sendMessage(String title, String text) {
		Message m = new Message(-126);
		m.writeByte(1);
		m.writeByte(0);
		m.writeUTF(title);
		m.writeUTF(text);
		sendAll(m);
	}

	/** 93, read by handle0: one line of text. */
	public void sendAnnouncement(String text) {
		Message m = new Message(93);
		m.writeUTF(text);
		sendAll(m);
	}

	/** 114, read by handle0: a text, then two bytes. */
	public void sendServerInfo(String text, byte first, byte second) {
		Message m = new Message(114);
		m.writeUTF(text);
		m.writeByte(first);
		m.writeByte(second);
		sendAll(m);
	}

	/** 121, read by handle0: two texts. */
	public void sendLink(String first, String second) {
		Message m = new Message(121);
		m.writeUTF(first);
		m.writeUTF(second);
		sendAll(m);
	}

	/** -102, read by handle0: kind 1. */
	public void sendRelogin() {
		Message m = new Message(-102);
		m.writeByte(1);
		sendAll(m);
	}

	/** 48, read by handle0: the reason byte. */
	public void sendKick(byte reason) {
		Message m = new Message(48);
		m.writeByte(reason);
		sendAll(m);
	}

	/** 122, read by handle0: the seconds the login screen counts down. */
	public void sendCountdown(short seconds) {
		Message m = new Message(122);
		m.writeShort(seconds);
		sendAll(m);
	}

	/** -101, read by handle0: the guest name. */
	public void sendGuestName(String name) {
		for (Session session : sessions)
			session.send(guestName(name));
	}

	/** -110 kind 0, read by handle0: the client keeps the bytes in RMS under the id. */
	public void sendStoreRecord(int id, byte[] data) {
		Message m = new Message(-110);
		m.writeByte(0);
		m.writeInt(id);
		m.writeShort(data.length);
		for (int i = 0; i < data.length; i++)
			m.writeByte(data[i]);
		sendAll(m);
	}

	/** -110 kind 1, read by handle0: the client answers with the bytes its RMS holds under the id. */
	public void sendRecordRequest(int id) {
		Message m = new Message(-110);
		m.writeByte(1);
		m.writeInt(id);
		sendAll(m);
	}

	private static byte[] hexBytes(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		return bytes;
	}

	/**
	 * 127 kind 0, read by handle0: the store list, one entry per name (NAME or NAME:DESCRIPTION),
	 * ids from 1, in stock, with no sprite and no slots.
	 */
	public void sendStoreList(String[] names) {
		Message m = new Message(127);
		m.writeByte(0);
		m.writeShort(names.length);
		for (int i = 0; i < names.length; i++) {
			String[] entry = names[i].split(":", 2);
			m.writeShort(i + 1);
			m.writeShort(0);
			m.writeByte(0);
			m.writeByte(0);
			m.writeByte(1);
			m.writeByte(0);
			m.writeShort(-1);
			m.writeUTF(entry[0]);
			m.writeUTF(entry.length > 1 ? entry[1] : "");
			m.writeByte(1);
			m.writeByte(1);
			m.writeByte(0);
		}
		sendAll(m);
	}

	/** 100, read by handle0: one item of the player's equipment (list 0) or bag (list 1). */
	public void sendItemSlot(int list, int slot, int type, int count) {
		Message m = new Message(100);
		m.writeByte(list);
		m.writeByte(slot);
		m.writeShort(type);
		m.writeInt(count);
		m.writeUTF("");
		m.writeUTF("");
		m.writeByte(0);
		sendAll(m);
	}

	/** -127 kind 0, read by handle0: a lucky round with these image ids starts. */
	public void sendLuckyRound(short[] images, int mode, int cost, int slot) {
		luckyImages = images.clone();
		Message m = new Message(-127);
		m.writeByte(0);
		m.writeByte(images.length);
		for (int i = 0; i < images.length; i++)
			m.writeShort(images[i]);
		m.writeByte(mode);
		m.writeInt(cost);
		m.writeShort(slot);
		sendAll(m);
	}

	/** -127 kind 1, read by handle0: the first count image ids of the last round, revealed. */
	private Message reveal(byte[] roundOver) {
		int count = roundOver.length > 1 ? roundOver[1] : 0;
		short[] images = luckyImages;
		if (count > images.length)
			count = images.length;
		Message m = new Message(-127);
		m.writeByte(1);
		m.writeByte(count);
		for (int i = 0; i < count; i++)
			m.writeShort(images[i]);
		return m;
	}

	/**
	 * Sends one frame of the given command around a payload built by the caller, in the framing
	 * of that command (the 3-byte length for the commands that carry it).
	 */
	public void sendFrame(int command, byte[] payload) {
		Message m = new Message(command);
		for (int i = 0; i < payload.length; i++)
			m.writeByte(payload[i]);
		sendAll(m);
	}

	/**
	 * -28 / 4, read by game.Sound2: one monster (kind id 0, kind 0, item 0, owner 0) and one other
	 * character (id 1000) near the start point.
	 */
	public void sendSpawn() {
		Message m = new Message(-28);
		m.writeByte(4);
		m.writeByte(1);
		m.writeInt(0);
		m.writeShort(START_X + 48);
		m.writeShort(START_Y);
		m.writeInt(0);
		m.writeInt(0);
		m.writeInt(0);
		m.writeByte(1);
		m.writeInt(1000);
		m.writeUTF("other");
		m.writeShort(0);
		m.writeShort(START_X - 48);
		m.writeShort(START_Y);
		sendAll(m);
	}

	/** 102 action 11, read by handle0: the monster at the index attacks the unit for the damage. */
	public void sendMonsterHit(int index, int unitId, int damage) {
		Message m = new Message(102);
		m.writeByte(11);
		m.writeByte(index);
		m.writeByte(1);
		m.writeInt(unitId);
		m.writeInt(damage);
		m.writeByte(0);
		sendAll(m);
	}

	/** -113, read by handle0: five bytes; the client sends them back (-113) and keeps them. */
	public void sendStats(byte[] stats) {
		Message m = new Message(-113);
		for (int i = 0; i < 5; i++)
			m.writeByte(stats[i]);
		sendAll(m);
	}

	/** 42, read by handle0: the kind of the result dialog. */
	public void sendResult(byte kind) {
		Message m = new Message(42);
		m.writeByte(kind);
		sendAll(m);
	}

	/** -106, read by handle0: an active item's id and its time in minutes, new or updated. */
	public void sendQuest(int id, int minutes) {
		Message m = new Message(-106);
		m.writeShort(id);
		m.writeShort(minutes);
		sendAll(m);
	}

	/** -103 kind 1, read by handle0: a unit's rank. */
	public void sendRank(int unitId, int rank) {
		Message m = new Message(-103);
		m.writeByte(1);
		m.writeInt(unitId);
		m.writeByte(rank);
		sendAll(m);
	}

	/** -100, read by handle0: a shop page's kind and level, with no items. */
	public void sendShopPage(int page, int kind, int level) {
		Message m = new Message(-100);
		m.writeByte(page);
		m.writeByte(kind);
		m.writeByte(level);
		m.writeShort(0);
		sendAll(m);
	}

	/** 31, read by handle0: the unit gets a sprite of the kind (no parts), or with kind -1 loses it. */
	public void sendSprite(int unitId, int kind) {
		Message m = new Message(31);
		m.writeInt(unitId);
		m.writeByte(kind == -1 ? 0 : 1);
		if (kind != -1) {
			m.writeShort(kind);
			m.writeByte(0);
		}
		sendAll(m);
	}

	/** -128 action 1 (with the value) or, for value -1, action 2, read by handle0: a unit starts or stops casting. */
	public void sendCast(int unitId, int value) {
		Message m = new Message(-128);
		m.writeByte(value == -1 ? 2 : 1);
		m.writeInt(unitId);
		if (value != -1)
			m.writeShort(value);
		sendAll(m);
	}

	/** -120, read by handle0: no fields; the client answers it. */
	public void sendClockSync() {
		sendAll(new Message(-120));
	}

	/** -28 / 5, read by game.Sound2: the blank sprite table (see the top of the file). */
	private static Message spriteTable() {
		Message table = new Message(0);
		table.writeShort(SPRITE_ENTRIES);
		for (int i = 0; i < SPRITE_ENTRIES; i++) {
			table.writeByte(0);
			for (int slot = 0; slot < 3; slot++) {
				table.writeShort(0);
				table.writeByte(0);
				table.writeByte(0);
			}
		}
		Message m = new Message(-28);
		m.writeByte(5);
		byte[] data = table.payload();
		m.writeShort(data.length);
		for (int i = 0; i < data.length; i++)
			m.writeByte(data[i]);
		return m;
	}

	/** -28 / 2, read by game.Sound2: the account has no character yet. */
	private static Message noCharacter() {
		Message m = new Message(-28);
		m.writeByte(2);
		return m;
	}

	/**
	 * -28 / 3, read by game.Sound2: the created character enters map 0 with the name and hair of
	 * the create request (int 2, UTF name, int gender, int hair), and the sizes of its equipment
	 * and bag.
	 */
	private Message enterWorld(byte[] create) {
		String name = "";
		int hair = 0;
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(create, 4, create.length - 4));
			name = in.readUTF();
			in.readInt();
			hair = in.readInt();
		} catch (IOException e) {
			log("create request ends early: " + e);
		}
		Message m = new Message(-28);
		m.writeByte(3);
		m.writeInt(nextCharacterId());
		m.writeUTF(name);
		m.writeShort(hair);
		m.writeShort(0);
		m.writeShort(START_X);
		m.writeShort(START_Y);
		m.writeByte(EQUIPMENT_SLOTS);
		m.writeByte(BAG_SLOTS);
		return m;
	}

	private synchronized int nextCharacterId() {
		characterCount++;
		return characterCount;
	}

	/** The chat text of a 44 request, sent back as the 93 line the client shows. */
	private static Message chatEcho(byte[] chat) {
		Message m = new Message(93);
		try {
			m.writeUTF(new DataInputStream(new ByteArrayInputStream(chat)).readUTF());
		} catch (IOException e) {
			m.writeUTF("");
		}
		return m;
	}

	private static Message guestName(String name) {
		Message m = new Message(-101);
		m.writeUTF(name);
		return m;
	}

	private void sendAll(Message m) {
		for (Session session : sessions)
			session.send(m);
	}

	private synchronized String nextGuestName() {
		guestCount++;
		return "guest" + guestCount;
	}

	private void log(String line) {
		synchronized (log) {
			log.println("[stand-in] " + line);
			log.flush();
		}
	}

	/** One outgoing message: a command byte and the payload written so far. */
	static final class Message {
		final byte command;

		private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		private final DataOutputStream out = new DataOutputStream(bytes);

		Message(int command) {
			this.command = (byte) command;
		}

		void writeByte(int value) {
			try {
				out.writeByte(value);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}

		void writeShort(int value) {
			try {
				out.writeShort(value);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}

		void writeInt(int value) {
			try {
				out.writeInt(value);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}

		void writeUTF(String value) {
			try {
				out.writeUTF(value);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}

		byte[] payload() {
			return bytes.toByteArray();
		}
	}

	/** One client connection: its key, its two key positions, and its reader loop. */
	final class Session implements Runnable {
		private final Socket socket;

		private final DataInputStream in;

		private final DataOutputStream out;

		/** The key as both sides use it, after the client's chaining; null until sent. */
		private volatile byte[] key;

		/** Position in the key of the next byte read from the client. */
		private int readPos;

		/** Position in the key of the next byte sent to the client. */
		private int writePos;

		Session(Socket socket) throws IOException {
			this.socket = socket;
			this.in = new DataInputStream(socket.getInputStream());
			this.out = new DataOutputStream(socket.getOutputStream());
		}

		public void run() {
			try {
				while (true) {
					byte command = readByte();
					int length = (readByte() & 0xff) << 8 | readByte() & 0xff;
					byte[] payload = new byte[length];
					in.readFully(payload);
					if (key != null)
						for (int i = 0; i < length; i++)
							payload[i] = unmask(payload[i]);
					received(command, payload);
				}
			} catch (EOFException e) {
				log("client closed the connection");
			} catch (IOException e) {
				log("connection ended: " + e.getMessage());
			} finally {
				sessions.remove(this);
				close();
			}
		}

		private byte readByte() throws IOException {
			byte value = in.readByte();
			return key != null ? unmask(value) : value;
		}

		private byte unmask(byte value) {
			byte result = (byte) (value ^ key[readPos]);
			readPos = (readPos + 1) % key.length;
			return result;
		}

		private byte mask(byte value) {
			byte result = (byte) (value ^ key[writePos]);
			writePos = (writePos + 1) % key.length;
			return result;
		}

		void close() {
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
		}

		private void received(byte command, byte[] payload) {
			String name = String.valueOf(command);
			int start = 0;
			if ((command == -28 || command == -29 || command == -30) && payload.length > 0) {
				name = command + "/" + payload[0];
				start = 1;
			}
			if (command == -28 && payload.length >= 4 && payload[0] == 0 && payload[3] == 2) {
				name = "-28/2";
				start = 4;
			}
			DataInputStream fields = new DataInputStream(new ByteArrayInputStream(payload, start, payload.length - start));
			String[] layout = layoutOf(name);
			StringBuilder line = new StringBuilder("recv ").append(name);
			line.append(layout != null ? " " + layout[1] : " (not built in GameState)");
			line.append(" length=").append(payload.length);
			decode(fields, layout != null ? layout[2] : "", line);
			log(line.toString());

			if (command == -27 && key == null)
				sendKey();
			else if (name.equals("-29/0")) {
				sendPing();
				send(spriteTable());
				send(noCharacter());
			} else if (name.equals("-28/2"))
				send(enterWorld(payload));
			else if (command == -127 && payload.length > 0 && payload[0] == 2)
				send(reveal(payload));
			else if (command == -101)
				send(guestName(nextGuestName()));
			else if (command == 44)
				send(chatEcho(payload));
		}

		/** The -27 reply, plain: the raw key bytes, then the text, value and flag fields. */
		private void sendKey() {
			byte[] chosen = new byte[8];
			random.nextBytes(chosen);
			Message m = new Message(-27);
			m.writeByte(chosen.length);
			for (int i = 0; i < chosen.length; i++)
				m.writeByte(i == 0 ? chosen[0] : chosen[i] ^ chosen[i - 1]);
			m.writeUTF(HOST);
			m.writeInt(port());
			m.writeByte(0);
			synchronized (this) {
				write(m);
				key = chosen;
			}
			log("sent -27 key length=" + chosen.length);
		}

		synchronized void send(Message m) {
			if (key == null) {
				log("not sent " + m.command + ": no key exchange yet");
				return;
			}
			write(m);
			log("sent " + m.command + " length=" + m.payload().length);
		}

		/** Writes one frame: plain before the key is set, masked after. */
		private void write(Message m) {
			byte[] payload = m.payload();
			int length = payload.length;
			try {
				if (key == null) {
					out.writeByte(m.command);
					out.writeShort(length);
					out.write(payload);
				} else {
					out.writeByte(mask(m.command));
					if (threeByteLength(m.command)) {
						out.writeByte(mask((byte) ((length & 0xff) - 128)));
						out.writeByte(mask((byte) ((length >> 8 & 0xff) - 128)));
						out.writeByte(mask((byte) ((length >> 16 & 0xff) - 128)));
					} else {
						out.writeByte(mask((byte) (length >> 8)));
						out.writeByte(mask((byte) length));
					}
					byte[] masked = new byte[length];
					for (int i = 0; i < length; i++)
						masked[i] = mask(payload[i]);
					out.write(masked);
				}
				out.flush();
			} catch (IOException e) {
				log("write failed: " + e.getMessage());
			}
		}
	}

	/**
	 * Appends each field of the layout as name=value, as far as the payload holds it, then the
	 * bytes left as hex.
	 */
	static void decode(DataInputStream fields, String layout, StringBuilder line) {
		String[] specs = layout.length() == 0 ? new String[0] : layout.split(" ");
		try {
			for (int i = 0; i < specs.length && fields.available() > 0; i++) {
				char type = specs[i].charAt(0);
				line.append(' ').append(specs[i].substring(2)).append('=');
				if (type == 'b')
					line.append(fields.readByte());
				else if (type == 'z')
					line.append(fields.readBoolean());
				else if (type == 'c')
					line.append((int) fields.readChar());
				else if (type == 's')
					line.append(fields.readShort());
				else if (type == 'i')
					line.append(fields.readInt());
				else if (type == 'u')
					line.append('"').append(fields.readUTF()).append('"');
			}
			if (fields.available() > 0) {
				line.append(" rest=");
				while (fields.available() > 0)
					line.append(String.format("%02x", fields.readByte() & 0xff));
			}
		} catch (IOException e) {
			line.append(" (payload ends inside this field)");
		}
	}

	static boolean threeByteLength(byte command) {
		for (int i = 0; i < THREE_BYTE_LENGTH.length; i++)
			if (THREE_BYTE_LENGTH[i] == command)
				return true;
		return false;
	}

	private static String[] layoutOf(String name) {
		for (int i = 0; i < LAYOUTS.length; i++)
			if (LAYOUTS[i][0].equals(name))
				return LAYOUTS[i];
		return null;
	}
}
