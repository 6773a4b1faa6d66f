package app.main;

import game.Actor;
import game.Animation;
import game.Asset;
import game.Audio;
import game.Banner;
import game.Beacon;
import game.Block;
import game.Board;
import game.Bonus;
import game.Cell;
import game.Channel;
import game.Chunk;
import game.Client;
import game.Clock;
import game.Config;
import game.Connection;
import game.Cursor;
import game.Device;
import game.Dialog;
import game.Display;
import game.Drawer;
import game.Effect;
import game.Enemy;
import game.Entity;
import game.Font;
import game.FormScreen;
import game.Game;
import game.Group;
import game.Header;
import game.Item;
import game.Kind;
import game.Label;
import game.Language;
import game.Level;
import game.ListView;
import game.Loader;
import game.Lobby;
import game.Marker;
import game.MathUtil;
import app.main.Menu;
import game.Message;
import game.Node;
import game.Notifier;
import game.ObjectList;
import game.Options;
import game.Overlay;
import game.Panel;
import game.Path;
import game.Piece;
import game.Point;
import game.Probe;
import game.Profile;
import game.Pulse;
import game.Registry;
import game.Reward;
import game.Row;
import game.Rules;
import game.Score;
import game.Screen;
import game.Settings;
import game.Signal;
import game.Slot;
import game.Sound;
import game.Spark;
import game.Stage;
import game.Status;
import game.Storage;
import game.Surface;
import game.Table;
import game.Tag;
import game.Task;
import game.TextFormat;
import game.Texts;
import game.Ticker;
import game.Tile;
import game.Timeline;
import game.Token;
import game.World;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.Writer;
import java.lang.reflect.Array;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import javax.microedition.lcdui.Form;

/**
 * Static accessors that read a field or forward a call only when a guard
 * value has the expected sign; otherwise they return a default value.
 */
public final class GuardedAccess {

    /**
     * Every accessor below has the same shape. When its guard has the expected sign, it casts and
     * forwards. Otherwise it does nothing, or returns 0, false or null. Callers cannot tell a
     * guard miss from a real zero, false or null value.
     */
    public static void stopTask(Task task) {
        // The cast is redundant for a typed parameter. A null task still throws
        // NullPointerException when the guard passes.
        if (Probe.state() < 0) { ((Task) task).stop(); return; }
    }

    public static int getLevelNumber(Level level) {
        if (Probe.state() < 0) return ((Level) level).number;
        return 0;
    }

    public static int sine(int angle) {
        if (Pulse.state() <= 0) return MathUtil.sin(angle);
        return 0;
    }

    public static String getLabelText(Label label) {
        if (Latch.state() <= 0) return ((Label) label).text;
        return null;
    }

    public static boolean isLobbyActive() {
        if (guardState() > 0) return Lobby.isActive();
        return false;
    }

    public static long getClockStartTime() {
        if (guardState() > 0) return Clock.startTime;
        return 0L;
    }

    public static void connectClient(Client client) {
        if (Switch.state() > 0) { ((Client) client).connect(); return; }
    }

    public static void disconnectClient(Client client) {
        if (Beacon.state() < 0) { ((Client) client).disconnect(); return; }
    }

    public static String getOkText() {
        if (Switch.state() >= 0) return Texts.ok;
        return null;
    }

    public static void renderBanner(Surface surface) {
        if (Token.state() > 0) { Banner.render((Surface) surface); return; }
    }

    public static String getCancelText() {
        if (Token.state() > 0) return Texts.cancel;
        return null;
    }

    public static boolean isOptionsEnabled() {
        if (Pulse.state() < 0) return Options.enabled;
        return false;
    }

    public static String getBackText() {
        if (Toggle.state() >= 0) return Texts.back;
        return null;
    }

    public static boolean isMatchStarted(Match match) {
        if (Pulse.state() < 0) return ((Match) match).started;
        return false;
    }

    /**
     * String.valueOf(int) never returns null, so a null result here means only that the guard
     * failed.
     */
    public static String intToString(int value) {
        if (Token.state() >= 0) return String.valueOf(value);
        return null;
    }

    public static int getEnemyHealth(Enemy enemy) {
        if (Probe.state() <= 0) return ((Enemy) enemy).health;
        return 0;
    }

    public static Asset getGameAsset() {
        if (Toggle.state() >= 0) return Game.asset;
        return null;
    }

    /**
     * StringBuilder.append(String) appends the four characters "null" for a null text. A builder
     * that is not a StringBuilder throws ClassCastException.
     */
    public static StringBuilder append(Object builder, Object text) {
        if (guardState() > 0) return ((StringBuilder) builder).append((String) text);
        return null;
    }

    /**
     * Parameters typed Object are cast without a check, so passing the wrong type fails with
     * ClassCastException, and only when the guard passes.
     */
    public static void closeInput(Object input) throws IOException {
        if (Signal.state() <= 0) { ((DataInputStream) input).close(); return; }
    }

    public static String[] getLevelNames() {
        if (Latch.state() <= 0) return Level.names;
        return null;
    }

    public static boolean isPieceSelected(Piece piece) {
        if (Beacon.state() <= 0) return ((Piece) piece).selected;
        return false;
    }

    public static void killEnemy(Enemy enemy) {
        if (Toggle.state() >= 0) { ((Enemy) enemy).die(); return; }
    }

    public static void openMenu() {
        if (Signal.state() < 0) { Menu.open(); return; }
    }

    public static byte[] loadData(Object name) {
        if (Pulse.state() < 0) return Storage.load((String) name);
        return null;
    }

    public static boolean isMatchWon(Match match) {
        if (Signal.state() <= 0) return ((Match) match).won;
        return false;
    }

    public static int getCursorX(Cursor cursor) {
        if (Token.state() > 0) return ((Cursor) cursor).x;
        return 0;
    }

    public static String getYesText() {
        if (Pulse.state() < 0) return Texts.yes;
        return null;
    }

    public static boolean isBoardReady(Board board) {
        if (guardState() >= 0) return ((Board) board).ready;
        return false;
    }

    public static void showGameMessage(Game game, Object text, short first, short second, short third) {
        if (Token.state() > 0) { ((Game) game).showMessage((String) text, first, second, third); return; }
    }

    public static String replaceText(Object text, Object target, Object replacement) {
        if (Toggle.state() >= 0) return TextFormat.replace((String) text, (String) target, (String) replacement);
        return null;
    }

    public static void attachViewer(Viewer viewer, Surface surface) {
        if (Switch.state() > 0) { ((Viewer) viewer).attach((Surface) surface); return; }
    }

    /**
     * String.contains throws NullPointerException for a null part.
     */
    public static boolean contains(Object text, Object part) {
        if (Pulse.state() < 0) return ((String) text).contains((CharSequence) part);
        return false;
    }

    public static boolean isPieceMovable(Piece piece) {
        if (Toggle.state() > 0) return ((Piece) piece).movable;
        return false;
    }

    public static int getConfigVersion() {
        if (guardState() > 0) return Config.version;
        return 0;
    }

    public static String getDevicePlatform() {
        if (guardState() >= 0) return Device.platform;
        return null;
    }

    public static int[] getWorldColors() {
        if (Latch.state() < 0) return World.colors;
        return null;
    }

    public static short getTurnCount(Game game) {
        if (Latch.state() < 0) return ((Game) game).turnCount;
        return 0;
    }

    public static String[][] getGameDialogs(Game game) {
        if (Toggle.state() >= 0) return ((Game) game).dialogs;
        return null;
    }

    public static byte getDifficulty(Game game) {
        if (Pulse.state() < 0) return ((Game) game).difficulty;
        return 0;
    }

    public static String getStageTitle(Stage stage) {
        if (Beacon.state() <= 0) return ((Stage) stage).title;
        return null;
    }

    public static boolean isSoundOn() {
        if (guardState() > 0) return Settings.sound;
        return false;
    }

    public static Screen getTitleScreen() {
        if (Pulse.state() < 0) return Screen.title;
        return null;
    }

    public static boolean isAudioEnabled() {
        if (Switch.state() > 0) return Audio.enabled;
        return false;
    }

    public static void refreshWorld() {
        if (Switch.state() >= 0) { World.refresh(); return; }
    }

    public static ObjectList getAllEnemies() {
        if (Switch.state() > 0) return Enemy.all;
        return null;
    }

    public static byte getGameMode(Game game) {
        if (Token.state() >= 0) return ((Game) game).mode;
        return 0;
    }

    public static Item[] getGameItems(Game game) {
        if (guardState() > 0) return ((Game) game).items;
        return null;
    }

    public static String getBannerCaption() {
        if (Latch.state() <= 0) return Banner.caption;
        return null;
    }

    public static String getNoText() {
        if (guardState() >= 0) return Texts.no;
        return null;
    }

    public static Image getWorldBackground() {
        if (Beacon.state() <= 0) return World.background;
        return null;
    }

    public static byte getGameLevel(Game game) {
        if (Token.state() > 0) return ((Game) game).level;
        return 0;
    }

    public static void sendBytes(Client client, Object data) {
        if (Toggle.state() >= 0) { ((Client) client).send((byte[]) data); return; }
    }

    public static void sendInt(Client client, int value) {
        if (Pulse.state() < 0) { ((Client) client).sendInt(value); return; }
    }

    public static Cell getSelection(Game game) {
        if (guardState() >= 0) return ((Game) game).selection;
        return null;
    }

    public static boolean isEntityVisible(Entity entity) {
        if (Toggle.state() >= 0) return ((Entity) entity).visible;
        return false;
    }

    public static int[] getWorldOffsets() {
        if (Pulse.state() < 0) return World.offsets;
        return null;
    }

    public static int getCellRow(Cell cell) {
        if (Beacon.state() < 0) return ((Cell) cell).row;
        return 0;
    }

    public static int[] getWorldValues(World world) {
        if (Switch.state() >= 0) return ((World) world).values;
        return null;
    }

    public static int getNodeFlags(Node node) {
        if (Signal.state() <= 0) return ((Node) node).flags;
        return 0;
    }

    public static int getGroupSize(Group group) {
        if (Latch.state() < 0) return ((Group) group).size;
        return 0;
    }

    public static int getWorldScroll() {
        if (guardState() > 0) return World.scroll;
        return 0;
    }

    /**
     * This relies on autoboxing through Integer.valueOf, which may hand back a cached instance for
     * small values. Compare the results with equals, not ==.
     */
    public static Integer box(int value) {
        if (Latch.state() <= 0) return value;
        return null;
    }

    public static void resetProfile() {
        if (Pulse.state() < 0) { Profile.reset(); return; }
    }

    public static int getGameX(Game game) {
        if (Beacon.state() <= 0) return ((Game) game).x;
        return 0;
    }

    public static String longToString(long value) {
        if (Toggle.state() >= 0) return String.valueOf(value);
        return null;
    }

    public static ObjectList getMatchHistory() {
        if (Latch.state() < 0) return Match.history;
        return null;
    }

    public static String getItemName(Item item) {
        if (Signal.state() <= 0) return ((Item) item).name;
        return null;
    }

    public static Screen getMenuScreen() {
        if (Signal.state() < 0) return Screen.menu;
        return null;
    }

    public static Screen getGameScreen() {
        if (Latch.state() < 0) return Screen.game;
        return null;
    }

    public static boolean isActorAlive(Actor actor) {
        if (Pulse.state() <= 0) return ((Actor) actor).alive;
        return false;
    }

    public static Charset getUtf8() {
        if (Latch.state() < 0) return StandardCharsets.UTF_8;
        return null;
    }

    public static byte getBlockType(Block block) {
        if (Beacon.state() <= 0) return ((Block) block).type;
        return 0;
    }

    public static String getLoadingText() {
        if (Pulse.state() < 0) return Texts.loading;
        return null;
    }

    public static String[][][] getLevelTexts(Level level) {
        if (Toggle.state() >= 0) return ((Level) level).texts;
        return null;
    }

    public static int getBonusAmount(Bonus bonus) {
        if (guardState() >= 0) return ((Bonus) bonus).amount;
        return 0;
    }

    public static Slot getPieceSlot(Piece piece) {
        if (Token.state() >= 0) return ((Piece) piece).slot;
        return null;
    }

    public static boolean isGameOver(Game game) {
        if (Token.state() > 0) return Game.isOver((Game) game);
        return false;
    }

    public static String getErrorText() {
        if (Signal.state() <= 0) return Texts.error;
        return null;
    }

    public static int getGameScore(Game game) {
        if (Latch.state() <= 0) return ((Game) game).score;
        return 0;
    }

    public static int getTileType(Tile tile) {
        if (Switch.state() >= 0) return ((Tile) tile).type;
        return 0;
    }

    /**
     * field must be a Calendar field constant. Calendar.get throws ArrayIndexOutOfBoundsException
     * for an index outside the field range.
     */
    public static int getCalendarField(Object calendar, int field) {
        if (Switch.state() > 0) return ((Calendar) calendar).get(field);
        return 0;
    }

    public static Stage[] getLevelStages(Level level) {
        if (Signal.state() < 0) return ((Level) level).stages;
        return null;
    }

    public static String getRetryText() {
        if (Latch.state() < 0) return Texts.retry;
        return null;
    }

    public static int readByte(Object input) {
        try {
            // read() returns -1 at end of stream. That is different from the 0 returned when the
            // guard fails, so callers can tell the two apart.
            if (Probe.state() < 0) return ((DataInputStream) input).read();
            return 0;
        } catch (Throwable error) {
            // Any IOException from read() reaches the caller as the same checked exception, even
            // though this method declares none. Callers that need to handle end of stream or I/O
            // failure must catch Throwable or IOException themselves.
            throw sneakyThrow(error);
        }
    }

    public static int getGamePoints(Game game) {
        if (Pulse.state() < 0) return ((Game) game).points;
        return 0;
    }

    public static int getTableSize(Table table) {
        if (Latch.state() <= 0) return ((Table) table).size;
        return 0;
    }

    public static int getMarkerPosition(Marker marker) {
        if (Toggle.state() >= 0) return ((Marker) marker).position;
        return 0;
    }

    public static int getCellColumn(Cell cell) {
        if (Latch.state() < 0) return ((Cell) cell).column;
        return 0;
    }

    public static int getWorldSpeed() {
        if (Toggle.state() >= 0) return World.speed;
        return 0;
    }

    public static void playEffect(Effect effect) {
        if (Pulse.state() < 0) { ((Effect) effect).play(); return; }
    }

    public static int[] getActorStats(Actor actor) {
        if (Beacon.state() <= 0) return ((Actor) actor).stats;
        return null;
    }

    public static long getSessionStartTime() {
        if (Probe.state() <= 0) return Session.startTime;
        return 0L;
    }

    public static String getExitText() {
        if (Token.state() > 0) return Texts.exit;
        return null;
    }

    public static String getNextText() {
        if (Beacon.state() <= 0) return Texts.next;
        return null;
    }

    public static int getAudioVolume(Audio audio) {
        if (Latch.state() <= 0) return ((Audio) audio).volume;
        return 0;
    }

    /**
     * Opening the input stream connects if the connection is not yet connected. After that, the
     * request method can no longer be changed.
     */
    public static InputStream openStream(Object connection) throws IOException {
        if (Signal.state() < 0) return ((HttpURLConnection) connection).getInputStream();
        return null;
    }

    public static String concat(Object first, Object second) {
        // String.concat throws NullPointerException when second is null, unlike the + operator.
        if (Beacon.state() < 0) return ((String) first).concat((String) second);
        return null;
    }

    public static byte getWorldPhase() {
        if (Probe.state() < 0) return World.phase;
        return 0;
    }

    public static boolean isClockRunning() {
        if (Beacon.state() < 0) return Clock.running;
        return false;
    }

    public static short getGameMoves(Game game) {
        if (Signal.state() < 0) return ((Game) game).moves;
        return 0;
    }

    public static void sendCommand(Client client, byte command, byte argument, int value) {
        if (Toggle.state() >= 0) { ((Client) client).sendCommand(command, argument, value); return; }
    }

    public static String getStartText() {
        if (Latch.state() <= 0) return Texts.start;
        return null;
    }

    public static boolean isOnline() {
        if (guardState() >= 0) return Status.online;
        return false;
    }

    public static int getClockTicks() {
        if (Toggle.state() > 0) return Clock.ticks;
        return 0;
    }

    public static void flushClient(Client client) {
        if (Toggle.state() >= 0) { ((Client) client).flush(); return; }
    }

    public static int getGameEnergy(Game game) {
        if (Token.state() > 0) return ((Game) game).energy;
        return 0;
    }

    public static void resetClient(Client client) {
        if (Token.state() > 0) { ((Client) client).reset(); return; }
    }

    public static void paintGame(Game game, Surface surface, int x, int y) {
        if (Pulse.state() <= 0) { ((Game) game).paint((Surface) surface, x, y); return; }
    }

    public static void sendToConnection(int first, int second) {
        if (guardState() > 0) { Connection.send(first, second); return; }
    }

    public static void pauseGame(Game game) {
        if (guardState() >= 0) { ((Game) game).pause(); return; }
    }

    public static Form getForm(FormScreen screen) {
        if (Token.state() >= 0) return ((FormScreen) screen).form;
        return null;
    }

    public static Actor getAssetActor(Asset asset) {
        if (Beacon.state() <= 0) return ((Asset) asset).actor;
        return null;
    }

    public static boolean isSessionConnected() {
        if (Token.state() >= 0) return Session.connected;
        return false;
    }

    public static Cell[] getWorldCells() {
        if (Pulse.state() < 0) return World.cells;
        return null;
    }

    public static boolean isLoggedIn() {
        if (Probe.state() <= 0) return Session.loggedIn;
        return false;
    }

    public static int getScoreValue(Score score) {
        if (Pulse.state() < 0) return ((Score) score).value;
        return 0;
    }

    public static int getAnimationFrame(Animation animation) {
        if (Token.state() > 0) return ((Animation) animation).frame;
        return 0;
    }

    public static short[][] getPathPoints(Path path) {
        if (Pulse.state() <= 0) return ((Path) path).points;
        return null;
    }

    public static int getMatchScore(Match match) {
        if (Toggle.state() > 0) return ((Match) match).score;
        return 0;
    }

    public static boolean isVibrationOn() {
        if (Token.state() > 0) return Settings.vibration;
        return false;
    }

    public static Kind getCellKind(Cell cell) {
        if (guardState() > 0) return ((Cell) cell).kind;
        return null;
    }

    public static int getPointX(Point point) {
        if (Switch.state() >= 0) return ((Point) point).x;
        return 0;
    }

    public static int getMatchTurn(Match match) {
        if (Latch.state() <= 0) return ((Match) match).turn;
        return 0;
    }

    /**
     * Class.getResourceAsStream returns null when the resource is absent. Callers see the same
     * null as on a guard miss.
     */
    public static InputStream getResource(Object type, Object name) {
        if (Toggle.state() > 0) return ((Class) type).getResourceAsStream((String) name);
        return null;
    }

    /**
     * Characters the charset cannot map are replaced with the charset's default replacement bytes.
     * No exception is thrown.
     */
    public static byte[] getBytes(Object text, Object charset) {
        if (Pulse.state() < 0) return ((String) text).getBytes((Charset) charset);
        return null;
    }

    public static void showNotice(int first, int second, int third, int fourth) {
        if (Beacon.state() < 0) { Notifier.show(first, second, third, fourth); return; }
    }

    public static void updateLevel(Level level) {
        if (Beacon.state() < 0) { ((Level) level).update(); return; }
    }

    public static void tick(Ticker ticker) {
        if (Token.state() > 0) { ((Ticker) ticker).tick(); return; }
    }

    public static String getScoreText() {
        if (Switch.state() >= 0) return Texts.score;
        return null;
    }

    /**
     * HttpURLConnection throws ProtocolException for a method it does not support, and
     * IllegalStateException once connected. Call this before openStream.
     */
    public static void setRequestMethod(Object connection, Object method) throws ProtocolException {
        if (guardState() > 0) { ((HttpURLConnection) connection).setRequestMethod((String) method); return; }
    }

    public static String getLevelText() {
        if (Probe.state() < 0) return Texts.level;
        return null;
    }

    public static String getGameOverText() {
        if (Pulse.state() < 0) return Texts.gameOver;
        return null;
    }

    public static String getVictoryText() {
        if (Pulse.state() < 0) return Texts.victory;
        return null;
    }

    public static void sendChar(Client client, char value) {
        if (Toggle.state() > 0) { ((Client) client).sendChar(value); return; }
    }

    public static int getCursorY(Cursor cursor) {
        if (Toggle.state() > 0) return ((Cursor) cursor).y;
        return 0;
    }

    public static int getUserId() {
        if (Signal.state() < 0) return Session.userId;
        return 0;
    }

    public static String getConnectionAddress() {
        if (Toggle.state() >= 0) return Connection.address;
        return null;
    }

    public static boolean isMatchPaused(Match match) {
        if (Latch.state() <= 0) return ((Match) match).paused;
        return false;
    }

    public static Screen getPauseScreen() {
        if (Signal.state() < 0) return Screen.pause;
        return null;
    }

    public static int getRewardValue(Reward reward) {
        if (Switch.state() >= 0) return ((Reward) reward).value;
        return 0;
    }

    public static String getPausedText() {
        if (Switch.state() >= 0) return Texts.paused;
        return null;
    }

    public static String[] getLobbyNames() {
        if (Beacon.state() <= 0) return Lobby.names;
        return null;
    }

    public static byte getWorldMode() {
        if (Token.state() > 0) return World.mode;
        return 0;
    }

    public static void startLevel(Level level) {
        if (Switch.state() > 0) { ((Level) level).start(); return; }
    }

    public static boolean isMusicOn() {
        if (Signal.state() < 0) return Settings.music;
        return false;
    }

    public static Screen getOptionsScreen() {
        if (Beacon.state() < 0) return Screen.options;
        return null;
    }

    public static Group findGroup(ObjectList list, int index) {
        if (guardState() >= 0) return Group.find((ObjectList) list, index);
        return null;
    }

    public static boolean isSynced() {
        if (Beacon.state() < 0) return Session.synced;
        return false;
    }

    /**
     * A raw List is accepted. The returned Iterator is unchecked, so element casts are left to the
     * caller.
     */
    public static Iterator iterator(Object list) {
        if (guardState() > 0) return ((List) list).iterator();
        return null;
    }

    public static String getOptionsText() {
        if (Beacon.state() < 0) return Texts.options;
        return null;
    }

    public static void moveWorld(World world, int x, int y) {
        if (Pulse.state() < 0) { ((World) world).moveTo(x, y); return; }
    }

    public static int getScreenId(Screen screen) {
        if (Switch.state() > 0) return ((Screen) screen).getId();
        return 0;
    }

    public static String getSoundText() {
        if (Toggle.state() > 0) return Texts.sound;
        return null;
    }

    public static ObjectList getConfigEntries() {
        if (Latch.state() <= 0) return Config.entries;
        return null;
    }

    public static String getMusicText() {
        if (Probe.state() <= 0) return Texts.music;
        return null;
    }

    public static void drawActor(Actor actor, Surface surface) {
        if (Pulse.state() <= 0) { ((Actor) actor).draw((Surface) surface); return; }
    }

    public static boolean isWorldPaused() {
        if (Probe.state() < 0) return World.paused;
        return false;
    }

    public static Screen getHelpScreen() {
        if (Token.state() >= 0) return Screen.help;
        return null;
    }

    public static String getHelpText() {
        if (Probe.state() < 0) return Texts.help;
        return null;
    }

    public static String getAboutText() {
        if (guardState() > 0) return Texts.about;
        return null;
    }

    public static void showGameNotice(int first, Game game, int second) {
        if (Probe.state() < 0) { Notifier.showFor(first, (Game) game, second); return; }
    }

    public static boolean isWorldDirty(World world) {
        if (Switch.state() > 0) return ((World) world).dirty;
        return false;
    }

    public static int getSurfaceHeight(Surface surface) {
        if (Latch.state() <= 0) return ((Surface) surface).getHeight();
        return 0;
    }

    public static int getLobbyLimit() {
        if (Beacon.state() < 0) return Lobby.limit;
        return 0;
    }

    /**
     * Writer.write(String) throws NullPointerException for a null text. It may buffer, so flushing
     * is left to the caller.
     */
    public static void write(Object writer, Object text) throws IOException {
        if (Latch.state() < 0) { ((Writer) writer).write((String) text); return; }
    }

    public static String getPlayerText() {
        if (Beacon.state() <= 0) return Texts.player;
        return null;
    }

    /**
     * The ObjectList is cast to Vector. lastElement throws NoSuchElementException on an empty list
     * rather than returning null.
     */
    public static Object lastElement(ObjectList list) {
        if (guardState() >= 0) return ((Vector) list).lastElement();
        return null;
    }

    public static int getPieceValue(Piece piece) {
        if (guardState() >= 0) return ((Piece) piece).value;
        return 0;
    }

    public static void moveGame(Game game, int x, int y, boolean first, boolean second) {
        if (Beacon.state() < 0) { ((Game) game).moveTo(x, y, first, second); return; }
    }

    public static ObjectList getLevelObjects(Level level) {
        if (Toggle.state() >= 0) return ((Level) level).objects;
        return null;
    }

    public static String getConnectingText() {
        if (Probe.state() < 0) return Texts.connecting;
        return null;
    }

    public static boolean isTicketValid(Ticket ticket) {
        if (Beacon.state() < 0) return ((Ticket) ticket).valid;
        return false;
    }

    public static void sendText(Client client, int first, Object text, int second) {
        if (Signal.state() < 0) { ((Client) client).sendText(first, (String) text, second); return; }
    }

    public static String getConnectedText() {
        if (Latch.state() < 0) return Texts.connected;
        return null;
    }

    public static boolean isWorldFinished() {
        if (Latch.state() < 0) return World.finished;
        return false;
    }

    /**
     * The encoder is cast from Object. Encoding empty data yields the empty string.
     */
    public static String encodeBase64(Object encoder, Object data) {
        if (Switch.state() >= 0) return ((Base64.Encoder) encoder).encodeToString((byte[]) data);
        return null;
    }

    public static int getAnimationFrameCount(Animation animation) {
        if (Signal.state() <= 0) return ((Animation) animation).frameCount;
        return 0;
    }

    public static String getDisconnectedText() {
        if (Token.state() > 0) return Texts.disconnected;
        return null;
    }

    public static boolean isMatchOver(Match match) {
        if (Token.state() > 0) return ((Match) match).over;
        return false;
    }

    public static int getDisplayWidth() {
        if (Pulse.state() < 0) return Display.width;
        return 0;
    }

    public static String getWaitingText() {
        if (Switch.state() > 0) return Texts.waiting;
        return null;
    }

    public static void deleteData(Object name) {
        if (guardState() >= 0) { Storage.delete((String) name); return; }
    }

    public static Tile getBoardTile(Board board) {
        if (Signal.state() < 0) return ((Board) board).tile;
        return null;
    }

    public static Sound getSound() {
        if (Switch.state() > 0) return Sound.getInstance();
        return null;
    }

    public static ObjectList getChannelQueue() {
        if (guardState() >= 0) return Channel.queue;
        return null;
    }

    /**
     * The text is cast, so a non-String argument throws ClassCastException before Menu.close runs.
     */
    public static void closeMenu(Object text) {
        if (Token.state() >= 0) {
            String value = (String) text;
            Menu.close();
            return;
        }
    }

    public static boolean isLoaded() {
        if (Token.state() > 0) return Loader.loaded;
        return false;
    }

    public static String getNewGameText() {
        if (Beacon.state() < 0) return Texts.newGame;
        return null;
    }

    public static String getDeviceModel() {
        if (Pulse.state() < 0) return Device.model;
        return null;
    }

    public static boolean isCheatEnabled(Game game) {
        if (Toggle.state() >= 0) return ((Game) game).cheat;
        return false;
    }

    public static byte getPieceColor(Piece piece) {
        if (Switch.state() > 0) return ((Piece) piece).color;
        return 0;
    }

    public static String getResumeText() {
        if (Beacon.state() <= 0) return Texts.resume;
        return null;
    }

    public static short getSlotCount(Slot slot) {
        if (guardState() > 0) return ((Slot) slot).count;
        return 0;
    }

    /**
     * Charset.name() returns the canonical name, not any alias used to look the charset up.
     */
    public static String getCharsetName(Object charset) {
        if (Switch.state() > 0) return ((Charset) charset).name();
        return null;
    }

    public static long getMatchStartTime(Match match) {
        if (Token.state() > 0) return ((Match) match).startTime;
        return 0L;
    }

    public static boolean isUnlocked(byte id) {
        if (Switch.state() > 0) return Game.isUnlocked(id);
        return false;
    }

    public static Asset createAsset(Object name, int index, Actor actor) {
        if (guardState() > 0) return Asset.create((String) name, index, (Actor) actor);
        return null;
    }

    public static boolean isWorldRunning() {
        if (Pulse.state() <= 0) return World.isRunning();
        return false;
    }

    public static int getGameLives(Game game) {
        if (Pulse.state() < 0) return ((Game) game).lives;
        return 0;
    }

    public static String getMenuTitle() {
        if (Beacon.state() <= 0) return Menu.title;
        return null;
    }

    public static Cell getCellOf(Game game, Kind kind) {
        if (guardState() > 0) return ((Game) game).cellOf((Kind) kind);
        return null;
    }

    public static Overlay getGameOverlay(Game game) {
        if (guardState() > 0) return ((Game) game).overlay;
        return null;
    }

    public static short[] getPathLengths(Path path) {
        if (Token.state() > 0) return ((Path) path).lengths;
        return null;
    }

    public static boolean isChannelOpen(Channel channel) {
        if (Beacon.state() <= 0) return ((Channel) channel).open;
        return false;
    }

    public static String getSaveText() {
        if (Token.state() > 0) return Texts.save;
        return null;
    }

    public static void drawActorShadow(Actor actor, Surface surface) {
        if (Pulse.state() < 0) { ((Actor) actor).drawShadow((Surface) surface); return; }
    }

    public static ObjectList getRegistryItems() {
        if (Signal.state() < 0) return Registry.items;
        return null;
    }

    public static Row getFirstRow(Table table) {
        if (Probe.state() < 0) return ((Table) table).first();
        return null;
    }

    public static void openDialog(Surface surface) {
        if (Signal.state() <= 0) { Dialog.open((Surface) surface); return; }
    }

    public static String getSavedText() {
        if (guardState() >= 0) return Texts.saved;
        return null;
    }

    /**
     * Every accessor whose check calls this method follows the sign of the int it returns.
     * String.hashCode is fixed by the Java spec, so the result is the same constant on every call
     * and every run.
     */
    public static int guardState() {
        String seed = "\u06e4\u06e8\u06e5";
        // The local seed above is never read. Only this expression decides the result, so changing
        // either string here flips or keeps the guard for every caller that uses guardState().
        return 0x1abafa ^ "\u06e4\u06e8\u06e5".hashCode();
    }

    public static String getMenuText() {
        if (guardState() > 0) return Texts.menu;
        return null;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty, non-numeric or
     * out-of-int-range text. When the guard fails, it returns 0 instead.
     */
    public static int parseInt(Object text) {
        if (Latch.state() <= 0) return Integer.parseInt((String) text);
        return 0;
    }

    public static int getTimelinePosition(Timeline timeline) {
        if (Token.state() >= 0) return ((Timeline) timeline).current();
        return 0;
    }

    public static Object getTileData(Tile tile) {
        if (guardState() >= 0) return ((Tile) tile).data;
        return null;
    }

    public static short getClockFps() {
        if (Pulse.state() < 0) return Clock.fps;
        return 0;
    }

    public static Font getFont(byte id) {
        if (Toggle.state() > 0) return Font.get(id);
        return null;
    }

    public static byte getKindCode(Kind kind) {
        if (Switch.state() > 0) return ((Kind) kind).code;
        return 0;
    }

    public static void setListItems(ListView view, ObjectList items) {
        if (Switch.state() > 0) { ((ListView) view).setItems((ObjectList) items); return; }
    }

    /**
     * The eight int arguments are passed to Drawer.drawRegion in the same order. Swapping any two
     * changes the drawn region without a compile error.
     */
    public static void drawRegion(Surface surface, int first, int second, int third, int fourth,
            int fifth, int sixth, int seventh, int eighth) {
        if (guardState() > 0) {
            Drawer.drawRegion((Surface) surface, first, second, third, fourth, fifth, sixth, seventh, eighth);
            return;
        }
    }

    public static int getGameBonus(Game game) {
        if (Probe.state() <= 0) return ((Game) game).bonus;
        return 0;
    }

    public static int getPointY(Point point) {
        if (Beacon.state() < 0) return ((Point) point).y;
        return 0;
    }

    public static String getClockText() {
        if (Probe.state() < 0) return Clock.timeText;
        return null;
    }

    public static int getDialogSelection(Dialog dialog) {
        if (Probe.state() < 0) return ((Dialog) dialog).selected;
        return 0;
    }

    /**
     * Unlike readByte, this method reads big-endian four-byte ints, as DataInputStream defines.
     */
    public static int readInt(Object input) {
        try {
            // readInt() throws EOFException if fewer than four bytes remain. It reaches the caller
            // through sneakyThrow, just as in readByte.
            if (Signal.state() <= 0) return ((DataInputStream) input).readInt();
            return 0;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    public static String[] getTips() {
        if (Toggle.state() >= 0) return Texts.tips;
        return null;
    }

    public static int getHeaderSize(Header header) {
        if (Beacon.state() <= 0) return ((Header) header).size;
        return 0;
    }

    public static void sendAll(Client client, ObjectList items) {
        if (Toggle.state() >= 0) { ((Client) client).sendAll((ObjectList) items); return; }
    }

    public static Screen getAboutScreen() {
        if (Latch.state() <= 0) return Screen.about;
        return null;
    }

    public static void load() {
        if (guardState() >= 0) { Loader.load(); return; }
    }

    public static int getDisplayHeight() {
        if (Toggle.state() > 0) return Display.height;
        return 0;
    }

    public static String[] getMenuEntries() {
        if (Toggle.state() > 0) return Menu.entries;
        return null;
    }

    public static int cosine(int angle) {
        if (Toggle.state() >= 0) return MathUtil.cos(angle);
        return 0;
    }

    public static Screen getLoadingScreen() {
        if (guardState() > 0) return Screen.loading;
        return null;
    }

    public static String getSelectText() {
        if (Beacon.state() < 0) return Texts.select;
        return null;
    }

    /** Builds a string from {@code length} values starting at {@code offset}, each XORed with {@code key}. */
    public static String decode(short[] data, int offset, int length, int key) {
        // The output has exactly length chars. A length of zero yields the empty string without
        // reading data.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Each short is XORed with the key and cut to 16 bits by the char cast. For example,
            // data {73, 104} with key 1 gives chars 72 and 105, which is "Hi". The caller must
            // keep offset + length within data.length, or the array index check throws. A negative
            // length already fails when the array above is allocated.
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static byte getGroupType(Group group) {
        if (Switch.state() > 0) return ((Group) group).type;
        return 0;
    }

    public static String getTitleText() {
        if (Toggle.state() >= 0) return Texts.title;
        return null;
    }

    public static void stopAllSounds() {
        if (guardState() > 0) { Sound.stopAll(); return; }
    }

    public static byte getWorldStage() {
        if (Latch.state() < 0) return World.stage;
        return 0;
    }

    public static Tile getGameTile(Game game) {
        if (Probe.state() < 0) return ((Game) game).tile;
        return null;
    }

    public static void paintBoard(Board board, Surface surface) {
        if (Token.state() > 0) { ((Board) board).paint((Surface) surface); return; }
    }

    public static int getSparkPower(Spark spark) {
        if (Beacon.state() < 0) return ((Spark) spark).power;
        return 0;
    }

    public static boolean isGameActive() {
        if (Beacon.state() <= 0) return Game.active;
        return false;
    }

    public static String getTimeText() {
        if (Token.state() > 0) return Texts.time;
        return null;
    }

    public static Cursor getBoardCursor(Board board) {
        if (Switch.state() >= 0) return ((Board) board).cursor;
        return null;
    }

    /**
     * System.getProperty returns null for an unset key and throws NullPointerException for a null
     * key.
     */
    public static String getSystemProperty(Object key) {
        if (Token.state() >= 0) return System.getProperty((String) key);
        return null;
    }

    public static void sendString(Client client, Object text, int value) {
        if (Token.state() > 0) { ((Client) client).sendString((String) text, value); return; }
    }

    /**
     * Math.abs(Integer.MIN_VALUE) stays negative, because its positive value does not fit in an
     * int.
     */
    public static int abs(int value) {
        if (Pulse.state() < 0) return Math.abs(value);
        return 0;
    }

    /**
     * println(String) prints "null" for a null text.
     */
    public static void println(Object stream, Object text) {
        if (Switch.state() > 0) { ((PrintStream) stream).println((String) text); return; }
    }

    public static Message getMessage(int id) {
        if (Toggle.state() >= 0) return Message.of(id);
        return null;
    }

    public static int getSurfaceWidth(Surface surface) {
        if (Latch.state() < 0) return ((Surface) surface).getWidth();
        return 0;
    }

    public static void saveSettings() {
        if (guardState() > 0) { Settings.save(); return; }
    }

    public static void clearWorld(World world) {
        if (Signal.state() < 0) { ((World) world).clear(); return; }
    }

    public static void beginMatch(Match match) {
        if (Signal.state() <= 0) { ((Match) match).begin(); return; }
    }

    public static int getViewerIndex(Viewer viewer) {
        if (Toggle.state() >= 0) return ((Viewer) viewer).index;
        return 0;
    }

    public static String getLivesText() {
        if (guardState() >= 0) return Texts.lives;
        return null;
    }

    public static int getTableCapacity(Table table) {
        if (Signal.state() < 0) return ((Table) table).capacity;
        return 0;
    }

    public static int getAssetHandle(Asset asset) {
        if (Signal.state() < 0) return ((Asset) asset).handle;
        return 0;
    }

    public static int getGameTime(Game game) {
        if (Probe.state() < 0) return ((Game) game).time;
        return 0;
    }

    public static void advanceAnimation(Animation animation) {
        if (Pulse.state() < 0) { ((Animation) animation).advance(); return; }
    }

    public static Spark[] getGameSparks(Game game) {
        if (Pulse.state() < 0) return ((Game) game).sparks();
        return null;
    }

    public static Language getCurrentLanguage() {
        if (Pulse.state() < 0) return Language.current;
        return null;
    }

    public static boolean isStrictRules() {
        if (Beacon.state() <= 0) return Rules.strict;
        return false;
    }

    public static boolean isGameLocked(Game game) {
        if (Probe.state() <= 0) return ((Game) game).locked;
        return false;
    }

    public static boolean isMenuVisible() {
        if (Latch.state() <= 0) return Menu.visible;
        return false;
    }

    public static Client getClient() {
        if (guardState() > 0) return Client.getInstance();
        return null;
    }

    public static void endMatch(Match match) {
        if (Latch.state() < 0) { ((Match) match).end(); return; }
    }

    public static boolean isSessionExpired() {
        if (Probe.state() < 0) return Session.expired;
        return false;
    }

    public static String[] getDialogOptions(Dialog dialog) {
        if (Switch.state() > 0) return ((Dialog) dialog).options;
        return null;
    }

    public static Object newArray(Object type, Object dimensions) {
        // This creates a multi-dimensional array with one length per entry of dimensions. A
        // negative entry throws NegativeArraySizeException. An empty dimensions array throws
        // IllegalArgumentException.
        if (Pulse.state() <= 0) return Array.newInstance((Class) type, (int[]) dimensions);
        return null;
    }

    public static void setPanelVisible(Panel panel, boolean visible) {
        if (Latch.state() < 0) { ((Panel) panel).setVisible(visible); return; }
    }

    public static String getHighScoresText() {
        if (Signal.state() < 0) return Texts.highScores;
        return null;
    }

    public static int getChunkLength(Chunk chunk) {
        if (Probe.state() <= 0) return ((Chunk) chunk).length;
        return 0;
    }

    public static int getClockDelta() {
        if (Token.state() >= 0) return Clock.delta;
        return 0;
    }

    public static int getLevelState(Level level) {
        if (Signal.state() <= 0) return ((Level) level).state;
        return 0;
    }

    public static String getTagText(Tag tag) {
        if (Probe.state() < 0) return ((Tag) tag).text;
        return null;
    }

    public static void resumeGame(Game game) {
        if (Signal.state() <= 0) { ((Game) game).resume(); return; }
    }

    public static Piece[][] getGameGrid(Game game) {
        if (Switch.state() >= 0) return ((Game) game).grid;
        return null;
    }

    public static void sendShort(Client client, short value) {
        if (Switch.state() >= 0) { ((Client) client).sendShort(value); return; }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time and the
        // original throwable leaves unchanged. The declared RuntimeException return type lets
        // callers write "throw sneakyThrow(e)" so the compiler sees the branch end. The method
        // itself never returns.
        throw (T) thrown;
    }
}
