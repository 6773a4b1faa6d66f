package app.main;

import game.Actor;
import game.Animation;
import game.Asset;
import game.Audio;
import game.Banner;
import game.Accessors;
import game.Block;
import game.Board;
import game.Bonus;
import game.Cell;
import game.Channel;
import game.Chunk;
import game.Client;
import game.Metrics;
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
import game.TrigMath;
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
import game.Renderer;
import game.main.Profile;
import game.GameHelper;
import game.Registry;
import game.Reward;
import game.Row;
import game.Rules;
import game.Score;
import game.Screen;
import game.Settings;
import game.StaticHelpers;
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
import game.R;
import game.Ticker;
import game.Tile;
import game.Timeline;
import game.Dispatch;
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
    /** Centre anchor of the level screen's title image (C PauseScreen reads an anchor at the same line). */
    public static int getCenterAnchor() {
        if (guardState() > 0) return javax.microedition.lcdui.Graphics.HCENTER | javax.microedition.lcdui.Graphics.VCENTER;
        return 0;
    }
    public static int getHeight(game.Sprite sprite) { if (guardState() > 0) return sprite.height; return 0; }
    public static int getDepth(game.Unit2 unit) {
        if (guardState() > 0) return unit.depth;
        return 0;
    }
    /** The automation's status text, which BotController compares with a monster's type code. */
    public static String getBotStatus() {
        if (guardState() > 0) return game.BotController.lastStatus;
        return null;
    }
    public static boolean isActive(GameScreen screen) { if (guardState() > 0) return screen.active; return false; }
    public static game.Atlas getButtonAtlas(game.MenuScreen menu) { if (guardState() > 0) return (game.Atlas) menu.buttons; return null; }
    public static int getType(game.Button button) { if (guardState() > 0) return button.y; return 0; }
    public static void setParent(game.GameState state, game.Atlas list) { if (guardState() > 0) state.sendMinus111(list); }
    public static game.BitmapFont titleFont() { if (guardState() > 0) return game.BitmapFont.fontAccent; return null; }
    public static int getDivisor(game.Record record) { if (guardState() > 0) return record.code; return 0; }
    public static boolean isActive(game.Monster monster) { if (guardState() > 0) return monster.active; return false; }
    public static int[] getFrameSlots(game.Unit unit) {
        if (guardState() > 0) return unit.frames;
        return null;
    }

    public static void refresh(game.GameState state) { if (guardState() > 0) game.GameScreen3.refresh(); }
    public static boolean isFlagSet(byte action) { return guardState() > 0 ? game.GameScreen3.isFlagSet(action) : false; }
    public static int getDivisor(game.Session session) { return guardState() > 0 ? session.stateType : 0; }
    public static void setIndex(game.GameState state, int index) { if (guardState() > 0) game.GameScreen3.setIndex(state, index); }

    /**
     * Every accessor below has the same shape. When its guard has the expected sign, it casts and
     * forwards. Otherwise it does nothing, or returns 0, false or null. Callers cannot tell a
     * guard miss from a real zero, false or null value.
     */
    public static void stopTask(Task task) {
        // The cast is redundant for a typed parameter. A null task still throws
        // NullPointerException when the guard passes.
        if (Renderer.state() < 0) { ((Task) task).stop(); return; }
    }

    public static int getLevelNumber(Level level) {
        if (Renderer.state() < 0) return ((Level) level).number;
        return 0;
    }

    public static int sine(int angle) {
        if (GameHelper.state() <= 0) return TrigMath.sin(angle);
        return 0;
    }

    public static String getLabelText(Label label) {
        if (FieldReaders.state() <= 0) return ((Label) label).text;
        return null;
    }

    public static boolean isLobbyActive() {
        if (guardState() > 0) return Lobby.isActive();
        return false;
    }

    public static long getClockStartTime() {
        if (guardState() > 0) return Metrics.startTime;
        return 0L;
    }

    public static void connectClient(Client client) {
        if (FieldAccessors.state() > 0) { ((Client) client).connect(); return; }
    }

    public static void disconnectClient(Client client) {
        if (Accessors.state() < 0) { ((Client) client).disconnect(); return; }
    }

    public static String getOkText() {
        if (FieldAccessors.state() >= 0) return R.ok;
        return null;
    }

    public static void renderBanner(Surface surface) {
        if (Dispatch.state() > 0) { Banner.render((Surface) surface); return; }
    }

    public static String getCancelText() {
        if (Dispatch.state() > 0) return R.cancel;
        return null;
    }

    public static boolean isOptionsEnabled() {
        if (GameHelper.state() < 0) return Options.enabled;
        return false;
    }

    public static String getBackText() {
        if (AudioPlayer.state() >= 0) return R.back;
        return null;
    }

    public static boolean isMatchStarted(Match match) {
        if (GameHelper.state() < 0) return ((Match) match).started;
        return false;
    }

    /**
     * String.valueOf(int) never returns null, so a null result here means only that the guard
     * failed.
     */
    public static String intToString(int value) {
        if (Dispatch.state() >= 0) return String.valueOf(value);
        return null;
    }

    public static int getEnemyHealth(Enemy enemy) {
        if (Renderer.state() <= 0) return ((Enemy) enemy).health;
        return 0;
    }

    public static Asset getGameAsset() {
        if (AudioPlayer.state() >= 0) return Game.asset;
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
        if (StaticHelpers.state() <= 0) { ((DataInputStream) input).close(); return; }
    }

    public static String[] getLevelNames() {
        if (FieldReaders.state() <= 0) return Level.names;
        return null;
    }

    public static boolean isPieceSelected(Piece piece) {
        if (Accessors.state() <= 0) return ((Piece) piece).selected;
        return false;
    }

    public static void killEnemy(Enemy enemy) {
        if (AudioPlayer.state() >= 0) { ((Enemy) enemy).die(); return; }
    }

    public static void openMenu() {
        if (StaticHelpers.state() < 0) { Menu.open(); return; }
    }

    public static byte[] loadData(Object name) {
        if (GameHelper.state() < 0) return Storage.load((String) name);
        return null;
    }

    public static boolean isMatchWon(Match match) {
        if (StaticHelpers.state() <= 0) return ((Match) match).won;
        return false;
    }

    public static int getCursorX(Cursor cursor) {
        if (Dispatch.state() > 0) return ((Cursor) cursor).x;
        return 0;
    }

    public static String getYesText() {
        if (GameHelper.state() < 0) return R.yes;
        return null;
    }

    public static boolean isBoardReady(Board board) {
        if (guardState() >= 0) return ((Board) board).ready;
        return false;
    }

    public static void showGameMessage(Game game, Object text, short first, short second, short third) {
        if (Dispatch.state() > 0) { ((Game) game).showMessage((String) text, first, second, third); return; }
    }

    public static String replaceText(Object text, Object target, Object replacement) {
        if (AudioPlayer.state() >= 0) return TextFormat.replace((String) text, (String) target, (String) replacement);
        return null;
    }

    public static void attachViewer(Viewer viewer, Surface surface) {
        if (FieldAccessors.state() > 0) { ((Viewer) viewer).attach((Surface) surface); return; }
    }

    /**
     * String.contains throws NullPointerException for a null part.
     */
    public static boolean contains(Object text, Object part) {
        if (GameHelper.state() < 0) return ((String) text).contains((CharSequence) part);
        return false;
    }

    public static boolean isPieceMovable(Piece piece) {
        if (AudioPlayer.state() > 0) return ((Piece) piece).movable;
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
        if (FieldReaders.state() < 0) return World.colors;
        return null;
    }

    public static short getTurnCount(Game game) {
        if (FieldReaders.state() < 0) return ((Game) game).turnCount;
        return 0;
    }

    public static String[][] getGameDialogs(Game game) {
        if (AudioPlayer.state() >= 0) return ((Game) game).dialogs;
        return null;
    }

    public static byte getDifficulty(Game game) {
        if (GameHelper.state() < 0) return ((Game) game).difficulty;
        return 0;
    }

    public static String getStageTitle(Stage stage) {
        if (Accessors.state() <= 0) return ((Stage) stage).title;
        return null;
    }

    public static boolean isSoundOn() {
        if (guardState() > 0) return Settings.soundOn;
        return false;
    }

    public static Screen getTitleScreen() {
        if (GameHelper.state() < 0) return Screen.title;
        return null;
    }

    public static boolean isAudioEnabled() {
        if (FieldAccessors.state() > 0) return Audio.enabled;
        return false;
    }

    public static void refreshWorld() {
        if (FieldAccessors.state() >= 0) { World.refresh(); return; }
    }

    public static Vector getAllEnemies() {
        if (FieldAccessors.state() > 0) return Enemy.all;
        return null;
    }

    public static byte getGameMode(Game game) {
        if (Dispatch.state() >= 0) return ((Game) game).mode;
        return 0;
    }

    public static Item[] getGameItems(Game game) {
        if (guardState() > 0) return ((Game) game).items;
        return null;
    }

    public static String getBannerCaption() {
        if (FieldReaders.state() <= 0) return Banner.caption;
        return null;
    }

    public static String getNoText() {
        if (guardState() >= 0) return R.no;
        return null;
    }

    public static Image getWorldBackground() {
        if (Accessors.state() <= 0) return World.background;
        return null;
    }

    public static byte getGameLevel(Game game) {
        if (Dispatch.state() > 0) return ((Game) game).level;
        return 0;
    }

    public static void sendBytes(Client client, Object data) {
        if (AudioPlayer.state() >= 0) { ((Client) client).send((byte[]) data); return; }
    }

    public static void sendInt(Client client, int value) {
        if (GameHelper.state() < 0) { ((Client) client).sendInt(value); return; }
    }

    public static Cell getSelection(Game game) {
        if (guardState() >= 0) return ((Game) game).selection;
        return null;
    }

    public static boolean isEntityVisible(Entity entity) {
        if (AudioPlayer.state() >= 0) return ((Entity) entity).visible;
        return false;
    }

    public static int[] getWorldOffsets() {
        if (GameHelper.state() < 0) return World.offsets;
        return null;
    }

    public static int getCellRow(Cell cell) {
        if (Accessors.state() < 0) return ((Cell) cell).row;
        return 0;
    }

    public static int[] getWorldValues(World world) {
        if (FieldAccessors.state() >= 0) return ((World) world).values;
        return null;
    }

    public static int getNodeFlags(Node node) {
        if (StaticHelpers.state() <= 0) return ((Node) node).flags;
        return 0;
    }

    public static int getGroupSize(Group group) {
        if (FieldReaders.state() < 0) return ((Group) group).size;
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
        if (FieldReaders.state() <= 0) return value;
        return null;
    }

    public static void resetProfile() {
        if (GameHelper.state() < 0) { Profile.reset(); return; }
    }

    public static int getGameX(Game game) {
        if (Accessors.state() <= 0) return ((Game) game).x;
        return 0;
    }

    public static String longToString(long value) {
        if (AudioPlayer.state() >= 0) return String.valueOf(value);
        return null;
    }

    public static ObjectList getMatchHistory() {
        if (FieldReaders.state() < 0) return Match.history;
        return null;
    }

    public static String getItemName(Item item) {
        if (StaticHelpers.state() <= 0) return ((Item) item).name;
        return null;
    }

    public static Screen getMenuScreen() {
        if (StaticHelpers.state() < 0) return Screen.menu;
        return null;
    }

    public static game.GameScreen getGameScreen() {
        if (FieldReaders.state() < 0) return game.GameScreen.instance;
        return null;
    }

    public static boolean isActorAlive(Actor actor) {
        if (GameHelper.state() <= 0) return ((Actor) actor).alive;
        return false;
    }

    public static Charset getUtf8() {
        if (FieldReaders.state() < 0) return StandardCharsets.UTF_8;
        return null;
    }

    public static byte getBlockType(Block block) {
        if (Accessors.state() <= 0) return ((Block) block).type;
        return 0;
    }

    public static String getLoadingText() {
        if (GameHelper.state() < 0) return R.loading;
        return null;
    }

    public static String[][][] getLevelTexts(Level level) {
        if (AudioPlayer.state() >= 0) return ((Level) level).texts;
        return null;
    }

    public static int getBonusAmount(Bonus bonus) {
        if (guardState() >= 0) return ((Bonus) bonus).amount;
        return 0;
    }

    public static Slot getPieceSlot(Piece piece) {
        if (Dispatch.state() >= 0) return ((Piece) piece).slot;
        return null;
    }

    public static boolean isGameOver(Game game) {
        if (Dispatch.state() > 0) return Game.isOver((Game) game);
        return false;
    }

    public static String getErrorText() {
        if (StaticHelpers.state() <= 0) return R.error;
        return null;
    }

    public static int getGameScore(Game game) {
        if (FieldReaders.state() <= 0) return ((Game) game).score;
        return 0;
    }

    public static int getTileType(Tile tile) {
        if (FieldAccessors.state() >= 0) return ((Tile) tile).type;
        return 0;
    }

    /**
     * field must be a Calendar field constant. Calendar.get throws ArrayIndexOutOfBoundsException
     * for an index outside the field range.
     */
    public static int getCalendarField(Object calendar, int field) {
        if (FieldAccessors.state() > 0) return ((Calendar) calendar).get(field);
        return 0;
    }

    public static Stage[] getLevelStages(Level level) {
        if (StaticHelpers.state() < 0) return ((Level) level).stages;
        return null;
    }

    public static String getRetryText() {
        if (FieldReaders.state() < 0) return R.retry;
        return null;
    }

    public static int readByte(Object input) {
        try {
            // read() returns -1 at end of stream. That is different from the 0 returned when the
            // guard fails, so callers can tell the two apart.
            if (Renderer.state() < 0) return ((DataInputStream) input).read();
            return 0;
        } catch (Throwable error) {
            // Any IOException from read() reaches the caller as the same checked exception, even
            // though this method declares none. Callers that need to handle end of stream or I/O
            // failure must catch Throwable or IOException themselves.
            throw sneakyThrow(error);
        }
    }

    public static int getGamePoints(Game game) {
        if (GameHelper.state() < 0) return ((Game) game).points;
        return 0;
    }

    public static int getTableSize(Table table) {
        if (FieldReaders.state() <= 0) return ((Table) table).size;
        return 0;
    }

    public static int getMarkerPosition(Marker marker) {
        if (AudioPlayer.state() >= 0) return ((Marker) marker).position;
        return 0;
    }

    public static int getCellColumn(Cell cell) {
        if (FieldReaders.state() < 0) return ((Cell) cell).column;
        return 0;
    }

    public static int getWorldSpeed() {
        if (AudioPlayer.state() >= 0) return World.speed;
        return 0;
    }

    public static void playEffect(Effect effect) {
        if (GameHelper.state() < 0) { ((Effect) effect).play(); return; }
    }

    public static int[] getActorStats(Actor actor) {
        if (Accessors.state() <= 0) return ((Actor) actor).stats;
        return null;
    }

    public static long getSessionStartTime() {
        if (Renderer.state() <= 0) return Session.startTime;
        return 0L;
    }

    public static String getExitText() {
        if (Dispatch.state() > 0) return R.exit;
        return null;
    }

    public static String getNextText() {
        if (Accessors.state() <= 0) return R.next;
        return null;
    }

    public static int getAudioVolume(Audio audio) {
        if (FieldReaders.state() <= 0) return ((Audio) audio).volume;
        return 0;
    }

    /**
     * Opening the input stream connects if the connection is not yet connected. After that, the
     * request method can no longer be changed.
     */
    public static InputStream openStream(Object connection) throws IOException {
        if (StaticHelpers.state() < 0) return ((HttpURLConnection) connection).getInputStream();
        return null;
    }

    public static String concat(Object first, Object second) {
        // String.concat throws NullPointerException when second is null, unlike the + operator.
        if (Accessors.state() < 0) return ((String) first).concat((String) second);
        return null;
    }

    public static byte getWorldPhase() {
        if (Renderer.state() < 0) return World.phase;
        return 0;
    }

    public static boolean isClockRunning() {
        if (Accessors.state() < 0) return Metrics.running;
        return false;
    }

    public static short getGameMoves(Game game) {
        if (StaticHelpers.state() < 0) return ((Game) game).moves;
        return 0;
    }

    public static void sendCommand(Client client, byte command, byte argument, int value) {
        if (AudioPlayer.state() >= 0) { ((Client) client).sendCommand(command, argument, value); return; }
    }

    public static String getStartText() {
        if (FieldReaders.state() <= 0) return R.start;
        return null;
    }

    public static boolean isOnline() {
        if (guardState() >= 0) return Status.online;
        return false;
    }

    public static int getClockTicks() {
        if (AudioPlayer.state() > 0) return Metrics.ticks;
        return 0;
    }

    public static void flushClient(Client client) {
        if (AudioPlayer.state() >= 0) { ((Client) client).flush(); return; }
    }

    public static int getGameEnergy(Game game) {
        if (Dispatch.state() > 0) return ((Game) game).energy;
        return 0;
    }

    public static void resetClient(Client client) {
        if (Dispatch.state() > 0) { ((Client) client).reset(); return; }
    }

    public static void paintGame(Game game, Surface surface, int x, int y) {
        if (GameHelper.state() <= 0) { ((Game) game).paint((Surface) surface, x, y); return; }
    }

    public static void sendToConnection(int first, int second) {
        if (guardState() > 0) { Connection.send(first, second); return; }
    }

    public static void pauseGame(Game game) {
        if (guardState() >= 0) { ((Game) game).pause(); return; }
    }

    public static Form getForm(FormScreen screen) {
        if (Dispatch.state() >= 0) return ((FormScreen) screen).form;
        return null;
    }

    public static Actor getAssetActor(Asset asset) {
        if (Accessors.state() <= 0) return ((Asset) asset).actor;
        return null;
    }

    public static boolean isSessionConnected() {
        if (Dispatch.state() >= 0) return Session.connected;
        return false;
    }

    public static Cell[] getWorldCells() {
        if (GameHelper.state() < 0) return World.cells;
        return null;
    }

    public static boolean isLoggedIn() {
        if (Renderer.state() <= 0) return Session.loggedIn;
        return false;
    }

    public static int getScoreValue(Score score) {
        if (GameHelper.state() < 0) return ((Score) score).value;
        return 0;
    }

    public static int getAnimationFrame(Animation animation) {
        if (Dispatch.state() > 0) return ((Animation) animation).frame;
        return 0;
    }

    public static short[][] getPathPoints(Path path) {
        if (GameHelper.state() <= 0) return ((Path) path).points;
        return null;
    }

    public static int getMatchScore(Match match) {
        if (AudioPlayer.state() > 0) return ((Match) match).score;
        return 0;
    }

    public static boolean isVibrationOn() {
        if (Dispatch.state() > 0) return Settings.vibrateOn;
        return false;
    }

    public static Kind getCellKind(Cell cell) {
        if (guardState() > 0) return ((Cell) cell).kind;
        return null;
    }

    public static int getPointX(Point point) {
        if (FieldAccessors.state() >= 0) return ((Point) point).x;
        return 0;
    }

    public static int getMatchTurn(Match match) {
        if (FieldReaders.state() <= 0) return ((Match) match).turn;
        return 0;
    }

    /**
     * Class.getResourceAsStream returns null when the resource is absent. Callers see the same
     * null as on a guard miss.
     */
    public static InputStream getResource(Object type, Object name) {
        if (AudioPlayer.state() > 0) return ((Class) type).getResourceAsStream((String) name);
        return null;
    }

    /**
     * Characters the charset cannot map are replaced with the charset's default replacement bytes.
     * No exception is thrown.
     */
    public static byte[] getBytes(Object text, Object charset) {
        if (GameHelper.state() < 0) return ((String) text).getBytes((Charset) charset);
        return null;
    }

    public static void showNotice(int first, int second, int third, int fourth) {
        if (Accessors.state() < 0) { Notifier.show(first, second, third, fourth); return; }
    }

    public static void updateLevel(Level level) {
        if (Accessors.state() < 0) { ((Level) level).update(); return; }
    }

    public static void tick(Ticker ticker) {
        if (Dispatch.state() > 0) { ((Ticker) ticker).tick(); return; }
    }

    public static String getScoreText() {
        if (FieldAccessors.state() >= 0) return R.score;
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
        if (Renderer.state() < 0) return R.level;
        return null;
    }

    public static String getGameOverText() {
        if (GameHelper.state() < 0) return R.gameOver;
        return null;
    }

    public static String getVictoryText() {
        if (GameHelper.state() < 0) return R.victory;
        return null;
    }

    public static void sendChar(Client client, char value) {
        if (AudioPlayer.state() > 0) { ((Client) client).sendChar(value); return; }
    }

    public static int getCursorY(Cursor cursor) {
        if (AudioPlayer.state() > 0) return ((Cursor) cursor).y;
        return 0;
    }

    public static int getUserId() {
        if (StaticHelpers.state() < 0) return Session.userId;
        return 0;
    }

    public static String getConnectionAddress() {
        if (AudioPlayer.state() >= 0) return Connection.address;
        return null;
    }

    public static boolean isMatchPaused(Match match) {
        if (FieldReaders.state() <= 0) return ((Match) match).paused;
        return false;
    }

    public static Screen getPauseScreen() {
        if (StaticHelpers.state() < 0) return Screen.pause;
        return null;
    }

    public static int getRewardValue(Reward reward) {
        if (FieldAccessors.state() >= 0) return ((Reward) reward).value;
        return 0;
    }

    public static String getPausedText() {
        if (FieldAccessors.state() >= 0) return R.paused;
        return null;
    }

    public static String[] getLobbyNames() {
        if (Accessors.state() <= 0) return Lobby.names;
        return null;
    }

    public static byte getWorldMode() {
        if (Dispatch.state() > 0) return World.mode;
        return 0;
    }

    public static void startLevel(Level level) {
        if (FieldAccessors.state() > 0) { ((Level) level).start(); return; }
    }

    public static boolean isMusicOn() {
        if (StaticHelpers.state() < 0) return Settings.music;
        return false;
    }

    public static Screen getOptionsScreen() {
        if (Accessors.state() < 0) return Screen.options;
        return null;
    }

    public static Group findGroup(ObjectList list, int index) {
        if (guardState() >= 0) return Group.find((ObjectList) list, index);
        return null;
    }

    public static boolean isSynced() {
        if (Accessors.state() < 0) return Session.synced;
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
        if (Accessors.state() < 0) return R.options;
        return null;
    }

    public static void moveWorld(World world, int x, int y) {
        if (GameHelper.state() < 0) { ((World) world).moveTo(x, y); return; }
    }

    public static int getScreenId(Screen screen) {
        if (FieldAccessors.state() > 0) return ((Screen) screen).getId();
        return 0;
    }

    public static String getSoundText() {
        if (AudioPlayer.state() > 0) return R.sound;
        return null;
    }

    public static ObjectList getConfigEntries() {
        if (FieldReaders.state() <= 0) return Config.entries;
        return null;
    }

    public static String getMusicText() {
        if (Renderer.state() <= 0) return R.music;
        return null;
    }

    public static void drawActor(Actor actor, Surface surface) {
        if (GameHelper.state() <= 0) { ((Actor) actor).draw((Surface) surface); return; }
    }

    public static boolean isWorldPaused() {
        if (Renderer.state() < 0) return World.paused;
        return false;
    }

    public static Screen getHelpScreen() {
        if (Dispatch.state() >= 0) return Screen.help;
        return null;
    }

    public static String getHelpText() {
        if (Renderer.state() < 0) return R.help;
        return null;
    }

    public static String getAboutText() {
        if (guardState() > 0) return R.about;
        return null;
    }

    public static void showGameNotice(int first, Game game, int second) {
        if (Renderer.state() < 0) { Notifier.showFor(first, (Game) game, second); return; }
    }

    public static boolean isWorldDirty(World world) {
        if (FieldAccessors.state() > 0) return ((World) world).dirty;
        return false;
    }

    public static int getSurfaceHeight(Surface surface) {
        if (FieldReaders.state() <= 0) return ((Surface) surface).getHeight();
        return 0;
    }

    public static int getLobbyLimit() {
        if (Accessors.state() < 0) return Lobby.limit;
        return 0;
    }

    /**
     * Writer.write(String) throws NullPointerException for a null text. It may buffer, so flushing
     * is left to the caller.
     */
    public static void write(java.io.PrintStream out, String text) {
        if (FieldReaders.state() < 0) out.println(text);
    }

    public static void write(Object writer, Object text) throws IOException {
        if (FieldReaders.state() < 0) { ((Writer) writer).write((String) text); return; }
    }

    public static String getPlayerText() {
        if (Accessors.state() <= 0) return R.player;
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
        if (Accessors.state() < 0) { ((Game) game).moveTo(x, y, first, second); return; }
    }

    public static ObjectList getLevelObjects(Level level) {
        if (AudioPlayer.state() >= 0) return ((Level) level).objects;
        return null;
    }

    public static String getConnectingText() {
        if (Renderer.state() < 0) return R.connecting;
        return null;
    }

    public static boolean isTicketValid(Ticket ticket) {
        if (Accessors.state() < 0) return ((Ticket) ticket).valid;
        return false;
    }

    public static void sendText(Client client, int first, Object text, int second) {
        if (StaticHelpers.state() < 0) { ((Client) client).sendText(first, (String) text, second); return; }
    }

    public static String getConnectedText() {
        if (FieldReaders.state() < 0) return R.connected;
        return null;
    }

    public static boolean isWorldFinished() {
        if (FieldReaders.state() < 0) return World.finished;
        return false;
    }

    /**
     * The encoder is cast from Object. Encoding empty data yields the empty string.
     */
    public static String encodeBase64(Object encoder, Object data) {
        if (FieldAccessors.state() >= 0) return ((Base64.Encoder) encoder).encodeToString((byte[]) data);
        return null;
    }

    public static int getAnimationFrameCount(Animation animation) {
        if (StaticHelpers.state() <= 0) return ((Animation) animation).frameCount;
        return 0;
    }

    public static String getDisconnectedText() {
        if (Dispatch.state() > 0) return R.disconnected;
        return null;
    }

    public static boolean isMatchOver(Match match) {
        if (Dispatch.state() > 0) return ((Match) match).over;
        return false;
    }

    public static int getDisplayWidth() {
        if (GameHelper.state() < 0) return Display.width;
        return 0;
    }

    public static String getWaitingText() {
        if (FieldAccessors.state() > 0) return R.waiting;
        return null;
    }

    public static void deleteData(Object name) {
        if (guardState() >= 0) { Storage.delete((String) name); return; }
    }

    public static Tile getBoardTile(Board board) {
        if (StaticHelpers.state() < 0) return ((Board) board).tile;
        return null;
    }

    public static Sound getSound() {
        if (FieldAccessors.state() > 0) return Sound.getInstance();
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
        if (Dispatch.state() >= 0) {
            String value = (String) text;
            Menu.close();
            return;
        }
    }

    public static boolean isLoaded() {
        if (Dispatch.state() > 0) return Loader.loaded;
        return false;
    }

    public static String getNewGameText() {
        if (Accessors.state() < 0) return R.newGame;
        return null;
    }

    public static String getDeviceModel() {
        if (GameHelper.state() < 0) return Device.model;
        return null;
    }

    public static boolean isCheatEnabled(Game game) {
        if (AudioPlayer.state() >= 0) return ((Game) game).cheat;
        return false;
    }

    public static byte getPieceColor(Piece piece) {
        if (FieldAccessors.state() > 0) return ((Piece) piece).color;
        return 0;
    }

    public static String getResumeText() {
        if (Accessors.state() <= 0) return R.resume;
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
        if (FieldAccessors.state() > 0) return ((Charset) charset).name();
        return null;
    }

    public static long getMatchStartTime(Match match) {
        if (Dispatch.state() > 0) return ((Match) match).startTime;
        return 0L;
    }

    public static boolean isUnlocked(byte id) {
        if (FieldAccessors.state() > 0) return Game.isUnlocked(id);
        return false;
    }

    public static Asset createAsset(Object name, int index, Actor actor) {
        if (guardState() > 0) return Asset.create((String) name, index, (Actor) actor);
        return null;
    }

    public static boolean isWorldRunning() {
        if (GameHelper.state() <= 0) return World.isRunning();
        return false;
    }

    public static int getGameLives(Game game) {
        if (GameHelper.state() < 0) return ((Game) game).lives;
        return 0;
    }

    public static String getMenuTitle() {
        if (Accessors.state() <= 0) return Menu.title;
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
        if (Dispatch.state() > 0) return ((Path) path).lengths;
        return null;
    }

    public static boolean isChannelOpen(Channel channel) {
        if (Accessors.state() <= 0) return ((Channel) channel).open;
        return false;
    }

    public static String getSaveText() {
        if (Dispatch.state() > 0) return R.save;
        return null;
    }

    public static void drawActorShadow(Actor actor, Surface surface) {
        if (GameHelper.state() < 0) { ((Actor) actor).drawShadow((Surface) surface); return; }
    }

    public static ObjectList getRegistryItems() {
        if (StaticHelpers.state() < 0) return Registry.items;
        return null;
    }

    public static Row getFirstRow(Table table) {
        if (Renderer.state() < 0) return ((Table) table).first();
        return null;
    }

    public static void openDialog(Surface surface) {
        if (StaticHelpers.state() <= 0) { Dialog.open((Surface) surface); return; }
    }

    public static String getSavedText() {
        if (guardState() >= 0) return R.saved;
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
        if (guardState() > 0) return R.menu;
        return null;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty, non-numeric or
     * out-of-int-range text. When the guard fails, it returns 0 instead.
     */
    public static int parseInt(Object text) {
        if (FieldReaders.state() <= 0) return Integer.parseInt((String) text);
        return 0;
    }

    public static int getTimelinePosition(Timeline timeline) {
        if (Dispatch.state() >= 0) return ((Timeline) timeline).current();
        return 0;
    }

    public static Object getTileData(Tile tile) {
        if (guardState() >= 0) return ((Tile) tile).data;
        return null;
    }

    public static short getClockFps() {
        if (GameHelper.state() < 0) return Metrics.fps;
        return 0;
    }

    public static Font getFont(byte id) {
        if (AudioPlayer.state() > 0) return Font.get(id);
        return null;
    }

    public static byte getKindCode(Kind kind) {
        if (FieldAccessors.state() > 0) return ((Kind) kind).code;
        return 0;
    }

    public static void setListItems(ListView view, ObjectList items) {
        if (FieldAccessors.state() > 0) { ((ListView) view).setItems((ObjectList) items); return; }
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
        if (Renderer.state() <= 0) return ((Game) game).bonus;
        return 0;
    }

    public static int getPointY(Point point) {
        if (Accessors.state() < 0) return ((Point) point).y;
        return 0;
    }

    public static String getClockText() {
        if (Renderer.state() < 0) return Metrics.timeText;
        return null;
    }

    public static int getDialogSelection(Dialog dialog) {
        if (Renderer.state() < 0) return ((Dialog) dialog).selected;
        return 0;
    }

    /**
     * Unlike readByte, this method reads big-endian four-byte ints, as DataInputStream defines.
     */
    public static int readInt(Object input) {
        try {
            // readInt() throws EOFException if fewer than four bytes remain. It reaches the caller
            // through sneakyThrow, just as in readByte.
            if (StaticHelpers.state() <= 0) return ((DataInputStream) input).readInt();
            return 0;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    public static String[] getTips() {
        if (AudioPlayer.state() >= 0) return R.tips;
        return null;
    }

    public static int getHeaderSize(Header header) {
        if (Accessors.state() <= 0) return ((Header) header).size;
        return 0;
    }

    public static void sendAll(Client client, ObjectList items) {
        if (AudioPlayer.state() >= 0) { ((Client) client).sendAll((ObjectList) items); return; }
    }

    public static Screen getAboutScreen() {
        if (FieldReaders.state() <= 0) return Screen.about;
        return null;
    }

    public static void load() {
        if (guardState() >= 0) { Loader.load(); return; }
    }

    public static int getDisplayHeight() {
        if (AudioPlayer.state() > 0) return Display.height;
        return 0;
    }

    public static String[] getMenuEntries() {
        if (AudioPlayer.state() > 0) return Menu.entries;
        return null;
    }

    public static int cosine(int angle) {
        if (AudioPlayer.state() >= 0) return TrigMath.cos(angle);
        return 0;
    }

    public static Screen getLoadingScreen() {
        if (guardState() > 0) return Screen.loading;
        return null;
    }

    public static String getSelectText() {
        if (Accessors.state() < 0) return R.select;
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
        if (FieldAccessors.state() > 0) return ((Group) group).type;
        return 0;
    }

    public static String getTitleText() {
        if (AudioPlayer.state() >= 0) return R.title;
        return null;
    }

    public static void stopAllSounds() {
        if (guardState() > 0) { Sound.stopAll(); return; }
    }

    public static byte getWorldStage() {
        if (FieldReaders.state() < 0) return World.stage;
        return 0;
    }

    public static Tile getGameTile(Game game) {
        if (Renderer.state() < 0) return ((Game) game).tile;
        return null;
    }

    public static void paintBoard(Board board, Surface surface) {
        if (Dispatch.state() > 0) { ((Board) board).paint((Surface) surface); return; }
    }

    public static int getSparkPower(Spark spark) {
        if (Accessors.state() < 0) return ((Spark) spark).power;
        return 0;
    }

    public static boolean isGameActive() {
        if (Accessors.state() <= 0) return Game.active;
        return false;
    }

    public static String getTimeText() {
        if (Dispatch.state() > 0) return R.time;
        return null;
    }

    public static Cursor getBoardCursor(Board board) {
        if (FieldAccessors.state() >= 0) return ((Board) board).cursor;
        return null;
    }

    /**
     * System.getProperty returns null for an unset key and throws NullPointerException for a null
     * key.
     */
    public static String getSystemProperty(Object key) {
        if (Dispatch.state() >= 0) return System.getProperty((String) key);
        return null;
    }

    public static void sendString(Client client, Object text, int value) {
        if (Dispatch.state() > 0) { ((Client) client).sendString((String) text, value); return; }
    }

    /**
     * Math.abs(Integer.MIN_VALUE) stays negative, because its positive value does not fit in an
     * int.
     */
    public static int abs(int value) {
        if (GameHelper.state() < 0) return Math.abs(value);
        return 0;
    }

    /**
     * println(String) prints "null" for a null text.
     */
    public static void println(Object stream, Object text) {
        if (FieldAccessors.state() > 0) { ((PrintStream) stream).println((String) text); return; }
    }

    public static Message getMessage(int id) {
        if (AudioPlayer.state() >= 0) return Message.of(id);
        return null;
    }

    public static int getSurfaceWidth(Surface surface) {
        if (FieldReaders.state() < 0) return ((Surface) surface).getWidth();
        return 0;
    }

    public static void saveSettings() {
        if (guardState() > 0) { game.MenuActions.refresh(); return; }
    }

    public static void clearWorld(World world) {
        if (StaticHelpers.state() < 0) { ((World) world).clear(); return; }
    }

    public static void beginMatch(Match match) {
        if (StaticHelpers.state() <= 0) { ((Match) match).begin(); return; }
    }

    public static int getViewerIndex(Viewer viewer) {
        if (AudioPlayer.state() >= 0) return ((Viewer) viewer).index;
        return 0;
    }

    public static String getLivesText() {
        if (guardState() >= 0) return R.lives;
        return null;
    }

    public static int getTableCapacity(Table table) {
        if (StaticHelpers.state() < 0) return ((Table) table).capacity;
        return 0;
    }

    public static int getAssetHandle(Asset asset) {
        if (StaticHelpers.state() < 0) return ((Asset) asset).handle;
        return 0;
    }

    public static int getGameTime(Game game) {
        if (Renderer.state() < 0) return ((Game) game).time;
        return 0;
    }

    public static void advanceAnimation(Animation animation) {
        if (GameHelper.state() < 0) { ((Animation) animation).advance(); return; }
    }

    public static Spark[] getGameSparks(Game game) {
        if (GameHelper.state() < 0) return ((Game) game).sparks();
        return null;
    }

    public static Language getCurrentLanguage() {
        if (GameHelper.state() < 0) return Language.current;
        return null;
    }

    public static boolean isStrictRules() {
        if (Accessors.state() <= 0) return Rules.strict;
        return false;
    }

    public static boolean isGameLocked(Game game) {
        if (Renderer.state() <= 0) return ((Game) game).locked;
        return false;
    }

    public static boolean isMenuVisible() {
        if (FieldReaders.state() <= 0) return Menu.visible;
        return false;
    }

    public static Client getClient() {
        if (guardState() > 0) return Client.getInstance();
        return null;
    }

    public static void endMatch(Match match) {
        if (FieldReaders.state() < 0) { ((Match) match).end(); return; }
    }

    public static boolean isSessionExpired() {
        if (Renderer.state() < 0) return Session.expired;
        return false;
    }

    public static String[] getDialogOptions(Dialog dialog) {
        if (FieldAccessors.state() > 0) return ((Dialog) dialog).options;
        return null;
    }

    public static Object newArray(Object type, Object dimensions) {
        // This creates a multi-dimensional array with one length per entry of dimensions. A
        // negative entry throws NegativeArraySizeException. An empty dimensions array throws
        // IllegalArgumentException.
        if (GameHelper.state() <= 0) return Array.newInstance((Class) type, (int[]) dimensions);
        return null;
    }

    public static void setPanelVisible(Panel panel, boolean visible) {
        if (FieldReaders.state() < 0) { ((Panel) panel).setVisible(visible); return; }
    }

    public static String getHighScoresText() {
        if (StaticHelpers.state() < 0) return R.highScores;
        return null;
    }

    public static int getChunkLength(Chunk chunk) {
        if (Renderer.state() <= 0) return ((Chunk) chunk).length;
        return 0;
    }

    public static int getClockDelta() {
        if (Dispatch.state() >= 0) return Metrics.delta;
        return 0;
    }

    public static int getLevelState(Level level) {
        if (StaticHelpers.state() <= 0) return ((Level) level).state;
        return 0;
    }

    public static String getTagText(Tag tag) {
        if (Renderer.state() < 0) return ((Tag) tag).text;
        return null;
    }

    public static void resumeGame(Game game) {
        if (StaticHelpers.state() <= 0) { ((Game) game).resume(); return; }
    }

    public static Piece[][] getGameGrid(Game game) {
        if (FieldAccessors.state() >= 0) return ((Game) game).grid;
        return null;
    }

    public static void sendShort(Client client, short value) {
        if (FieldAccessors.state() >= 0) { ((Client) client).sendShort(value); return; }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time and the
        // original throwable leaves unchanged. The declared RuntimeException return type lets
        // callers write "throw sneakyThrow(e)" so the compiler sees the branch end. The method
        // itself never returns.
        throw (T) thrown;
    }

    public static int getMagicGate() {
        return guardState();
    }

    public static int getRetryCount() {
        return guardState();
    }

    public static int guard() {
        return guardState();
    }

    public static String decodeChars(short[] data, int offset, int length, int key) {
        if (guardState() > 0) return decode(data, offset, length, key);
        return null;
    }

    public static game.Unit2 getOwner(game.Item3 item3) {
        if (guardState() > 0) return item3.owner;
        return null;
    }

    public static boolean isLocked() {
        if (guardState() > 0) return game.MenuState2.locked;
        return false;
    }

    public static int getDepth() {
        return guardState();
    }

    public static int[] valuesOf(game.GameScreen3 gameScreen3) {
        if (guardState() > 0) return gameScreen3.values;
        return null;
    }

    public static game.MenuScreen2 getSharedInstance() {
        if (guardState() > 0) return game.MenuScreen2.sharedInstance();
        return null;
    }

    public static int getState() {
        return guardState();
    }

    public static String decodeString(short[] data, int offset, int length, int key) {
        if (guardState() > 0) return decode(data, offset, length, key);
        return null;
    }

    public static int getCount2() {
        return guardState();
    }

    public static boolean isDirtyFlag() {
        if (guardState() > 0) return game.GameScreen3.dirtyFlag;
        return false;
    }

    public static int getGridRowsValue() {
        return guardState();
    }

    public static int getLevel() {
        if (guardState() > 0) return game.Actor4.level;
        return 0;
    }

    public static boolean isDead(game.Actor2 actor2) {
        if (guardState() > 0) return actor2.dead;
        return false;
    }

    public static boolean isDead(game.Unit2 unit) {
        if (guardState() > 0) return unit.dead;
        return false;
    }

    public static int readGuard() {
        return guardState();
    }

    public static int guardValue() {
        return guardState();
    }

    public static int gate() {
        return guardState();
    }

    public static game.BitmapFont getLabelFont() {
        if (guardState() > 0) return game.BitmapFont.fontSmall;
        return null;
    }

    public static int getTimeoutFlag() {
        return guardState();
    }

    public static int getTimer(game.DialogScreen dialogScreen) {
        if (guardState() > 0) return dialogScreen.timer;
        return 0;
    }

    public static int getCalendarFieldGuard() {
        return guardState();
    }

    public static int getIndex(Slot slot) {
        if (guardState() > 0) return slot.index;
        return 0;
    }

    public static String decodeShorts(short[] data, int offset, int length, int key) {
        if (guardState() > 0) return decode(data, offset, length, key);
        return null;
    }

    public static int stateOf(game.Monster3 monster3) {
        if (guardState() > 0) return monster3.state;
        return 0;
    }

    public static int getHeight() {
        return guardState();
    }

    public static int accessLevel() {
        return guardState();
    }

    public static game.GameState getConnection() {
        if (guardState() > 0) return game.GameState.getConnection();
        return null;
    }

    public static int getTypeId(game.Actor3 actor3) {
        if (guardState() > 0) return actor3.typeId;
        return 0;
    }

    public static int state() {
        return guardState();
    }

    public static int getCameraY() {
        if (guardState() > 0) return game.GameScreen3.cameraY;
        return 0;
    }

    public static int stateFlag() {
        return guardState();
    }

    public static String[] getLines(game.Tooltip tooltip) {
        if (guardState() > 0) return tooltip.lines;
        return null;
    }

    public static int getX(game.Tooltip tooltip) {
        if (guardState() > 0) return tooltip.x;
        return 0;
    }

    public static int guardLevel() {
        return guardState();
    }

    public static long currentTime() {
        if (guardState() > 0) return System.currentTimeMillis();
        return 0L;
    }

    public static int heightOf(game.TextInputScreen textInputScreen) {
        if (guardState() > 0) return textInputScreen.height;
        return 0;
    }

    public static int getHeight(game.MenuScreen menuScreen) {
        if (guardState() > 0) return menuScreen.height;
        return 0;
    }

    public static game.Unit getCallback(game.MenuScreen menuScreen) {
        if (guardState() > 0) return menuScreen.callback;
        return null;
    }

    public static int hashGuard() {
        return guardState();
    }

    public static String[] getItemNames() {
        if (guardState() > 0) return game.MenuScreen5.itemNames;
        return null;
    }

    public static int hashState() {
        return guardState();
    }

    public static int checkState() {
        return guardState();
    }

    public static int yOf(game.Button button) {
        if (guardState() > 0) return button.y;
        return 0;
    }

    public static String formatNumber(int value) {
        if (guardState() > 0) return String.valueOf(value);
        return null;
    }

    public static String format(int value) {
        if (guardState() > 0) return String.valueOf(value);
        return null;
    }

    public static String numberText(int value) {
        if (guardState() > 0) return String.valueOf(value);
        return null;
    }

    public static String formatLong(long value) {
        if (guardState() > 0) return String.valueOf(value);
        return null;
    }

    public static String recordName(int value) {
        if (guardState() > 0) return String.valueOf(value);
        return null;
    }

    public static int parseIntValue(String text) {
        if (guardState() > 0) return Integer.parseInt(text);
        return 0;
    }

    public static int parseNumber(String text) {
        if (guardState() > 0) return Integer.parseInt(text);
        return 0;
    }

    public static int getAbsolute(int value) {
        if (guardState() > 0) return Math.abs(value);
        return 0;
    }

    public static int getField(Calendar calendar, int field) {
        if (guardState() > 0) return calendar.get(field);
        return 0;
    }

    public static int readIntValue(DataInputStream input) {
        if (guardState() > 0) return readInt(input);
        return 0;
    }

    public static int readValue(DataInputStream input) {
        if (guardState() > 0) return readInt(input);
        return 0;
    }

    public static StringBuilder appendText(StringBuilder builder, String text) {
        if (guardState() > 0) return builder.append(text);
        return null;
    }

    public static Object boxInteger(char ch) {
        if (guardState() > 0) return Integer.valueOf(ch);
        return null;
    }

    public static byte[] encodeBytes(String text) {
        if (guardState() > 0) return game.RecordManager.loadBytes(text);
        return null;
    }

    public static int getTranslateX(game.Graphics2 graphics) {
        if (guardState() > 0) return graphics.getTranslateX2();
        return 0;
    }

    public static int getTranslateY(game.Graphics2 graphics) {
        if (guardState() > 0) return graphics.getTranslateY2();
        return 0;
    }

    public static int translateX(game.Graphics2 graphics) {
        if (guardState() > 0) return graphics.getTranslateX2();
        return 0;
    }

    public static int translateY(game.Graphics2 graphics) {
        if (guardState() > 0) return graphics.getTranslateY2();
        return 0;
    }

    public static int isReady() {
        return guardState();
    }

    public static boolean isEnabled() {
        if (guardState() > 0) return game.GameScreen3.optionEnabled;
        return false;
    }

    public static boolean isBusy() {
        if (guardState() > 0) return game.GameScreen3.transitioning;
        return false;
    }

    public static game.BitmapFont getHudFont() {
        if (guardState() > 0) return game.BitmapFont.fontStatus;
        return null;
    }

    public static game.BitmapFont menuFont() {
        if (guardState() > 0) return game.BitmapFont.fontHeader;
        return null;
    }

    public static game.DialogScreen getSink(game.Canvas2 canvas) {
        if (guardState() > 0) return canvas.frameInfo;
        return null;
    }

    public static String getLabel(game.ContactEntry entry) {
        if (guardState() > 0) return entry.name;
        return null;
    }

    public static game.BitmapFont getSmallFont() {
        if (guardState() > 0) return game.BitmapFont.fontSmall;
        return null;
    }

    public static game.BitmapFont getLargeFont() {
        if (guardState() > 0) return game.BitmapFont.fontLarge;
        return null;
    }

    public static game.BitmapFont getFooter() {
        if (guardState() > 0) return game.BitmapFont.fontFooter;
        return null;
    }

    public static String[] getLabels() {
        if (guardState() > 0) return game.MenuScreen5.itemNames;
        return null;
    }

    public static int getScrollPos(game.Scroller scroller) {
        if (guardState() > 0) return scroller.offsetY;
        return 0;
    }

    public static int getFactor(int value) {
        if (guardState() > 0) return Math.abs(value);
        return 0;
    }

    public static int getDivisor(int value) {
        if (guardState() > 0) return game.TrigMath.sqrt(value);
        return 0;
    }

    public static String concatText(String text, String other) {
        if (guardState() > 0) return text.concat(other);
        return null;
    }

    public static int normalize(int value) {
        if (guardState() > 0) return Math.abs(value);
        return 0;
    }

    public static int absolute(int value) {
        if (guardState() > 0) return Math.abs(value);
        return 0;
    }

    public static void closeStream(DataInputStream input) throws IOException {
        if (guardState() > 0) closeInput(input);
    }

    public static void close(DataInputStream input) {
        try { if (guardState() > 0) closeInput(input); } catch (IOException e) { throw sneakyThrow(e); }
    }

    public static Integer boxInt(int value) {
        if (guardState() > 0) return new Integer(value);
        return null;
    }

    public static game.GameState getRoot() {
        if (guardState() > 0) return game.GameState.getConnection();
        return null;
    }

    public static int getPose(game.Unit unit) {
        if (guardState() > 0) return unit.pose;
        return 0;
    }

    public static game.Unit2 getTarget(game.Unit2 unit) {
        if (guardState() > 0) return (game.Unit2) unit.target;
        return null;
    }

    public static game.SpriteRecord[] getAllSlots() {
        if (guardState() > 0) return game.GameScreen3.spriteRecords;
        return null;
    }

    public static game.GameState getGameState() {
        if (guardState() > 0) return game.GameState.getConnection();
        return null;
    }

    public static String[] getNames(game.Tooltip tooltip) {
        if (guardState() > 0) return tooltip.lines;
        return null;
    }

    public static int counterOf(game.Unit2 unit) {
        if (guardState() > 0) return unit.counter;
        return 0;
    }

    public static game.Atlas activeMenu() {
        if (guardState() > 0) return game.GameScreen3.activeMenu;
        return null;
    }

    public static int getButtonHeight(game.Button button) {
        if (guardState() > 0) return button.height;
        return 0;
    }

    public static int getButtonY(game.Button button) {
        if (guardState() > 0) return button.y;
        return 0;
    }

    public static void writeCharacter(Writer writer, char c) {
        try { if (guardState() > 0) writer.write(c); } catch (IOException e) { throw sneakyThrow(e); }
    }

    public static int[] getSizeTable() {
        if (guardState() > 0) return game.GameScreen3.sizeTable;
        return null;
    }


    public static boolean getSelected(game.Unit2 unit2) {
        if (guardState() > 0) return unit2.selected;
        return false;
    }

    public static byte[] openInput(String string) {
        if (guardState() > 0) return game.main.Util.loadResource(string);
        return null;
    }

    public static void detach(game.Unit2 unit2) {
        if (guardState() > 0) unit2.detach();
    }


    public static game.MenuData[] getSlots(game.Unit unit) {
        if (guardState() > 0) return game.Unit.slots;
        return null;
    }

    public static game.BitmapFont getTextFont() {
        if (guardState() > 0) return game.BitmapFont.fontNormal;
        return null;
    }

    public static String getDisplayName(int value) {
        if (guardState() > 0) return String.valueOf(value);
        return null;
    }

    public static String okLabel() {
        if (guardState() > 0) return game.R.okLabel;
        return null;
    }

    public static game.BitmapFont font() {
        if (guardState() > 0) return game.BitmapFont.fontNormal;
        return null;
    }

    public static int[] getValues(game.Unit unit) {
        if (guardState() > 0) return unit.values;
        return null;
    }

    public static game.BitmapFont getHighlightFont() {
        if (guardState() > 0) return game.BitmapFont.fontBold;
        return null;
    }

    public static game.BitmapFont textFont() {
        if (guardState() > 0) return game.BitmapFont.fontNormal;
        return null;
    }

    public static String continueLabel() {
        if (guardState() > 0) return game.R.continueLabel;
        return null;
    }

    public static boolean containsText(String string, String string1) {
        if (guardState() > 0) return string.startsWith(string1);
        return false;
    }

    public static String getNoLabel() {
        if (guardState() > 0) return game.R.noLabel;
        return null;
    }

    public static String cancelLabel() {
        if (guardState() > 0) return game.R.cancelLabel;
        return null;
    }

    public static String menuLabel() {
        if (guardState() > 0) return game.R.menuLabel;
        return null;
    }

    public static void printLine(PrintStream out, String text) {
        if (guardState() > 0) out.println(text);
    }

    public static void log(PrintStream out, String text) {
        if (guardState() > 0) out.println(text);
    }

    public static void reportError(PrintStream out, String text) {
        if (guardState() > 0) out.println(text);
    }

    public static byte[] readRecord(String name) {
        if (guardState() > 0) return game.RecordManager.loadBytes(name);
        return null;
    }

    public static byte[] loadRecord(String name) {
        if (guardState() > 0) return game.RecordManager.loadBytes(name);
        return null;
    }

    public static game.Atlas getInventory() {
        if (guardState() > 0) return game.InventoryScreen.bankItems;
        return null;
    }

    public static int getScrollMax(game.Scroller scroller) {
        if (guardState() > 0) return scroller.limitX;
        return 0;
    }

    public static String shortExitLabel() {
        if (guardState() > 0) return "";
        return null;
    }

    public static game.Atlas getDefaultSlot() {
        if (guardState() > 0) return game.Actor4.player;
        return null;
    }

    public static game.GameState session() {
        if (guardState() > 0) return game.GameState.getConnection();
        return null;
    }

    public static game.GameState link() {
        if (guardState() > 0) return game.GameState.getConnection();
        return null;
    }

    public static int getItemHeight(game.TextInputScreen textInputScreen) {
        if (guardState() > 0) return textInputScreen.height;
        return 0;
    }

    public static int getPosition(game.Scroller scroller) {
        if (guardState() > 0) return scroller.offsetY;
        return 0;
    }

    public static int getState(game.TextMenu textMenu) {
        if (guardState() > 0) return textMenu.state;
        return 0;
    }

    public static game.SpriteRecord[] getSlots() {
        if (guardState() > 0) return game.GameScreen3.spriteRecords;
        return null;
    }

    public static int getColumn(game.DialogScreen dialogScreen) {
        if (guardState() > 0) return dialogScreen.padding;
        return 0;
    }

    public static int getAge(game.SpriteFrame spriteFrame) {
        if (guardState() > 0) return spriteFrame.index;
        return 0;
    }

    public static Charset getUtf8Charset() {
        if (guardState() > 0) return StandardCharsets.UTF_8;
        return null;
    }

    public static game.Atlas getActors() {
        if (guardState() > 0) return game.Actor.atlas;
        return null;
    }

    public static int getCount(game.Unit unit) {
        if (guardState() > 0) return unit.count;
        return 0;
    }

    public static String getCancelLabel() {
        if (guardState() > 0) return game.R.cancelLabel;
        return null;
    }

    public static boolean isActive(game.Building building) {
        if (guardState() > 0) return game.Unit2.active;
        return false;
    }

    public static game.Atlas getResources() {
        if (guardState() > 0) return game.GameScreen3.resources;
        return null;
    }

    public static void spawnEffect(int value, int value1, int value2, int value3) {
        if (guardState() > 0) GameHelper.addEffect(new game.Actor3(value, value1, value2, 2, 1, value3));
    }

    public static short getSrcX(game.IntBag intBag) {
        if (guardState() > 0) return intBag.srcX;
        return (short) 0;
    }

    public static String noLabel() {
        if (guardState() > 0) return game.R.noLabel;
        return null;
    }

    public static int getAmount(game.Unit2 unit2) {
        if (guardState() > 0) return unit2.amount;
        return 0;
    }

    public static game.BitmapFont getDefaultFont() {
        if (guardState() > 0) return game.BitmapFont.fontNormal;
        return null;
    }

    public static int getAnchor() {
        if (guardState() > 0) return javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT;
        return 0;
    }

    public static game.BitmapFont getTitleFont() {
        if (guardState() > 0) return game.BitmapFont.fontHeader;
        return null;
    }

    public static boolean isShown() {
        if (guardState() > 0) return GameScreen.isShown;
        return false;
    }

    public static boolean isLoading() {
        if (guardState() > 0) return GameScreen.loading;
        return false;
    }

    public static game.BitmapFont mainFont() {
        if (guardState() > 0) return game.BitmapFont.fontNormal;
        return null;
    }

    public static game.BitmapFont highlightFont() {
        if (guardState() > 0) return game.BitmapFont.fontBold;
        return null;
    }

    public static game.Unit2 getGame() {
        if (guardState() > 0) return game.GameScreen3.currentUnit;
        return null;
    }

    public static void setFlag(game.Listener listener, boolean flag) {
        if (guardState() > 0) listener.setVisible(flag);
    }

    public static void appendText(game.Listener listener, boolean flag) {
        if (guardState() > 0) listener.setVisible(flag);
    }

    public static game.SpriteRecord getCursor(game.Unit2 unit) {
        if (guardState() > 0) return unit.cursor;
        return null;
    }

    public static game.SpriteRecord[] getCalendarSlots() {
        if (guardState() > 0) return game.GameScreen3.actors;
        return null;
    }

    public static game.PlayerState[][] getShopPages(game.Unit2 unit) {
        if (guardState() > 0) return unit.shopPages;
        return null;
    }

    public static boolean isFast() {
        if (guardState() > 0) return game.GameScreen3.fastMode;
        return false;
    }

    public static int speedOf(game.Unit2 unit) {
        if (guardState() > 0) return unit.speed;
        return 0;
    }

    public static int getLength(game.BitmapFont font) {
        if (guardState() > 0) return font.getLineHeight();
        return 0;
    }

    public static game.ConfigRecord getLayout(game.Unit2 unit) {
        if (guardState() > 0) return unit.progress;
        return null;
    }

    public static int getMode(game.Unit2 unit) {
        if (guardState() > 0) return unit.stance;
        return 0;
    }

    public static game.BitmapFont defaultFont() {
        if (guardState() > 0) return game.BitmapFont.fontNormal;
        return null;
    }

    public static int[] getIndexTable() {
        if (guardState() > 0) return game.GameScreen3.indexTable;
        return null;
    }

    public static game.Item3 getItem(game.Unit unit) {
        if (guardState() > 0) return unit.item;
        return null;
    }

    public static game.Button getSource(game.Unit2 unit) {
        if (guardState() > 0) return unit.source;
        return null;
    }

    public static game.Session getFieldOf(game.SpriteRecord rec) {
        if (guardState() > 0) return rec.sprite;
        return null;
    }

    public static long getCalendarField(game.SpriteRecord rec) {
        if (guardState() > 0) return rec.deadline;
        return 0L;
    }

    public static int getOrdinal(game.BossActor bossActor) {
        if (guardState() > 0) return bossActor.state;
        return 0;
    }

    public static int getOrdinal(game.Monster2 monster2) {
        if (guardState() > 0) return monster2.state;
        return 0;
    }

    public static int shiftY(game.Sprite sprite) {
        if (guardState() > 0) return sprite.shiftY;
        return 0;
    }

    public static int getCategory(game.Session session) {
        if (guardState() > 0) return session.stateType;
        return 0;
    }

    public static int getAttempts(game.Unit2 unit) {
        if (guardState() > 0) return unit.state;
        return 0;
    }

    public static boolean isFlagged(game.Unit2 unit) {
        if (guardState() > 0) return unit.marked;
        return false;
    }

    public static Object[] getSlotArray(game.Unit2 unit) {
        if (guardState() > 0) return unit.slots;
        return null;
    }

    public static int getTextAreaX() {
        if (guardState() > 0) return game.InventoryScreen.slotOffsetX;
        return 0;
    }

    public static java.util.Vector getMonsters() {
        if (guardState() > 0) return game.GameScreen3.monsters;
        return null;
    }

    public static game.Item3 findItem(game.Atlas atlas, int id) {
        if (guardState() > 0) return game.Item3.findById(atlas, id);
        return null;
    }

    public static game.Unit2 getInventory(game.Unit unit) {
        if (guardState() > 0) return unit;
        return null;
    }

    public static game.Item3 findItem(game.Unit unit, game.Item2 entry) {
        if (guardState() > 0) return game.Item3.findById(unit.items, entry.kind);
        return null;
    }

    public static int getScreenY(game.Unit2 unit) {
        if (guardState() > 0) return unit.posY;
        return 0;
    }

    public static int getScreenY(game.Button button) {
        if (guardState() > 0) return button.y;
        return 0;
    }

    public static int getTypeCode(game.Session session) {
        if (guardState() > 0) return session.stateType;
        return 0;
    }

    public static game.Session getOwner(game.SpriteRecord rec) {
        if (guardState() > 0) return rec.sprite;
        return null;
    }

    public static int getRank(game.SpriteRecord rec) {
        if (guardState() > 0) return rec.level;
        return 0;
    }

    public static int getStep(game.Point3 point3) {
        if (guardState() > 0) return point3.z;
        return 0;
    }

    public static int topOf(game.Button button) {
        if (guardState() > 0) return button.y;
        return 0;
    }

    public static int getMaxValue(game.Unit2 unit) {
        if (guardState() > 0) return unit.maxEnergy;
        return 0;
    }

    public static game.BitmapFont getDefaultStyle() {
        if (guardState() > 0) return game.BitmapFont.fontNormal;
        return null;
    }

    public static int getActiveFlag(game.Unit2 unit) {
        if (guardState() > 0) return unit.flag;
        return 0;
    }

    public static int getStatus(game.Unit2 unit) {
        if (guardState() > 0) return unit.state;
        return 0;
    }

    public static int getOffsetX(game.Graphics2 graphics) {
        if (guardState() > 0) return graphics.getTranslateX2();
        return 0;
    }

    public static int getOffsetY(game.Graphics2 graphics) {
        if (guardState() > 0) return graphics.getTranslateY2();
        return 0;
    }

    public static long getAt(game.SpriteRecord rec) {
        if (guardState() > 0) return rec.deadline;
        return 0L;
    }

    public static game.Session getCodeOf(game.SpriteRecord rec) {
        if (guardState() > 0) return rec.sprite;
        return null;
    }

    public static short[][] getCols(game.Animation animation) {
        if (guardState() > 0) return animation.tiles;
        return null;
    }

    public static java.util.Vector getOrderList() {
        if (guardState() > 0) return game.GameScreen3.orderList;
        return null;
    }

    public static int getHealth() {
        if (guardState() > 0) return game.GameScreen3.healthValue;
        return 0;
    }

    public static Object argumentOf(game.Button button) {
        if (guardState() > 0) return button.tag;
        return null;
    }

    public static java.io.PrintStream errorLog() {
        if (guardState() > 0) return System.err;
        return null;
    }

    public static int groundYOf(game.Monster3 monster3) {
        if (guardState() > 0) return monster3.baseY;
        return 0;
    }

    public static int getMaxPosition(game.Scroller scroller) {
        if (guardState() > 0) return scroller.limitX;
        return 0;
    }

    public static int fontHeight(game.BitmapFont font) {
        if (guardState() > 0) return font.getLineHeight();
        return 0;
    }

    public static boolean isVisible(game.Actor actor) {
        if (guardState() > 0) return actor.onScreen;
        return false;
    }

    public static byte[] encodeText(String text, Charset charset) {
        if (guardState() > 0) return text.getBytes(charset);
        return null;
    }

    public static byte getGrade(game.Item3 item3) {
        if (guardState() > 0) return item3.tier;
        return (byte) 0;
    }

    public static String[] tips() {
        if (guardState() > 0) return game.R.tipTexts;
        return null;
    }

    public static int getStage() {
        if (guardState() > 0) return game.TextInputScreen.stage;
        return 0;
    }

    public static byte getLocale(game.Enemy2 enemy2) {
        if (guardState() > 0) return enemy2.mode;
        return (byte) 0;
    }

    public static int getTileSet() {
        if (guardState() > 0) return game.Camera.loadedTileSet;
        return 0;
    }

    public static int getLeft(game.Button button) {
        if (guardState() > 0) return button.x;
        return 0;
    }

    public static int getMaxEnergy(game.Unit2 unit) {
        if (guardState() > 0) return unit.maxEnergy;
        return 0;
    }

    public static int getItemId(game.Item3 item3) {
        if (guardState() > 0) return item3.posX;
        return 0;
    }

    public static game.BitmapFont getFont() {
        if (guardState() > 0) return game.BitmapFont.fontNormal;
        return null;
    }

    public static String getLabelText(short[] data, int offset, int length, int key) {
        if (guardState() > 0) return decode(data, offset, length, key);
        return null;
    }

    public static InputStream openStream(Class type, String name) {
        if (guardState() > 0) return type.getResourceAsStream(name);
        return null;
    }

    public static int getDepth(game.TextInputScreen textInputScreen) {
        if (guardState() > 0) return textInputScreen.height;
        return 0;
    }

    public static int getOrdinal(game.Unit2 unit) {
        if (guardState() > 0) return unit.state;
        return 0;
    }

    public static int getOrdinal(game.Actor2 actor2) {
        if (guardState() > 0) return actor2.state;
        return 0;
    }

    public static int getY(game.Button button) {
        if (guardState() > 0) return button.y;
        return 0;
    }

    public static int hitYOf(game.Button button) {
        if (guardState() > 0) return button.y;
        return 0;
    }

    public static int getSecondIndex(game.Unit2 unit) {
        if (guardState() > 0) return unit.health;
        return 0;
    }

    public static String property(String key) {
        if (guardState() > 0) return System.getProperty(key);
        return null;
    }

    public static int typeOf(game.Unit unit) {
        if (guardState() > 0) return unit.type;
        return 0;
    }

    public static int getWidthLimit() {
        if (guardState() > 0) return game.GameScreen3.widthLimit;
        return 0;
    }

    public static int getMaxPoints() {
        if (guardState() > 0) return game.GameScreen3.firstIndex;
        return 0;
    }

    public static boolean isHidden() {
        if (guardState() > 0) return game.GameScreen3.hidden;
        return false;
    }

    public static boolean isCursorEnabled() {
        if (guardState() > 0) return game.GameScreen3.cursorEnabled;
        return false;
    }

    public static boolean isSupported() {
        if (guardState() > 0) return GameScreen.hasPointerEvents;
        return false;
    }

    public static boolean isReadOnly() {
        if (guardState() > 0) return game.GameScreen3.readOnly;
        return false;
    }

    public static boolean canTrade(game.Unit2 unit) {
        if (guardState() > 0) return unit.canTrade;
        return false;
    }

    public static int getDepthValue(game.Unit2 unit) {
        if (guardState() > 0) return unit.depthValue;
        return 0;
    }

    public static int getFrameIndex(game.Unit2 unit) {
        if (guardState() > 0) return unit.frameIndex;
        return 0;
    }

    public static int getRowCount(game.Unit2 unit) {
        if (guardState() > 0) return unit.rowCount;
        return 0;
    }

    public static boolean isDying(game.Unit2 unit) {
        if (guardState() > 0) return unit.dying;
        return false;
    }

    public static boolean isInactive(game.Unit2 unit) {
        if (guardState() > 0) return unit.inactive;
        return false;
    }

    public static int getLineHeight(game.BitmapFont font) {
        if (guardState() > 0) return font.getLineHeight();
        return 0;
    }

    public static game.Session getType(game.SpriteRecord rec) {
        if (guardState() > 0) return rec.sprite;
        return null;
    }

    public static void resetKeys() {
        if (guardState() > 0) GameScreen.clearKeys();
    }

    public static int idOf(game.Session session) {
        if (guardState() > 0) return session.index;
        return 0;
    }

    public static byte toId(game.Session session) {
        if (guardState() > 0) return session.index;
        return 0;
    }

    public static byte getValue(game.Session session) {
        if (guardState() > 0) return session.index;
        return 0;
    }

    public static int getCode(game.Session session) {
        if (guardState() > 0) return session.index;
        return 0;
    }

    public static void damage(game.Unit2 unit, int damage, int element, boolean critical, boolean show) {
        if (guardState() > 0) unit.takeHit(damage, element, critical, show);
    }

    public static void hit(game.Unit2 unit, int damage, int element, boolean critical, boolean show) {
        if (guardState() > 0) unit.takeHit(damage, element, critical, show);
    }

    public static void configureView(game.Unit2 unit, int damage, int element, boolean critical, boolean show) {
        if (guardState() > 0) unit.takeHit(damage, element, critical, show);
    }

    public static void drawItem(game.Item2 item2, game.Graphics2 graphics) {
        if (guardState() > 0) item2.draw(graphics);
    }

    public static void refreshEntry(game.Actor3 actor3) {
        if (guardState() > 0) actor3.update();
    }

    public static void setParent(game.ScrollMenu scrollMenu, game.Atlas atlas) {
        if (guardState() > 0) scrollMenu.load(atlas);
    }

    public static void setMenu(game.ScrollMenu scrollMenu, game.Atlas atlas) {
        if (guardState() > 0) scrollMenu.setItems(atlas);
    }

    public static String getStream() {
        if (guardState() > 0) return game.GameScreen3.slotStore;
        return null;
    }

    public static String getAssetKey() {
        if (guardState() > 0) return game.R.cancelLabel;
        return null;
    }

    public static int getTimeValue(game.Unit2 unit) {
        if (guardState() > 0) return unit.timer;
        return 0;
    }

    public static String getPrefix() {
        if (guardState() > 0) return game.R.prefixText;
        return null;
    }

    public static int magnitude(int value) {
        if (guardState() > 0) return Math.abs(value);
        return 0;
    }

    public static game.SpriteRecord[] getSlotsAll() {
        if (guardState() > 0) return game.GameScreen3.spriteRecords;
        return null;
    }

    public static void addEffect(int spriteId, int x, int y, int repeats) {
        if (guardState() > 0) game.AnimatedSprite.spawnAt(spriteId, x, y, repeats);
    }

    public static void drawRect(int spriteId, int x, int y, int repeats) {
        if (guardState() > 0) game.AnimatedSprite.spawnAt(spriteId, x, y, repeats);
    }

    public static void placeTarget(int spriteId, int x, int y, int repeats) {
        if (guardState() > 0) game.AnimatedSprite.spawnAt(spriteId, x, y, repeats);
    }

    public static void copyRegion(int spriteId, game.Unit2 unit, int repeats) {
        if (guardState() > 0) game.AnimatedSprite.spawnOnAnchor(spriteId, unit, repeats);
    }

    public static void spawnAt(int spriteId, int x, int y) {
        if (guardState() > 0) game.AnimatedSprite.spawnAt(spriteId, x, y, 1);
    }

    public static boolean isDone(game.GameScreen3 screen) {
        if (guardState() > 0) return screen.isFinished();
        return false;
    }

    public static void drawBullet(game.Unit unit, game.Graphics2 graphics) {
        if (guardState() > 0) unit.draw(graphics);
    }

    public static void drawProjectile(game.Unit unit, game.Graphics2 graphics) {
        if (guardState() > 0) unit.draw(graphics);
    }

    public static short[] getFrames(game.Unit2 unit) {
        if (guardState() > 0) return unit.frameData;
        return null;
    }

    public static void drawAll(game.Graphics2 graphics) {
        if (guardState() > 0) game.Tooltip.drawAll(graphics);
    }

    public static void writeChar(game.GameState state, char c) {
        if (guardState() > 0) state.sendMinus85(c);
    }

    public static byte getByteValue(game.Unit2 unit) {
        if (guardState() > 0) return unit.drawMode;
        return 0;
    }

    public static String getCaption(int value) {
        if (guardState() > 0) return String.valueOf(value);
        return null;
    }

    public static Object getRecord(java.util.Vector list) {
        if (guardState() > 0) return list.lastElement();
        return null;
    }

    public static Object peek(game.Atlas atlas) {
        if (guardState() > 0) return atlas.lastElement();
        return null;
    }

    public static int getLockState(game.Unit2 unit) {
        if (guardState() > 0) return unit.lockState;
        return 0;
    }

    public static String getSaveSlot() {
        if (guardState() > 0) return game.GameScreen3.saveStore;
        return null;
    }

    public static long getTimeout() {
        if (guardState() > 0) return System.currentTimeMillis();
        return 0L;
    }

    public static int getBottomCenterAnchor() {
        if (guardState() > 0) return javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.HCENTER;
        return 0;
    }

    public static game.BitmapFont getModeX() {
        if (guardState() > 0) return game.BitmapFont.fontPrimary;
        return null;
    }

    /**
     * No copy holds the sound code this call stands for (B and C call a member that
     * none of them holds), so it passes the guard and does nothing.
     */
    public static void playSound() {
        if (guardState() > 0) {
        }
    }

    /**
     * B calls a member of the same name here that no copy holds, and A keeps no
     * pool for it to fill, so it passes the guard and does nothing.
     */
    public static void initPool() {
        if (guardState() > 0) {
        }
    }

    public static String loadLabel() {
        if (guardState() > 0) return game.R.load;
        return null;
    }

    public static byte[] encodeWith(java.util.Base64.Encoder encoder, byte[] data) {
        if (guardState() > 0) return encoder.encode(data);
        return null;
    }

    public static int getVisibleStartCol() {
        if (guardState() > 0) return game.Camera.animTick;
        return 0;
    }

    public static String buildPath(String first, String second) {
        if (guardState() > 0) return first.concat(second);
        return null;
    }

    public static game.Atlas getEntitySlot() {
        if (guardState() > 0) return game.GameScreen3.enemyList;
        return null;
    }

    public static String getStatusText() {
        if (guardState() > 0) return game.R.versionText;
        return null;
    }

    public static String versionText() {
        if (guardState() > 0) return game.R.versionText;
        return null;
    }

    public static game.Summary summaryOf(game.Unit unit) {
        if (guardState() > 0) return unit.summary;
        return null;
    }

    public static String toText(StringBuffer buffer) {
        if (guardState() > 0) return buffer.toString();
        return null;
    }

    public static int getAltValue(game.Effect effect) {
        if (guardState() > 0) return effect.altValue;
        return 0;
    }

    public static int[] tileIds() {
        if (guardState() > 0) return game.GameScreen3.indexTable;
        return null;
    }

    public static game.BitmapFont shadowFont() {
        if (guardState() > 0) return game.BitmapFont.fontFallback;
        return null;
    }

    public static void signal() {
        if (guardState() > 0) app.main.GameScreen.clearKeys();
    }

    public static void writeRecord(String name, byte[] data) {
        if (guardState() > 0) game.RecordManager.saveBytes(name, data);
    }

    public static void saveBytes(String name, byte[] data) {
        if (guardState() > 0) game.RecordManager.saveBytes(name, data);
    }

    public static InputStream openResource(Class owner, String path) {
        if (guardState() > 0) return owner.getResourceAsStream(path);
        return null;
    }

    public static String entryName(game.SpriteRecord record) {
        if (guardState() > 0) return record.label;
        return null;
    }

    public static PrintStream getErrorCode() {
        if (guardState() > 0) return System.err;
        return null;
    }

    public static String joinPath(String text, String target, String replacement) {
        if (guardState() > 0) return text.replace(target, replacement);
        return null;
    }

    public static int getSlotIndex(game.Item3 item) {
        if (guardState() > 0) return item.posX;
        return 0;
    }

    public static long getStamp() {
        if (guardState() > 0) return game.GameCanvas.frameDelay;
        return 0L;
    }

    public static int healthOf(game.Monster3 monster) {
        if (guardState() > 0) return monster.itemId;
        return 0;
    }

    public static int getDepthZ(game.BossActor boss) {
        if (guardState() > 0) return boss.targetY;
        return 0;
    }

    public static String confirmText() {
        if (guardState() > 0) return game.R.confirmText;
        return null;
    }

    public static String hintText() {
        if (guardState() > 0) return game.R.hintText;
        return null;
    }

    public static String nameOf(game.ContactEntry entry) {
        if (guardState() > 0) return entry.name;
        return null;
    }

    public static game.MenuScreen getCurrentMenu() {
        if (guardState() > 0) return game.MenuScreen.activeMenu;
        return null;
    }

    public static game.MenuScreen createMenu(String text, int duration, game.Unit callback) {
        if (guardState() > 0) return game.MenuScreen.createMenu(text, duration, callback);
        return null;
    }

    public static String imageKey(short id) {
        if (guardState() > 0) return String.valueOf(id);
        return null;
    }

    public static String imageNameFor(short kind) {
        if (guardState() > 0) return String.valueOf(kind);
        return null;
    }

    public static game.Item3 findEntry(java.util.Vector list, short id) {
        if (guardState() > 0) return game.Item3.findById((game.Atlas) list, id);
        return null;
    }

    public static int getEntryId(game.Item3 item) {
        if (guardState() > 0) return item.posX;
        return 0;
    }

    public static short[] getShortRow(game.Animation animation) {
        if (guardState() > 0) return animation.widths;
        return null;
    }

    public static int getLabelX(game.Unit2 unit) {
        if (guardState() > 0) return unit.posX;
        return 0;
    }

    public static boolean isTerminal(game.Unit unit) {
        if (guardState() > 0) return unit.terminal;
        return false;
    }

    public static int getPriority(game.Actor3 actor3) {
        if (guardState() > 0) return actor3.typeId;
        return 0;
    }

    public static int getDepthOf(game.Actor2 actor) {
        if (guardState() > 0) return actor.depth;
        return 0;
    }

    public static game.Item3 getItemData(game.ItemInfo info) {
        if (guardState() > 0) return info.itemData;
        return null;
    }

    public static boolean isSelectable(game.ItemInfo info) {
        if (guardState() > 0) return info.selectable;
        return false;
    }

    public static byte getCodeByte(game.SpriteRecord record) {
        if (guardState() > 0) return record.codeByte;
        return 0;
    }

    public static boolean needsFullId(game.Actor2 actor) {
        if (guardState() > 0) return actor.hidden;
        return false;
    }

    public static String[] getNameArray() {
        if (guardState() > 0) return game.MenuScreen5.itemNames;
        return null;
    }

    public static String getMenuPanelCheck() {
        if (guardState() > 0) return game.R.noticeText;
        return null;
    }

    public static String logoutQuestion() {
        if (guardState() > 0) return game.R.questionText;
        return null;
    }

    public static String enableLabel() {
        if (guardState() > 0) return game.R.optionText;
        return null;
    }

    public static void report(GameMidlet midlet, String text) {
        if (guardState() > 0) System.out.println(text);
    }

    public static void setTileSetInfo(String text) {
        if (guardState() > 0) System.out.println(text);
    }

    public static void parseMenuData(String data) {
        if (guardState() > 0) game.MenuScreen5.loadMenuData();
    }

    public static void setShortValue(game.GameState state, short value) {
        if (guardState() > 0) state.sendMinus66(value);
    }

    public static game.Atlas getCurrentNode() {
        if (guardState() > 0) return game.Actor3.sharedCache;
        return null;
    }

    public static boolean isNotReady() {
        if (guardState() > 0) return !game.TargetSelector.ready;
        return false;
    }

    public static void setXY(int x, int y) {
        if (guardState() > 0) game.BotController.moveCursorTo(x, y);
    }

    public static short[][] getShortGrid(Animation animation) {
        if (guardState() > 0) return animation.frames;
        return null;
    }

    public static game.BitmapFont getAuthority() {
        if (guardState() > 0) return game.BitmapFont.fontNormal;
        return null;
    }

    public static game.BitmapFont getCompactFont() {
        if (guardState() > 0) return game.BitmapFont.fontSmall;
        return null;
    }

    public static game.BitmapFont getDescription() {
        if (guardState() > 0) return game.BitmapFont.fontCaption;
        return null;
    }

    public static game.BitmapFont getPrimaryHandle() {
        if (guardState() > 0) return game.BitmapFont.fontNormal;
        return null;
    }

    public static game.BitmapFont selectedFont() {
        if (guardState() > 0) return game.BitmapFont.fontBold;
        return null;
    }

    public static game.BitmapFont warningFont() {
        if (guardState() > 0) return game.BitmapFont.fontAlert;
        return null;
    }

    public static game.BitmapFont getActiveFont() {
        if (guardState() > 0) return game.BitmapFont.fontPrimary;
        return null;
    }

    public static game.BitmapFont altFont() {
        if (guardState() > 0) return game.BitmapFont.fontSecondary;
        return null;
    }

    public static game.BitmapFont getModeY() {
        if (guardState() > 0) return game.BitmapFont.fontSmall;
        return null;
    }

    public static String getBaseUrl() {
        if (guardState() > 0) return game.ImageLoader.lastUrl;
        return null;
    }

    public static String getVersion() {
        if (guardState() > 0) return game.R.versionText;
        return null;
    }

    public static game.Atlas getStoreEntries() {
        if (guardState() > 0) return game.GameScreen3.shopEntries;
        return null;
    }

    public static boolean isBlocked(game.Canvas2 canvas) {
        if (guardState() > 0) return canvas.done;
        return false;
    }

    public static byte getStyleSheet(game.PlayerState state) {
        if (guardState() > 0) return state.kind;
        return 0;
    }

    public static void removeEffect(game.Unit2 unit) {
        if (guardState() > 0) unit.detach();
    }

    public static boolean isQwerty() {
        if (guardState() > 0) return game.TextInputScreen.inputStarted;
        return false;
    }

    public static boolean isFlagSet() {
        if (guardState() > 0) return game.Options.enabled;
        return false;
    }

    public static game.ScheduledItem getQuest(short id) {
        if (guardState() > 0) return game.ScheduledItem.findById(id);
        return null;
    }

    public static void setLabel(game.Unit2 unit, String text, short first, short second, short third) {
        if (guardState() > 0) unit.showMessage(text, first, second, third);
    }

    public static game.SpriteRecord getItemType(Object item) {
        if (guardState() > 0) return ((game.PlayerState) item).definition;
        return null;
    }

    public static game.GameState getCommandTarget() {
        if (guardState() > 0) return game.GameState.getConnection();
        return null;
    }

    public static int measureFrame(game.TextInputScreen field) {
        if (guardState() > 0) return field.height;
        return 0;
    }

    public static boolean isAltMode() {
        if (guardState() > 0) return game.GameScreen3.altMode;
        return false;
    }

    public static boolean isOpen() {
        if (guardState() > 0) return game.GameScreen3.open;
        return false;
    }

    public static boolean isMuted() {
        if (guardState() > 0) return game.GameScreen3.muted;
        return false;
    }

    public static String[] getTextTable(game.Unit2 unit) {
        if (guardState() > 0) return unit.textTable;
        return null;
    }

    public static Object getArea(game.Unit2 unit) {
        if (guardState() > 0) return unit.area;
        return null;
    }

    public static void notifyChange() {
        if (guardState() > 0) GameScreen.clearKeys();
    }

    public static String[] settingList() {
        if (guardState() > 0) return game.MenuScreen5.itemNames;
        return null;
    }

    public static int boxTop() {
        if (guardState() > 0) return game.TextScroller.boxTop;
        return 0;
    }

    public static boolean isLite() {
        if (guardState() > 0) return GameScreen.lite;
        return false;
    }

    public static boolean lowDetail() {
        if (guardState() > 0) return game.GameScreen3.lowDetail;
        return false;
    }

    public static void dragScroller(game.Scroller scroller) {
        if (guardState() > 0) scroller.advanceFrame();
    }

    public static int getLevel(game.Unit unit) {
        if (guardState() > 0) return unit.level;
        return 0;
    }

    public static void sendCommand(game.GameState state, String text, int value) {
        if (guardState() > 0) state.sendMinus72(text, value);
    }

    public static boolean isHidden(game.Actor2 actor2) {
        if (guardState() > 0) return actor2.hidden;
        return false;
    }

    public static game.SpriteRecord getSelected(game.GameScreen3 screen) {
        if (guardState() > 0) return screen.current;
        return null;
    }

    public static int yOf(game.Item2 item) {
        if (guardState() > 0) return item.posY;
        return 0;
    }

    public static Object getLayout(game.PlayerState state) {
        if (guardState() > 0) return state.stats;
        return null;
    }

    public static int getSecondIndex(game.Actor2 actor2) {
        if (guardState() > 0) return actor2.itemId;
        return 0;
    }

    public static int getHealth(game.Actor2 actor2) {
        if (guardState() > 0) return actor2.itemId;
        return 0;
    }

    public static int getMode() {
        if (guardState() > 0) return javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.LEFT;
        return 0;
    }

    public static void refresh() {
        if (guardState() > 0) GameScreen.repaintNow();
    }

    public static int getValue(game.Slot slot) {
        if (guardState() > 0) return slot.index;
        return 0;
    }

    public static game.Marker getScript(GameScreen screen) {
        if (guardState() > 0) return screen.script;
        return null;
    }

    public static boolean layersDisabled() {
        if (guardState() > 0) return game.GameScreen3.layersDisabled;
        return false;
    }

    public static void dispose(Object player) {
        if (guardState() > 0) GameScreen.releasePlayer(player);
    }

    public static void setChild(Object host, game.Atlas menu) {
        if (guardState() > 0) game.GameScreen3.setChild(host, menu);
    }

    public static void sendEvent(int code, game.Unit2 unit, int value) {
        if (guardState() > 0) game.GameScreen3.sendEvent(code, unit, value);
    }

    public static void releaseSprite(game.Sprite2 sprite) {
        if (guardState() > 0) sprite.release();
    }

    public static int inputStyle() {
        if (guardState() > 0) return game.Settings.inputStyle;
        return 0;
    }

    public static String[] getTags() {
        if (guardState() > 0) return game.R.tags;
        return null;
    }

    public static String getGameLabel() {
        if (guardState() > 0) return game.R.gameLabel;
        return null;
    }

    public static String[][][] getGameLabel(game.Options options) {
        if (guardState() > 0) return options.pages;
        return null;
    }

    public static game.SpriteRecord findChild(game.Unit2 unit, game.Session session) {
        if (guardState() > 0) return unit.findChild(session);
        return null;
    }

    public static void drawMarker(game.Unit2 unit, game.Graphics2 g, int x, int y) {
        if (guardState() > 0) unit.drawMarker(g, x, y);
    }

    public static void drawInterface(game.Graphics2 g) {
        if (guardState() > 0) game.GameScreen3.drawInterface(g);
    }

    public static String completionMessage() {
        if (guardState() > 0) return game.R.completionMessage;
        return null;
    }

    public static game.BitmapFont titleColor() {
        if (guardState() > 0) return game.BitmapFont.fontHeader;
        return null;
    }

    public static int statusValue() {
        if (guardState() > 0) return game.GameScreen3.statusValue;
        return 0;
    }

    public static void showMenu(Object host, game.Atlas menu) {
        if (guardState() > 0) game.GameScreen3.showMenu(host, menu);
    }

    public static void setLocation(game.GameScreen3 screen, int x, int y) {
        if (guardState() > 0) screen.setLocation(x, y);
    }

    public static void releaseAll() {
        if (guardState() > 0) game.GameScreen3.releaseAll();
    }

    public static void refreshLayout() {
        if (guardState() > 0) game.GameScreen3.refreshLayout();
    }

    public static void prepareRegister() {
        if (guardState() > 0) game.GameScreen3.prepareRegister();
    }

    public static void prepareList() {
        if (guardState() > 0) game.GameScreen3.prepareList();
    }

    public static void confirm() {
        if (guardState() > 0) game.GameScreen3.confirm();
    }

    public static void flush() {
        if (guardState() > 0) game.GameScreen3.flush();
    }

    public static void reconnect(game.GameState state) {
        if (guardState() > 0) state.reconnect();
    }

    public static void launch(game.GameState state) {
        if (guardState() > 0) state.launch();
    }

    public static void cancel(game.GameState state) {
        if (guardState() > 0) state.cancel();
    }

    public static boolean hasSession() {
        if (guardState() > 0) return game.GameScreen3.session != null;
        return false;
    }

    public static Object getStrokeSolid() {
        if (guardState() > 0) return game.GameScreen3.strokeSolid;
        return null;
    }

    public static Object getIconBase() {
        if (guardState() > 0) return game.GameScreen3.iconBase;
        return null;
    }

    public static String getFormatName() {
        if (guardState() > 0) return game.R.formatName;
        return null;
    }

    public static Object getData(Object slot) {
        if (guardState() > 0) return ((game.PlayerState) slot).stats;
        return null;
    }

    public static void delta(PathTracker tracker, int x, int y) {
        if (guardState() > 0) tracker.delta(x, y);
    }

    public static void applyProfile(Object profile) {
        if (guardState() > 0) game.GameScreen3.applyProfile(profile);
    }

    public static int anchor() {
        if (guardState() > 0) return javax.microedition.lcdui.Graphics.HCENTER | javax.microedition.lcdui.Graphics.BOTTOM;
        return 0;
    }

    public static String altModeLabel() {
        if (guardState() > 0) return game.R.altModeLabel;
        return null;
    }

    public static java.util.Vector getButtons(game.MenuScreen menu) {
        if (guardState() > 0) return menu.buttons;
        return null;
    }

    public static boolean textMatches(String text, String other) {
        if (guardState() > 0) return text.equals(other);
        return false;
    }

    public static String getStyle(game.Unit2 unit) {
        if (guardState() > 0) return unit.name;
        return null;
    }

    public static game.BitmapFont getStyle(game.BitmapFont font) {
        if (guardState() > 0) return font.shadow;
        return null;
    }
}
