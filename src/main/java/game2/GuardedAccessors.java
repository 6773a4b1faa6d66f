/*
 * Gives the rest of the game static helpers. They read fields of game objects, forward drawing,
 * input and session calls, build and send network records, lay out dialog text and merge inventory
 * stacks. Most members first compare a guard value with zero, taken either from another class or
 * from unlockKey(). When that comparison fails, getters return 0, 0L, false or null and actions do
 * nothing. Several helpers build on one another: rebuildList calls getPageRef, isSelectableItem,
 * resetLabel, resetHudState and flushTimer, while setRange uses stringOf and getProgress.
 * mergeStacks works on the array returned by getItemSlots, and drawLabelBox uses drawFrameAt,
 * drawOutline and drawText. The record senders create a Record with a type byte, write the
 * payload, send it on the session channel and release the record in a finally block; saveRecordAlt
 * and sendTokenRecord also set the session token for the send and then set it back to the default.
 */
package game2;

import app.main2.GameMidlet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Static accessors and helpers. Every member is wrapped in a guard check whose
 * outcome is constant at run time.
 */
public final class GuardedAccessors {

    /**
     * Every getter gated by unlockKey() compares the same fixed number, so all of them read their
     * field or all return their default together; this one reads Dialog.counter when that number
     * is zero or negative.
     */
    public static int getCounter(Dialog holder) {
        return unlockKey() <= 0 ? holder.counter : 0;
    }

    /**
     * The comparison operator differs from member to member (<, <=, > or >=) even for the same
     * guard class. A guard value of exactly 0 passes this >= test but fails the > tests elsewhere,
     * so keep each comparison as written when editing.
     */
    public static int getDuration(Item2 holder) {
        return Clock.guardValue() >= 0 ? holder.duration : 0;
    }

    public static void paintLabels(Graphics2 graphics) {
        if (app.main2.Bridge.guardValue() < 0) {
            Sprite.paint(graphics);
        }
    }

    /**
     * Returns the State.spriteX array itself, not a copy, so any element a caller writes changes
     * the shared table.
     */
    public static int[] getLookupKeys() {
        return Collision.guardValue() < 0 ? app.main2.State.spriteX : null;
    }

    public static int getPanelLevel(Marker marker) {
        return Collision.guardValue() <= 0 ? marker.level : 0;
    }

    public static boolean isModalDialog(Cell2 cell) {
        return unlockKey() <= 0 ? cell.visible : false;
    }

    public static int getDialogHeight() {
        return Clock.guardValue() >= 0 ? Metrics.dialogHeight : 0;
    }

    /**
     * Narrow return type: a failed guard gives byte 0, which callers cannot tell apart from a
     * stored flag of 0.
     */
    public static byte getSoundFlag() {
        return app.main2.Access.guardValue() > 0 ? GameScreen.soundFlag : 0;
    }

    public static boolean isSessionActive() {
        return app.main2.Utility.guardValue() >= 0 ? Sound.active : false;
    }

    public static boolean isTimerRunning() {
        return app.main2.Utility.guardValue() >= 0 ? Network.enabled : false;
    }

    public static String getCodeLabelText() {
        return Collision.guardValue() <= 0 ? R.codeLabelText : null;
    }

    public static void applyRangeCheck(int start, int end) {
        if (Collision.guardValue() < 0) {
            Alert.applyRange(start, end);
        }
    }

    public static int getPageIndexValue(Item3 entry) {
        return app.main2.Relay.guardValue() > 0 ? entry.pageIndex : 0;
    }

    public static byte getRowFlag(Actor2 q) {
        return app.main2.Utility.guardValue() >= 0 ? q.rowFlag : 0;
    }

    public static String getPathLabel(Actor2 q) {
        return Clock.guardValue() >= 0 ? q.pathLabel : null;
    }

    public static Actor2 getActiveActor(Frame controller) {
        return app.main2.Utility.guardValue() > 0 ? controller.activeActor : null;
    }

    public static short[] getShortTable(ShortTable table) {
        return Geometry.guardValue() <= 0 ? table.entries : null;
    }

    public static int[] getHudLevels() {
        return Clock.guardValue() >= 0 ? app.main2.State.hudLevels : null;
    }

    /**
     * Returns the Assets array reference directly; null is the default when the Relay guard is
     * negative.
     */
    public static int[] getSpriteCounts(Assets n) {
        return app.main2.Relay.guardValue() >= 0 ? n.spriteCounts : null;
    }

    /**
     * The stream and value come in untyped; a ClassCastException from the cast is caught below
     * along with any IOException.
     */
    public static void writeByteSafe(Object locals, int prim) {
        try {
            // DataOutputStream.writeByte keeps only the low 8 bits, so prim 300 is written as 44
            // (300 - 256) and -1 as 255.
            if (app.main2.Utility.guardValue() > 0) {
                ((DataOutputStream) locals).writeByte(prim);
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original Throwable unchanged, so an IOException reaches the
            // caller even though this method declares no checked exception.
            throw sneakyThrow(thrown);
        }
    }

    public static byte getAnimFlag() {
        return unlockKey() <= 0 ? Network.animFlag : 0;
    }

    public static Button getButtonTarget(Item owner) {
        return Clock.guardValue() > 0 ? owner.target : null;
    }

    /**
     * Both arguments are cast to String, so passing anything else throws ClassCastException when
     * the guard passes; nothing is sent when it fails.
     */
    public static void sendText(GameScreen controller, Object url, Object data) {
        if (app.main2.Utility.guardValue() >= 0) {
            controller.send((String) url, (String) data);
        }
    }

    public static Image getBackIcon() {
        return Clock.guardValue() > 0 ? GameScreen.backIcon : null;
    }

    public static void drawGameBack(Graphics2 graphics) {
        if (app.main2.Relay.guardValue() >= 0) {
            Sprite.drawBack(graphics);
        }
    }

    public static byte getEntryFlag(Frame2 entry) {
        return Clock.guardValue() >= 0 ? entry.flag : 0;
    }

    public static boolean isFirstRun() {
        return unlockKey() <= 0 ? Warning.firstRun : false;
    }

    public static String getMessageOne() {
        return Collision.guardValue() < 0 ? R.messageOne : null;
    }

    /**
     * The message argument is cast to String before MessageBox.show receives it together with the
     * int value.
     */
    public static void showDialogMessage(MessageBox n, Object url, int text) {
        if (Clock.guardValue() > 0) {
            n.show((String) url, text);
        }
    }

    public static int getOffsetX() {
        return Collision.guardValue() < 0 ? Widget.offsetX : 0;
    }

    public static Font getDefaultFont() {
        return Collision.guardValue() <= 0 ? Font.defaultFont : null;
    }

    public static int getScreenWidth() {
        return app.main2.Access.guardValue() >= 0 ? GameScreen.screenWidth : 0;
    }

    public static Bucket getBucketList() {
        return app.main2.Access.guardValue() >= 0 ? ItemList.buckets : null;
    }

    public static String getNoticeLabel() {
        return Geometry.guardValue() < 0 ? R.noticeLabel : null;
    }

    public static int getLevelCount(Assets n) {
        return Display2.guardValue() < 0 ? n.levelCount : 0;
    }

    public static int getTileTotal(Actor2 q) {
        return app.main2.Relay.guardValue() > 0 ? q.tileTotal : 0;
    }

    public static byte getCodeByte() {
        return app.main2.Access.guardValue() >= 0 ? Alert.codeByte : 0;
    }

    public static int getActorExtent(Actor2 q) {
        return Collision.guardValue() < 0 ? q.extent : 0;
    }

    public static Font getSmallFont() {
        return Clock.guardValue() > 0 ? Font.smallFont : null;
    }

    public static int getAssetCount(Assets n) {
        return Collision.guardValue() <= 0 ? n.assetCount : 0;
    }

    public static Item getFirstButton(ItemHolder owner) {
        return Display2.guardValue() <= 0 ? owner.item : null;
    }

    /**
     * The result is String.isEmpty(), so it is true only for a zero-length string, false for any
     * text, and a null argument throws NullPointerException once the guard passes.
     */
    public static boolean hasText(Object url) {
        return Clock.guardValue() >= 0 ? ((String) url).isEmpty() : false;
    }

    /**
     * rebuildList relies on this to decide whether a page button's label is reset when its flag is
     * not set.
     */
    public static boolean isSelectableItem(Button t) {
        return Geometry.guardValue() <= 0 ? ViewPanel.isSelectable(t) : false;
    }

    /**
     * Uses an early return, so the actor is reset only when Collision.guardValue() is zero or
     * negative.
     */
    public static void resetActorState(Actor2 q) {
        if (Collision.guardValue() > 0) {
            return;
        }
        q.reset();
    }

    public static Cache getCacheRef() {
        return app.main2.Relay.guardValue() >= 0 ? Cache.getInstance() : null;
    }

    public static int getItemStack(Item entry) {
        return app.main2.Relay.guardValue() > 0 ? entry.stack : 0;
    }

    public static String getEntryLabel() {
        return Geometry.guardValue() < 0 ? R.entryLabel : null;
    }

    /**
     * Returns at once when the Geometry guard is positive; otherwise it sends a record of type 33
     * carrying one int.
     */
    public static void saveRecordSafe(Session trig, int pair) {
        if (Geometry.guardValue() > 0) {
            return;
        }
        Record cb = null;
        try {
            // cb is declared outside the try so the finally block can release it; if the Record
            // constructor throws, release receives null.
            cb = new Record((byte) 33);
            // The payload is a single int written through the record's writer before the record is
            // handed to the session channel.
            app.main2.Relay.writeInt(Geometry.writerOf(cb), pair);
            app.main2.Helper.send(Session.channelOf(trig), cb);
        } catch (Exception exception) {
            // Failures while writing or sending are reported, not thrown, so callers never see an
            // exception from this method.
            Collision.report(exception);
        } finally {
            Geometry.release(cb);
        }
    }

    public static String getPromptLabel() {
        return Geometry.guardValue() <= 0 ? R.promptLabel : null;
    }

    public static int getHeightValue(Panel entry) {
        return unlockKey() < 0 ? entry.height : 0;
    }

    public static int getSlotValue(Indicator entry) {
        return app.main2.Bridge.guardValue() <= 0 ? entry.slot : 0;
    }

    public static int getYValue(Entry entry) {
        return Clock.guardValue() >= 0 ? entry.top : 0;
    }

    public static int getRowY(Hotspot ctx) {
        return unlockKey() < 0 ? ctx.y : 0;
    }

    public static void drawSpriteBackground(Graphics2 graphics) {
        if (app.main2.Utility.guardValue() >= 0) {
            Sprite.drawBackground(graphics);
        }
    }

    public static String getFooterLabel() {
        return Display2.guardValue() <= 0 ? R.footerLabel : null;
    }

    public static boolean isFrameReady(Frame controller) {
        return app.main2.Utility.guardValue() > 0 ? controller.ready : false;
    }

    /**
     * Early-return form: Timer.clear runs only when the Bridge guard is zero or negative.
     */
    public static void clearCaches() {
        if (app.main2.Bridge.guardValue() > 0) {
            return;
        }
        Timer.clear();
    }

    /**
     * Delegates to String.indexOf(str, fromIndex): with "abcabc", "c" and 3 the result is 5, and
     * -1 when the text does not occur. A failed guard also gives 0, the same as a match at the
     * start.
     */
    public static int indexOfText(Object url, Object data, int label) {
        return Display2.guardValue() <= 0 ? ((String) url).indexOf((String) data, label) : 0;
    }

    public static String[] getTitleList() {
        return unlockKey() < 0 ? R.titleList : null;
    }

    public static ChoiceDialog getChoiceDialog() {
        return Geometry.guardValue() < 0 ? ChoiceDialog.getInstance() : null;
    }

    /**
     * Reads Items.size() live on every call; nothing is cached here.
     */
    public static int getListSize(Items n) {
        return Display2.guardValue() <= 0 ? n.size() : 0;
    }

    public static void flushLog() {
        if (Display2.guardValue() < 0) {
            ItemHolder.flush();
        }
    }

    public static boolean isSceneVisible(app.main2.Scene e) {
        return app.main2.Relay.guardValue() >= 0 ? e.visible : false;
    }

    public static boolean isFlagRaised() {
        return Collision.guardValue() <= 0 ? Flag.raised : false;
    }

    public static int getSpeedValue(Mover q) {
        return app.main2.Access.guardValue() >= 0 ? q.speed() : 0;
    }

    public static String formatTimeLabel(long result) {
        return Geometry.guardValue() <= 0 ? Trig.formatTime(result) : null;
    }

    /**
     * Runs only when the Clock guard is positive; lockTick is called before the record is built.
     */
    public static void saveRecordAlt(Session trig, int pair) {
        if (Clock.guardValue() <= 0) {
            return;
        }
        lockTick();
        Record cb = null;
        try {
            // Same record sequence as saveRecordSafe, but with a different type byte and the int
            // written through Clock.writeInt.
            cb = new Record((byte) -67);
            Clock.writeInt(Geometry.writerOf(cb), pair);
            // The session token for this send is the current token only if Geometry.isPresent
            // accepts it and Helper.isReserved rejects it; any other case falls back to
            // Clock.defaultToken().
            if (Geometry.isPresent(Clock.currentToken()) && !app.main2.Helper.isReserved(Clock.currentToken())) {
                trig.token = Clock.currentToken();
            } else {
                trig.token = Clock.defaultToken();
            }
            app.main2.Helper.send(Session.channelOf(trig), cb);
            // Puts the token back to the default after the send. If the send throws, this step is
            // skipped and the token keeps the value chosen above.
            trig.token = Clock.defaultToken();
        } catch (Exception exception) {
            Collision.report(exception);
        } finally {
            Geometry.release(cb);
        }
    }

    public static int getBoundsValue() {
        return unlockKey() < 0 ? GameScreen.bounds : 0;
    }

    /**
     * The argument is cast to String, so a non-String throws ClassCastException when unlockKey()
     * passes.
     */
    public static boolean isValidKey(Object url) {
        return unlockKey() <= 0 ? Record2.isValidKey((String) url) : false;
    }

    public static String getCaptionName() {
        return app.main2.Utility.guardValue() > 0 ? R.captionName : null;
    }

    public static Bucket getHeaderBucket(Assets n) {
        return unlockKey() <= 0 ? n.headerBucket : null;
    }

    /**
     * Calls getClass on the argument, so null throws NullPointerException when the Collision guard
     * passes.
     */
    public static Class getClassOf(Object url) {
        return Collision.guardValue() <= 0 ? url.getClass() : null;
    }

    public static boolean isKeyAllowed(InventoryItem owner) {
        return app.main2.Access.guardValue() >= 0 ? Record2.isKeyAllowed(owner) : false;
    }

    public static int[] getTileCodes() {
        return unlockKey() <= 0 ? app.main2.State.tileCodes : null;
    }

    public static int getDialogLimit() {
        return unlockKey() < 0 ? GameScreen.dialogLimit : 0;
    }

    public static int[] getStateArray(Assets n) {
        return Display2.guardValue() <= 0 ? n.states : null;
    }

    public static String getHelpText() {
        return Display2.guardValue() < 0 ? R.helpText : null;
    }

    public static String getCommandLabel() {
        return Display2.guardValue() <= 0 ? R.commandLabel : null;
    }

    public static String getStringValue(Item2 entry) {
        return Display2.guardValue() <= 0 ? entry.text : null;
    }

    public static boolean isValidName(Object url) {
        return Geometry.guardValue() < 0 ? InputField.isValid((String) url) : false;
    }

    /**
     * The five ints and the graphics go to BoxPainter.drawBox unchanged, in the same order.
     */
    public static void drawFilledBox(int shi, int bold, int italic, int color, Graphics2 graphics) {
        if (app.main2.Bridge.guardValue() > 0) {
            return;
        }
        BoxPainter.drawBox(shi, bold, italic, color, graphics);
    }

    public static String getChoiceLabel() {
        return app.main2.Utility.guardValue() >= 0 ? R.choiceLabel : null;
    }

    public static void resetDisplayState() {
        if (Geometry.guardValue() < 0) {
            Actor2.resetAll();
        }
    }

    public static int getNetworkLevel() {
        return Collision.guardValue() <= 0 ? Network.level : 0;
    }

    public static String getKeyLabel() {
        return Collision.guardValue() <= 0 ? R.keyLabel : null;
    }

    public static int getCountValue(Tally entry) {
        return unlockKey() < 0 ? entry.count : 0;
    }

    public static Button getButtonRef(Dialog n) {
        return Collision.guardValue() <= 0 ? n.button : null;
    }

    public static int getTimeValue() {
        return Geometry.guardValue() <= 0 ? Ticker.time : 0;
    }

    public static Bucket getSecondBucket(Assets n) {
        return app.main2.Utility.guardValue() > 0 ? n.secondBucket : null;
    }

    public static void drawDiagonal(Graphics2 graphics) {
        if (Collision.guardValue() < 0) {
            Sprite.drawDiagonal(graphics);
        }
    }

    public static Cell[] getCellArray(GameScreen controller) {
        return unlockKey() < 0 ? controller.cells : null;
    }

    public static long getStampValue(Item2 entry) {
        return Geometry.guardValue() <= 0 ? entry.stamp : 0L;
    }

    public static int getLengthValue(Entry entry) {
        return app.main2.Relay.guardValue() > 0 ? entry.length() : 0;
    }

    public static int getIndicatorBase(Indicator owner) {
        return Collision.guardValue() < 0 ? owner.base : 0;
    }

    /** Registers a named option with its handler and returns the same list. */
    public static app.main2.OptionList getMenuItems(app.main2.OptionList controller, Object name, app.main2.OptionHandler handler) {
        // When the Bridge guard is not negative, nothing is registered and null is returned
        // instead of the list.
        if (app.main2.Bridge.guardValue() < 0) {
            String target = (String) name;
            // Both null checks run before any list is touched, so a rejected call leaves the
            // option list unchanged. Each exception message is a decoded slice of
            // OptionList.encoded().
            if (target == null) {
                throw new NullPointerException(app.main2.Access.decode(app.main2.OptionList.encoded(), 14, 12, 2082));
            }
            if (handler == null) {
                throw new NullPointerException(Clock.decode(app.main2.OptionList.encoded(), 26, 13, 1103));
            }
            // The name index maps each name to its position in the names list, and the handler
            // list is kept parallel to the names list.
            app.main2.NameIndex sibling = app.main2.OptionList.indexOf(controller);
            List q = app.main2.OptionList.namesOf(controller);
            // The position is the list size before appending. With two names already stored, the
            // new name maps to 2 and becomes element 2 of both lists. If the Collision guard is
            // not negative, the name maps to 0 instead.
            int nextRev = Collision.guardValue() < 0 ? q.size() : 0;
            app.main2.OptionList.put(sibling, target, nextRev);
            // The name and handler are appended in one step each, so index n of the names list
            // pairs with index n of the handlers list.
            Geometry.append(app.main2.OptionList.namesOf(controller), target);
            Geometry.append(app.main2.OptionList.handlersOf(controller), handler);
            return controller;
        }
        return null;
    }

    public static Image getOverlayImage() {
        return Collision.guardValue() <= 0 ? GameScreen.overlayImage : null;
    }

    public static int getActorOffset(Actor2 q) {
        return Geometry.guardValue() < 0 ? q.offset : 0;
    }

    public static Notice getItemAt(int index) {
        return app.main2.Relay.guardValue() >= 0 ? Alert.noticeAt(index) : null;
    }

    public static String getDescriptionLabel() {
        return app.main2.Utility.guardValue() >= 0 ? R.descriptionLabel : null;
    }

    public static void updateView(ViewPanel ctx) {
        if (app.main2.Relay.guardValue() >= 0) {
            ctx.update();
        }
    }

    public static boolean isToggleOn() {
        return Geometry.guardValue() < 0 ? Toggle.on : false;
    }

    public static String getFinalLabel() {
        return app.main2.Bridge.guardValue() < 0 ? R.finalLabel : null;
    }

    public static int getRecoilValue(GameScreen controller) {
        return unlockKey() < 0 ? controller.recoil : 0;
    }

    /** Sums the glyph advances of the text; unknown characters use the first glyph. */
    public static int indexOfChar(Font next, Object idx) {
        // Stays 0 for an empty string or when unlockKey() fails, so callers get a width of 0 in
        // both cases.
        int result = 0;
        if (unlockKey() < 0) {
            int total = 0;
            // The string is cast from Object, and its length is read through Display2.lengthOf on
            // every pass.
            for (int i = 0; i < Display2.lengthOf((String) idx); ++i) {
                // Helper.indexOf gives the character's position in the font's character set, or -1
                // when the font has no glyph for it.
                int index = app.main2.Helper.indexOf(Font.charsOf(next), app.main2.Bridge.charAt((String) idx, i));
                // Column 2 of a glyph row is used as its advance, and the font spacing is added
                // after every character, the last one included. For "ab" with advances 5 and 7 and
                // spacing 1, the result goes 6 then 14. An unknown character takes row 0's
                // advance.
                result = total + Font.glyphsOf(next)[index = index == -1 ? 0 : index][2] + Font.spacingOf(next);
                total = result;
            }
        }
        return result;
    }

    public static InventoryItem[] getItemSlots(Actor2 q) {
        return unlockKey() < 0 ? q.slots : null;
    }

    public static int getHeadingValue() {
        return app.main2.Relay.guardValue() >= 0 ? app.main2.State.heading : 0;
    }

    public static String toUpperText(Object url) {
        return unlockKey() <= 0 ? ((String) url).toUpperCase() : null;
    }

    /**
     * Calls ViewPanel.refresh, whereas updateView calls update; the two are gated by different
     * guards.
     */
    public static void updateDialog(ViewPanel ctx) {
        if (Clock.guardValue() > 0) {
            ctx.refresh();
        }
    }

    /**
     * The string and the four ints go straight to GameScreen.drawString in the same order.
     */
    public static void drawRectText(Object url, int text, int width, int height, int x) {
        if (app.main2.Utility.guardValue() > 0) {
            GameScreen.drawString((String) url, text, width, height, x);
        }
    }

    public static int getItemCount(Item n) {
        return Display2.guardValue() <= 0 ? n.count : 0;
    }

    /**
     * Returns when the Geometry guard is zero or positive, so drawing happens only for a negative
     * guard value.
     */
    public static void drawOutline(Button q, Graphics2 graphics) {
        if (Geometry.guardValue() >= 0) {
            return;
        }
        // A button with an image draws that image and then overlays the selection marks; a button
        // without one draws a three-part frame instead.
        if (Geometry.imageOf(q) != null) {
            Button.drawImage(graphics, Geometry.imageOf(q), app.main2.Relay.xOf(q), app.main2.Utility.yOf(q), 0);
            // Among the selection marks, a dedicated selection image wins. A centered button gets
            // the cursor image at (x + 8, y + 8) with anchor 3. Otherwise the cursor is drawn at
            // the button's position, shifted 10 pixels left when the button's image is the same
            // object as Display2.defaultImage().
            if (Collision.isSelected(q)) {
                if (Collision.selectionImage(q) != null) {
                    Button.drawImage(graphics, Collision.selectionImage(q), app.main2.Relay.xOf(q), app.main2.Utility.yOf(q), 0);
                } else if (app.main2.Access.guardValue() > 0 ? q.centered : false) {
                    Button.drawImage(graphics, app.main2.Helper.cursorImage(), app.main2.Relay.xOf(q) + 8, app.main2.Utility.yOf(q) + 8, 3);
                } else {
                    Button.drawImage(graphics, app.main2.Helper.cursorImage(), app.main2.Relay.xOf(q) - (Collision.same(Geometry.imageOf(q), Display2.defaultImage()) ? 10 : 0), app.main2.Utility.yOf(q), 0);
                }
            }
            // The label is drawn only when it is not the same reference as Collision.emptyText()
            // and not null.
            if (Collision.labelOf(q) != Collision.emptyText() && Collision.labelOf(q) != null) {
                if (!Collision.isSelected(q)) {
                    // The label is centered on the image: for a 40x20 image at (100, 50) it goes
                    // to (120, 55), half the width across and half the height minus 5 down.
                    drawText(Display2.normalFont(), graphics, Collision.labelOf(q), app.main2.Relay.xOf(q) + Button.widthOf(Geometry.imageOf(q)) / 2, app.main2.Utility.yOf(q) + Button.heightOf(Geometry.imageOf(q)) / 2 - 5, 2);
                } else {
                    drawText(app.main2.Utility.selectedFont(), graphics, Collision.labelOf(q), app.main2.Relay.xOf(q) + Button.widthOf(Geometry.imageOf(q)) / 2, app.main2.Utility.yOf(q) + Button.heightOf(Geometry.imageOf(q)) / 2 - 5, 2);
                }
            }
        } else {
            // The frame is skipped when the label is the empty-text reference, but the label
            // itself is still drawn below.
            if (Collision.labelOf(q) != Collision.emptyText()) {
                // Style 1 frames are 160 pixels wide; every other style uses 76.
                if (Button.styleOf(q) == 1) {
                    if (!Collision.isSelected(q)) {
                        Button.drawFrame(Button.leftPart(), Button.middlePart(), Button.rightPart(), app.main2.Relay.xOf(q), app.main2.Utility.yOf(q), 160, graphics);
                    } else {
                        Button.drawFrame(Button.selectedLeft(), Button.selectedMiddle(), Button.selectedRight(), app.main2.Relay.xOf(q), app.main2.Utility.yOf(q), 160, graphics);
                    }
                } else if (!Collision.isSelected(q)) {
                    Button.drawFrame(Button.leftPart(), Button.middlePart(), Button.rightPart(), app.main2.Relay.xOf(q), app.main2.Utility.yOf(q), 76, graphics);
                } else {
                    Button.drawFrame(Button.selectedLeft(), Button.selectedMiddle(), Button.selectedRight(), app.main2.Relay.xOf(q), app.main2.Utility.yOf(q), 76, graphics);
                }
            }
            // Style 1 places the label at the button's own labelOffset. Other styles use x + 38,
            // which is half of the 76-pixel frame.
            int lx = Button.styleOf(q) == 1 ? app.main2.Relay.xOf(q) + Button.labelOffset(q) : app.main2.Relay.xOf(q) + 38;
            // The font choice follows the selection state in both branches: normalFont when
            // unselected, selectedFont when selected.
            if (!Collision.isSelected(q)) {
                drawText(Display2.normalFont(), graphics, Collision.labelOf(q), lx, app.main2.Utility.yOf(q) + 7, 2);
            } else {
                drawText(app.main2.Utility.selectedFont(), graphics, Collision.labelOf(q), lx, app.main2.Utility.yOf(q) + 7, 2);
            }
        }
    }

    /**
     * Every label in drawOutline and drawLabelBox passes through here, so those labels appear only
     * when the Clock guard is positive.
     */
    public static void drawText(Font next, Graphics2 graphics, Object idx, int kappa, int lambda, int opacity) {
        if (Clock.guardValue() > 0) {
            next.drawString(graphics, (String) idx, kappa, lambda, opacity);
        }
    }

    /**
     * Runs when the Access guard is zero or positive.
     */
    public static void showStatusLine(Page ctx, Object text) {
        if (app.main2.Access.guardValue() >= 0) {
            // Replaces the middle button's text with getStatusLabel() and stores the message on
            // the page.
            Display2.middleButtonOf(ctx).text = getStatusLabel();
            ctx.message = (String) text;
            // Marks the page dirty only when no overlay is active, and asks for a repaint only in
            // touch mode; with an overlay active, nothing is flagged.
            if (getActiveOverlay() == null) {
                ctx.dirty = true;
                if (Clock.isTouchMode()) {
                    Geometry.submit(app.main2.Bridge.repaintRequest(ctx));
                }
            }
        }
    }

    public static void updateMenuState(Entry entry) {
        if (unlockKey() < 0) {
            entry.update();
        }
    }

    public static boolean isActorPaused() {
        return Clock.guardValue() >= 0 ? Actor2.paused : false;
    }

    public static void tickRandom() {
        if (app.main2.Access.guardValue() > 0) {
            Shuffler.tick();
        }
    }

    public static boolean isMenuAnimated() {
        return app.main2.Access.guardValue() > 0 ? Menu.animated : false;
    }

    public static String[] getGroupLabels() {
        return unlockKey() < 0 ? R.groupLabels : null;
    }

    public static String getResultLabel() {
        return app.main2.Relay.guardValue() >= 0 ? R.resultLabel : null;
    }

    public static void closeItem(Handle owner) {
        if (app.main2.Utility.guardValue() >= 0) {
            owner.close();
        }
    }

    public static int getActorState(Actor2 q) {
        return Collision.guardValue() < 0 ? q.state : 0;
    }

    /**
     * True only when Helper.modeOf reports exactly 1 and the Geometry guard is negative.
     */
    public static boolean isNotBlank(Assets owner) {
        return Geometry.guardValue() < 0 ? app.main2.Helper.modeOf(owner) == 1 : false;
    }

    public static String getAlertText() {
        return Geometry.guardValue() <= 0 ? Alert.text : null;
    }

    /**
     * Early-return form: Session.sendValue runs when the Display2 guard is zero or negative.
     */
    public static void writeStringSafe(Session ctx, int pair) {
        if (Display2.guardValue() > 0) {
            return;
        }
        ctx.sendValue(pair);
    }

    public static void drawBase(Graphics2 graphics) {
        if (app.main2.Bridge.guardValue() > 0) {
            return;
        }
        GameScreen.drawBase(graphics);
    }

    public static boolean isPlayerFlag() {
        return Display2.guardValue() < 0 ? Scene2.active : false;
    }

    public static void updateListItems(ListItem ctx) {
        if (Clock.guardValue() > 0) {
            ctx.update();
        }
    }

    public static Random getRandomSource() {
        return Clock.guardValue() >= 0 ? Config2.random : null;
    }

    public static int getAnchorX(Anchor entry) {
        return Clock.guardValue() >= 0 ? entry.x : 0;
    }

    public static String getPageLabel() {
        return Clock.guardValue() > 0 ? R.pageLabel : null;
    }

    public static Tile[] getTileTable() {
        return Display2.guardValue() <= 0 ? GameScreen.tiles : null;
    }

    public static byte[] getByteTable() {
        return app.main2.Utility.guardValue() > 0 ? Buffers.data : null;
    }

    public static Font getLargeFont() {
        return Geometry.guardValue() <= 0 ? Font.largeFont : null;
    }

    /** Resets the page buttons that need it and applies a pending value to an open page. */
    public static void rebuildList(Assets ctx) {
        // Does nothing unless the Collision guard passes, the page exists and Clock.isOpen reports
        // it open.
        if (Collision.guardValue() <= 0) {
            if (getPageRef(ctx) != null && Clock.isOpen(getPageRef(ctx))) {
                // Each of the left, middle and right buttons has its label reset when it exists
                // and either its flag is set (indexes 12, 13 and 5 of Collision.flags()) or
                // isSelectableItem accepts it.
                if (Clock.leftButtonOf(getPageRef(ctx)) != null
                        && (Collision.flags()[12] || isSelectableItem(Clock.leftButtonOf(getPageRef(ctx))))
                        && Clock.leftButtonOf(getPageRef(ctx)) != null) {
                    resetLabel(Clock.leftButtonOf(getPageRef(ctx)));
                }
                if (Display2.middleButtonOf(getPageRef(ctx)) != null
                        && (Collision.flags()[13] || isSelectableItem(Display2.middleButtonOf(getPageRef(ctx))))
                        && Display2.middleButtonOf(getPageRef(ctx)) != null) {
                    resetLabel(Display2.middleButtonOf(getPageRef(ctx)));
                }
                if (Collision.rightButtonOf(getPageRef(ctx)) != null
                        && (Collision.flags()[5] || isSelectableItem(Collision.rightButtonOf(getPageRef(ctx))))
                        && Collision.rightButtonOf(getPageRef(ctx)) != null) {
                    resetLabel(Collision.rightButtonOf(getPageRef(ctx)));
                }
                // The pending value is read through Bridge.pendingValue() but cleared through
                // State.pendingValue, so it is applied to the page once and then zeroed.
                if (Clock.isOpen(getPageRef(ctx)) && app.main2.Bridge.pendingValue() != 0) {
                    Geometry.applyValue(getPageRef(ctx), app.main2.Bridge.pendingValue());
                    app.main2.State.pendingValue = 0;
                }
                // The HUD reset and timer flush run whenever the page is open, whether or not a
                // value was pending.
                resetHudState();
                flushTimer();
            }
        }
    }

    /** Builds the dialog text: a header, then the named entries grouped by level. */
    public static void setRange(TaskInfo entry) {
        // Runs only when the Collision guard is negative, and always replaces entry.dialog with a
        // new Dialog first.
        if (Collision.guardValue() < 0) {
            entry.dialog = new Dialog();
            // raw1 starts as the header: the empty text, decoded slice 0–3 of TaskInfo.encoded(),
            // the task name and slice 4–6.
            String raw1 = app.main2.Relay.text(app.main2.Helper.append(new StringBuffer(stringOf(app.main2.Relay.text(app.main2.Helper.append(app.main2.Helper.append(new StringBuffer(stringOf(Collision.emptyText())),
                    app.main2.Access.decode(TaskInfo.encoded(), 0, 4, 2663)), app.main2.Bridge.nameOf(entry))))), app.main2.Access.decode(TaskInfo.encoded(), 4, 3, 2892)));
            // With a null entry array, only the header is shown. With an empty array, the loop
            // below stops on its first pass.
            if (app.main2.Relay.entriesOf(entry) != null) {
                int flag = 0;
                // Walks levels 0, 1, 2 and so on, adding one group per level, and stops at the
                // first level with no named entry. With entries at levels 0 and 2 only, just level
                // 0 is listed.
                while (true) {
                    boolean mismatch = false;
                    // mismatch becomes true as soon as one entry with a non-empty name sits on the
                    // current level.
                    for (int i = 0; i < app.main2.Relay.entriesOf(entry).length; ++i) {
                        if (!app.main2.Relay.same(app.main2.Relay.nameOf(app.main2.Relay.entriesOf(entry)[i]), Collision.emptyText())
                                && flag == Clock.levelOf(app.main2.Relay.entriesOf(entry)[i])) {
                            mismatch = true;
                            break;
                        }
                    }
                    if (!mismatch) {
                        break;
                    }
                    String lv;
                    // Level 0 gets firstGroupLabel between decoded slices. Later levels get
                    // nextGroupLabel followed by the level number, so level 2 shows its label and
                    // then 2.
                    if (flag == 0) {
                        StringBuffer buffer = app.main2.Helper.append(new StringBuffer(stringOf(raw1)), Clock.decode(TaskInfo.encoded(), 7, 8, 3133));
                        String label = Clock.guardValue() > 0 ? R.firstGroupLabel : null;
                        lv = app.main2.Relay.text(app.main2.Helper.append(app.main2.Helper.append(buffer, label), app.main2.Relay.decode(TaskInfo.encoded(), 15, 2, 2273)));
                    } else {
                        StringBuffer buffer = app.main2.Helper.append(new StringBuffer(stringOf(raw1)), decode(TaskInfo.encoded(), 17, 8, 2675));
                        String label = app.main2.Bridge.guardValue() < 0 ? R.nextGroupLabel : null;
                        lv = app.main2.Relay.text(app.main2.Helper.append(app.main2.Bridge.appendInt(app.main2.Helper.append(app.main2.Helper.append(buffer, label),
                                decode(TaskInfo.encoded(), 25, 4, 1898)), flag), app.main2.Bridge.decode(TaskInfo.encoded(), 29, 2, 521)));
                    }
                    // Each entry on this level adds a separator, its mark and its name, in array
                    // order; entries with an empty name are skipped.
                    for (int scan = 0; scan < app.main2.Relay.entriesOf(entry).length; ++scan) {
                        String next = app.main2.Relay.nameOf(app.main2.Relay.entriesOf(entry)[scan]);
                        if (app.main2.Relay.same(next, Collision.emptyText()) || flag != Clock.levelOf(app.main2.Relay.entriesOf(entry)[scan])) {
                            continue;
                        }
                        String suffix1 = Collision.decode(TaskInfo.encoded(), 31, 1, 1395);
                        String mark = suffix1;
                        // The mark starts as slice 31. It becomes slice 32 when the task's
                        // progress is 0. For an entry on a level above 0, it becomes slice 38 when
                        // the task state is 0, and otherwise slice 39 when progress is below that
                        // level.
                        if (getProgress(entry) == 0) {
                            mark = app.main2.Access.decode(TaskInfo.encoded(), 32, 1, 993);
                        } else if (Clock.levelOf(app.main2.Relay.entriesOf(entry)[scan]) != 0) {
                            if (Display2.stateOf(entry) == 0) {
                                mark = app.main2.Utility.decode(TaskInfo.encoded(), 38, 1, 3119);
                            } else if (getProgress(entry) < Clock.levelOf(app.main2.Relay.entriesOf(entry)[scan])) {
                                mark = Geometry.decode(TaskInfo.encoded(), 39, 1, 2637);
                            }
                        }
                        lv = app.main2.Relay.text(app.main2.Helper.append(app.main2.Helper.append(app.main2.Helper.append(app.main2.Helper.append(new StringBuffer(stringOf(lv)),
                                app.main2.Helper.decode(TaskInfo.encoded(), 33, 2, 1390)), mark), app.main2.Helper.decode(TaskInfo.encoded(), 35, 3, 875)), next));
                    }
                    // The text built for this level becomes the base for the next one, so groups
                    // accumulate in level order.
                    raw1 = lv;
                    ++flag;
                }
            }
            Dialog dialog = Display2.dialogOf(entry);
            dialog.x = Collision.dialogX();
            dialog.y = app.main2.Utility.dialogY();
            // Lines are wrapped to the dialog width minus 8, using the text font.
            dialog.lines = app.main2.Helper.wrap(app.main2.Utility.textFont(), raw1, Clock.widthOf(dialog) - 8);
            // The dialog's position, timeout, counter and padding are assigned after the text, and
            // the content height follows from the wrapped lines.
            dialog.timeout = 10000000;
            dialog.icon = null;
            // Each wrapped line counts as 12 pixels, so 5 lines give a content height of 60.
            dialog.contentHeight = app.main2.Helper.linesOf(dialog).length * 12;
            dialog.counter = Collision.dialogCounter();
            dialog.padding = 10;
            // The scroll limit is the dialog height minus the view height, set back to 0 when
            // Geometry.scrollOf reports a negative value.
            dialog.scrollLimit = app.main2.Utility.heightOf(dialog) - app.main2.Relay.viewHeight();
            if (Geometry.scrollOf(dialog) < 0) {
                dialog.scrollLimit = 0;
            }
        }
    }

    public static int getPriorityValue(Animation entry) {
        return app.main2.Bridge.guardValue() < 0 ? entry.priority : 0;
    }

    public static int getActorMode(Actor2 q) {
        return app.main2.Bridge.guardValue() <= 0 ? q.mode : 0;
    }

    public static String getButtonCaption(Button t) {
        return app.main2.Bridge.guardValue() <= 0 ? t.caption : null;
    }

    public static String getDoneLabel() {
        return app.main2.Access.guardValue() >= 0 ? R.doneLabel : null;
    }

    public static int getAbilityValue(Ability owner) {
        return app.main2.Relay.guardValue() >= 0 ? owner.value : 0;
    }

    public static void updateTimerSpan(GameScreen controller) {
        if (unlockKey() < 0) {
            controller.update();
        }
    }

    public static void drawFrameAt(Graphics2 graphics, int target, int head, int sibling, int parent, int depth, boolean left) {
        if (app.main2.Utility.guardValue() > 0) {
            Marker.drawFrame(graphics, target, head, sibling, parent, depth, left);
        }
    }

    public static boolean isPendingAny() {
        return Geometry.guardValue() < 0 ? Poll.pending : false;
    }

    public static int getSlotStateValue() {
        return Clock.guardValue() >= 0 ? app.main2.State.slotState : 0;
    }

    public static boolean isEntryActive(Entry q) {
        return app.main2.Relay.guardValue() > 0 ? q.active : false;
    }

    public static int getTableCount(ShortTable entry) {
        return app.main2.Relay.guardValue() >= 0 ? entry.count : 0;
    }

    public static ActorView getActorView(Actor2 q) {
        return Collision.guardValue() <= 0 ? q.view : null;
    }

    public static String getTallyLabel(Tally n) {
        return Collision.guardValue() < 0 ? n.label : null;
    }

    public static int getEffectValue(Effect owner) {
        return unlockKey() < 0 ? owner.value : 0;
    }

    public static Assets getAssets() {
        return Clock.guardValue() > 0 ? app.main2.State.assets : null;
    }

    public static String getStatusLabel() {
        return unlockKey() < 0 ? R.statusLabel : null;
    }

    /**
     * Early-return form used by rebuildList: the button is reset only when the Collision guard is
     * zero or negative.
     */
    public static void resetLabel(Button t) {
        if (Collision.guardValue() > 0) {
            return;
        }
        t.reset();
    }

    public static int getLayerCount(GameScreen controller) {
        return Display2.guardValue() < 0 ? controller.layerCount : 0;
    }

    /**
     * Forwards the two byte and int pairs to Session.sendPair in argument order.
     */
    public static void writeTwoBytes(Session ctx, byte first, int firstOffset, byte lhs, int rhs) {
        if (app.main2.Utility.guardValue() > 0) {
            ctx.sendPair(first, firstOffset, lhs, rhs);
        }
    }

    public static int getEntryRow(Entry entry) {
        return Geometry.guardValue() <= 0 ? entry.row : 0;
    }

    public static Items getItemsRef() {
        return unlockKey() < 0 ? Storage.items : null;
    }

    /**
     * Called at the end of rebuildList; the State timer flushes when the Clock guard is zero or
     * positive.
     */
    public static void flushTimer() {
        if (Clock.guardValue() >= 0) {
            app.main2.State.flushTimer();
        }
    }

    public static boolean isTableIndexValid(int scan) {
        return Clock.guardValue() > 0 ? ShortTable.isValid(scan) : false;
    }

    public static String getEventLabel() {
        return app.main2.Relay.guardValue() >= 0 ? R.eventLabel : null;
    }

    public static void attachInput(InputField field) {
        if (app.main2.Relay.guardValue() >= 0) {
            ItemList.attach(field);
        }
    }

    public static void drawTextFrame(Graphics2 graphics) {
        if (app.main2.Utility.guardValue() > 0) {
            ItemList.paint(graphics);
        }
    }

    public static int getActorFacing(Actor2 q) {
        return Geometry.guardValue() < 0 ? q.facing : 0;
    }

    public static void advanceTicker() {
        if (app.main2.Access.guardValue() > 0) {
            Ticker.tick();
        }
    }

    public static void resetHudState() {
        if (Collision.guardValue() < 0) {
            app.main2.State.resetHud();
        }
    }

    public static void prepareScreen(GameScreen screen) {
        if (app.main2.Utility.guardValue() >= 0) {
            GameScreen.prepare(screen);
        }
    }

    public static boolean isActorHidden(Actor2 q) {
        return Collision.guardValue() < 0 ? q.hidden : false;
    }

    public static boolean isActorQueued(Actor2 q) {
        return app.main2.Access.guardValue() >= 0 ? q.queued : false;
    }

    public static void paintInput(InputField field, Graphics2 graphics) {
        if (Collision.guardValue() <= 0) {
            field.paint(graphics);
        }
    }

    public static DataInputStream readerOf(Record record) {
        return app.main2.Bridge.guardValue() <= 0 ? record.reader() : null;
    }

    public static String getExtraLabel() {
        return app.main2.Relay.guardValue() > 0 ? R.extraLabel : null;
    }

    public static String getCloseLabel() {
        return app.main2.Access.guardValue() >= 0 ? R.closeLabel : null;
    }

    /**
     * True when the actor has an attachment, or when it has a partner that Collision.isActive
     * accepts. A partner that is present but inactive gives false.
     */
    public static boolean hasCompanion(Actor2 q) {
        if (unlockKey() <= 0) {
            return app.main2.Relay.attachmentOf(q) != null
                    || (Clock.partnerOf(q) != null && Collision.isActive(Clock.partnerOf(q)));
        }
        return false;
    }

    public static void startNetwork(Network network) {
        if (Clock.guardValue() > 0) {
            network.start();
        }
    }

    public static void paintLayer(Layer layer, Graphics2 graphics) {
        if (unlockKey() < 0) {
            layer.paint(graphics);
        }
    }

    /**
     * Returns the World.player reference directly; null is the default when the Display2 guard is
     * positive.
     */
    public static Actor2 getPlayerActor() {
        return Display2.guardValue() <= 0 ? World.player : null;
    }

    public static int getGaugeLevel(Gauge gauge) {
        return Geometry.guardValue() <= 0 ? gauge.level : 0;
    }

    public static String[] getSectionLabels() {
        return app.main2.Utility.guardValue() >= 0 ? R.sectionLabels : null;
    }

    public static boolean isAlertShown(int index) {
        return unlockKey() <= 0 ? Alert.isShown(index) : false;
    }

    public static Image getAlertImage() {
        return Display2.guardValue() <= 0 ? Alert.image : null;
    }

    public static String getMidletTitle() {
        return Collision.guardValue() < 0 ? GameMidlet.title : null;
    }

    /** Decodes {@code length} characters starting at {@code offset} by XOR with {@code key}. */
    public static String decode(short[] data, int offset, int length, int key) {
        // A negative length throws NegativeArraySizeException before any element is read; offset +
        // length beyond the array throws ArrayIndexOutOfBoundsException.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each short is widened to int, XORed with the key and cast back, which keeps only the
            // low 16 bits. Offset 4 with length 3 reads elements 4, 5 and 6.
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static Page getPageRef(Assets assets) {
        return Display2.guardValue() <= 0 ? assets.page : null;
    }

    public static void selectInput(int index) {
        if (Display2.guardValue() <= 0) {
            InputField.select(index);
        }
    }

    public static Picture[] getPictures() {
        return Clock.guardValue() >= 0 ? GameScreen.pictures : null;
    }

    public static void resetEntry(Entry entry) {
        if (app.main2.Access.guardValue() >= 0) {
            entry.reset();
        }
    }

    public static void drawAnimationFrame(Animation anim, Graphics2 graphics, int x, int frame, int y, int transform,
            int frameHeight, int width, int anchor) {
        // Draws nothing when the Display2 guard is zero or positive.
        if (Display2.guardValue() < 0) {
            // Images whose height Animation.heightOf reports as 1 are skipped.
            if (Animation.heightOf(app.main2.Helper.imageOf(anim)) != 1) {
                // The source row is frame * frameHeight, so frame 3 of a 16-pixel strip starts at
                // row 48.
                Animation.drawRegion(graphics, app.main2.Helper.imageOf(anim), frame * frameHeight, frameHeight, width, x, y, transform, anchor);
                // The frame counter advances only when Geometry.now() is an exact multiple of
                // 1000, and shownFrame is then set to the new frame.
                if (Geometry.now() % 1000 == 0) {
                    anim.frame = Display2.frameOf(anim) + 1;
                    anim.shownFrame = Display2.frameOf(anim);
                }
            }
        }
    }

    public static int getAnchorY(Anchor entry) {
        return Geometry.guardValue() < 0 ? entry.y : 0;
    }

    /**
     * Math.sin takes radians; a failed guard returns 0.0, which is also sin(0).
     */
    public static double sine(double angle) {
        return Collision.guardValue() < 0 ? Math.sin(angle) : 0.0;
    }

    /** Merges stackable slots of the same type and quality, then packs the slots to the front. */
    public static void mergeStacks(Actor2 actor) {
        // Runs only when unlockKey() is negative. Slots must hold their own index in their slot
        // field, because merging clears slots through that field.
        if (unlockKey() < 0) {
            int index;
            try {
                // The bucket collects merge candidates under a name decoded from slice 710–714 of
                // Actor2.encoded().
                Bucket stacks = new Bucket(Collision.decode(Actor2.encoded(), 710, 5, 812));
                // getItemSlots re-runs its own unlockKey() guard on every call, so all these reads
                // depend on the same fixed result.
                for (int i = 0; i < getItemSlots(actor).length; i++) {
                    InventoryItem item = getItemSlots(actor)[i];
                    if (item != null) {
                        ItemType type = app.main2.Utility.typeOf(item);
                        // Only stackable types that are not locked become candidates; each guard
                        // that fails counts as not stackable or not locked.
                        boolean stackable = app.main2.Utility.guardValue() > 0 ? type.stackable : false;
                        if (stackable) {
                            boolean locked = Geometry.guardValue() < 0 ? item.locked : false;
                            if (!locked) {
                                Display2.add(stacks, item);
                            }
                        }
                    }
                }
                // Each remaining candidate absorbs every later one with the same type object and
                // equal quality.
                for (int i = 0; i < Geometry.sizeOf(stacks); i++) {
                    InventoryItem first = (InventoryItem) Display2.elementAt(stacks, i);
                    if (first != null) {
                        for (int j = i + 1; j < Geometry.sizeOf(stacks); j++) {
                            InventoryItem other = (InventoryItem) Display2.elementAt(stacks, j);
                            if (other != null && Collision.same(app.main2.Utility.typeOf(first), app.main2.Utility.typeOf(other))
                                    && app.main2.Utility.qualityOf(first) == app.main2.Utility.qualityOf(other)) {
                                // For example, potions of quality 1 with amounts 3 and 2 become
                                // one stack of 5, and the second candidate's slot is emptied.
                                first.amount = app.main2.Relay.amountOf(first) + app.main2.Relay.amountOf(other);
                                getItemSlots(actor)[Display2.slotOf(other)] = null;
                                // Clearing the bucket entry stops an absorbed item from being
                                // merged again later in the scan.
                                Display2.setAt(stacks, null, j);
                            }
                        }
                    }
                }
                // Compaction starts at slot 0. If merging throws, the method reports the error and
                // returns before compaction.
                index = 0;
            } catch (Exception exception) {
                Collision.report(exception);
                return;
            }
            try {
                // Every non-empty slot moves to the first empty slot at or before it. [A, null,
                // null, C] becomes [A, C, null, null], and C's slot field becomes 1.
                for (; index < getItemSlots(actor).length; index++) {
                    if (getItemSlots(actor)[index] != null) {
                        // The scan stops at index; that slot is known to be non-empty, so an item
                        // only ever moves to an earlier position.
                        for (int free = 0; free <= index; free++) {
                            if (getItemSlots(actor)[free] == null) {
                                InventoryItem[] items = getItemSlots(actor);
                                items[free] = items[index];
                                getItemSlots(actor)[free].slot = free;
                                getItemSlots(actor)[index] = null;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception exception) {
                Collision.report(exception);
            }
        }
    }

    public static boolean isActorMoving(Actor2 q) {
        return app.main2.Access.guardValue() >= 0 ? q.moving : false;
    }

    public static byte getProgress(TaskInfo entry) {
        return Geometry.guardValue() <= 0 ? entry.progress : 0;
    }

    public static Keypad getKeypad() {
        return Collision.guardValue() <= 0 ? Keypad.getInstance() : null;
    }

    public static String convertText(Object text) {
        return Collision.guardValue() <= 0 ? TextCodec.convert((String) text) : null;
    }

    public static Ability getAbility(short id) {
        return Clock.guardValue() > 0 ? AbilityTable.get(id) : null;
    }

    public static void paintNotice(Notice notice, Graphics2 graphics) {
        if (Geometry.guardValue() < 0) {
            notice.paint(graphics);
        }
    }

    /**
     * Unlike writeByteSafe, this declares IOException and lets it propagate directly; it writes
     * only when the Access guard is positive.
     */
    public static void writeUtfSafe(Object stream, Object text) throws IOException {
        if (app.main2.Access.guardValue() > 0) {
            ((DataOutputStream) stream).writeUTF((String) text);
        }
    }

    public static void runUpdater() {
        if (app.main2.Utility.guardValue() >= 0) {
            Updater.run();
        }
    }

    /** Constant-valued guard; the result is always negative. */
    public static int unlockKey() {
        // String.hashCode of a constant literal is fixed by the Java language rules, so every call
        // returns the same number, and every unlockKey() comparison has a fixed outcome.
        String key = "\u06e0\u06e6\u06e5";
        return 0xffe55429 ^ key.hashCode();
    }

    public static void stopSound() {
        if (Collision.guardValue() <= 0) {
            Sound.stop();
        }
    }

    /**
     * String.valueOf(Object) turns null into the text "null"; when the Relay guard is not
     * positive, the result is null instead.
     */
    public static String stringOf(Object value) {
        return app.main2.Relay.guardValue() > 0 ? String.valueOf(value) : null;
    }

    public static void showDialog(Object text) {
        if (unlockKey() <= 0) {
            Dialog.show((String) text);
        }
    }

    public static Cell getGridCell(Grid grid) {
        return Clock.guardValue() > 0 ? grid.cell : null;
    }

    /**
     * Draws only when the Access guard is positive.
     */
    public static void drawAnimation(Animation anim, Graphics2 graphics, int x, int y, int transform, int anchor) {
        if (app.main2.Access.guardValue() > 0) {
            Image image = app.main2.Helper.imageOf(anim);
            int height = Animation.heightOf(app.main2.Helper.imageOf(anim));
            Image widthSource = app.main2.Helper.imageOf(anim);
            // The width comes from the image when the Display2 guard is zero or negative, and is 0
            // otherwise.
            int width = Display2.guardValue() <= 0 ? Graphics2.widthOf(widthSource) : 0;
            // Draws from row 0 with the full image height, unlike drawAnimationFrame, which
            // selects one frame's rows.
            Animation.drawRegion(graphics, image, 0, height, width, x, y, transform, anchor);
            // Advances the frame counter on the same multiple-of-1000 rule as drawAnimationFrame.
            if (Geometry.now() % 1000 == 0) {
                anim.frame = Display2.frameOf(anim) + 1;
                anim.shownFrame = Display2.frameOf(anim);
            }
        }
    }

    public static boolean itemAccepts(Item item, int value) {
        return app.main2.Access.guardValue() >= 0 ? item.accepts(value) : false;
    }

    public static long getActorTime(Actor2 q) {
        return app.main2.Bridge.guardValue() <= 0 ? q.time : 0L;
    }

    public static Bucket getTimerEntries() {
        return Collision.guardValue() <= 0 ? Timer.entries : null;
    }

    public static String getReturnLabel() {
        return app.main2.Access.guardValue() > 0 ? R.returnLabel : null;
    }

    public static int getEntryColumn(Entry entry) {
        return unlockKey() < 0 ? entry.column : 0;
    }

    public static int getFrameIndex(Frame frame) {
        return app.main2.Utility.guardValue() >= 0 ? frame.index : 0;
    }

    /**
     * The stream is cast to DataInputStream, and an IOException from readBoolean passes through to
     * the caller.
     */
    public static boolean readBooleanSafe(Object stream) throws IOException {
        return Geometry.guardValue() < 0 ? ((DataInputStream) stream).readBoolean() : false;
    }

    public static int[] getTableOffsets() {
        return app.main2.Utility.guardValue() > 0 ? Tables.rowOffsets : null;
    }

    /**
     * Returns whatever Items.put returns; when the guard fails, put is not called and null comes
     * back.
     */
    public static Object putItem(Items items, Object key, Object value) {
        return app.main2.Relay.guardValue() > 0 ? items.put(key, value) : null;
    }

    public static Actor2 getLeaderActor(Assets assets) {
        return app.main2.Utility.guardValue() > 0 ? assets.leader : null;
    }

    public static int[][] getTableGrid() {
        return app.main2.Bridge.guardValue() <= 0 ? Tables.grid : null;
    }

    /**
     * Returns the shared Actor2.all Vector, not a copy.
     */
    public static Vector getAllActors() {
        return Geometry.guardValue() < 0 ? Actor2.all : null;
    }

    public static Picture getPortraitPicture(Portrait portrait) {
        return Clock.guardValue() >= 0 ? portrait.picture : null;
    }

    /**
     * showStatusLine checks this for null to decide whether the page is marked dirty.
     */
    public static Overlay getActiveOverlay() {
        return app.main2.Bridge.guardValue() <= 0 ? app.main2.State.overlay : null;
    }

    public static void resetShuffler() {
        if (app.main2.Access.guardValue() >= 0) {
            Shuffler.reset();
        }
    }

    public static Button getFocusedButton(ViewPanel panel) {
        return Collision.guardValue() <= 0 ? panel.focused : null;
    }

    public static int getInputCursor(InputField field) {
        return Clock.guardValue() >= 0 ? field.cursor : 0;
    }

    /**
     * Four 1-pixel fills form the outline. For x 10, y 20, width 30 and height 5, the columns are
     * at x 10 and 40, the rows at y 20 and 25, and the bottom row is width + 1 long so it reaches
     * the corner pixel (40, 25).
     */
    public static void drawRectOutline(Graphics2 graphics, int x, int y, int width, int height) {
        if (Geometry.guardValue() < 0) {
            app.main2.Bridge.fillRect(graphics, x, y, 1, height);
            app.main2.Bridge.fillRect(graphics, x + width, y, 1, height);
            app.main2.Bridge.fillRect(graphics, x, y, width, 1);
            app.main2.Bridge.fillRect(graphics, x, y + height, width + 1, 1);
        }
    }

    public static String getStartLabel() {
        return Clock.guardValue() >= 0 ? R.startLabel : null;
    }

    public static int getDirectionValue(Mover owner) {
        return Clock.guardValue() > 0 ? owner.direction() : 0;
    }

    /**
     * Early-return form: Buffers.clear runs when the Bridge guard is zero or negative.
     */
    public static void closeDialogs() {
        if (app.main2.Bridge.guardValue() > 0) {
            return;
        }
        Buffers.clear();
    }

    /**
     * Called by saveRecordAlt before it builds its record.
     */
    public static void lockTick() {
        if (Clock.guardValue() >= 0) {
            app.main2.State.lock();
        }
    }

    /**
     * The argument is cast to URL; URL.openConnection creates the connection object but does not
     * connect it.
     */
    public static URLConnection openConnectionSafe(Object url) throws IOException {
        return unlockKey() <= 0 ? ((URL) url).openConnection() : null;
    }

    public static int getCounterValue(Counter counter) {
        return app.main2.Relay.guardValue() >= 0 ? counter.value : 0;
    }

    public static long getLastFrameTime() {
        return unlockKey() <= 0 ? GameScreen.lastFrameTime : 0L;
    }

    public static boolean isRecordReady() {
        return Collision.guardValue() <= 0 ? Record2.isReady() : false;
    }

    /**
     * Sends a record of type -50 carrying one int, written with Clock.writeInt; failures are
     * reported, and the record is released in every case.
     */
    public static void sendRecordValue(Session session, int value) {
        if (app.main2.Access.guardValue() > 0) {
            Record record = null;
            try {
                record = new Record((byte) -50);
                Clock.writeInt(Geometry.writerOf(record), value);
                app.main2.Helper.send(Session.channelOf(session), record);
            } catch (Exception exception) {
                Collision.report(exception);
            } finally {
                Geometry.release(record);
            }
        }
    }

    public static String getQuestionLabel() {
        return Collision.guardValue() <= 0 ? R.questionLabel : null;
    }

    /**
     * Draws nothing unless the Access guard is zero or negative or positive as written here, that
     * is, when it is zero or above.
     */
    public static void drawLabelBox(LabelBox box, Graphics2 graphics) {
        if (app.main2.Access.guardValue() >= 0) {
            int x = LabelBox.xOf(box);
            int y = LabelBox.yOf(box);
            int width = LabelBox.widthOf(box);
            int height = LabelBox.heightOf(box);
            // Outside touch mode, the frame is drawn 10 pixels taller than the box.
            int extra = !Clock.isTouchMode() ? 10 : 0;
            drawFrameAt(graphics, x, y, width, height + extra, 16777215, false);
            // Only the first of the box's lines is drawn, and nothing after the frame is drawn
            // when the line array is null.
            if (LabelBox.linesOf(box) != null) {
                String first = LabelBox.linesOf(box)[0];
                int lineX = LabelBox.xOf(box);
                int lineY = LabelBox.yOf(box);
                // The first line is drawn 5 pixels in from the left, 10 pixels narrower than the
                // box, and vertically at mid-height minus 4 (touch) or 6 (other modes). A box at y
                // 100 with height 40 outside touch mode puts it at y 114.
                int half = LabelBox.heightOf(box) / 2;
                int shift = Clock.isTouchMode() ? 4 : 6;
                Clock.drawWrapped(graphics, first, lineX + 5, half + lineY - shift, LabelBox.widthOf(box) - 10, LabelBox.heightOf(box), app.main2.Utility.textFont());
                // In touch mode, the box's button is drawn and the formatted value is centered
                // under it, 5 pixels below its bottom edge.
                if (Clock.isTouchMode()) {
                    drawOutline(Clock.buttonOf(box), graphics);
                    Font font = Collision.numberFont();
                    String value = app.main2.Relay.text(new StringBuffer(app.main2.Utility.formatNumber(LabelBox.valueOf(box))));
                    int buttonX = app.main2.Relay.xOf(Clock.buttonOf(box));
                    Geometry.drawText(font, graphics, value, app.main2.Helper.widthOf(Clock.buttonOf(box)) / 2 + buttonX,
                            app.main2.Utility.yOf(Clock.buttonOf(box)) + Collision.heightOf(Clock.buttonOf(box)) + 5, 2, Geometry.textColor());
                } else if (app.main2.Utility.isCompact()) {
                    Font font = getSmallFont();
                    String value = app.main2.Relay.text(app.main2.Helper.append(app.main2.Bridge.appendInt(new StringBuffer(stringOf(Clock.prefixText())), LabelBox.valueOf(box)),
                            app.main2.Utility.decode(LabelBox.encoded(), 13, 1, 2807)));
                    int textX = LabelBox.xOf(box);
                    int halfWidth = LabelBox.widthOf(box) / 2;
                    int textY = LabelBox.yOf(box);
                    drawText(font, graphics, value, halfWidth + textX, LabelBox.heightOf(box) + textY, 2);
                } else {
                    Font font = getSmallFont();
                    String value = app.main2.Relay.text(app.main2.Helper.append(app.main2.Bridge.appendInt(new StringBuffer(stringOf(app.main2.Helper.altPrefixText())),
                            LabelBox.valueOf(box)), app.main2.Access.decode(LabelBox.encoded(), 14, 1, 2113)));
                    int textX = LabelBox.xOf(box);
                    int halfWidth = LabelBox.widthOf(box) / 2;
                    int textY = LabelBox.yOf(box);
                    drawText(font, graphics, value, halfWidth + textX, LabelBox.heightOf(box) + textY, 2);
                }
            }
        }
    }

    public static int getAlertCount() {
        return app.main2.Access.guardValue() > 0 ? Alert.count : 0;
    }

    public static short getAssetsVersion(Assets assets) {
        return Geometry.guardValue() < 0 ? assets.version : 0;
    }

    public static short getCellValue(Cell2 cell) {
        return Display2.guardValue() <= 0 ? cell.value : 0;
    }

    /**
     * sendPing stores this value as the last send time, so a failed guard records 0L.
     */
    public static long getChronoTime() {
        return app.main2.Utility.guardValue() > 0 ? Chronometer.now() : 0L;
    }

    public static Image getSplashImage() {
        return Geometry.guardValue() < 0 ? app.main2.State.splash : null;
    }

    public static int getLayerDepth(Layer layer) {
        return Collision.guardValue() < 0 ? layer.depth : 0;
    }

    public static int getEntryWidth(Entry entry) {
        return app.main2.Relay.guardValue() > 0 ? entry.width : 0;
    }

    /**
     * Sends a record of type 6 holding a command byte and then an int.
     */
    public static void sendCommand(Session session, byte command, int value) {
        if (Display2.guardValue() <= 0) {
            Record record = null;
            try {
                record = new Record((byte) 6);
                // writeByteSafe applies its own Utility guard, so the command byte is written only
                // when that guard is positive, while the int is always written.
                writeByteSafe(Geometry.writerOf(record), command);
                app.main2.Relay.writeInt(Geometry.writerOf(record), value);
                app.main2.Helper.send(Session.channelOf(session), record);
            } catch (Exception exception) {
                Collision.report(exception);
            } finally {
                Geometry.release(record);
            }
        }
    }

    public static Bucket getCatalogEntries() {
        return unlockKey() < 0 ? Catalog.entries : null;
    }

    public static Ability[] getActorAbilities(Actor2 q) {
        return Geometry.guardValue() < 0 ? q.abilities : null;
    }

    public static int[] getScreenPalette() {
        return app.main2.Access.guardValue() > 0 ? GameScreen.palette : null;
    }

    public static void paintActor(Actor2 actor, Graphics2 graphics) {
        if (app.main2.Utility.guardValue() >= 0) {
            actor.paint(graphics);
        }
    }

    public static long getMetricsTime() {
        return unlockKey() < 0 ? Metrics.startTime : 0L;
    }

    /**
     * The icon is drawn only for a stage above 2 on a visible indicator, at the indicator's slot
     * value across and its y plus 20 down.
     */
    public static void drawIndicator(Indicator indicator, Graphics2 graphics) {
        if (Geometry.guardValue() < 0) {
            if (Indicator.stageOf(indicator) > 2 && Indicator.isVisible(indicator)) {
                Indicator.drawIcon(graphics, Indicator.icon(), getSlotValue(indicator), Indicator.yOf(indicator) + 20, app.main2.Utility.iconAnchor());
            }
        }
    }

    /**
     * Sends a type 8 record from Session.createRecord with no payload written here; the token is
     * chosen as in saveRecordAlt and reset after a successful send.
     */
    public static void sendTokenRecord(Session session) {
        if (app.main2.Bridge.guardValue() < 0) {
            Record record = null;
            try {
                record = Session.createRecord((byte) 8);
                if (Geometry.isPresent(Clock.currentToken()) && !app.main2.Helper.isReserved(Clock.currentToken())) {
                    session.token = Clock.currentToken();
                } else {
                    session.token = Clock.defaultToken();
                }
                app.main2.Helper.send(Session.channelOf(session), record);
                session.token = Clock.defaultToken();
            } catch (Exception exception) {
                Collision.report(exception);
            } finally {
                Geometry.release(record);
            }
        }
    }

    public static int getTrackerAmount(Tracker tracker) {
        return Geometry.guardValue() < 0 ? tracker.amount : 0;
    }

    public static byte getScreenMode() {
        return Display2.guardValue() < 0 ? GameScreen.mode : 0;
    }

    /**
     * Sends an empty record of type -121; exceptions are swallowed rather than reported, so
     * callers never learn that a send failed.
     */
    public static void sendPing(Session session) {
        if (app.main2.Utility.guardValue() > 0) {
            Record record = null;
            try {
                record = new Record((byte) -121);
                app.main2.Helper.send(Session.channelOf(session), record);
            } catch (Exception exception) {
                // a failed send is ignored; the send time is still recorded
            } finally {
                // The time comes from getChronoTime, which gives 0L when its own guard fails.
                Session.lastSendTime = getChronoTime();
                Geometry.release(record);
            }
        }
    }

    public static boolean isScreenReady() {
        return app.main2.Relay.guardValue() > 0 ? GameScreen.isReady() : false;
    }

    /**
     * Delegates to Bucket.contains and returns false when the guard fails, whether or not the
     * value is present.
     */
    public static boolean bucketContains(Bucket bucket, Object value) {
        return Geometry.guardValue() <= 0 ? bucket.contains(value) : false;
    }

    public static void stopNetwork(Network network) {
        if (app.main2.Relay.guardValue() >= 0) {
            network.stop();
        }
    }

    public static int getEntryHeight(Entry entry) {
        return app.main2.Utility.guardValue() >= 0 ? entry.height : 0;
    }

    public static int getSpotY(Spot spot) {
        return Collision.guardValue() <= 0 ? spot.y : 0;
    }

    /**
     * The unchecked cast to T is erased at run time, so the original Throwable is thrown as it is.
     * The RuntimeException return type lets callers write throw sneakyThrow(x) and have the
     * compiler treat that path as ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
