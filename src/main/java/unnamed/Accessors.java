/*
 * Gathers static one-line wrappers that read a field, call a method or forward a value on game,
 * screen, menu and text objects. Nearly every wrapper first compares a check value with zero; the
 * value comes from Accessors2.hashKey, main.FieldAccessors.isFlagA, CommandHandler.isFlagA,
 * GameAccessors.isVisible, GameAccessors2.isEmptyString, main.GuardedAccess.guardValue,
 * main.SafeAccess.status, main.Platform.check or this class's own guardHash. When the comparison
 * fails, the wrapper returns null, 0 or false, or does nothing, so callers get the same default
 * whether the guard failed or the real value is empty. storeEntry and writeText are the only
 * methods that build a StreamPair, write one value into it, post it on a Display2's channel and
 * release it in a finally block. rethrow lets those two and resetStream pass any throwable on
 * without declaring it, and joinChars rebuilds a string from XOR-masked shorts.
 */
package unnamed;

import java.io.DataInputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.Random;

import javax.microedition.lcdui.Image;

public final class Accessors {
    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is unchecked and erased to Throwable, so t is thrown exactly as it came
        // in. At each call site T is inferred as RuntimeException, which is why callers need no
        // throws clause. The declared return value is never actually produced, because this line
        // always throws.
        throw (T) t;
    }

    /**
     * Forwards both bytes to owner.applyPair only when hashKey() is strictly negative. At zero or
     * above nothing happens and owner is never touched.
     */
    public static void callPair(Display2 owner, byte arg1, byte arg2) {
        if (Accessors2.hashKey() < 0) {
            owner.applyPair(arg1, arg2);
        }
    }

    /**
     * Reads si.price when isFlagA() is zero or below. Otherwise it returns 0, which callers cannot
     * tell apart from a stored price of 0.
     */
    public static int getIndex(SlotInfo si) {
        if (main.FieldAccessors.isFlagA() <= 0) {
            return si.price;
        }
        return 0;
    }

    /**
     * Passes k to bt.remove and returns what that gives back when isEmptyString() is zero or
     * below. Otherwise bt is left unchanged and null is returned, the same value a missing key
     * would likely produce.
     */
    public static Object removeFrom(BoundedTable bt, Object k) {
        if (GameAccessors2.isEmptyString() <= 0) {
            return bt.remove(k);
        }
        return null;
    }

    // Writes the value into a new stream pair and posts it to the owner's channel; the pair is always released.
    public static void storeEntry(Display2 owner, int val) {
        try {
            // This guard returns before any StreamPair exists, so in that case nothing is written,
            // posted or released.
            if (CommandHandler.isFlagA() >= 0) {
                return;
            }
            // bc starts as null so the finally block always has a defined value to release. If the
            // constructor itself throws, sendHeartbeat receives null.
            StreamPair bc = null;
            try {
                bc = new StreamPair((byte) 77);
                GameAccessors.writeInt(CommandHandler.streamOf(bc), val);
                // Posting comes after the int is written, so a failed write skips the post and the
                // owner's channel never receives a half-filled pair.
                main.GuardedAccessor.post(Display2.channelOf(owner), bc);
            } catch (Exception e) {
                // Any Exception from construction, writing or posting is only printed. printError
                // itself prints only when hashKey() is negative, so a failure can pass without any
                // output.
                printError(e);
            } finally {
                // Runs after both success and failure once the early guard has passed, so the pair
                // is handed back even when the write or the post threw.
                CommandHandler.sendHeartbeat(bc);
            }
        } catch (Throwable throwable) {
            // Reached by an Error or by anything the finally call throws. Either is rethrown
            // unchanged without this method declaring it.
            rethrow(throwable);
        }
    }

    /**
     * Returns counter.count when hashKey() is zero or below, including exactly zero, where the
     * strictly-negative guards such as callPair's do nothing.
     */
    public static int getCount(Counter counter) {
        if (Accessors2.hashKey() <= 0) {
            return counter.count;
        }
        return 0;
    }

    public static String getDefaultString() {
        if (main.FieldAccessors.isFlagA() <= 0) {
            return R.defaultText;
        }
        return null;
    }

    /**
     * Returns b.label only when guardHash() is negative. guardHash gives the same number on every
     * call, so this method either always yields the label or always yields null.
     */
    public static String getLabel(MenuButton b) {
        if (guardHash() >= 0) {
            return null;
        }
        return b.label;
    }

    public static byte[] getBytes(DataBlock obj) {
        if (GameAccessors.isVisible() >= 0) {
            return obj.data;
        }
        return null;
    }

    /**
     * Hands back the shared Camera.offsets array reference when isVisible() is zero or above.
     * Writes by the caller therefore change the array every other reader sees.
     */
    public static int[] getIntArray() {
        if (GameAccessors.isVisible() >= 0) {
            return Camera.offsets;
        }
        return null;
    }

    public static Bucket getBufferList() {
        if (main.FieldAccessors.isFlagA() <= 0) {
            return GameScreen.buffers;
        }
        return null;
    }

    public static String[] getNames(ItemType type) {
        if (main.FieldAccessors.isFlagA() <= 0) {
            return type.names;
        }
        return null;
    }

    /**
     * Binds g to list only when isVisible() is strictly positive. At exactly zero the bind is
     * skipped, while getBytes and getIntArray still return their values at zero.
     */
    public static void attach(Config list, Graphics2 g) {
        if (GameAccessors.isVisible() <= 0) {
            return;
        }
        list.bind(g);
    }

    /**
     * With guardValue() at exactly 0 this returns main.MainScreen.images, because the guard
     * rejects only negatives. isFlagged below returns false for that same 0, since its guard also
     * rejects zero.
     */
    public static Image[] getImages() {
        if (main.GuardedAccess.guardValue() < 0) {
            return null;
        }
        return main.MainScreen.images;
    }

    public static String getTitle() {
        if (CommandHandler.isFlagA() >= 0) {
            return null;
        }
        return GameLoop.title;
    }

    public static boolean isFlagged(GameScreen scr) {
        if (main.GuardedAccess.guardValue() <= 0) {
            return false;
        }
        return scr.flagged;
    }

    public static BitmapFont getDefaultMode() {
        if (Accessors2.hashKey() <= 0) {
            return BitmapFont.standard;
        }
        return null;
    }

    /**
     * Calls obj.flush only when check() is strictly positive; for zero or negative results the
     * object is left as it was.
     */
    public static void flush(Actor2 obj) {
        if (main.Platform.check() <= 0) {
            return;
        }
        obj.flush();
    }

    public static Image getIcon(MenuButton b) {
        if (main.GuardedAccess.guardValue() < 0) {
            return null;
        }
        return b.icon;
    }

    /**
     * Returns pop.width only for a positive guardValue(); otherwise 0, which also looks like a
     * zero-width popup to the caller.
     */
    public static int getWidth(MessagePopup pop) {
        if (main.GuardedAccess.guardValue() <= 0) {
            return 0;
        }
        return pop.width;
    }

    public static int getRowCount(Actor2 obj) {
        if (main.SafeAccess.status() <= 0) {
            return 0;
        }
        return obj.rowCount;
    }

    /**
     * Returns the shared R.errorText only when status() is positive, and null otherwise.
     */
    public static String errorText() {
        if (main.SafeAccess.status() <= 0) {
            return null;
        }
        return R.errorText;
    }

    public static boolean isEnabled(InputField field) {
        if (main.SafeAccess.status() < 0) {
            return false;
        }
        return field.enabled;
    }

    /**
     * Casts encoded to String before decoding. Once the guard lets the call through (guardHash()
     * zero or below), a non-String argument throws ClassCastException.
     */
    public static String decodeText(Object encoded) {
        if (guardHash() > 0) {
            return null;
        }
        return TextUtil.decode((String)encoded);
    }

    /**
     * Returns the empty literal when isFlagA() is zero or below and null when it is positive, so
     * callers must handle both results.
     */
    public static String emptyString() {
        if (CommandHandler.isFlagA() > 0) {
            return null;
        }
        return "";
    }

    /**
     * Only a negative check() yields 0; zero or above returns GameScreen.defaultByte.
     */
    public static byte getDefaultByte() {
        if (main.Platform.check() < 0) {
            return 0;
        }
        return GameScreen.defaultByte;
    }

    public static int[] getTable() {
        if (GameAccessors.isVisible() < 0) {
            return null;
        }
        return GameTables.table;
    }

    /**
     * Returns Flags.ready only for a positive status(); a zero or negative status reports not
     * ready regardless of the flag.
     */
    public static boolean isReady() {
        if (main.SafeAccess.status() <= 0) {
            return false;
        }
        return Flags.ready;
    }

    /**
     * Forwards the byte and int unchanged to src.dispatch when check() is strictly positive.
     */
    public static void dispatchByteInt(Unit2 src, byte arg1, int arg2) {
        if (main.Platform.check() <= 0) {
            return;
        }
        src.dispatch(arg1, arg2);
    }

    public static String getCaption() {
        if (GameAccessors.isVisible() <= 0) {
            return null;
        }
        return GameLoop.caption;
    }

    public static BitmapFont getDefaultColor() {
        if (guardHash() >= 0) {
            return null;
        }
        return BitmapFont.colored;
    }

    public static boolean isNotified(Actor2 obj) {
        if (main.Platform.check() <= 0) {
            return false;
        }
        return obj.notified;
    }

    /**
     * Returns tm.tiles only when hashKey() is strictly negative. At exactly zero this gives null,
     * while getStartX below accepts zero and still reads its field.
     */
    public static short[] getShortArray(TileMap tm) {
        if (Accessors2.hashKey() >= 0) {
            return null;
        }
        return tm.tiles;
    }

    public static int getStartX(main.HudLayout layout) {
        if (Accessors2.hashKey() <= 0) {
            return layout.startX;
        }
        return 0;
    }

    public static int getTypeCode(ItemRecord item) {
        if (CommandHandler.isFlagA() >= 0) {
            return 0;
        }
        return item.typeCode;
    }

    public static int getBase(TextEntry entry) {
        if (GameAccessors.isVisible() <= 0) {
            return 0;
        }
        return entry.base;
    }

    public static boolean isChecked(PositionedWidget btn) {
        if (Accessors2.hashKey() <= 0) {
            return btn.checked;
        }
        return false;
    }

    /**
     * Calls EntityPlacer.place with value first and entity second only when hashKey() is zero or
     * below. Otherwise the entity is not placed and nothing signals that.
     */
    public static void placeEntity(int value, Entity entity) {
        if (Accessors2.hashKey() <= 0) {
            EntityPlacer.place(value, entity);
        }
    }

    public static int getSlot(Point point) {
        if (GameAccessors2.isEmptyString() >= 0) {
            return 0;
        }
        return point.slot;
    }

    public static int getMode(Tracker tracker) {
        if (GameAccessors2.isEmptyString() >= 0) {
            return 0;
        }
        return tracker.mode;
    }

    /**
     * Casts e to Throwable before printing, so a non-Throwable argument throws ClassCastException.
     * Printing happens only when hashKey() is strictly negative; otherwise the error is dropped.
     */
    public static void printError(Object e) {
        if (Accessors2.hashKey() >= 0) {
            return;
        }
        ((Throwable) e).printStackTrace();
    }

    public static int getExtent(ItemBuffer items) {
        if (CommandHandler.isFlagA() >= 0) {
            return 0;
        }
        return items.extent;
    }

    /**
     * Returns the shared LookupTables.values array only for a strictly negative hashKey(), and
     * null at zero or above.
     */
    public static int[] getLookupValues() {
        if (Accessors2.hashKey() >= 0) {
            return null;
        }
        return LookupTables.values;
    }

    /**
     * Passes both shorts and the mode byte to target.applyParams in the same order, skipped only
     * when isVisible() is negative.
     */
    public static void applyParams(Actor2 target, short p1, short p2, byte mode) {
        if (GameAccessors.isVisible() < 0) {
            return;
        }
        target.applyParams(p1, p2, mode);
    }

    public static String[][] getGrid(Config config) {
        if (guardHash() >= 0) {
            return null;
        }
        return config.grid;
    }

    public static int getPosition(ItemBuffer buffer) {
        if (main.SafeAccess.status() < 0) {
            return 0;
        }
        return buffer.position;
    }

    public static ButtonItem getHeader(Config config) {
        if (CommandHandler.isFlagA() > 0) {
            return null;
        }
        return config.header;
    }

    /**
     * Draws through g only when isFlagA() is zero or below; the four ints reach g.drawRect in the
     * order given.
     */
    public static void drawRect(Graphics2 g, int x, int y, int width, int height) {
        if (main.FieldAccessors.isFlagA() <= 0) {
            g.drawRect(x, y, width, height);
        }
    }

    public static int getLength(RecordBuffer cb) {
        if (CommandHandler.isFlagA() <= 0) {
            return cb.length;
        }
        return 0;
    }

    public static String getCurrentTitle() {
        if (Accessors2.hashKey() > 0) {
            return null;
        }
        return R.currentTitle;
    }

    /**
     * Returns obj.depth unless guardHash() is positive, in which case 0 is returned.
     */
    public static int getDepth(Actor2 obj) {
        if (guardHash() > 0) {
            return 0;
        }
        return obj.depth;
    }

    public static InputField getItem(Slot slot) {
        if (GameAccessors2.isEmptyString() > 0) {
            return null;
        }
        return slot.inputField;
    }

    /**
     * Delegates to the static Flags.isBlocked with obj rather than reading a field of obj, unless
     * guardValue() is negative.
     */
    public static boolean isBlocked(Actor2 obj) {
        if (main.GuardedAccess.guardValue() < 0) {
            return false;
        }
        return Flags.isBlocked(obj);
    }

    public static int getSize(StackItem item) {
        if (CommandHandler.isFlagA() > 0) {
            return 0;
        }
        return item.size;
    }

    public static int getOffset(Position position) {
        if (main.SafeAccess.status() < 0) {
            return 0;
        }
        return position.offset;
    }

    /**
     * Reports zone.open only for a strictly negative hashKey(); at zero or above the zone always
     * reads as closed.
     */
    public static boolean isOpen(Zone zone) {
        if (Accessors2.hashKey() < 0) {
            return zone.open;
        }
        return false;
    }

    public static String getVersionText() {
        if (GameAccessors.isVisible() <= 0) {
            return null;
        }
        return R.versionText;
    }

    public static Config getMenuRoot() {
        if (guardHash() > 0) {
            return null;
        }
        return main.MainScreen.menuRoot;
    }

    public static String getMessageText() {
        if (main.GuardedAccess.guardValue() <= 0) {
            return null;
        }
        return R.messageText;
    }

    /**
     * Returns owner.actor only for a strictly negative hashKey(), and null otherwise.
     */
    public static Actor2 getPlatformActor(Owner owner) {
        if (Accessors2.hashKey() >= 0) {
            return null;
        }
        return owner.actor;
    }

    public static String getNoticeText() {
        if (GameAccessors.isVisible() >= 0) {
            return R.noticeText;
        }
        return null;
    }

    public static int getMarkCount() {
        if (main.Platform.check() <= 0) {
            return 0;
        }
        return Metrics.markCount;
    }

    public static String getValue(Vec2 vec) {
        if (GameAccessors.isVisible() <= 0) {
            return null;
        }
        return vec.value;
    }

    public static short[] getShortPayload(Actor2 motion) {
        if (Accessors2.hashKey() <= 0) {
            return motion.payload;
        }
        return null;
    }

    /**
     * Calls config.resetState only for a positive guardValue(); a zero or negative value leaves
     * the state intact.
     */
    public static void resetLayerState(Config config) {
        if (main.GuardedAccess.guardValue() <= 0) {
            return;
        }
        config.resetState();
    }

    /**
     * Returns buffer.records for a check() of zero or above; only a negative check gives null.
     */
    public static short[] getShortRecords(RecordBuffer buffer) {
        if (main.Platform.check() >= 0) {
            return buffer.records;
        }
        return null;
    }

    public static int getBaseCount() {
        if (CommandHandler.isFlagA() >= 0) {
            return 0;
        }
        return Graphics2.baseCount;
    }

    public static int getPriorityValue() {
        if (guardHash() >= 0) {
            return 0;
        }
        return Camera.priority;
    }

    public static MenuButton getButtonOf(MessagePopup dlg) {
        if (main.FieldAccessors.isFlagA() <= 0) {
            return dlg.button;
        }
        return null;
    }

    /**
     * Asks Camera.isActive only when status() is zero or above; a negative status reports no
     * camera.
     */
    public static boolean hasCamera() {
        if (main.SafeAccess.status() >= 0) {
            return Camera.isActive();
        }
        return false;
    }

    public static long getAnimTime(Actor2 actor) {
        if (GameAccessors.isVisible() <= 0) {
            return 0;
        }
        return actor.animTime;
    }

    /**
     * The unchecked cast needs bucket to be a Collection that accepts ItemEntry, or a
     * ClassCastException follows, and a null items array throws NullPointerException.
     * Collections.addAll returns true only if the collection changed, so false means either that
     * the guard failed or that nothing was added.
     */
    public static boolean addAllTo(Object bucket, ItemEntry[] items) {
        if (main.Platform.check() >= 0) {
            return Collections.addAll((Collection<? super ItemEntry>)bucket, items);
        }
        return false;
    }

    public static String[] getLabels(Descriptor spec) {
        if (main.Platform.check() <= 0) {
            return null;
        }
        return spec.labels;
    }

    public static int getRankValue(ItemRecord rec) {
        if (Accessors2.hashKey() >= 0) {
            return 0;
        }
        return rec.rank;
    }

    public static int getEnergy(Motion motion) {
        if (GameAccessors2.isEmptyString() >= 0) {
            return 0;
        }
        return motion.energy;
    }

    public static boolean isHidden(Actor2 actor) {
        if (CommandHandler.isFlagA() <= 0) {
            return actor.hidden;
        }
        return false;
    }

    /**
     * Looks id up through GameScreen.findActor only when isEmptyString() is negative. Otherwise it
     * returns null, as if no actor had that id.
     */
    public static Actor2 findActor(int id) {
        if (GameAccessors2.isEmptyString() >= 0) {
            return null;
        }
        return GameScreen.findActor(id);
    }

    public static Settings getSettings() {
        if (CommandHandler.isFlagA() >= 0) {
            return null;
        }
        return main.MainScreen.settings;
    }

    public static BoundedTable getMenuTable() {
        if (main.SafeAccess.status() >= 0) {
            return GameMenuScreen.table;
        }
        return null;
    }

    public static String getPrompt() {
        if (main.FieldAccessors.isFlagA() >= 0) {
            return null;
        }
        return R.prompt;
    }

    public static int getFlagValue(Movement controller) {
        if (main.SafeAccess.status() >= 0) {
            return controller.flag;
        }
        return 0;
    }

    /**
     * Returns GeoMath.square(p) when status() is zero or above, else 0.
     */
    public static int bitsOf(int p) {
        if (main.SafeAccess.status() >= 0) {
            return GeoMath.square(p);
        }
        return 0;
    }

    public static byte getAlpha(MessagePopup popup) {
        if (main.SafeAccess.status() >= 0) {
            return popup.alpha;
        }
        return 0;
    }

    public static String getHintText() {
        if (main.FieldAccessors.isFlagA() >= 0) {
            return null;
        }
        return R.hintText;
    }

    public static GridEntry getGridEntry(Unit2 unit) {
        if (main.GuardedAccess.guardValue() <= 0) {
            return null;
        }
        return unit.gridEntry;
    }

    /**
     * Hands position, size, sprite and angle to Enemy.spawn in that order, and skips the call when
     * hashKey() is positive.
     */
    public static void drawSprite(int x, int y, boolean flip, int width, int height, Actor2 sprite, int angle) {
        if (Accessors2.hashKey() > 0) {
            return;
        }
        Enemy.spawn(x, y, width, height, sprite, angle);
    }

    /**
     * Returns the shared GeoMath.random instance itself, so numbers drawn by the caller advance
     * the same sequence every other user of that field sees.
     */
    public static Random getRandom() {
        if (main.GuardedAccess.guardValue() <= 0) {
            return null;
        }
        return GeoMath.random;
    }

    /**
     * Asks entity.isFinished only for a negative guardHash(); otherwise false, so the entity reads
     * as unfinished.
     */
    public static boolean isFinished(Entity entity) {
        if (guardHash() >= 0) {
            return false;
        }
        return entity.isFinished();
    }

    public static short getShortValue(Actor2 obj) {
        if (main.FieldAccessors.isFlagA() >= 0) {
            return 0;
        }
        return obj.frameIndex;
    }

    public static int getHeightTable() {
        if (GameAccessors2.isEmptyString() >= 0) {
            return 0;
        }
        return Metrics.tableHeight;
    }

    public static long getLongValue() {
        if (main.FieldAccessors.isFlagA() <= 0) {
            return Flags.startTime;
        }
        return 0;
    }

    /**
     * Casts value to String and passes it to TextUtil.convert when isFlagA() is zero or below.
     * Other types throw ClassCastException there.
     */
    public static String toStringOf(Object value) {
        if (CommandHandler.isFlagA() > 0) {
            return null;
        }
        return TextUtil.convert((String)value);
    }

    public static MenuButton getPanelButton(ButtonPanel panel) {
        if (main.FieldAccessors.isFlagA() <= 0) {
            return panel.button;
        }
        return null;
    }

    public static int getActorLevel(Actor2 motion) {
        if (Accessors2.hashKey() >= 0) {
            return 0;
        }
        return motion.level;
    }

    /**
     * Returns the shared Geometry.flags array for a positive guardValue() only.
     */
    public static boolean[] getFlagArray() {
        if (main.GuardedAccess.guardValue() <= 0) {
            return null;
        }
        return Geometry.flags;
    }

    public static int getCoordZ(Point3D point) {
        if (main.SafeAccess.status() >= 0) {
            return point.z;
        }
        return 0;
    }

    public static int getLimit(Stats stats) {
        if (main.Platform.check() >= 0) {
            return stats.limit;
        }
        return 0;
    }

    public static int getBufferCount(ItemBuffer buffer) {
        if (main.SafeAccess.status() <= 0) {
            return 0;
        }
        return buffer.count;
    }

    public static PanelItem getItemAt(ButtonPanel panel) {
        if (GameAccessors2.isEmptyString() >= 0) {
            return null;
        }
        return panel.item;
    }

    public static int getHeading(Actor2 motion) {
        if (main.SafeAccess.status() >= 0) {
            return motion.heading;
        }
        return 0;
    }

    /**
     * Returns the static StackItem.registry table, not a per-item value, when isFlagA() is
     * negative.
     */
    public static BoundedTable getBucketRoot() {
        if (CommandHandler.isFlagA() >= 0) {
            return null;
        }
        return StackItem.registry;
    }

    public static boolean isLocked(Actor2 actor) {
        if (Accessors2.hashKey() < 0) {
            return actor.isLocked();
        }
        return false;
    }

    public static int getCodeSize(Tracker node) {
        if (GameAccessors.isVisible() >= 0) {
            return node.codeSize;
        }
        return 0;
    }

    public static String getInfoText() {
        if (GameAccessors.isVisible() >= 0) {
            return R.infoText;
        }
        return null;
    }

    public static int getEventLevel(Event event) {
        if (main.Platform.check() >= 0) {
            return event.level;
        }
        return 0;
    }

    /**
     * Casts arg1 from Entity to Layer before attaching it to arg0. When check() is positive, an
     * Entity that is not a Layer throws ClassCastException.
     */
    public static void attachLayer(GameScreen arg0, Entity arg1) {
        if (main.Platform.check() <= 0) {
            return;
        }
        arg0.attachLayer((Layer) arg1);
    }

    public static String getOptionsText() {
        if (main.SafeAccess.status() >= 0) {
            return R.optionsText;
        }
        return null;
    }

    public static Bucket getRowBucket() {
        if (main.SafeAccess.status() <= 0) {
            return null;
        }
        return Row.bucket;
    }

    public static String getCloseText() {
        if (GameAccessors.isVisible() >= 0) {
            return R.closeText;
        }
        return null;
    }

    /**
     * Inserts value at index through x.insertElementAt when isFlagA() is zero or below, leaving x
     * untouched otherwise.
     */
    public static void insertAt(Bucket x, Object value, int index) {
        if (CommandHandler.isFlagA() <= 0) {
            x.insertElementAt(value, index);
        }
    }

    public static void stopEntry(Event event) {
        if (Accessors2.hashKey() <= 0) {
            event.stop();
        }
    }

    public static Actor2[] getSubPath(Actor2 parent) {
        if (Accessors2.hashKey() <= 0) {
            return parent.path;
        }
        return null;
    }

    public static String getPauseText() {
        if (GameAccessors.isVisible() <= 0) {
            return null;
        }
        return R.pauseText;
    }

    /**
     * Casts data to int[] before applying it to target when guardHash() is zero or below. Any
     * other array type throws ClassCastException.
     */
    public static void applyTable(Tank target, Object data) {
        if (guardHash() <= 0) {
            target.applyTable((int[])data);
        }
    }

    public static short getShortField(Shop obj) {
        if (main.SafeAccess.status() <= 0) {
            return 0;
        }
        return obj.itemId;
    }

    /**
     * StringBuffer.append returns the same buffer, so the result is builder itself with the
     * decimal digits of value added; for example, 42 appended to "n=" gives "n=42". When hashKey()
     * is zero or above nothing is appended and null is returned.
     */
    public static StringBuffer appendLong(Object builder, long value) {
        if (Accessors2.hashKey() >= 0) {
            return null;
        }
        return ((StringBuffer)builder).append(value);
    }

    public static void resetAfter(EnemyGroup owner) {
        if (main.FieldAccessors.isFlagA() >= 0) {
            return;
        }
        owner.reset();
    }

    // Fixed value derived from a string hash; used as a guard by the accessors.
    public static int guardHash() {
        // String.hashCode depends only on the string's characters, so this method returns the same
        // int on every call. Every guard that uses it therefore always takes the same branch.
        String seed = "\u06e5\u06df\u06e5";
        // Callers only compare the result with zero, so only its sign, and whether it is zero,
        // affect behaviour.
        return 0xFFE54250 ^ seed.hashCode();
    }

    public static boolean isReadyFlag() {
        if (CommandHandler.isFlagA() <= 0) {
            return Actor2.enabled;
        }
        return false;
    }

    public static boolean isOff() {
        if (main.FieldAccessors.isFlagA() < 0) {
            return Flags.off;
        }
        return false;
    }

    public static long getDurationTime() {
        if (main.FieldAccessors.isFlagA() <= 0) {
            return Flags.duration;
        }
        return 0;
    }

    /**
     * Passes the four ints to z.setRect in the same order, only for a positive status().
     */
    public static void applyRect(Actor2 z, int x0, int y0, int x1, int y1) {
        if (main.SafeAccess.status() <= 0) {
            return;
        }
        z.setRect(x0, y0, x1, y1);
    }

    /**
     * Long.parseLong throws NumberFormatException for null, empty or non-decimal text, and the
     * cast throws ClassCastException for other types. Both can surface only when guardHash() is
     * negative.
     */
    public static long parseLongValue(Object num) {
        if (guardHash() >= 0) {
            return 0;
        }
        return Long.parseLong((String)num);
    }

    public static void resetBridge() {
        if (main.FieldAccessors.isFlagA() >= 0) {
            return;
        }
        Bridge.reset();
    }

    public static long getSerialValue() {
        if (main.SafeAccess.status() <= 0) {
            return 0;
        }
        return Sprite.serial;
    }

    /**
     * Returns arg0.priority only when check() is positive, otherwise 0.
     */
    public static int getScreenPriority(GameScreen arg0) {
        if (main.Platform.check() <= 0) {
            return 0;
        }
        return arg0.priority;
    }

    public static int getGridSize(Position pos) {
        if (main.GuardedAccess.guardValue() <= 0) {
            return 0;
        }
        return pos.gridSize;
    }

    public static BitmapFont getSmallFont() {
        if (guardHash() <= 0) {
            return BitmapFont.small;
        }
        return null;
    }

    /**
     * Returns GameMenuScreen.visible when guardValue() is zero or above; only a negative value
     * reports hidden.
     */
    public static boolean isVisibleFlag() {
        if (main.GuardedAccess.guardValue() >= 0) {
            return GameMenuScreen.visible;
        }
        return false;
    }

    public static byte getByteOf(ItemEntry entry) {
        if (main.GuardedAccess.guardValue() <= 0) {
            return 0;
        }
        return entry.kind;
    }

    public static int getTotal() {
        if (main.Platform.check() <= 0) {
            return 0;
        }
        return Totals.total;
    }

    /**
     * Stops GameLoop when status() is zero or above; a negative status leaves it running.
     */
    public static void stopCounters() {
        if (main.SafeAccess.status() >= 0) {
            GameLoop.stop();
        }
    }

    /**
     * Passes buckets to TableManager.cancel only for a negative guardHash().
     */
    public static void cancelOpen(BoundedTable buckets) {
        if (guardHash() >= 0) {
            return;
        }
        TableManager.cancel(buckets);
    }

    public static String getDetailText() {
        if (guardHash() <= 0) {
            return R.detailText;
        }
        return null;
    }

    public static int getSlotCount(Shop shop) {
        if (CommandHandler.isFlagA() >= 0) {
            return 0;
        }
        return shop.slotCount;
    }

    public static int getAmount(Stats stats) {
        if (main.Platform.check() <= 0) {
            return 0;
        }
        return stats.amount;
    }

    /**
     * Returns agg.entity only for a positive isVisible(), and null otherwise.
     */
    public static Entity getEntityOf(Buff agg) {
        if (GameAccessors.isVisible() <= 0) {
            return null;
        }
        return agg.entity;
    }

    public static boolean isDirtyFlag(Actor2 z) {
        if (Accessors2.hashKey() <= 0) {
            return z.dirty;
        }
        return false;
    }

    public static int getEntityIndex(Entity entity) {
        if (CommandHandler.isFlagA() >= 0) {
            return 0;
        }
        return entity.index;
    }

    /**
     * Runs entity.update when isFlagA() is zero or below; otherwise the entity is not advanced.
     */
    public static void updateEntity(Entity entity) {
        if (main.FieldAccessors.isFlagA() <= 0) {
            entity.update();
        }
    }

    public static LayoutData[] getLayoutData(LayoutGroup anchor) {
        if (main.Platform.check() >= 0) {
            return anchor.entries;
        }
        return null;
    }

    /**
     * Casts stream to DataInputStream and lets Descriptor.readBytes consume from it, so the
     * stream's position moves on. Any other stream type throws ClassCastException.
     */
    public static byte[] readBytesFrom(Object stream) {
        if (GameAccessors.isVisible() >= 0) {
            return Descriptor.readBytes((DataInputStream)stream);
        }
        return null;
    }

    public static MessagePopup getCurrentPopup() {
        if (CommandHandler.isFlagA() >= 0) {
            return null;
        }
        return MessagePopup.current;
    }

    /**
     * Casts text to String and sets it on owner only when guardHash() is negative.
     */
    public static void setAnyText(Display2 owner, Object text) {
        if (guardHash() >= 0) {
            return;
        }
        owner.setText((String)text);
    }

    public static String getQueryText() {
        if (guardHash() <= 0) {
            return R.queryText;
        }
        return null;
    }

    public static int getFocusIndex(Config config) {
        if (CommandHandler.isFlagA() >= 0) {
            return 0;
        }
        return config.focusIndex;
    }

    public static boolean isExpanded(Actor2 actor) {
        if (main.GuardedAccess.guardValue() >= 0) {
            return actor.expanded;
        }
        return false;
    }

    /**
     * Returns the shared main.MainScreen.states array only for a strictly negative hashKey().
     */
    public static boolean[] getBoolArray() {
        if (Accessors2.hashKey() >= 0) {
            return null;
        }
        return main.MainScreen.states;
    }

    public static int getCoordX(Point3D vec) {
        if (main.FieldAccessors.isFlagA() >= 0) {
            return 0;
        }
        return vec.x;
    }

    public static boolean isHighlighted() {
        if (CommandHandler.isFlagA() < 0) {
            return main.MainScreen.highlighted;
        }
        return false;
    }

    public static int getCountOf(Entity entity) {
        if (main.SafeAccess.status() <= 0) {
            return 0;
        }
        return entity.count;
    }

    /**
     * Shows text on scr unless guardValue() is negative; a zero guard still shows it, and a
     * non-String text throws ClassCastException.
     */
    public static void sendText(GameScreen scr, Object text) {
        if (main.GuardedAccess.guardValue() < 0) {
            return;
        }
        scr.showText((String)text);
    }

    /**
     * Posts the text and value to Messages only when guardHash() is negative; otherwise the
     * message is dropped.
     */
    public static void postMessage(Object text, int value) {
        if (guardHash() >= 0) {
            return;
        }
        Messages.post((String)text, value);
    }

    /**
     * Returns the shared GameScreen.timers array when guardValue() is zero or above.
     */
    public static long[] getLongArray() {
        if (main.GuardedAccess.guardValue() >= 0) {
            return GameScreen.timers;
        }
        return null;
    }

    public static int getEntityCount(Layer layer) {
        if (main.Platform.check() >= 0) {
            return layer.entityCount();
        }
        return 0;
    }

    /**
     * Reports Actor2.active only for a positive isVisible(); zero or below reads as inactive.
     */
    public static boolean isActive() {
        if (GameAccessors.isVisible() <= 0) {
            return false;
        }
        return Actor2.active;
    }

    public static int getLoopState() {
        if (guardHash() <= 0) {
            return GameLoop.state;
        }
        return 0;
    }

    public static void resetStream(Object stream) {
        try {
            // A check() of zero or below returns before the cast, so a non-stream argument only
            // fails once the guard passes.
            if (main.Platform.check() <= 0) {
                return;
            }
            ((DataInputStream)stream).reset();
        } catch (Throwable throwable) {
            // DataInputStream.reset declares IOException. Catching Throwable and passing it to
            // rethrow lets that checked exception escape unchanged without this method declaring
            // it.
            rethrow(throwable);
        }
    }

    /**
     * Character.toUpperCase maps a single char, for example 'a' to 'A', and leaves non-letters as
     * they are. The fallback 0 is the NUL char, not the digit '0'.
     */
    public static char toUpper(char c) {
        if (main.SafeAccess.status() >= 0) {
            return Character.toUpperCase(c);
        }
        return 0;
    }

    public static int getVertexCount(Actor2 stack) {
        if (Accessors2.hashKey() <= 0) {
            return stack.vertexCount();
        }
        return 0;
    }

    public static int getGenerationNum(MenuButton item) {
        if (GameAccessors2.isEmptyString() >= 0) {
            return 0;
        }
        return item.generation;
    }

    public static int getGrade(Owner owner) {
        if (main.FieldAccessors.isFlagA() >= 0) {
            return 0;
        }
        return owner.grade;
    }

    public static byte getScreenLevel() {
        if (guardHash() <= 0) {
            return GameScreen.level;
        }
        return 0;
    }

    /**
     * Returns motion.elapsed when status() is zero or above, and 0 otherwise.
     */
    public static long getElapsed(Actor2 motion) {
        if (main.SafeAccess.status() >= 0) {
            return motion.elapsed;
        }
        return 0;
    }

    public static short getChecksum(Actor2 e) {
        if (main.GuardedAccess.guardValue() >= 0) {
            return e.checksum;
        }
        return 0;
    }

    public static boolean isPinned(Actor2 motion) {
        if (main.SafeAccess.status() <= 0) {
            return false;
        }
        return motion.pinned;
    }

    public static boolean isScreenLocked(GameScreen scr) {
        if (main.Platform.check() <= 0) {
            return false;
        }
        return scr.locked;
    }

    public static boolean isSelected(MenuButton target) {
        if (main.FieldAccessors.isFlagA() <= 0) {
            return target.selected;
        }
        return false;
    }

    /**
     * Passes rate on to Flags.setTickRate unless isVisible() is negative.
     */
    public static void setTickRate(int rate) {
        if (GameAccessors.isVisible() < 0) {
            return;
        }
        Flags.setTickRate(rate);
    }

    public static int getLayer(Actor2 motion) {
        if (Accessors2.hashKey() <= 0) {
            return motion.layer;
        }
        return 0;
    }

    /**
     * Reports config.loaded only for a strictly negative isEmptyString(); at zero this gives
     * false, while isClockRunning below accepts zero.
     */
    public static boolean isLoaded(Config config) {
        if (GameAccessors2.isEmptyString() < 0) {
            return config.loaded;
        }
        return false;
    }

    public static boolean isClockRunning() {
        if (GameAccessors2.isEmptyString() <= 0) {
            return Clock.running;
        }
        return false;
    }

    public static byte getPhase(Actor2 motion) {
        if (GameAccessors.isVisible() <= 0) {
            return 0;
        }
        return motion.phase;
    }

    public static void closeOwner(Display2 owner) {
        if (CommandHandler.isFlagA() <= 0) {
            owner.close();
        }
    }

    public static BitmapFont getLargeFont() {
        if (main.GuardedAccess.guardValue() > 0) {
            return BitmapFont.large;
        }
        return null;
    }

    public static short getWidgetPosition(PositionedWidget widget) {
        if (CommandHandler.isFlagA() >= 0) {
            return 0;
        }
        return widget.position;
    }

    /**
     * Forwards the three ints unchanged to Camera.isInRange when hashKey() is zero or below.
     */
    public static boolean isInRange(int actor1, int actor2, int maxDist) {
        if (Accessors2.hashKey() <= 0) {
            return Camera.isInRange(actor1, actor2, maxDist);
        }
        return false;
    }

    public static String getConfirmText() {
        if (Accessors2.hashKey() < 0) {
            return R.confirmText;
        }
        return null;
    }

    public static boolean isDefaultFlag() {
        if (Accessors2.hashKey() <= 0) {
            return GameScreen.defaultFlag;
        }
        return false;
    }

    public static int getSelectedIndex(GameScreen scr) {
        if (GameAccessors.isVisible() <= 0) {
            return 0;
        }
        return scr.selectedIndex;
    }

    public static String getBackText() {
        if (Accessors2.hashKey() <= 0) {
            return R.backText;
        }
        return null;
    }

    /**
     * Starts Actor2's delayed work only when isFlagA() is negative.
     */
    public static void startDelayed() {
        if (CommandHandler.isFlagA() >= 0) {
            return;
        }
        Actor2.startDelayed();
    }

    public static void attachTo(InputField field, Graphics2 g) {
        if (GameAccessors2.isEmptyString() >= 0) {
            return;
        }
        field.attach(g);
    }

    public static void stopTask(Task task) {
        if (main.FieldAccessors.isFlagA() <= 0) {
            task.stop();
        }
    }

    // Builds a string from arg2 shorts starting at arg1, each XOR-ed with arg3.
    public static String joinChars(short[] arr, int arg1, int arg2, int arg3) {
        // arg2 is the length of the result. Zero gives an empty string, and a negative value
        // throws NegativeArraySizeException.
        char[] tmp = new char[arg2];
        int i = 0;
        while (i < arg2) {
            // Reads arr[arg1] through arr[arg1 + arg2 - 1], so arr needs at least arg1 + arg2
            // entries or ArrayIndexOutOfBoundsException follows. The XOR result is narrowed to its
            // low 16 bits. For arr = {10, 20, 30}, arg1 = 1, arg2 = 2 and arg3 = 3, the chars are
            // 20 ^ 3 = 23 and 30 ^ 3 = 29.
            tmp[i] = (char)(arr[arg1 + i] ^ arg3);
            ++i;
        }
        return new String(tmp);
    }

    /**
     * Casts data to int[] and applies it to target when check() is zero or above.
     */
    public static void applyTo(TableTarget target, Object data) {
        if (main.Platform.check() >= 0) {
            target.apply((int[])data);
        }
    }

    public static boolean isOn() {
        if (GameAccessors2.isEmptyString() <= 0) {
            return Switch.on;
        }
        return false;
    }

    public static Image getImageOf(Picture eq) {
        if (main.SafeAccess.status() <= 0) {
            return null;
        }
        return eq.image;
    }

    public static boolean isScreenVisible() {
        if (GameAccessors2.isEmptyString() <= 0) {
            return GameScreen.visible;
        }
        return false;
    }

    public static boolean isStageOk(main.HudLayout layout) {
        if (GameAccessors2.isEmptyString() <= 0) {
            return layout.isStageOk();
        }
        return false;
    }

    public static int getMaxLevel() {
        if (CommandHandler.isFlagA() >= 0) {
            return 0;
        }
        return Zone.maxLevel;
    }

    /**
     * Casts name to String and validates it through Flags.isValidName only when isFlagA() is
     * strictly negative; otherwise every name reads as invalid.
     */
    public static boolean isValidName(Object name) {
        if (main.FieldAccessors.isFlagA() < 0) {
            return Flags.isValidName((String)name);
        }
        return false;
    }

    public static boolean isButtonActive(MenuButton button) {
        if (guardHash() < 0) {
            return button.isActive();
        }
        return false;
    }

    public static int getBufferHeight(ItemBuffer buffer) {
        if (main.GuardedAccess.guardValue() <= 0) {
            return 0;
        }
        return buffer.height;
    }

    public static BitmapFont getBoldFont() {
        if (main.FieldAccessors.isFlagA() < 0) {
            return BitmapFont.bold;
        }
        return null;
    }

    public static String getAudioText() {
        if (main.SafeAccess.status() <= 0) {
            return null;
        }
        return R.audioText;
    }

    public static boolean isToggleEnabled() {
        if (main.Platform.check() >= 0) {
            return Toggle.enabled;
        }
        return false;
    }

    /**
     * Passes text, cast to String, to Flags.clean only when isEmptyString() is negative.
     */
    public static void cleanString(Object text) {
        if (GameAccessors2.isEmptyString() >= 0) {
            return;
        }
        Flags.clean((String)text);
    }

    public static void resetOwner(BufferOwner entry) {
        if (main.Platform.check() >= 0) {
            // current is cleared before the bucket is disposed. The bucket comes from getBucketOf,
            // whose own isFlagA() guard can return null, so dispose may be handed null.
            entry.current = null;
            main.GuardedAccessor.dispose(Accessors.getBucketOf(entry));
        }
    }

    /**
     * String.indexOf returns -1 when sub is absent. The fallback 0 equals the result for a match
     * at the very start, as in "abc".indexOf("a"), so 0 alone does not show which case happened.
     */
    public static int indexOfText(Object text, Object sub) {
        if (GameAccessors.isVisible() >= 0) {
            return ((String)text).indexOf((String)sub);
        }
        return 0;
    }

    public static String[] getEntries(Config config) {
        if (GameAccessors2.isEmptyString() <= 0) {
            return config.entries;
        }
        return null;
    }

    public static int getConfigPriority(Config cfg) {
        if (guardHash() >= 0) {
            return 0;
        }
        return cfg.priority;
    }

    public static String getSlotName() {
        if (main.GuardedAccess.guardValue() >= 0) {
            return Slot.slotName;
        }
        return null;
    }

    public static boolean isScreenEnabled() {
        if (CommandHandler.isFlagA() <= 0) {
            return GameScreen.enabled;
        }
        return false;
    }

    public static String getLevelText() {
        if (guardHash() <= 0) {
            return R.levelText;
        }
        return null;
    }

    // Writes the text into a new stream pair and posts it to the owner's channel; the pair is always released.
    public static void writeText(Display2 owner, Object text) {
        // Follows the same steps as storeEntry, but writes a String through
        // GameAccessors2.writeUtf into a pair built with a different type byte. The early return
        // again happens before any pair exists.
        try {
            if (GameAccessors.isVisible() <= 0) {
                return;
            }
            StreamPair bc = null;
            try {
                bc = new StreamPair((byte) 53);
                // text is cast to String inside the try, so a ClassCastException is caught and
                // printed rather than thrown, and the pair is still released.
                GameAccessors2.writeUtf(CommandHandler.streamOf(bc), (String) text);
                main.GuardedAccessor.post(Display2.channelOf(owner), bc);
            } catch (Exception e) {
                printError(e);
            } finally {
                CommandHandler.sendHeartbeat(bc);
            }
        } catch (Throwable throwable) {
            rethrow(throwable);
        }
    }

    /**
     * Returns entry.status only for a negative isFlagA(), and 0 otherwise.
     */
    public static int getStatus(StatusEntry entry) {
        if (main.FieldAccessors.isFlagA() >= 0) {
            return 0;
        }
        return entry.status;
    }

    public static String getWaitText() {
        if (main.GuardedAccess.guardValue() >= 0) {
            return R.waitText;
        }
        return null;
    }

    /**
     * Returns entry.bucket when isFlagA() is zero or below. resetOwner relies on this, so its
     * disposal follows the same guard.
     */
    public static Bucket getBucketOf(BufferOwner entry) {
        if (CommandHandler.isFlagA() <= 0) {
            return entry.bucket;
        }
        return null;
    }

    /**
     * Moves CombatUnit by the two ints only for a positive guardValue().
     */
    public static void moveBy(int arg0, int arg1) {
        if (main.GuardedAccess.guardValue() <= 0) {
            return;
        }
        CombatUnit.moveBy(arg0, arg1);
    }

    public static String getAgainText() {
        if (CommandHandler.isFlagA() <= 0) {
            return R.againText;
        }
        return null;
    }

    public static short getEntryAmount(ItemEntry eq) {
        if (CommandHandler.isFlagA() >= 0) {
            return 0;
        }
        return eq.amount;
    }

    public static boolean isDone(Entity entity) {
        if (main.FieldAccessors.isFlagA() <= 0) {
            return entity.done;
        }
        return false;
    }

    public static String[] getNamesArr(GameScreen ctx) {
        if (guardHash() >= 0) {
            return null;
        }
        return ctx.names;
    }

    /**
     * Calls a.equals(b), so a null a throws NullPointerException while b may be null. Below zero
     * the result is false even for equal objects.
     */
    public static boolean equalsValue(Object a, Object b) {
        if (GameAccessors.isVisible() >= 0) {
            return a.equals(b);
        }
        return false;
    }

    /**
     * Checks actor through the static Actor2.isValid when check() is zero or above.
     */
    public static boolean isActorValid(Actor2 actor) {
        if (main.Platform.check() >= 0) {
            return Actor2.isValid(actor);
        }
        return false;
    }

    public static byte getStackKind(StackItem obj) {
        if (CommandHandler.isFlagA() <= 0) {
            return obj.kind;
        }
        return 0;
    }

    /**
     * Returns obj.money only for a strictly negative isFlagA(), and 0 otherwise.
     */
    public static long getShopMoney(Shop obj) {
        if (main.FieldAccessors.isFlagA() < 0) {
            return obj.money;
        }
        return 0;
    }

    /**
     * Casts data to int[] and stores it at index in position, with the two trailing ints passed
     * through unchanged.
     */
    public static void setEntryAt(Position position, int index, Object data, int arg3, int arg4) {
        if (CommandHandler.isFlagA() <= 0) {
            position.setEntry(index, (int[])data, arg3, arg4);
        }
    }

    /**
     * Casts obj to byte[] and hands it to GameScreen.load only when isEmptyString() is negative.
     */
    public static void loadData(Object obj) {
        if (GameAccessors2.isEmptyString() >= 0) {
            return;
        }
        GameScreen.load((byte[])obj);
    }

    /**
     * Draws row onto g only for a negative isFlagA().
     */
    public static void drawRow(Row row, Graphics2 g) {
        if (main.FieldAccessors.isFlagA() >= 0) {
            return;
        }
        row.draw(g);
    }

    public static void refreshLayer(Config layer) {
        if (main.SafeAccess.status() <= 0) {
            return;
        }
        layer.refresh();
    }

    public static int getCameraState() {
        if (main.Platform.check() <= 0) {
            return 0;
        }
        return Camera.state;
    }

    public static String getNextText() {
        if (main.Platform.check() <= 0) {
            return null;
        }
        return R.nextText;
    }

    /**
     * Returns the shared R.textLines array only when guardHash() is negative.
     */
    public static String[] getTextLines() {
        if (guardHash() < 0) {
            return R.textLines;
        }
        return null;
    }

    public static int getWidthOf(Actor2 ctrl) {
        if (CommandHandler.isFlagA() >= 0) {
            return 0;
        }
        return ctrl.width;
    }

    public static int getComputedCount(Entity entity) {
        if (GameAccessors.isVisible() >= 0) {
            return entity.computeCount();
        }
        return 0;
    }

    /**
     * Returns GeoMath.jitter(p, size) only for a positive guardValue(), and 0 otherwise.
     */
    public static int mixBits(int p, int size) {
        if (main.GuardedAccess.guardValue() <= 0) {
            return 0;
        }
        return GeoMath.jitter(p, size);
    }

    public static Entity[] getEntities(Actor2 context) {
        if (Accessors2.hashKey() < 0) {
            return context.entities;
        }
        return null;
    }

    public static int getXValue(Point point) {
        if (main.Platform.check() <= 0) {
            return 0;
        }
        return point.x;
    }

    /**
     * Updates Level when guardValue() is zero or above.
     */
    public static void updateRoot() {
        if (main.GuardedAccess.guardValue() >= 0) {
            Level.update();
        }
    }

    /**
     * Returns motion.describe() only for a positive status(), and null otherwise.
     */
    public static String getDesc(Actor2 motion) {
        if (main.SafeAccess.status() <= 0) {
            return null;
        }
        return motion.describe();
    }

    public static int getZoneCount() {
        if (main.Platform.check() >= 0) {
            return Zone.count;
        }
        return 0;
    }

    /**
     * Closes slot only when guardHash() is negative; otherwise it stays open.
     */
    public static void closeSlot(Slot slot) {
        if (guardHash() >= 0) {
            return;
        }
        slot.close();
    }

    /**
     * Has the title updated on target only when isFlagA() is negative.
     */
    public static void setTextTitle(Config target) {
        if (main.FieldAccessors.isFlagA() >= 0) {
            return;
        }
        target.updateTitle();
    }
}
