/*
 * Most methods here wrap a single field read, method call, stream operation or drawing call on
 * another game type behind a guard that compares a getHashKey() value with zero; when the guard
 * fails, getters return 0, 0L, false or null and void methods do nothing. Packet senders create a
 * Packet with a one-byte type, write an optional payload, send it on the PacketSender's channel,
 * report any Exception and close the packet in finally. The longer routines lay out menu items,
 * tooltips and message dialogs, and compact an actor's inventory. The class keeps no state of its
 * own and works on static fields of other classes and on the objects passed in. Checked exceptions
 * escape unchecked through rethrow.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.AppAccessors;
import main.DrawAccessors;
import main.GameMidlet;
import unnamed.GameState;
import main.Handler;
import main.MainAccessors;
import main.NameIndex;
import main.Registry;
import main.TaskEntry;
import main.TextAccessors;
import main.ViewAccessors;

/**
 * Final and holds only static members, so it is used without creating instances.
 */
public final class GameAccessors2 {
    public static int getG(MessageBox box) {
        // The cast repeats the parameter's declared type and changes nothing; a null box throws
        // NullPointerException only when the guard passes.
        return getHashKey() <= 0 ? ((MessageBox) box).style : 0;
    }

    public static int getE(EntryRecord record) {
        // Reads the record's count; when StateAccessors' guard fails the caller gets 0, which
        // cannot be told apart from a real count of zero.
        return StateAccessors.getHashKey() >= 0 ? ((EntryRecord) record).count : 0;
    }

    public static void renderOverlay(GraphicsContext buffer) {
        if(DrawAccessors.getHashKey() < 0) {
            ScreenPainter.paintOverlay((GraphicsContext)buffer);
        }

    }

    public static int[] getStatsA12() {
        // Returns the shared GameState array itself, not a copy, so writes by the caller change
        // GameState.primaryStats.
        return SharedAccessors.getHashKey() < 0 ? GameState.primaryStats : null;
    }

    public static int getC3(Table table) {
        return SharedAccessors.getHashKey() <= 0 ? ((Table) table).rowCount : 0;
    }

    public static boolean getFlagB3(TabResource tabResource) {
        // When the guard fails this reports false, the same as an unselected tab.
        return getHashKey() <= 0 ? ((TabResource) tabResource).selected : false;
    }

    public static int getCyD3() {
        return StateAccessors.getHashKey() >= 0 ? SessionInfo.sequence : 0;
    }

    public static byte getByteG3() {
        // Returns the static Player.state byte; the fallback is 0.
        return AppAccessors.getHashKey() > 0?Player.state:0;
    }

    public static boolean getFlagA2() {
        return ViewAccessors.getHashKey() >= 0 ? OptionsState.enabled : false;
    }

    public static boolean getFlagE() {
        return ViewAccessors.getHashKey() >= 0?InputHandler.active:false;
    }

    public static String getStringAI() {
        // R holds the UI strings; this returns R.textAi, or null when SharedAccessors' guard
        // fails, so callers that append it must allow null.
        return SharedAccessors.getHashKey() <= 0?R.textAi:null;
    }

    public static void drawAtPoint(int x, int y) {
        if(SharedAccessors.getHashKey() < 0) {
            // Draws at the given point only when SharedAccessors' guard is negative; otherwise the
            // call draws nothing.
            Widgets.drawAt(x, y);
        }

    }

    public static int getAField(Counter obj) {
        // Needs MainAccessors' guard to be strictly positive, unlike the many getters here that
        // also accept zero.
        return MainAccessors.getHashKey() > 0 ? ((Counter) obj).value : 0;
    }

    public static byte getByteF7(Actor item) {
        return ViewAccessors.getHashKey() >= 0 ? ((Actor) item).kind : 0;
    }

    public static String getStringF6(Actor item) {
        return StateAccessors.getHashKey() >= 0 ? ((Actor) item).name : null;
    }

    public static Actor getAObject4(CharacterSlot char1) {
        // Returns the slot's actor, which may itself be null for an empty slot; null also comes
        // back when the guard fails.
        return ViewAccessors.getHashKey() > 0 ? ((CharacterSlot) char1).actor : null;
    }

    public static short[] getShortArrayA6(GameFont gameFont) {
        // Returns the font's width table itself rather than a copy.
        return UiAccessors.getHashKey() <= 0 ? ((GameFont) gameFont).widths : null;
    }

    public static int[] getStatsC4() {
        return StateAccessors.getHashKey() >= 0? GameState.secondaryStats:null;
    }

    public static int[] getIntArrayB8(PlayerProfile player) {
        // Returns the profile's counters array without copying it; a null player throws
        // NullPointerException when the guard passes.
        return MainAccessors.getHashKey() >= 0?((PlayerProfile) player).counters:null;
    }

    /**
     * output must be a DataOutputStream at runtime, or a ClassCastException is raised. writeByte
     * keeps only the low 8 bits of value, so 300 (0x12C) is written as 44 (0x2C).
     */
    public static void writeByteTo(Object output, int value) {
        try {
            if(ViewAccessors.getHashKey() > 0) {
                ((DataOutputStream)output).writeByte(value);
            }

        } catch (Throwable thrown) {
            // Any IOException or cast failure leaves through rethrow unchanged, so callers need no
            // throws clause for it.
            throw rethrow(thrown);
        }
    }

    public static byte getByteA5() {
        return getHashKey() <= 0?InputHandler.mode:0;
    }

    public static MenuItem getA9(ListBox bList) {
        // Returns the list's selected MenuItem, or null when nothing is selected or the guard
        // fails.
        return StateAccessors.getHashKey() > 0?((ListBox) bList).selectedItem:null;
    }

    /**
     * key and value are cast to String, so any other type throws ClassCastException before put
     * runs.
     */
    public static void putEntry(Player player, Object key, Object value) {
        if(ViewAccessors.getHashKey() >= 0) {
            ((Player) player).put((String)key, (String)value);
        }

    }

    public static Image getImageV2() {
        // Returns the static portrait image, which may be null if none has been loaded.
        return StateAccessors.getHashKey() > 0?Player.portrait:null;
    }

    public static void renderFrame(GraphicsContext buffer) {
        if(MainAccessors.getHashKey() >= 0) {
            ScreenPainter.paintFrame((GraphicsContext)buffer);
        }

    }

    public static byte getByteA5Of(GameMap gameMap) {
        // Reads the map's layer byte; 0 is returned when the guard fails.
        return StateAccessors.getHashKey() >= 0?((GameMap) gameMap).layer:0;
    }

    public static boolean getFlagCw() {
        return getHashKey() <= 0?ConnectionFlags.connected:false;
    }

    public static String getStringDe() {
        return SharedAccessors.getHashKey() < 0?R.textDe:null;
    }

    public static void addEntry(Challenge challenge, Object param, int value) {
        // param is cast to String before being added with its int value to the challenge.
        if(StateAccessors.getHashKey() > 0) {
            ((Challenge) challenge).addParam((String)param, value);
        }

    }

    public static int getIntA2() {
        return SharedAccessors.getHashKey() < 0?Limits.maxValue:0;
    }

    public static BitmapFont getAwC() {
        return SharedAccessors.getHashKey() <= 0?BitmapFont.large:null;
    }

    public static int getIntA3() {
        // Reads the static Player.score; the fallback of 0 looks the same as a real score of zero.
        return AppAccessors.getHashKey() >= 0?Player.score:0;
    }

    public static NamedList getBxA() {
        return AppAccessors.getHashKey() >= 0?Overlay.entries:null;
    }

    public static String getStringDg() {
        return UiAccessors.getHashKey() < 0?R.textDg:null;
    }

    public static int getM2(PlayerProfile player) {
        // Needs DataAccessors' guard to be strictly negative; a zero hash key gives 0 here.
        return DataAccessors.getHashKey() < 0 ? ((PlayerProfile) player).energy : 0;
    }

    public static int getK(Actor item) {
        return MainAccessors.getHashKey() > 0 ? ((Actor) item).health : 0;
    }

    public static byte getByteB5() {
        return AppAccessors.getHashKey() >= 0?Widgets.mode:0;
    }

    public static int getAe(Actor item) {
        return SharedAccessors.getHashKey() < 0 ? ((Actor) item).strength : 0;
    }

    public static BitmapFont getAwJ2() {
        return StateAccessors.getHashKey() > 0?BitmapFont.normal:null;
    }

    public static int getG6(PlayerProfile player) {
        return SharedAccessors.getHashKey() <= 0?((PlayerProfile) player).gems:0;
    }

    public static ListBox getA10(NotificationHandler notificationHandler) {
        // Returns the handler's list, which paintItem and getA9 style helpers can then read.
        return DataAccessors.getHashKey() <= 0?((NotificationHandler) notificationHandler).list:null;
    }

    public static boolean isEmptyString(Object text) {
        // A null text throws NullPointerException when the guard passes; when it fails the answer
        // is false even for an empty string.
        return StateAccessors.getHashKey() >= 0 ? ((String) text).isEmpty() : false;
    }

    public static boolean isVisible(MenuItem inputScreen) {
        // Delegates to InputField.isVisible; updateLayout uses this to decide whether to activate
        // items whose flags are clear.
        return UiAccessors.getHashKey() <= 0 ? InputField.isVisible((MenuItem) inputScreen) : false;
    }

    public static void updateItem(Actor npc) {
        // Calls the actor's own update; nothing happens when SharedAccessors' guard is positive.
        if(SharedAccessors.getHashKey() <= 0) {
            ((Actor) npc).update();
        }

    }

    public static ResourceManager getCaInstance() {
        // Returns the ResourceManager singleton, or null when MainAccessors' guard is negative.
        return MainAccessors.getHashKey() >= 0?ResourceManager.getInstance():null;
    }

    public static int getA7(ListBox bList) {
        return MainAccessors.getHashKey() > 0?((ListBox) bList).scroll:0;
    }

    public static String getStringEn() {
        return UiAccessors.getHashKey() < 0?R.textEn:null;
    }

    /**
     * Sends a type-33 packet whose payload is data written through MainAccessors.writeInt.
     */
    public static void sendPacket(PacketSender packetType, int data) {
        try {
            if(UiAccessors.getHashKey() <= 0) {
                // Starts as null so the finally block can run even if the Packet constructor
                // throws; closePacket then receives null.
                Packet packet = null;

                try {
                    packet = new Packet((byte)33);
                    MainAccessors.writeInt(UiAccessors.getOutput(packet), data);
                    // The channel is looked up on every call from the PacketSender rather than
                    // cached here.
                    TextAccessors.send(PacketSender.getChannel(packetType), packet);
                } catch (Exception e) {
                    // Failures while building or sending are only reported; the caller is not told
                    // the send failed.
                    SharedAccessors.reportError(e);
                } finally {
                    // Closing in finally releases the packet on both the success and the failure
                    // path.
                    UiAccessors.closePacket(packet);
                }

            }
        } catch (Throwable thrown) {
            // Errors thrown outside the inner try, such as by the guard or by closePacket, reach
            // the caller unchecked.
            throw rethrow(thrown);
        }
    }

    public static String getStringEe() {
        return UiAccessors.getHashKey() <= 0?R.textEe:null;
    }

    public static int getH(Screen screen) {
        // Reads the screen height only when this class's own guard is strictly negative.
        return getHashKey() < 0?((Screen) screen).height:0;
    }

    public static int getA6(Effect item) {
        return DrawAccessors.getHashKey() <= 0?((Effect) item).frame:0;
    }

    public static int getF(ListEntry entry) {
        // Reads the entry's value field directly, unlike getB, which calls getTotal().
        return StateAccessors.getHashKey() >= 0?((ListEntry) entry).value:0;
    }

    public static int getY(Marker packets) {
        return getHashKey() < 0?((Marker) packets).y:0;
    }

    public static void renderLabel(GraphicsContext buffer) {
        if(ViewAccessors.getHashKey() >= 0) {
            // Paints the label layer into the given buffer; the cast repeats the declared type.
            ScreenPainter.paintLabel((GraphicsContext)buffer);
        }

    }

    public static String getStringN4() {
        return DataAccessors.getHashKey() <= 0?R.textN:null;
    }

    public static boolean getA5Flag(CharacterSlot char1) {
        // Reports whether the character slot is taken; a guard failure reads as an empty slot.
        return ViewAccessors.getHashKey() > 0?((CharacterSlot) char1).occupied:false;
    }

    public static void flushBuffers() {
        if(DrawAccessors.getHashKey() <= 0) {
            // Flushes the shared Cache; nothing happens when DrawAccessors' guard is positive.
            Cache.flush();
        }

    }

    public static int indexOfString(Object text, Object value, int fromIndex) {
        // String.indexOf yields -1 when value does not occur from fromIndex on, while the guard's
        // fallback is 0, the same as a match at the start.
        return DataAccessors.getHashKey() <= 0 ? ((String) text).indexOf((String) value, fromIndex) : 0;
    }

    public static String[] getStringArrayJ3() {
        return getHashKey() < 0?R.linesJ:null;
    }

    public static EventBus getBgInstance() {
        return UiAccessors.getHashKey() < 0?EventBus.getInstance():null;
    }

    public static int sizeOfMap(PropertyTable map) {
        // The PropertyTable is cast to Hashtable, so the argument must be a Hashtable subtype at
        // runtime or a ClassCastException follows.
        return DataAccessors.getHashKey() <= 0?((Hashtable) map).size():0;
    }

    public static void resetState() {
        if(DataAccessors.getHashKey() < 0) {
            // Resets NotificationHandler's shared state through its static reset().
            NotificationHandler.reset();
        }

    }

    public static boolean isActive(TaskEntry entry) {
        // Returns the entry's done flag despite the method name; false also results from a failed
        // guard.
        return MainAccessors.getHashKey() >= 0 ? ((TaskEntry) entry).done : false;
    }

    public static boolean isFlagCx() {
        return SharedAccessors.getHashKey() <= 0?SyncState.synced:false;
    }

    public static int getAiC(Gauge item) {
        // Reads the gauge's current amount through getCurrent(); getDAi reads the maximum in the
        // same way.
        return AppAccessors.getHashKey() >= 0?((Gauge) item).getCurrent():0;
    }

    public static String formatLong(long value) {
        // Formats a long value through TimeFormat; null comes back when UiAccessors' guard is
        // positive.
        return UiAccessors.getHashKey() <= 0?TimeFormat.format(value):null;
    }

    /**
     * Sends a type -67 packet holding data written by StateAccessors.writeNumber, after choosing a
     * route for it.
     */
    public static void sendPacketAlt(PacketSender packetType, int data) {
        try {
            if(StateAccessors.getHashKey() > 0) {
                // Prepares GameState before the packet is built, so the prepared state is in place
                // for the send.
                invokeMainB8();
                Packet packet = null;

                try {
                    packet = new Packet((byte)-67);
                    StateAccessors.writeNumber(UiAccessors.getOutput(packet), data);
                    // The preferred route is used only when it has text and is not excluded;
                    // otherwise the default route is set.
                    if(UiAccessors.hasText(StateAccessors.getPreferredRoute()) && !TextAccessors.isExcluded(StateAccessors.getPreferredRoute())) {
                        packetType.route = StateAccessors.getPreferredRoute();
                    } else {
                        packetType.route = StateAccessors.getDefaultRoute();
                    }

                    TextAccessors.send(PacketSender.getChannel(packetType), packet);
                    // Restores the default route after sending so later sends through this
                    // PacketSender do not inherit the preferred one; if send throws, this line is
                    // skipped and the chosen route stays set.
                    packetType.route = StateAccessors.getDefaultRoute();
                } catch (Exception e) {
                    SharedAccessors.reportError(e);
                } finally {
                    UiAccessors.closePacket(packet);
                }

            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static int getIntA3Bt() {
        // Reads the static Player.level; 0 when this class's guard is not negative.
        return getHashKey() < 0?Player.level:0;
    }

    public static boolean isValidName(Object text) {
        // The guard value is read once into n; text is cast to String before validation.
        int n = getHashKey();
        return n <= 0 ? Validator.isValidName((String) text) : false;
    }

    public static String getStringBu() {
        return ViewAccessors.getHashKey() > 0?R.textBu:null;
    }

    public static NamedList getH6(PlayerProfile player) {
        // Returns the profile's friends list without copying it.
        return getHashKey() <= 0?((PlayerProfile) player).friends:null;
    }

    public static Class getClassOf(Object item) {
        int n = SharedAccessors.getHashKey();
        // A null item throws NullPointerException when the guard passes.
        return n <= 0 ? item.getClass() : null;
    }

    public static boolean isK(InventoryItem aluInt) {
        // Casts the item and asks Validator whether it can be used; false also results from a
        // failed guard.
        return AppAccessors.getHashKey() >= 0?Validator.isUsable((InventoryItem)aluInt):false;
    }

    public static int[] getStatsB5() {
        // Returns the shared base stats array; changes made through it affect GameState directly.
        return getHashKey() <= 0?GameState.baseStats:null;
    }

    public static int getIntM2() {
        return getHashKey() < 0?Player.gold:0;
    }

    public static int[] getA12Array(PlayerProfile player) {
        int n = DataAccessors.getHashKey();
        // Returns the profile's rewards array, or null when DataAccessors' guard is positive.
        return n <= 0 ? ((PlayerProfile) player).rewards : null;
    }

    public static String getStringDR() {
        return DataAccessors.getHashKey() < 0?R.textDr:null;
    }

    public static String getStringCm2() {
        return DataAccessors.getHashKey() <= 0?R.textCm:null;
    }

    public static String getA5String(EntryRecord chunk) {
        // Returns the record's label; getLongA6 reads the same record's time field.
        return DataAccessors.getHashKey() <= 0?((EntryRecord) chunk).label:null;
    }

    public static boolean isTextValid(Object text) {
        // Casts text to String and asks InfoPanel whether it is valid.
        return UiAccessors.getHashKey() < 0?InfoPanel.isValid((String)text):false;
    }

    /**
     * Forwards all four geometry values unchanged to Shapes.drawRect.
     */
    public static void drawRect(int x, int y, int width, int height, GraphicsContext buffer) {
        if(DrawAccessors.getHashKey() <= 0) {
            Shapes.drawRect(x, y, width, height, (GraphicsContext)buffer);
        }

    }

    public static String getStringCk() {
        return ViewAccessors.getHashKey() >= 0?R.textCk:null;
    }

    public static void destroyLayer() {
        if(UiAccessors.getHashKey() < 0) {
            // Clears every actor through Actor.clearAll, so any Actor references held elsewhere
            // may no longer match the shared list.
            Actor.clearAll();
        }

    }

    public static int getIntB6() {
        return SharedAccessors.getHashKey() <= 0?InputHandler.value:0;
    }

    public static String getStringS1() {
        return SharedAccessors.getHashKey() <= 0?R.textK:null;
    }

    public static int getC3Of(Button button) {
        // Returns the button's action code; 0 also results from a failed guard.
        return getHashKey() < 0?((Button) button).action:0;
    }

    public static MenuItem getB7(MessageBox menuScroll) {
        // Returns the message box's owner item, which may be null.
        return SharedAccessors.getHashKey() <= 0?((MessageBox) menuScroll).owner:null;
    }

    public static int getIntC() {
        // Returns Ticker.interval; releaseBz stops the same Ticker.
        return UiAccessors.getHashKey() <= 0?Ticker.interval:0;
    }

    public static NamedList getB9(PlayerProfile player) {
        return ViewAccessors.getHashKey() > 0?((PlayerProfile) player).items:null;
    }

    public static void renderBorder(GraphicsContext buffer) {
        if(SharedAccessors.getHashKey() < 0) {
            // Paints the border layer only when SharedAccessors' guard is strictly negative.
            ScreenPainter.paintBorder((GraphicsContext)buffer);
        }

    }

    public static Resource[] getArrayA31(Player player) {
        // Returns the player's resource array itself.
        return getHashKey() < 0?((Player) player).resources:null;
    }

    public static long getLongA6(EntryRecord chunk) {
        // Returns the record's time as a long; the fallback is 0L.
        return UiAccessors.getHashKey() <= 0?((EntryRecord) chunk).time:0L;
    }

    public static int getB(ListEntry entry) {
        // Calls getTotal() rather than reading a field, so the value may be computed each time.
        return MainAccessors.getHashKey() > 0?((ListEntry) entry).getTotal():0;
    }

    public static int getBOf(Effect item) {
        return SharedAccessors.getHashKey() < 0?((Effect) item).count:0;
    }

    /**
     * Registers a named handler and returns the same registry so calls can be chained.
     */
    public static Registry buildGroup(Registry packet, Object text, Handler category) {
        if(DrawAccessors.getHashKey() < 0) {
            // A null text or category throws NullPointerException with a message taken from
            // Registry's string table.
            if(text == null) {
                throw new NullPointerException(AppAccessors.decodeChars(Registry.strings(), 14, 12, 2082));
            }

            if(category == null) {
                throw new NullPointerException(StateAccessors.decodeChars(Registry.strings(), 26, 13, 1103));
            }

            NameIndex index = Registry.getIndex(packet);
            List names = Registry.getNames(packet);
            // The index stored for text is the names list size before appending, which is the
            // position text takes. With 3 names, text is indexed 3 and appended at position 3; a
            // failed inner guard stores 0 instead.
            int size = SharedAccessors.getHashKey() < 0 ? names.size() : 0;
            Registry.putIndex(index, (String)text, size);
            // Names and handlers are appended in the same order, so the handler sits at the same
            // position as its name as long as both lists started the same length.
            UiAccessors.addElement(Registry.getNames(packet), (String)text);
            UiAccessors.addElement(Registry.getHandlers(packet), (Handler)category);
            return packet;
        }

        // A failed guard returns null rather than the registry, so callers that chain must allow
        // null.
        return null;
    }

    public static Image getImageD3() {
        return SharedAccessors.getHashKey() <= 0?Player.avatar:null;
    }

    public static int getAf(Actor item) {
        return UiAccessors.getHashKey() < 0?((Actor) item).agility:0;
    }

    public static Widget getFontByIndex(int index) {
        // Looks up a widget by index in Widgets; the bounds rule belongs to Widgets.get.
        return MainAccessors.getHashKey() >= 0?Widgets.get(index):null;
    }

    public static String getStringDs() {
        return ViewAccessors.getHashKey() >= 0?R.textDs:null;
    }

    public static void invokeV(InputField input) {
        // Shows the input field; invokeVd hides it under a different guard.
        if(MainAccessors.getHashKey() >= 0) {
            ((InputField) input).show();
        }

    }

    public static boolean isAo() {
        // Reports DisplayState.visible, or false when UiAccessors' guard is not negative.
        return UiAccessors.getHashKey() < 0?DisplayState.visible:false;
    }

    public static String getStringFa() {
        return DrawAccessors.getHashKey() < 0?R.textFa:null;
    }

    public static int getR2(Player player) {
        // Reads the player's rank; 0 when this class's guard is not negative.
        return getHashKey() < 0?((Player) player).rank:0;
    }

    /**
     * Sums, for each character, the glyph width at column 2 of its glyph row plus the font
     * spacing; spacing is added after the last character too. With widths 5 and 6 and spacing 1,
     * "ab" measures 6 + 7 = 13. An empty string or a failed guard gives 0.
     */
    public static int measureText(BitmapFont text, Object value) {
        int width = 0;
        if(getHashKey() < 0) {
            String str = (String)value;

            for(int i = 0; i < DataAccessors.lengthOf(str); ++i) {
                // Finds the character's position in the font's charset; that position selects the
                // glyph row.
                int index = TextAccessors.indexOfChar(BitmapFont.getCharset(text), DrawAccessors.charAt(str, i));
                // characters missing from the font use the first glyph
                if(index == -1) {
                    index = 0;
                }

                // A charset longer than the glyph table would throw ArrayIndexOutOfBoundsException
                // here.
                width += BitmapFont.getGlyphs(text)[index][2] + BitmapFont.getSpacing(text);
            }
        }

        return width;
    }

    public static InventoryItem[] getKArray(Actor item) {
        int n = getHashKey();
        // Returns the actor's inventory array itself; compactItems writes through it to move and
        // clear slots.
        return n < 0 ? ((Actor) item).items : null;
    }

    public static int getStatsP() {
        return MainAccessors.getHashKey() >= 0?GameState.points:0;
    }

    public static String toUpper(Object text) {
        // Uppercases with String.toUpperCase(); a null text throws NullPointerException when the
        // guard passes.
        return getHashKey() <= 0?((String)text).toUpperCase():null;
    }

    public static void invokeVd(InputField input) {
        if(StateAccessors.getHashKey() > 0) {
            ((InputField) input).hide();
        }

    }

    public static void drawStringAt(Object text, int x, int y, int color, int font) {
        if(ViewAccessors.getHashKey() > 0) {
            // Casts text to String and draws it through Player's static drawString with the given
            // color and font values.
            Player.drawString((String)text, x, y, color, font);
        }

    }

    public static int getC(ListBox bList) {
        // Reads the list's count field; getA7 reads its scroll offset.
        return DataAccessors.getHashKey() <= 0?((ListBox) bList).count:0;
    }

    /**
     * Draws one menu item in one of two layouts: image items draw the image, any selection icon
     * and a label centered on the image; imageless items draw a three-part background and a
     * left-placed label.
     */
    public static void paintItem(MenuItem item, GraphicsContext buffer) {
        if(UiAccessors.getHashKey() < 0) {
            // An item with an image uses the image layout; otherwise the segmented background
            // layout further down is used.
            if(UiAccessors.getImage(item) != null) {
                MenuItem.drawImage(buffer, UiAccessors.getImage(item), MainAccessors.getX(item), ViewAccessors.getY(item), 0);
                if(SharedAccessors.isSelected(item)) {
                    // A selected item without its own icon gets the shared check icon; an item
                    // with an icon draws that icon at its own position.
                    if(SharedAccessors.getIcon(item) == null) {
                        // Reads the checked flag inline under AppAccessors' guard; a failed guard
                        // treats the item as unchecked.
                        boolean checked = AppAccessors.getHashKey() > 0 ? ((MenuItem) item).checked : false;
                        if(checked) {
                            // A checked item draws the check icon 8 pixels right of and below the
                            // item origin with anchor argument 3.
                            MenuItem.drawImage(buffer, TextAccessors.getCheckIcon(), MainAccessors.getX(item) + 8, ViewAccessors.getY(item) + 8, 3);
                        } else {
                            Image icon = TextAccessors.getCheckIcon();
                            int x = MainAccessors.getX(item);
                            // When the item's image is the same object as the placeholder image,
                            // the check icon moves 10 pixels left; otherwise it sits at the item's
                            // x.
                            int offset = SharedAccessors.same(UiAccessors.getImage(item), DataAccessors.getPlaceholderImage()) ? 10 : 0;
                            MenuItem.drawImage(buffer, icon, x - offset, ViewAccessors.getY(item), 0);
                        }
                    } else {
                        MenuItem.drawImage(buffer, SharedAccessors.getIcon(item), MainAccessors.getX(item), ViewAccessors.getY(item), 0);
                    }
                }

                // The label is compared by reference with emptyText(), then checked for null, so
                // an equal but distinct empty string still draws.
                if(SharedAccessors.getLabel(item) != SharedAccessors.emptyText() && SharedAccessors.getLabel(item) != null) {
                    if(!SharedAccessors.isSelected(item)) {
                        BitmapFont font = DataAccessors.getLabelFont();
                        String label = SharedAccessors.getLabel(item);
                        int x = MainAccessors.getX(item);
                        // The label is centered over the image: for a 40x30 image at (100, 50) it
                        // is drawn at (120, 60), half the width across and half the height down
                        // less 5.
                        drawText(font, buffer, label, MenuItem.imageWidth(UiAccessors.getImage(item)) / 2 + x, ViewAccessors.getY(item) + MenuItem.imageHeight(UiAccessors.getImage(item)) / 2 - 5, 2);
                    } else {
                        BitmapFont font = ViewAccessors.getHighlightFont();
                        String label = SharedAccessors.getLabel(item);
                        int x = MainAccessors.getX(item);
                        drawText(font, buffer, label, MenuItem.imageWidth(UiAccessors.getImage(item)) / 2 + x, ViewAccessors.getY(item) + MenuItem.imageHeight(UiAccessors.getImage(item)) / 2 - 5, 2);
                    }
                }
            } else {
                // Only an identical reference to emptyText() skips the background; the label below
                // is drawn in both cases.
                if(SharedAccessors.getLabel(item) != SharedAccessors.emptyText()) {
                    if(MenuItem.getStyle(item) == 1) {
                        if(!SharedAccessors.isSelected(item)) {
                            // Style 1 draws a 160-pixel-wide background; any other style draws 76
                            // pixels.
                            MenuItem.drawSegments(MenuItem.normalLeft(), MenuItem.normalMiddle(), MenuItem.normalRight(), MainAccessors.getX(item), ViewAccessors.getY(item), 160, buffer);
                        } else {
                            MenuItem.drawSegments(MenuItem.selectedLeft(), MenuItem.selectedMiddle(), MenuItem.selectedRight(), MainAccessors.getX(item), ViewAccessors.getY(item), 160, buffer);
                        }
                    } else if(!SharedAccessors.isSelected(item)) {
                        MenuItem.drawSegments(MenuItem.normalLeft(), MenuItem.normalMiddle(), MenuItem.normalRight(), MainAccessors.getX(item), ViewAccessors.getY(item), 76, buffer);
                    } else {
                        MenuItem.drawSegments(MenuItem.selectedLeft(), MenuItem.selectedMiddle(), MenuItem.selectedRight(), MainAccessors.getX(item), ViewAccessors.getY(item), 76, buffer);
                    }
                }

                int x;
                if(MenuItem.getStyle(item) == 1) {
                    x = MainAccessors.getX(item) + MenuItem.getTextOffset(item);
                } else {
                    // Other styles start the text at a fixed 38 pixels from the item x, while
                    // style 1 uses the item's own text offset.
                    x = MainAccessors.getX(item) + 38;
                }

                if(!SharedAccessors.isSelected(item)) {
                    // Unselected items use the label font and selected ones the highlight font,
                    // both 7 pixels below the item y with anchor argument 2.
                    drawText(DataAccessors.getLabelFont(), buffer, SharedAccessors.getLabel(item), x, ViewAccessors.getY(item) + 7, 2);
                } else {
                    drawText(ViewAccessors.getHighlightFont(), buffer, SharedAccessors.getLabel(item), x, ViewAccessors.getY(item) + 7, 2);
                }
            }
        }

    }

    /**
     * Casts the font, buffer and text and forwards them to BitmapFont.drawString; nothing is drawn
     * unless StateAccessors' guard is positive.
     */
    public static void drawText(BitmapFont gameFont, GraphicsContext buffer, Object text, int x, int y, int anchor) {
        if(StateAccessors.getHashKey() > 0) {
            ((BitmapFont) gameFont).drawString((GraphicsContext)buffer, (String)text, x, y, anchor);
        }

    }

    /**
     * Sets the account name and, when no dialog is active, marks it pending and may submit it.
     */
    public static void setName(Account header, Object name) {
        if(AppAccessors.getHashKey() >= 0) {
            // The secondary item's caption is set to R.textAg before the name changes; a null
            // secondary item throws NullPointerException here.
            DataAccessors.getSecondaryItem(header).caption = getStringAG();
            header.name = (String)name;
            // A request is built only while GameState has no active dialog; with a dialog open the
            // name is stored without being marked pending.
            if(getStatsA10() == null) {
                header.pending = true;
                if(StateAccessors.isTouchMode()) {
                    // Submission happens only in touch mode; otherwise the account stays pending
                    // for later handling.
                    UiAccessors.submit(DrawAccessors.buildRequest(header));
                }
            }

        }
    }

    public static void invokeYl(ListEntry entry) {
        // Collapses the entry; invokeYj expands it under a different guard.
        if(getHashKey() < 0) {
            ((ListEntry) entry).collapse();
        }

    }

    public static boolean isFlagB3Cn() {
        // Reports the shared Actor.paused flag.
        return StateAccessors.getHashKey() >= 0?Actor.paused:false;
    }

    public static void releaseR() {
        if(AppAccessors.getHashKey() > 0) {
            // Stops the Scheduler; invokeRa starts it again.
            Scheduler.stop();
        }

    }

    public static boolean isFlagA4() {
        return AppAccessors.getHashKey() > 0?InputState.pressed:false;
    }

    public static String[] getStringG2() {
        return getHashKey() < 0?R.linesG:null;
    }

    public static String getStringR() {
        return MainAccessors.getHashKey() >= 0?R.textR:null;
    }

    /**
     * Runs the task manager's run() directly on the calling thread.
     */
    public static void invokeAc(TaskManager manager) {
        if(ViewAccessors.getHashKey() >= 0) {
            ((TaskManager) manager).run();
        }

    }

    public static int getE3(Actor item) {
        return SharedAccessors.getHashKey() < 0?((Actor) item).experience:0;
    }

    public static boolean isOneBl(PlayerProfile player) {
        boolean b = false;
        if(UiAccessors.getHashKey() < 0) {
            // True only when TextAccessors reports state 1 for the profile; every other state and
            // a failed guard give false.
            b = TextAccessors.getState((PlayerProfile)player) == 1;
        }

        return b;
    }

    public static String getStringA8() {
        return UiAccessors.getHashKey() <= 0?Widgets.title:null;
    }

    public static void setH(PacketSender packetType, int value) {
        if(DataAccessors.getHashKey() <= 0) {
            // Sets the sender's header value; sendBytes and the packet senders then use the same
            // PacketSender.
            packetType.setHeader(value);
        }

    }

    public static void paintBt(GraphicsContext buffer) {
        if(DrawAccessors.getHashKey() <= 0) {
            // Paints the Player layer through its static paint method.
            Player.paint((GraphicsContext)buffer);
        }

    }

    public static boolean isFlagS() {
        return DataAccessors.getHashKey() < 0?SessionFlags.active:false;
    }

    public static void invokeU(Panel input) {
        if(StateAccessors.getHashKey() > 0) {
            ((Panel) input).refresh();
        }

    }

    public static Random getRandomC() {
        // Returns the shared Random, so every caller draws from one sequence.
        return StateAccessors.getHashKey() >= 0?Randoms.random:null;
    }

    public static int getF2(ProgressBar bar) {
        return StateAccessors.getHashKey() >= 0?((ProgressBar) bar).value:0;
    }

    public static String getStringDn() {
        return StateAccessors.getHashKey() > 0?R.textDn:null;
    }

    public static Decoration[] getAd() {
        return DataAccessors.getHashKey() <= 0?Player.decorations:null;
    }

    public static byte[] getByteArrayA6() {
        // Returns DataStore's byte buffer itself; invokeAd clears the same store.
        return ViewAccessors.getHashKey() > 0?DataStore.buffer:null;
    }

    public static BitmapFont getAwI2() {
        return UiAccessors.getHashKey() <= 0?BitmapFont.small:null;
    }

    /**
     * For the profile's active account, activates each of its three items that exists and is
     * either forced by a flag or currently visible, then applies any bonus and refreshes game
     * state.
     */
    public static void updateLayout(PlayerProfile player) {
        if(SharedAccessors.getHashKey() <= 0) {
            // The account must exist and be active; otherwise nothing happens.
            if(getA25(player) != null && StateAccessors.isActive(getA25(player))) {
                // Flag index 12 forces the primary item, 13 the secondary and 5 the tertiary, even
                // when the item is not visible.
                if(StateAccessors.getPrimaryItem(getA25(player)) != null && (SharedAccessors.getFlags()[12] || isVisible(StateAccessors.getPrimaryItem(getA25(player)))) && StateAccessors.getPrimaryItem(getA25(player)) != null) {
                    invokeA6(StateAccessors.getPrimaryItem(getA25(player)));
                }

                if(DataAccessors.getSecondaryItem(getA25(player)) != null && (SharedAccessors.getFlags()[13] || isVisible(DataAccessors.getSecondaryItem(getA25(player)))) && DataAccessors.getSecondaryItem(getA25(player)) != null) {
                    invokeA6(DataAccessors.getSecondaryItem(getA25(player)));
                }

                if(SharedAccessors.getTertiaryItem(getA25(player)) != null && (SharedAccessors.getFlags()[5] || isVisible(SharedAccessors.getTertiaryItem(getA25(player)))) && SharedAccessors.getTertiaryItem(getA25(player)) != null) {
                    invokeA6(SharedAccessors.getTertiaryItem(getA25(player)));
                }

                // A nonzero bonus is applied to the account and GameState.pendingCount is reset to
                // 0 after it.
                if(StateAccessors.isActive(getA25(player)) && DrawAccessors.getBonus() != 0) {
                    UiAccessors.applyBonus(getA25(player), DrawAccessors.getBonus());
                    GameState.pendingCount = 0;
                }

                // The GameState refresh runs before the stats update, the same order every time
                // this path is taken.
                invokeSE();
                updateStats();
            }
        }

    }

    /**
     * Builds the dialog body, a title line followed by one section per option group, and
     * configures a fresh MessageBox to show it.
     */
    public static void buildMessage(MessageDialog message) {
        if(SharedAccessors.getHashKey() < 0) {
            // A new MessageBox replaces any previous box on the message.
            message.box = new MessageBox();
            // The starting text joins emptyText(), a prefix from the string table, the dialog
            // title and a suffix from the same table.
            String text = MainAccessors.toText(TextAccessors.append(new StringBuffer(valueOfString(MainAccessors.toText(TextAccessors.append(TextAccessors.append(new StringBuffer(valueOfString(SharedAccessors.emptyText())),
                    AppAccessors.decodeChars(MessageDialog.strings(), 0, 4, 2663)), DrawAccessors.getTitle(message))))), AppAccessors.decodeChars(MessageDialog.strings(), 4, 3, 2892)));
            String result;
            // Without options the body is only the title text.
            if(MainAccessors.getOptions(message) != null) {
                int group = 0;

                // one section per group that still has at least one non-empty option
                while(true) {
                    boolean found = false;

                    for(int i = 0; i < MainAccessors.getOptions(message).length; ++i) {
                        if(!MainAccessors.sameText(MainAccessors.getOptionText(MainAccessors.getOptions(message)[i]), SharedAccessors.emptyText())
                                && group == StateAccessors.getGroup(MainAccessors.getOptions(message)[i])) {
                            found = true;
                            break;
                        }
                    }

                    // result is set before the check, so on exit it holds the text including every
                    // section built so far; with no options in group 0 it is the title text alone.
                    result = text;
                    if(!found) {
                        break;
                    }

                    String section;
                    // Group 0 uses heading R.textBf; every other group uses R.textAl followed by
                    // its group number.
                    if(group == 0) {
                        StringBuffer buffer = TextAccessors.append(new StringBuffer(valueOfString(text)), StateAccessors.decodeChars(MessageDialog.strings(), 7, 8, 3133));
                        String heading = StateAccessors.getHashKey() > 0 ? R.textBf : null;
                        section = MainAccessors.toText(TextAccessors.append(TextAccessors.append(buffer, heading), MainAccessors.decodeChars(MessageDialog.strings(), 15, 2, 2273)));
                    } else {
                        StringBuffer buffer = TextAccessors.append(new StringBuffer(valueOfString(text)), decodeChars(MessageDialog.strings(), 17, 8, 2675));
                        String heading = DrawAccessors.getHashKey() < 0 ? R.textAl : null;
                        section = MainAccessors.toText(TextAccessors.append(DrawAccessors.appendInt(TextAccessors.append(TextAccessors.append(buffer, heading),
                                decodeChars(MessageDialog.strings(), 25, 4, 1898)), group), DrawAccessors.decodeChars(MessageDialog.strings(), 29, 2, 521)));
                    }

                    for(int i = 0; i < MainAccessors.getOptions(message).length; ++i) {
                        String optionText;
                        if(!MainAccessors.sameText(optionText = MainAccessors.getOptionText(MainAccessors.getOptions(message)[i]), SharedAccessors.emptyText())
                                && group == StateAccessors.getGroup(MainAccessors.getOptions(message)[i])) {
                            String marker = SharedAccessors.decodeChars(MessageDialog.strings(), 31, 1, 1395);
                            String state;
                            // A dialog level of 0 marks every option with one string-table
                            // character; otherwise the default marker is used.
                            if(getE1(message) == 0) {
                                state = AppAccessors.decodeChars(MessageDialog.strings(), 32, 1, 993);
                            } else {
                                state = marker;
                                // For options in a nonzero group, zero progress picks one
                                // alternate marker and a level below the group number picks
                                // another; group 0 options keep the default.
                                if(StateAccessors.getGroup(MainAccessors.getOptions(message)[i]) != 0) {
                                    if(DataAccessors.getProgress(message) == 0) {
                                        state = ViewAccessors.decodeChars(MessageDialog.strings(), 38, 1, 3119);
                                    } else if(getE1(message) < StateAccessors.getGroup(MainAccessors.getOptions(message)[i])) {
                                        state = UiAccessors.decodeChars(MessageDialog.strings(), 39, 1, 2637);
                                    }
                                }
                            }

                            // Each option line appends a separator, its state marker, another
                            // separator and the option text to the section.
                            section = MainAccessors.toText(TextAccessors.append(TextAccessors.append(TextAccessors.append(TextAccessors.append(new StringBuffer(valueOfString(section)),
                                    TextAccessors.decodeChars(MessageDialog.strings(), 33, 2, 1390)), state), TextAccessors.decodeChars(MessageDialog.strings(), 35, 3, 875)), optionText));
                        }
                    }

                    text = section;
                    ++group;
                }
            } else {
                result = text;
            }

            MessageBox box;
            (box = DataAccessors.getMessageBox(message)).background = SharedAccessors.getBoxColor();
            box.foreground = ViewAccessors.getTextColor();
            // Lines are wrapped to the box width less 8 pixels using the body font.
            box.lines = TextAccessors.wrapText(ViewAccessors.getBodyFont(), result, StateAccessors.getWidth(box) - 8);
            // The duration value is large so the box stays up; buttons are cleared.
            box.duration = 10000000;
            box.buttons = null;
            // Height is 12 pixels per wrapped line, so 5 lines give 60.
            box.height = TextAccessors.getLines(box).length * 12;
            box.style = SharedAccessors.getBoxStyle();
            box.padding = 10;
            // offsetY is the box height reported by ViewAccessors less the view height, clamped
            // below at 0: a height of 60 in a view of 200 gives -140, which becomes 0.
            box.offsetY = ViewAccessors.getHeight(box) - MainAccessors.getViewHeight();
            if(UiAccessors.getOffsetY(box) < 0) {
                box.offsetY = 0;
            }
        }

    }

    public static int getA3(AnimatedSprite trainer) {
        // Reads the sprite's frame count; drawBtFull uses AnimatedSprite.countFrames on the image
        // instead.
        return DrawAccessors.getHashKey() < 0 ? ((AnimatedSprite) trainer).frameCount : 0;
    }

    public static int getD(Actor item) {
        return DrawAccessors.getHashKey() <= 0?((Actor) item).money:0;
    }

    public static String getB5(MenuItem menu) {
        return DrawAccessors.getHashKey() <= 0?((MenuItem) menu).hint:null;
    }

    public static String getStringAR() {
        return AppAccessors.getHashKey() >= 0?R.textDo:null;
    }

    public static int getA4(Ability ability) {
        return MainAccessors.getHashKey() >= 0?((Ability) ability).power:0;
    }

    public static void invokeDd(Player player) {
        if(getHashKey() < 0) {
            ((Player) player).dispose();
        }

    }

    public static void drawCell(GraphicsContext buffer, int x, int y, int width, int height, int color, boolean filled) {
        if(ViewAccessors.getHashKey() > 0) {
            // Draws a frame cell through Table.drawFrame; filled chooses a filled or outlined cell
            // as Table defines it.
            Table.drawFrame((GraphicsContext)buffer, x, y, width, height, color, filled);
        }

    }

    public static boolean isFlagA2Bp() {
        return UiAccessors.getHashKey() < 0?NetworkState.online:false;
    }

    public static int getCStats() {
        return StateAccessors.getHashKey() >= 0?GameState.currentIndex:0;
    }

    public static boolean isK2(ListEntry entry) {
        // Reports whether the entry is expanded; invokeYj and invokeYl change that state through
        // the entry's own methods.
        return MainAccessors.getHashKey() > 0?((ListEntry) entry).expanded:false;
    }

    public static int getC(GameFont gameFont) {
        return MainAccessors.getHashKey() >= 0?((GameFont) gameFont).height:0;
    }

    public static Attributes getA19(Actor item) {
        return SharedAccessors.getHashKey() <= 0?((Actor) item).attributes:null;
    }

    public static String getB3String(Button button) {
        return SharedAccessors.getHashKey() < 0?((Button) button).label:null;
    }

    public static int getCBe(Connection client) {
        return getHashKey() < 0?((Connection) client).status:0;
    }

    public static PlayerProfile getBL3() {
        // Returns the current profile from GameState, or null when StateAccessors' guard is not
        // positive.
        return StateAccessors.getHashKey() > 0?GameState.currentProfile:null;
    }

    public static String getStringAG() {
        return getHashKey() < 0?R.textAg:null;
    }

    public static void invokeA6(MenuItem item) {
        // Activates the item; updateLayout calls this for each qualifying account item.
        if(SharedAccessors.getHashKey() <= 0) {
            ((MenuItem) item).activate();
        }

    }

    public static int getN(Player player) {
        return DataAccessors.getHashKey() < 0?((Player) player).count:0;
    }

    public static void sendBytes(PacketSender packetType, byte command, int value, byte flag, int extra) {
        if(ViewAccessors.getHashKey() > 0) {
            // Forwards all four values to the sender's own send method instead of building a
            // Packet here.
            packetType.send(command, value, flag, extra);
        }

    }

    public static int getR(ListEntry entry) {
        return UiAccessors.getHashKey() <= 0?((ListEntry) entry).row:0;
    }

    public static PropertyTable getM2Instance() {
        // Returns the shared PropertyStore table; putMap and sizeOfMap work on tables of this
        // type.
        return getHashKey() < 0?PropertyStore.table:null;
    }

    public static void updateStats() {
        if(StateAccessors.getHashKey() >= 0) {
            // Runs GameState.updateStats; updateLayout calls it last.
            GameState.updateStats();
        }

    }

    public static boolean isFontValid(int fontType) {
        // Asks GameFont whether the font type is supported; false also results from a failed
        // guard.
        return StateAccessors.getHashKey() > 0?GameFont.isSupported(fontType):false;
    }

    public static String getStringEv() {
        return MainAccessors.getHashKey() >= 0?R.textEv:null;
    }

    public static void invokeBmx(InfoPanel metrix) {
        if(MainAccessors.getHashKey() >= 0) {
            // Shows the panel through Overlay; drawBx later paints the overlay.
            Overlay.show((InfoPanel)metrix);
        }

    }

    public static void drawBx(GraphicsContext buffer) {
        if(ViewAccessors.getHashKey() > 0) {
            Overlay.paint((GraphicsContext)buffer);
        }

    }

    public static int getI(Actor item) {
        return UiAccessors.getHashKey() < 0?((Actor) item).maxHealth:0;
    }

    public static void releaseBz() {
        if(AppAccessors.getHashKey() > 0) {
            Ticker.stop();
        }

    }

    public static void invokeSE() {
        if(SharedAccessors.getHashKey() < 0) {
            // Refreshes GameState; updateLayout calls this before updateStats.
            GameState.refresh();
        }

    }

    public static void resetBt(Player player) {
        if(ViewAccessors.getHashKey() >= 0) {
            // Resets the given player through Player's static reset method.
            Player.reset((Player) player);
        }

    }

    public static boolean isQ2(Actor item) {
        return SharedAccessors.getHashKey() < 0?((Actor) item).hidden:false;
    }

    public static boolean isQ2Flag(Actor item) {
        return AppAccessors.getHashKey() >= 0?((Actor) item).moving:false;
    }

    public static void invokeBmC(InfoPanel metrix, GraphicsContext buffer) {
        if(SharedAccessors.getHashKey() <= 0) {
            ((InfoPanel) metrix).paint((GraphicsContext)buffer);
        }

    }

    public static DataInputStream getStreamA6(Packet packet) {
        // Returns the packet's input stream, from which readBooleanFrom-style helpers can read.
        return DrawAccessors.getHashKey() <= 0?((Packet) packet).getInput():null;
    }

    public static String getStringEy() {
        return MainAccessors.getHashKey() > 0?R.textEy:null;
    }

    public static String getStringCx() {
        return AppAccessors.getHashKey() >= 0?R.textCx:null;
    }

    public static boolean hasName(Actor item) {
        // True when the actor has a companion, or has a nickname that is non-null and has a value;
        // && binds before ||, so the companion check alone can make it true.
        return getHashKey() <= 0?(MainAccessors.getCompanion((Actor) item) != null || StateAccessors.getNickname((Actor) item) != null && SharedAccessors.hasValue(StateAccessors.getNickname((Actor) item))):false;
    }

    public static void invokeN(InputHandler input) {
        if(StateAccessors.getHashKey() > 0) {
            ((InputHandler) input).process();
        }

    }

    public static void invokeE(Popup completionType, GraphicsContext buffer) {
        if(getHashKey() < 0) {
            ((Popup) completionType).paint((GraphicsContext)buffer);
        }

    }

    public static Actor getPA3() {
        return DataAccessors.getHashKey() <= 0?Selection.actor:null;
    }

    public static int getC4(Response packet) {
        return UiAccessors.getHashKey() <= 0?((Response) packet).code:0;
    }

    public static String[] getStringArrayS3() {
        return ViewAccessors.getHashKey() >= 0?R.linesS:null;
    }

    public static boolean isA5(int index) {
        // Asks Widgets whether the widget at index is enabled.
        return getHashKey() <= 0?Widgets.isEnabled(index):false;
    }

    public static Image getImageB4() {
        return DataAccessors.getHashKey() <= 0?Widgets.background:null;
    }

    public static String getStringGameB() {
        return SharedAccessors.getHashKey() < 0?GameMidlet.appName:null;
    }

    // XOR-decodes a slice of an encoded string table
    public static String decodeChars(short[] data, int startOffset, int length, int decodeKey) {
        char[] chars = new char[length];

        for(int i = 0; i < length; ++i) {
            chars[i] = (char)(data[startOffset + i] ^ decodeKey);
        }

        return new String(chars);
    }

    public static Account getA25(PlayerProfile player) {
        // Returns the profile's account; updateLayout fetches it through this on every check.
        return DataAccessors.getHashKey() <= 0?((PlayerProfile) player).account:null;
    }

    public static void callBm(int value) {
        if(DataAccessors.getHashKey() <= 0) {
            InfoPanel.open(value);
        }

    }

    public static Icon[] getAyA4() {
        return StateAccessors.getHashKey() >= 0?Player.icons:null;
    }

    public static void invokeYj(ListEntry entry) {
        if(AppAccessors.getHashKey() >= 0) {
            ((ListEntry) entry).expand();
        }

    }

    /**
     * Draws one animation frame of a sprite whose image has more than one frame, and may advance
     * its frame counter.
     */
    public static void drawBtFull(AnimatedSprite trainer, GraphicsContext buffer, int width, int height, int posX, int posY, int direction, int frameIndex, int gameScale) {
        if(DataAccessors.getHashKey() < 0) {
            // Single-frame images are skipped, so nothing is drawn for them at all.
            if(AnimatedSprite.countFrames(TextAccessors.getImage((AnimatedSprite) trainer)) != 1) {
                AnimatedSprite.drawRegion((GraphicsContext)buffer, TextAccessors.getImage((AnimatedSprite) trainer), height * direction, direction, frameIndex, width, posX, posY, gameScale);
                // Frames advance only when the current time is an exact multiple of 1000, so most
                // calls leave the frame unchanged.
                if(UiAccessors.currentTime() % 1000 == 0) {
                    ((AnimatedSprite) trainer).nextFrame = DataAccessors.getNextFrame((AnimatedSprite) trainer) + 1;
                    ((AnimatedSprite) trainer).frame = DataAccessors.getNextFrame((AnimatedSprite) trainer);
                }
            }

        }
    }

    public static int getG7(ProgressBar bar) {
        return UiAccessors.getHashKey() < 0?((ProgressBar) bar).maximum:0;
    }

    public static double sinOf(double value) {
        // Wraps Math.sin with the argument in radians; 0.0 when the guard fails, the same as
        // sin(0).
        return SharedAccessors.getHashKey() < 0?Math.sin(value):0.0D;
    }

    /**
     * Merges stackable, unlocked items of the same type and variant, then shifts the remaining
     * items toward the start of the inventory.
     */
    public static void compactItems(Actor item) {
        if(getHashKey() < 0) {
            try {
                // The working list gets its name from Actor's string table; it holds only
                // references into the inventory.
                NamedList stackable = new NamedList(SharedAccessors.decodeChars(Actor.strings(), 710, 5, 812));

                // getKArray uses the same guard as this method, so inside this block it returns
                // the inventory array rather than null.
                for(int i = 0; i < getKArray(item).length; ++i) {
                    InventoryItem entry = getKArray(item)[i];
                    if(entry != null) {
                        ItemType type = ViewAccessors.getType(entry);
                        boolean canStack = ViewAccessors.getHashKey() > 0 ? ((ItemType) type).stackable : false;
                        if(canStack) {
                            // Locked items are left out of merging, though they still take part in
                            // the slot shift below.
                            boolean locked = UiAccessors.getHashKey() < 0 ? ((InventoryItem) entry).locked : false;
                            if(!locked) {
                                DataAccessors.addItem(stackable, entry);
                            }
                        }
                    }
                }

                // merge stacks of the same type and variant into the first one
                for(int i = 0; i < UiAccessors.sizeOf(stackable); ++i) {
                    InventoryItem thisItem = (InventoryItem)DataAccessors.elementAt(stackable, i);
                    if(thisItem != null) {
                        for(int other = i + 1; other < UiAccessors.sizeOf(stackable); ++other) {
                            InventoryItem otherItem = (InventoryItem)DataAccessors.elementAt(stackable, other);
                            if(otherItem != null && SharedAccessors.same(ViewAccessors.getType(thisItem), ViewAccessors.getType(otherItem))
                                    && ViewAccessors.getVariant(thisItem) == ViewAccessors.getVariant(otherItem)) {
                                // Quantities add into the earlier item: potions of 2 in slot 0 and
                                // 5 in slot 3 leave 7 in slot 0 and slot 3 empty.
                                thisItem.quantity = MainAccessors.getQuantity(thisItem) + MainAccessors.getQuantity(otherItem);
                                // The merged item's slot field picks the inventory position to
                                // clear, so slot fields must match array positions.
                                getKArray(item)[DataAccessors.getSlot(otherItem)] = null;
                                // Clearing the list entry keeps a merged item from being merged
                                // again as a later thisItem.
                                DataAccessors.setItemAt(stackable, null, other);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                SharedAccessors.reportError(e);
                // A failure while collecting or merging skips the slot shift entirely.
                return;
            }

            // move the remaining items into the lowest free slots
            try {
                for(int index = 0; index < getKArray(item).length; ++index) {
                    if(getKArray(item)[index] != null) {
                        // Searches slots up to the current index for the first empty one; the
                        // item's own slot is non-null, so it never moves onto itself. Items in
                        // slots 0, 2 and 5 end in slots 0, 1 and 2.
                        for(int free = 0; free <= index; ++free) {
                            if(getKArray(item)[free] == null) {
                                InventoryItem[] items = getKArray(item);
                                items[free] = items[index];
                                // The moved item's slot field is updated to its new position,
                                // keeping the slot-to-position rule for later merges.
                                getKArray(item)[free].slot = free;
                                getKArray(item)[index] = null;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                SharedAccessors.reportError(e);
            }
        }

    }

    public static boolean isY2(Actor item) {
        return AppAccessors.getHashKey() >= 0?((Actor) item).alive:false;
    }

    public static byte getE1(MessageDialog message) {
        // Returns the dialog level that buildMessage compares with option groups.
        return UiAccessors.getHashKey() <= 0?((MessageDialog) message).level:0;
    }

    public static Environment getKInstance() {
        return SharedAccessors.getHashKey() <= 0?Environment.getInstance():null;
    }

    public static String encodeString(Object text) {
        // Casts text to String and passes it to Encoder.encode.
        return SharedAccessors.getHashKey() <= 0?Encoder.encode((String)text):null;
    }

    public static Ability lookupAa(short abilityId) {
        // Looks up an ability by its short id through Abilities.get.
        return StateAccessors.getHashKey() > 0?Abilities.get(abilityId):null;
    }

    public static void invokeAn(Widget button, GraphicsContext buffer) {
        if(UiAccessors.getHashKey() < 0) {
            ((Widget) button).paint((GraphicsContext)buffer);
        }

    }

    /**
     * Unlike writeByteTo, this declares IOException instead of catching it; output must be a
     * DataOutputStream.
     */
    public static void writeUtf(Object output, Object text) throws IOException {
        if(AppAccessors.getHashKey() > 0) {
            ((DataOutputStream)output).writeUTF((String)text);
        }

    }

    public static void invokeU2() {
        if(ViewAccessors.getHashKey() >= 0) {
            Refresher.run();
        }

    }

    // Constant value checked by the guards in this class
    public static int getHashKey() {
        return 0xffe55429 ^ "\u06e0\u06e6\u06e5".hashCode();
    }

    public static void invokeAh() {
        if(SharedAccessors.getHashKey() <= 0) {
            OptionsState.apply();
        }

    }

    public static String valueOfString(Object text) {
        // Uses String.valueOf, which turns null into the text "null" rather than failing;
        // buildMessage and drawBl build their buffers from it.
        return MainAccessors.getHashKey() > 0?String.valueOf(text):null;
    }

    public static void invokeAStatic(Object text) {
        if(getHashKey() <= 0) {
            // Shows text in a MessageBox through its static show method.
            MessageBox.show((String)text);
        }

    }

    public static Resource getA5Br(AuthRequest authChallenge) {
        return StateAccessors.getHashKey() > 0?((AuthRequest) authChallenge).token:null;
    }

    /**
     * Draws the whole sprite image region with frame count and image width from the sprite, and
     * advances the frame counter like drawBtFull.
     */
    public static void drawBtSimple(AnimatedSprite trainer, GraphicsContext buffer, int width, int height, int posX, int posY) {
        if(AppAccessors.getHashKey() > 0) {
            Image image = TextAccessors.getImage((AnimatedSprite) trainer);
            int frames = AnimatedSprite.countFrames(TextAccessors.getImage((AnimatedSprite) trainer));
            Image sourceImage = TextAccessors.getImage((AnimatedSprite) trainer);
            // The image width is read inline under DataAccessors' guard; a failed guard passes 0.
            int imageWidth = DataAccessors.getHashKey() <= 0 ? GraphicsContext.imageWidth(sourceImage) : 0;
            AnimatedSprite.drawRegion((GraphicsContext)buffer, image, 0, frames, imageWidth, width, height, posX, posY);
            // The same exact-multiple-of-1000 time check as drawBtFull decides when the frame
            // advances.
            if(UiAccessors.currentTime() % 1000 == 0) {
                ((AnimatedSprite) trainer).nextFrame = DataAccessors.getNextFrame((AnimatedSprite) trainer) + 1;
                ((AnimatedSprite) trainer).frame = DataAccessors.getNextFrame((AnimatedSprite) trainer);
            }

        }
    }

    public static boolean hasFlag(ListBox bList, int flag) {
        // Checks whether the list contains the given flag value.
        return AppAccessors.getHashKey() >= 0?((ListBox) bList).contains(flag):false;
    }

    public static long getD6(Actor item) {
        return DrawAccessors.getHashKey() <= 0?((Actor) item).createdAt:0L;
    }

    public static NamedList getBYa2() {
        return SharedAccessors.getHashKey() <= 0?Cache.items:null;
    }

    public static String getStringAR2() {
        return AppAccessors.getHashKey() > 0?R.textAr:null;
    }

    public static int getQ2(ListEntry entry) {
        return getHashKey() < 0?((ListEntry) entry).offset:0;
    }

    public static int getA3V(CharacterSlot char1) {
        return ViewAccessors.getHashKey() >= 0?((CharacterSlot) char1).index:0;
    }

    public static boolean readBooleanFrom(Object input) throws IOException {
        // input must be a DataInputStream; an IOException from readBoolean reaches the caller.
        return UiAccessors.getHashKey() < 0?((DataInputStream)input).readBoolean():false;
    }

    public static int[] getCArray() {
        return ViewAccessors.getHashKey() > 0?Palette.colors:null;
    }

    public static Object putMap(PropertyTable map, Object key, Object value) {
        // Returns the previous value for key, as Hashtable.put does; null also comes back when the
        // guard fails.
        return MainAccessors.getHashKey() > 0?((PropertyTable) map).put(key, value):null;
    }

    public static Actor getA16(PlayerProfile player) {
        return ViewAccessors.getHashKey() > 0?((PlayerProfile) player).actor:null;
    }

    public static int[][] getA3Array() {
        return DrawAccessors.getHashKey() <= 0?Palette.gradients:null;
    }

    public static Vector getVectorA3() {
        // Returns the shared Vector of actors that destroyLayer's Actor.clearAll works on.
        return UiAccessors.getHashKey() < 0?Actor.all:null;
    }

    public static Icon getA3Ac(Header header) {
        return StateAccessors.getHashKey() >= 0?((Header) header).icon:null;
    }

    public static Dialog getStatsA10() {
        // Returns the active dialog; setName treats null as no dialog open.
        return DrawAccessors.getHashKey() <= 0?GameState.activeDialog:null;
    }

    public static void invokeRa() {
        if(AppAccessors.getHashKey() >= 0) {
            Scheduler.start();
        }

    }

    public static MenuItem getC(InputField input) {
        // Returns the menu item the input field is bound to.
        return SharedAccessors.getHashKey() <= 0?((InputField) input).target:null;
    }

    public static int getDBm(InfoPanel metrix) {
        return StateAccessors.getHashKey() >= 0?((InfoPanel) metrix).height:0;
    }

    /**
     * Draws a rectangle outline with four fills one pixel thick; the right edge is at x + width
     * and the bottom row is width + 1 long so it reaches the bottom-right corner. With x 10 and
     * width 20 the columns are 10 and 30 and the bottom row covers 10 to 30.
     */
    public static void drawOutline(GraphicsContext buffer, int x, int y, int width, int height) {
        if(UiAccessors.getHashKey() < 0) {
            DrawAccessors.fillRect((GraphicsContext)buffer, x, y, 1, height);
            DrawAccessors.fillRect((GraphicsContext)buffer, x + width, y, 1, height);
            DrawAccessors.fillRect((GraphicsContext)buffer, x, y, width, 1);
            DrawAccessors.fillRect((GraphicsContext)buffer, x, y + height, width + 1, 1);
        }

    }

    public static String getStringG() {
        return StateAccessors.getHashKey() >= 0?R.textG:null;
    }

    public static int getDAi(Gauge item) {
        return StateAccessors.getHashKey() > 0?((Gauge) item).getMaximum():0;
    }

    public static void invokeAd() {
        if(DrawAccessors.getHashKey() <= 0) {
            // Clears the shared DataStore, whose buffer getByteArrayA6 returns.
            DataStore.clear();
        }

    }

    public static void invokeMainB8() {
        if(StateAccessors.getHashKey() >= 0) {
            // Called first by sendPacketAlt so GameState is prepared before that packet is built.
            GameState.prepare();
        }

    }

    public static URLConnection openConnection2(Object url) throws IOException {
        // url must be a java.net.URL; IOException from openConnection reaches the caller.
        return getHashKey() <= 0?((URL)url).openConnection():null;
    }

    public static int getDBn(Participant player) {
        return MainAccessors.getHashKey() >= 0?((Participant) player).score:0;
    }

    public static long getLongA18() {
        return getHashKey() <= 0?Player.lastUpdate:0L;
    }

    public static boolean isA9() {
        return SharedAccessors.getHashKey() <= 0?Validator.isReady():false;
    }

    /**
     * Sends a type -50 packet whose payload is data written through StateAccessors.writeNumber;
     * unlike sendPacketAlt it neither prepares state nor changes the route.
     */
    public static void sendPacketB(PacketSender packetType, int data) {
        try {
            if(AppAccessors.getHashKey() > 0) {
                Packet packet = null;

                try {
                    packet = new Packet((byte)-50);
                    StateAccessors.writeNumber(UiAccessors.getOutput(packet), data);
                    TextAccessors.send(PacketSender.getChannel(packetType), packet);
                } catch (Exception e) {
                    SharedAccessors.reportError(e);
                } finally {
                    // The packet is closed whether or not the send succeeded.
                    UiAccessors.closePacket(packet);
                }

            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static String getStringQ() {
        return SharedAccessors.getHashKey() <= 0?R.textQ:null;
    }

    /**
     * Draws a tooltip: a framed box, the first text line near its vertical middle, and an amount
     * below it whose layout depends on touch and compact modes.
     */
    public static void drawBl(Tooltip point, GraphicsContext buffer) {
        if(AppAccessors.getHashKey() >= 0) {
            int x = Tooltip.getX(point);
            int y = Tooltip.getY(point);
            int width = Tooltip.getWidth(point);
            int height = Tooltip.getHeight(point);
            // Outside touch mode the frame grows 10 pixels taller to leave room for the amount
            // line.
            int extra = !StateAccessors.isTouchMode() ? 10 : 0;
            // The frame color is 16777215 (0xFFFFFF) and is drawn unfilled.
            drawCell((GraphicsContext)buffer, x, y, width, height + extra, 16777215, false);
            if(Tooltip.getLines(point) != null) {
                // Only the first line of the tooltip text is drawn, wrapped into the width less 10
                // pixels.
                String line = Tooltip.getLines(point)[0];
                int lineX = Tooltip.getX(point);
                int lineY = Tooltip.getY(point);
                int halfHeight = Tooltip.getHeight(point) / 2;
                // The line is lifted 4 pixels above the middle in touch mode and 6 otherwise.
                int lift = StateAccessors.isTouchMode() ? 4 : 6;
                StateAccessors.drawWrapped((GraphicsContext)buffer, line, lineX + 5, halfHeight + lineY - lift, Tooltip.getWidth(point) - 10, Tooltip.getHeight(point), ViewAccessors.getBodyFont());
                if(StateAccessors.isTouchMode()) {
                    // In touch mode the tooltip's item is painted and its formatted amount is
                    // centered 5 pixels below the item's bottom.
                    paintItem(StateAccessors.getItem(point), (GraphicsContext)buffer);
                    BitmapFont font = SharedAccessors.getSmallFont();
                    String amount = MainAccessors.toText(new StringBuffer(ViewAccessors.formatAmount(Tooltip.getAmount(point))));
                    int itemX = MainAccessors.getX(StateAccessors.getItem(point));
                    UiAccessors.drawText(font, (GraphicsContext)buffer, amount, TextAccessors.getWidth(StateAccessors.getItem(point)) / 2 + itemX, ViewAccessors.getY(StateAccessors.getItem(point)) + SharedAccessors.getHeight(StateAccessors.getItem(point)) + 5, 2, UiAccessors.getTextColor());
                } else if(ViewAccessors.isCompact()) {
                    BitmapFont font = getAwJ2();
                    // Compact mode prefixes the amount with the coin label and adds one character
                    // from Tooltip's string table, centered at the tooltip's bottom edge.
                    String amount = MainAccessors.toText(TextAccessors.append(DrawAccessors.appendInt(new StringBuffer(valueOfString(StateAccessors.getCoinLabel())), Tooltip.getAmount(point)),
                            ViewAccessors.decodeChars(Tooltip.strings(), 13, 1, 2807)));
                    int left = Tooltip.getX(point);
                    int halfWidth = Tooltip.getWidth(point) / 2;
                    int top = Tooltip.getY(point);
                    drawText(font, (GraphicsContext)buffer, amount, halfWidth + left, Tooltip.getHeight(point) + top, 2);
                } else {
                    BitmapFont font = getAwJ2();
                    // The full mode uses the unit label instead and a different single character
                    // from the same table.
                    String amount = MainAccessors.toText(TextAccessors.append(DrawAccessors.appendInt(new StringBuffer(valueOfString(TextAccessors.getUnitLabel())), Tooltip.getAmount(point)),
                            AppAccessors.decodeChars(Tooltip.strings(), 14, 1, 2113)));
                    int left = Tooltip.getX(point);
                    int halfWidth = Tooltip.getWidth(point) / 2;
                    int top = Tooltip.getY(point);
                    drawText(font, (GraphicsContext)buffer, amount, halfWidth + left, Tooltip.getHeight(point) + top, 2);
                }
            }

        }
    }

    public static int getIntA3Al() {
        return AppAccessors.getHashKey() > 0?Widgets.selectedIndex:0;
    }

    public static short getShortC10(PlayerProfile player) {
        return UiAccessors.getHashKey() < 0?((PlayerProfile) player).avatarId:0;
    }

    public static short getShortC(TabResource tabResource) {
        return DataAccessors.getHashKey() <= 0?((TabResource) tabResource).id:0;
    }

    public static long getLongA5() {
        // Returns the current time from TimeSource; resetO stores it as the last-sent time.
        return ViewAccessors.getHashKey() > 0?TimeSource.now():0L;
    }

    public static Image getImageA15() {
        return UiAccessors.getHashKey() < 0?GameState.logo:null;
    }

    public static int getB3E(Popup completionType) {
        return SharedAccessors.getHashKey() < 0?((Popup) completionType).width:0;
    }

    public static int getD(ListEntry entry) {
        return MainAccessors.getHashKey() > 0?((ListEntry) entry).column:0;
    }

    /**
     * Sends a type-6 packet carrying code as one byte followed by value through
     * MainAccessors.writeInt.
     */
    public static void sendByteInt(PacketSender packetType, byte code, int value) {
        try {
            if(DataAccessors.getHashKey() <= 0) {
                Packet packet = null;

                try {
                    packet = new Packet((byte)6);
                    // The byte goes through writeByteTo, which has its own guard; if that guard
                    // fails, only the int is written.
                    writeByteTo(UiAccessors.getOutput(packet), code);
                    MainAccessors.writeInt(UiAccessors.getOutput(packet), value);
                    TextAccessors.send(PacketSender.getChannel(packetType), packet);
                } catch (Exception e) {
                    SharedAccessors.reportError(e);
                } finally {
                    UiAccessors.closePacket(packet);
                }

            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static NamedList getBfInstance() {
        // Returns Storage's shared item list.
        return getHashKey() < 0?Storage.items:null;
    }

    public static Ability[] getA29(Actor item) {
        return UiAccessors.getHashKey() < 0?((Actor) item).abilities:null;
    }

    public static int[] getHArray() {
        return AppAccessors.getHashKey() > 0?Player.colors:null;
    }

    public static void invokeDc(Actor item, GraphicsContext buffer) {
        // Paints the actor into the buffer through its own paint method.
        if(ViewAccessors.getHashKey() >= 0) {
            ((Actor) item).paint((GraphicsContext)buffer);
        }

    }

    public static long getLongB3() {
        return getHashKey() < 0?SessionInfo.startTime:0L;
    }

    /**
     * Draws an effect only past stage 2 and while visible, 20 pixels below its y in the accent
     * color.
     */
    public static void drawAc(Effect item, GraphicsContext buffer) {
        if(UiAccessors.getHashKey() < 0) {
            if(Effect.getStage(item) > 2 && Effect.isVisible(item)) {
                // The x position passed here comes from getA6, which reads the effect's frame
                // field.
                Effect.draw(buffer, Effect.getImage(), getA6(item), Effect.getY(item) + 20, ViewAccessors.getAccentColor());
            }

        }
    }

    /**
     * Sends an empty type-8 packet made by PacketSender.createPacket, choosing and then restoring
     * the route as sendPacketAlt does.
     */
    public static void sendRecord(PacketSender packetType) {
        try {
            if(DrawAccessors.getHashKey() < 0) {
                Packet packet = null;

                try {
                    packet = PacketSender.createPacket((byte)8);
                    if(UiAccessors.hasText(StateAccessors.getPreferredRoute()) && !TextAccessors.isExcluded(StateAccessors.getPreferredRoute())) {
                        packetType.route = StateAccessors.getPreferredRoute();
                    } else {
                        packetType.route = StateAccessors.getDefaultRoute();
                    }

                    TextAccessors.send(PacketSender.getChannel(packetType), packet);
                    // Skipped if send throws, in which case the route chosen above stays on the
                    // sender.
                    packetType.route = StateAccessors.getDefaultRoute();
                } catch (Exception e) {
                    SharedAccessors.reportError(e);
                } finally {
                    UiAccessors.closePacket(packet);
                }

            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static int getAm(TreeNode treeNode) {
        return UiAccessors.getHashKey() < 0?((TreeNode) treeNode).depth:0;
    }

    public static byte getByteH5() {
        return DataAccessors.getHashKey() < 0?Player.direction:0;
    }

    /**
     * Sends an empty type -121 packet and records the send time.
     */
    public static void resetO(PacketSender packetType) {
        try {
            if(ViewAccessors.getHashKey() > 0) {
                Packet packet = null;

                try {
                    packet = new Packet((byte)-121);
                    TextAccessors.send(PacketSender.getChannel(packetType), packet);
                } catch (Exception e) {
                    // send failures are ignored; the timestamp below is updated anyway
                } finally {
                    // lastSent comes from getLongA5, which is 0L when its own guard fails.
                    PacketSender.lastSent = getLongA5();
                    UiAccessors.closePacket(packet);
                }

            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static boolean isC9() {
        // Asks Player whether it is ready.
        return MainAccessors.getHashKey() > 0?Player.isReady():false;
    }

    public static boolean containsItem(NamedList cache, Object item) {
        // Checks whether the cache list contains item; false also results from a failed guard.
        return UiAccessors.getHashKey() <= 0?((NamedList) cache).contains(item):false;
    }

    public static void invokeNi(InputHandler input) {
        // Clears the input handler; invokeN runs its process method.
        if(MainAccessors.getHashKey() >= 0) {
            ((InputHandler) input).clear();
        }

    }

    public static int getP2(ListEntry entry) {
        return ViewAccessors.getHashKey() >= 0?((ListEntry) entry).position:0;
    }

    public static int getY1(RemoteClient client) {
        // Reads the remote client's y coordinate; 0 when SharedAccessors' guard is positive.
        return SharedAccessors.getHashKey() <= 0?((RemoteClient) client).y:0;
    }

    /**
     * T is inferred as RuntimeException at each call site, so Java's checked-exception rules allow
     * any Throwable to leave; the method never returns normally, and callers write throw
     * rethrow(...) so the statement still ends the path.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
