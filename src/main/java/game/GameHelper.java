/*
 * Gates access to game-wide fields, objects and routines behind check values and forwards to other
 * game classes. When a check fails, a method returns a default (0, 0L, false or null) or does
 * nothing. Most methods test computeHashCheck(), a fixed value recomputed on each call; others
 * test a guard() method of another class, each against zero in its own direction. A few methods
 * carry real logic: packet senders that build a PacketBuffer, send it on the state's channel, log
 * failures and close the buffer; text helpers (XOR string decoding, glyph-width measuring,
 * info-box text building); button, panel and frame drawing; and an inventory pass that merges
 * stacks and then compacts the slots. The class keeps no fields of its own, so the only shared
 * state is in the classes it reads and writes.
 */
package game;

import app.main.GuardedAccess;
import app.main.GameStateAccessors;
import game.main.Decoder;
import app.main.GameMidlet;
import app.main.FieldAccessors;
import game.main.KeyIndex;
import game.main.MapValue;
import game.main.OrderedMap;
import game.main.State;
import app.main.FieldReaders;
import game.main.Tracker;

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
 * All members are static and the class declares no fields, so no method needs an instance and call
 * order matters only through the state of the classes reached.
 */
public final class GameHelper
{
    /**
     * Both forward to GameScreen3 only when computeHashCheck() is negative; as with the other void
     * forwarders here, a failed check makes the call silently do nothing and raises no error.
     */
    public static void drawStatus(StatusPanel panel, MessageBox box) { if (computeHashCheck() < 0) GameScreen3.drawStatus(panel, box); }
    public static void clearSlots(ConfigRecord record) { if (computeHashCheck() < 0) GameScreen3.clearSlots(record); }
    /**
     * Font of the text line LevelScreen draws below its title image (C PauseScreen passes its
     * label font at the same line).
     */
    public static BitmapFont getInfoIcon()
    {
        // Callers get null rather than a font when the check fails, so drawing with the result
        // must tolerate null.
        return computeHashCheck() < 0 ? BitmapFont.fontNormal : null;
    }
    /**
     * Each one-line reader evaluates only the chosen branch of the conditional, so the argument is
     * dereferenced only when the check passes; a null argument fails only on that path, and a
     * failed check yields 0 or null.
     */
    public static int getOwnerId(FieldObject object) { return computeHashCheck() < 0 ? object.ownerId : 0; }
    public static String getOwnerName(FieldObject object) { return computeHashCheck() < 0 ? object.ownerName : null; }
    /**
     * Reads the shared Settings.tagIndex; 0 on a failed check, which callers cannot tell from a
     * stored 0.
     */
    public static int getTagIndex() { return computeHashCheck() < 0 ? Settings.tagIndex : 0; }
    /**
     * The action code is passed through unchanged to the state's own selectAction.
     */
    public static void selectAction(GameState state, int action) { if (computeHashCheck() < 0) state.selectAction(action); }
    public static InventoryScreen getStoreWindow()
    {
        // Hands back InventoryScreen's shared instance from getInstance(), or null when the check
        // fails.
        return computeHashCheck() < 0 ? InventoryScreen.getInstance() : null;
    }

    /**
     * Asks the entry to prepare itself; the helper adds no state of its own.
     */
    public static void prepareEntry(Item3 entry)
    {
        if (computeHashCheck() < 0) entry.prepare();
    }

    /**
     * The title and text go to GameScreen3.showLink together with the state, whatever the method's
     * name suggests.
     */
    public static void showMessage(GameState state, String title, String text)
    {
        if (computeHashCheck() < 0) GameScreen3.showLink(state, title, text);
    }

    /**
     * Forwards the dialog to GameScreen3 for display.
     */
    public static void showResultDialog(ResultDialog dialog)
    {
        if (computeHashCheck() < 0) GameScreen3.showResultDialog(dialog);
    }

    /**
     * Lets the item refresh itself only when the check passes.
     */
    public static void refreshItem(Item3 item)
    {
        if (computeHashCheck() < 0) item.refresh();
    }

    /**
     * Runs one frame of the screen behind an overlay (InventoryScreen updates the world screen
     * under it; onPause is the per-frame method GameScreen.update calls).
     */
    public static void updateCanvas(final GameScreen2 screen)
    {
        // The frame is run by calling onPause on the screen passed in.
        if (computeHashCheck() < 0) screen.onPause();
    }
    /**
     * The short id is widened and boxed as an Integer key; Integer compares by value, so any
     * Integer key of the same number matches. A missing id and a failed check both give null.
     */
    public static Sprite getTemplate(short id) { return computeHashCheck() < 0 ? (Sprite) Options.templates.get(new Integer(id)) : null; }
    /**
     * The Object argument is cast to GameScreen3, so any other type throws ClassCastException; the
     * entries array is returned itself, not copied.
     */
    public static NamedCount[] getEntries(Object screen) { return computeHashCheck() < 0 ? ((GameScreen3) screen).entries : null; }
    /**
     * The argument itself comes back, cast to Hashtable; a cast never copies, so changes through
     * the result change the archive object.
     */
    public static java.util.Hashtable getEntryTable(Object archive) { return computeHashCheck() < 0 ? (java.util.Hashtable) archive : null; }
    /**
     * The box argument is not used; the text and kind go to app.main.GameScreen.showMessage.
     */
    public static void addMessage(MessageBox box, String text, int kind) { if (computeHashCheck() < 0) app.main.GameScreen.showMessage(text, kind); }
    /**
     * True only when Actor3.sharedCache contains the name and the check passes; a failed check
     * reads as not ready.
     */
    public static boolean isFileReady(String name) { return computeHashCheck() < 0 ? Actor3.sharedCache.contains(name) : false; }
    /**
     * The guarded block is empty, so apart from computing the check value the call has no effect.
     */
    public static void onObjectCreated() { if (computeHashCheck() < 0) { } }
    /**
     * Activates the target button when the check passes.
     */
    public static void notifyExpired(Button target) { if (computeHashCheck() < 0) target.activate(); }
    /** Called by GameScreen4.start after the login screen is shown; B ConfigAccess.setNotice, C Accessors2.applyDefault: no copy holds its target. */
    public static void openStore(PacketConnection connection) { }
    /**
     * Both read label strings from R; null on a failed check.
     */
    public static String moreGamesLabel() { return computeHashCheck() < 0 ? R.moreLabel : null; }
    public static String profileLabel() { return computeHashCheck() < 0 ? R.gameLabel : null; }
    /**
     * Same forwarding as addMessage without the unused box argument.
     */
    public static void showMessage(String text, int code) { if (computeHashCheck() < 0) app.main.GameScreen.showMessage(text, code); }
    public static void removePetEffect(Unit2 pet)
    {
        // Clears the unit's effects through its resetEffects method.
        if (computeHashCheck() < 0) pet.resetEffects();
    }

    public static void refreshEntries()
    {
        // Forwards to MenuActions.refresh with no arguments.
        if (computeHashCheck() < 0) MenuActions.refresh();
    }

    public static void stopLoading()
    {
        // Clears the input state held by app.main.GameScreen.
        if (computeHashCheck() < 0) app.main.GameScreen.clearInput();
    }

    public static Options getShopWindow()
    {
        // Returns the same GameScreen3.options object as getMenuScreen further down.
        return computeHashCheck() < 0 ? GameScreen3.options : null;
    }

    /**
     * The world screen's pending flag; Canvas2.render skips the bubble while it is set (C reads
     * the world screen's loading flag at the same line).
     */
    public static boolean isPending()
    {
        // A failed check reads as not pending.
        return computeHashCheck() < 0 ? GameScreen3.pending : false;
    }
    /**
     * The world camera's y offset; Canvas2 subtracts it from the hero's y to place the bubble on
     * screen (B Cache, C Counter read the camera y at the same line).
     */
    public static int getDirectionAdjust()
    {
        // Same field as getCameraY, cameraY, getScreenTop and getViewportTop; 0 on a failed check.
        return computeHashCheck() < 0 ? GameScreen3.cameraY : 0;
    }
    /**
     * Sets the stored clock-sync send time (TrigMath.cleanupExpired resets it to the current time
     * when it runs more than 5000 ahead).
     */
    public static void refreshRoot(final long time)
    {
        // The time is stored exactly as given; no clock is read here.
        if (computeHashCheck() < 0) Timing.syncSentTime = time;
    }
    /**
     * The tracker argument is not read; the result is the landscape flag of app.main.GameScreen.
     */
    public static boolean getGold(app.main.PathTracker tracker) { return computeHashCheck() < 0 ? app.main.GameScreen.landscape : false; }
    /**
     * Forwards the state to GameScreen3.reload.
     */
    public static void reload(GameState state) { if (computeHashCheck() < 0) GameScreen3.reload(state); }
    /**
     * The layer and kind are dropped and the text goes to the one-argument showMessage, which runs
     * its own check again.
     */
    public static void showMessage(Canvas2 layer, String text, int kind) { if (computeHashCheck() < 0) showMessage(text); }
    /**
     * The neighbor object is handed to GameScreen3.showBanner untouched.
     */
    public static void showBanner(Object neighbor) { if (computeHashCheck() < 0) GameScreen3.showBanner(neighbor); }
    public static void playTurnEnd() { if (computeHashCheck() < 0) GameScreen3.playTurnEnd(); }
    /**
     * Forwards the state and effect id to GameScreen3.applyEffect.
     */
    public static void applyEffect(GameState state, int id) { if (computeHashCheck() < 0) GameScreen3.applyEffect(state, id); }
    /**
     * Returns whatever GameScreen3.spriteFor gives for the screen, or null.
     */
    public static Object getSpriteFor(GameScreen3 screen) { return computeHashCheck() < 0 ? GameScreen3.spriteFor(screen) : null; }
    public static void drawWeapon(Unit2 unit, Graphics2 g) { if (computeHashCheck() < 0) GameScreen3.drawWeapon(unit, g); }
    public static void drawSprites(Graphics2 g) { if (computeHashCheck() < 0) GameScreen3.drawSprites(g); }
    /**
     * The font, value and digit count go straight to GameScreen3.formatNumber.
     */
    public static void formatNumber(BitmapFont font, int value, int digits) { if (computeHashCheck() < 0) GameScreen3.formatNumber(font, value, digits); }
    public static void animate() { if (computeHashCheck() < 0) GameScreen3.animate(); }
    /**
     * Returns GameScreen3.indexOf(list, text); 0 on a failed check, which is also a valid index.
     */
    public static int getRelatedIndex(String[] list, String text) { return computeHashCheck() < 0 ? GameScreen3.indexOf(list, text) : 0; }
    public static Object getStats() { return computeHashCheck() < 0 ? GameScreen3.stats : null; }
    /**
     * Reads the record's ammo count.
     */
    public static int getAmmo(SpriteRecord record) { return computeHashCheck() < 0 ? record.ammo : 0; }
    /**
     * Returns the unit's companion reference, or null.
     */
    public static Unit2 altOf(Unit2 unit) { return computeHashCheck() < 0 ? unit.companion : null; }
    /**
     * Returns the box's color field; the test is <= 0, so a zero check value also passes, unlike
     * the strict < 0 of the forwarders above.
     */
    public static int getGold(final MenuScreen actor)
    {
        // Read the info box colour value
        return computeHashCheck() <= 0 ? actor.color : 0;
    }

    /**
     * Gated by a non-negative Clock.guard(), a separate check from computeHashCheck, so this
     * result can differ in availability from its neighbours.
     */
    public static int getLevelCount(final MenuItem record)
    {
        // Access level count
        return Clock.guard() >= 0 ? record.levelCount : 0;
    }

    /**
     * The drawing happens only on a negative FieldReaders.guard(); otherwise the HUD is left
     * undrawn.
     */
    public static void drawHud(final Graphics2 graphics)
    {
        // Draw HUD when the guard allows it
        if (FieldReaders.guard() < 0)
        {
            HudPainter.drawHud(graphics);
        }
    }

    /**
     * The shared State.scoreTable array is returned by reference, so writes through it change the
     * table for all readers.
     */
    public static int[] getScoreTable()
    {
        // Access score table
        return Collision.guard() < 0 ? State.scoreTable : null;
    }

    /**
     * Zero guard passes here; yields the grid's counter or 0.
     */
    public static int getCounter(final GridView grid)
    {
        // Access grid item count
        return Collision.guard() <= 0 ? grid.counter : 0;
    }

    /**
     * && stops before reading the button when the check fails, so a null button is only
     * dereferenced on the passing path.
     */
    public static boolean isEnabledFlag(final Button button)
    {
        // Check button enable flag
        return computeHashCheck() <= 0 && button.enabled;
    }

    /**
     * Reads Metrics.timer when Clock.guard() is zero or above.
     */
    public static int getTimer()
    {
        // Access game timer
        return Clock.guard() >= 0 ? Metrics.timer : 0;
    }

    /**
     * A strictly positive Decoder.guard() is needed; zero returns 0.
     */
    public static byte getDefaultByte()
    {
        // Access default signed byte
        return Decoder.guard() > 0 ? GameScreen3.defaultByte : 0;
    }

    /**
     * Short-circuit: ActiveState.active is read only after the guard passes.
     */
    public static boolean isActiveFlag()
    {
        // Check active flag
        return GuardedAccess.guard() >= 0 && ActiveState.active;
    }

    /**
     * Both the guard and Options.enabled must hold for true.
     */
    public static boolean isEnabledState()
    {
        // Check enabled state flag
        return GuardedAccess.guard() >= 0 && Options.enabled;
    }

    /**
     * Returns R.label, or null when Collision.guard() is positive.
     */
    public static String getLabelValue()
    {
        // Access label text
        return Collision.guard() <= 0 ? R.label : null;
    }

    /**
     * Coordinates are passed unchanged to Sprites.setPosition.
     */
    public static void setPosition(final int x, final int y)
    {
        // Set sprite position
        if (Collision.guard() < 0)
        {
            Sprites.setPosition(x, y);
        }
    }

    /**
     * Requires FieldAccessors.guard() strictly above zero.
     */
    public static int getAmmo(final Pocket pocket)
    {
        // Access pocket ammo count
        return FieldAccessors.guard() > 0 ? pocket.ammo : 0;
    }

    /**
     * The byte comes back as stored, sign included.
     */
    public static byte getKindByte(final Unit2 player)
    {
        // Access player kind byte
        return GuardedAccess.guard() >= 0 ? player.kind : 0;
    }

    /**
     * Reads the unit's name string when Clock.guard() is zero or above.
     */
    public static String getNameText(final Unit2 player)
    {
        // Access player name
        return Clock.guard() >= 0 ? player.name : null;
    }

    /**
     * Requires a strictly positive GuardedAccess.guard().
     */
    public static Unit2 getRowOwner(final Row row)
    {
        // Access row owner player
        return GuardedAccess.guard() > 0 ? row.owner : null;
    }

    /**
     * Returns the record's own short array, not a copy.
     */
    public static short[] getShortArray(final ShortRecord record)
    {
        // Access short array data
        return Geometry.guard() <= 0 ? record.values : null;
    }

    /**
     * Shared camera table by reference; null on a failed guard.
     */
    public static int[] getCameraTable()
    {
        // Access camera table
        return Clock.guard() >= 0 ? State.cameraTable : null;
    }

    /**
     * Returns the progress object's offsets array itself.
     */
    public static int[] getOffsetArray(final Progress progress)
    {
        // Access offset array
        return FieldAccessors.guard() >= 0 ? progress.offsets : null;
    }

    /**
     * The Object is cast to DataOutputStream inside the try, so a wrong type leaves as
     * ClassCastException through rethrow. writeByte keeps only the low 8 bits, so 300 is written
     * as 44. Any Throwable, the checked IOException included, escapes without a throws clause.
     */
    public static void writeByteSafe(final Object stream, final int value)
    {
        // Write one byte to the stream; I/O errors are rethrown unchecked
        try
        {
            if (GuardedAccess.guard() > 0)
            {
                ((DataOutputStream) stream).writeByte(value);
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Zero check passes; returns Options.defaultByte.
     */
    public static byte getOptionsByte()
    {
        // Access default signed byte of the options
        return computeHashCheck() <= 0 ? Options.defaultByte : 0;
    }

    /**
     * Requires Clock.guard() strictly positive.
     */
    public static Button getCallback(final Entry entry)
    {
        // Access entry callback
        return Clock.guard() > 0 ? entry.callback : null;
    }

    /**
     * Both objects are cast to String before onResult, so non-String arguments throw
     * ClassCastException; null arguments pass the cast.
     */
    public static void sendPair(final GameScreen3 data, final Object first, final Object second)
    {
        // Pass a key-value pair to the screen
        if (GuardedAccess.guard() >= 0)
        {
            data.onResult((String) first, (String) second);
        }
    }

    /**
     * Returns the shared cursor image, or null.
     */
    public static Image getCursorImage()
    {
        // Access cursor image
        return Clock.guard() > 0 ? GameScreen3.cursorImage : null;
    }

    /**
     * Draws the shadow when FieldAccessors.guard() is zero or above.
     */
    public static void drawShadow(final Graphics2 graphics)
    {
        // Draw shadow border when the guard allows it
        if (FieldAccessors.guard() >= 0)
        {
            HudPainter.drawShadow(graphics);
        }
    }

    /**
     * Returns the item's code byte.
     */
    public static byte getCodeByte(final ItemCode item)
    {
        // Access item code byte
        return Clock.guard() >= 0 ? item.code : 0;
    }

    /**
     * Short-circuit: PauseState.paused is read only when the check is zero or below.
     */
    public static boolean isPaused()
    {
        // Check pause flag
        return computeHashCheck() <= 0 && PauseState.paused;
    }

    /**
     * Returns R.statusLabel on a negative Collision.guard().
     */
    public static String getStatusLabel()
    {
        // Access status label text
        return Collision.guard() < 0 ? R.statusLabel : null;
    }

    /**
     * The entry is cast to String, so only strings or null may be passed.
     */
    public static void showEntry(final Dialog dialog, final Object entry, final int index)
    {
        // Show entry in dialog
        if (Clock.guard() > 0)
        {
            dialog.showEntry((String) entry, index);
        }
    }

    /**
     * Reads the shared RetryCounter.count.
     */
    public static int getRetryCount()
    {
        // Access retry counter
        return Collision.guard() < 0 ? RetryCounter.count : 0;
    }

    /**
     * Returns the headline font, or null.
     */
    public static BitmapFont getHeadlineFont()
    {
        // Access headline font
        return Collision.guard() <= 0 ? BitmapFont.fontHeadline : null;
    }

    /**
     * Reads GameScreen3.frameTimer when Decoder.guard() is zero or above.
     */
    public static int getFrameTimer()
    {
        // Access frame timer
        return Decoder.guard() >= 0 ? GameScreen3.frameTimer : 0;
    }

    /**
     * Returns the Overlay.entries list itself.
     */
    public static Atlas getAtlas()
    {
        // Access atlas entries
        return Decoder.guard() >= 0 ? Overlay.entries : null;
    }

    /**
     * Returns R.errorText on a negative Geometry.guard().
     */
    public static String getErrorText()
    {
        // Access error text
        return Geometry.guard() < 0 ? R.errorText : null;
    }

    /**
     * Reads the progress panel index.
     */
    public static int getPanelIndex(final Progress progress)
    {
        // Access panel index
        return Display2.guard() < 0 ? progress.panelIndex : 0;
    }

    /**
     * Requires FieldAccessors.guard() strictly positive.
     */
    public static int getDepthIndex(final Unit2 player)
    {
        // Access player depth index
        return FieldAccessors.guard() > 0 ? player.depthIndex : 0;
    }

    /**
     * Reads Sprites.align.
     */
    public static byte getAlignByte()
    {
        // Access alignment byte
        return Decoder.guard() >= 0 ? Sprites.align : 0;
    }

    /**
     * Returns the unit's code on a negative Collision.guard().
     */
    public static int getUnitCode(final Unit2 player)
    {
        // Access player unit code
        return Collision.guard() < 0 ? player.unitCode : 0;
    }

    /**
     * Strictly positive Clock.guard() needed; drawPanel passes this font to drawText, so a failed
     * guard hands it null.
     */
    public static BitmapFont getSubtitleFont()
    {
        // Access subtitle font
        return Clock.guard() > 0 ? BitmapFont.fontSubtitle : null;
    }

    /**
     * Reads the bonus count from the progress object.
     */
    public static int getBonusCount(final Progress progress)
    {
        // Access bonus count
        return Collision.guard() <= 0 ? progress.bonusCount : 0;
    }

    /**
     * Returns the grid's entry reference.
     */
    public static Entry getItemOf(final Grid grid)
    {
        // Access grid entry
        return Display2.guard() <= 0 ? grid.entry : null;
    }

    /**
     * A null text passes the cast and then throws NullPointerException at isEmpty; "" gives true;
     * a failed guard gives false without touching the text.
     */
    public static boolean isEmptyString(final Object text)
    {
        // Check if string is empty
        return Clock.guard() >= 0 && ((String) text).isEmpty();
    }

    /**
     * Delegates to View.isLinked; refreshMenu uses this to decide which frame items to reset.
     */
    public static boolean isLinked(final Button data)
    {
        // Check linked flag in data
        return Geometry.guard() <= 0 && View.isLinked(data);
    }

    /**
     * Lets the unit tick itself when Collision.guard() is zero or below.
     */
    public static void tickUnit(final Unit2 player)
    {
        // Tick player unit
        if (Collision.guard() <= 0)
        {
            player.tick();
        }
    }

    /**
     * Returns DialogCache's shared instance, or null.
     */
    public static DialogCache getDialogCache()
    {
        // Access dialog cache
        return FieldAccessors.guard() >= 0 ? DialogCache.getInstance() : null;
    }

    /**
     * Requires FieldAccessors.guard() strictly positive.
     */
    public static int getIndexOf(final Entry entry)
    {
        // Access entry index
        return FieldAccessors.guard() > 0 ? entry.index : 0;
    }

    /**
     * Returns R.loadingText on a negative Geometry.guard().
     */
    public static String getLoadingText()
    {
        // Access loading text
        return Geometry.guard() < 0 ? R.loadingText : null;
    }

    /**
     * Packet kind 33 carries one value written by FieldAccessors.writeValue into the buffer's
     * output and is then sent on the state's channel. Failures while building or sending are
     * logged and swallowed, so callers get no signal whether the send happened.
     */
    public static void writeRecord(final GameState stream, final int value)
    {
        // Send a packet holding the value; errors are logged and the packet is always closed
        try
        {
            if (Geometry.guard() <= 0)
            {
                // Declared outside the inner try so the finally block can reach it; if the
                // constructor throws, Geometry.close receives null.
                PacketBuffer buffer = null;
                try
                {
                    buffer = new PacketBuffer((byte) 33);
                    FieldAccessors.writeValue(Geometry.outputOf(buffer), value);
                    GameStateAccessors.send(GameState.getChannel(stream), buffer);
                }
                catch (Exception exception)
                {
                    // Only Exceptions are caught here; Errors pass on to the outer catch.
                    Collision.logError(exception);
                }
                finally
                {
                    // Runs on every path out of the inner try, after success or after logging.
                    Geometry.close(buffer);
                }
            }
        }
        catch (Throwable thrown)
        {
            // Reached by Errors from the inner block and by anything the guard call throws;
            // rethrow passes the same object on unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns R.extraText when Geometry.guard() is zero or below.
     */
    public static String getExtraText()
    {
        // Access extra text
        return Geometry.guard() <= 0 ? R.extraText : null;
    }

    /**
     * Reads the countdown's height field.
     */
    public static int getHeightOf(final Countdown timer)
    {
        // Access timer height
        return computeHashCheck() < 0 ? timer.height : 0;
    }

    /**
     * drawActor uses this slot as the marker's x position.
     */
    public static int getSlotOf(final GameEvent event)
    {
        // Access event slot
        return FieldReaders.guard() <= 0 ? event.slot : 0;
    }

    /**
     * Reads the entity's posY field.
     */
    public static int getY(final Entity entity)
    {
        // Access entity Y position
        return Clock.guard() >= 0 ? entity.posY : 0;
    }

    /**
     * Returns the marker's y field.
     */
    public static int getCodeOf(final Marker entity)
    {
        // Access marker y value
        return computeHashCheck() < 0 ? entity.y : 0;
    }

    /**
     * Draws the HUD frame when GuardedAccess.guard() is zero or above.
     */
    public static void drawFrameAt(final Graphics2 graphics)
    {
        // Draw frame at current position
        if (GuardedAccess.guard() >= 0)
        {
            HudPainter.drawFrame(graphics);
        }
    }

    /**
     * Returns R.prefixText.
     */
    public static String getPrefixText()
    {
        // Access prefix text
        return Display2.guard() <= 0 ? R.prefixText : null;
    }

    /**
     * Short-circuit: row.flagged is read only when the guard is strictly positive.
     */
    public static boolean isFlagSet(final Row row)
    {
        // Check if flag is set
        return GuardedAccess.guard() > 0 && row.flagged;
    }

    /**
     * Resets the shared Cache; getBucket reads Cache.entries afterwards.
     */
    public static void resetState()
    {
        // Reset cached state
        if (FieldReaders.guard() <= 0)
        {
            Cache.reset();
        }
    }

    /**
     * Both objects are cast to String; the result is String.indexOf, -1 when not found, but 0 when
     * the guard fails, which reads the same as a match at the start.
     */
    public static int indexOfText(final Object text, final Object search, final int start)
    {
        // Find text index
        return Display2.guard() <= 0 ? ((String) text).indexOf((String) search, start) : 0;
    }

    /**
     * Returns the shared R.stringList array itself.
     */
    public static String[] getStringList()
    {
        // Access string list
        return computeHashCheck() < 0 ? R.stringList : null;
    }

    /**
     * Returns MenuScreen7's shared instance.
     */
    public static MenuScreen7 getRegistry()
    {
        // Access game registry
        return Geometry.guard() < 0 ? MenuScreen7.getInstance() : null;
    }

    /**
     * Returns the table's size, or 0.
     */
    public static int sizeOfTable(final Table index)
    {
        // Access table size
        return Display2.guard() <= 0 ? index.size() : 0;
    }

    /**
     * Clears the shared Grid state.
     */
    public static void clearCache()
    {
        // Clear the grid
        if (Display2.guard() < 0)
        {
            Grid.clear();
        }
    }

    /**
     * The tracker is read only after the guard passes.
     */
    public static boolean isTracked(final Tracker tracker)
    {
        // Check if tracker flag is set
        return FieldAccessors.guard() >= 0 && tracker.tracked;
    }

    /**
     * DoneState.done read only when Collision.guard() is zero or below.
     */
    public static boolean isFlagDone()
    {
        // Check done flag
        return Collision.guard() <= 0 && DoneState.done;
    }

    /**
     * Returns the group's size() result.
     */
    public static int getSizeOf(final ItemGroup col)
    {
        // Access collection size
        return Decoder.guard() >= 0 ? col.size() : 0;
    }

    /**
     * Converts the distance to text through NumberText.format.
     */
    public static String formatDistance(final long distance)
    {
        // Format distance to string
        return Geometry.guard() <= 0 ? NumberText.format(distance) : null;
    }

    /**
     * Packet kind -67 carries one value written by Clock.writeNumber; the state's label is
     * switched for the send and put back afterwards.
     */
    public static void writeRecordAlt(final GameState stream, final int value)
    {
        // Send a packet holding the value under the stored label, then restore the default label
        try
        {
            if (Clock.guard() > 0)
            {
                // Clears the stage before the packet is built; clearStage applies its own
                // Clock.guard() >= 0 test, so it runs whenever this strict > 0 test has passed.
                clearStage();
                PacketBuffer buffer = null;
                try
                {
                    buffer = new PacketBuffer((byte) -67);
                    Clock.writeNumber(Geometry.outputOf(buffer), value);

                    // The saved label is used only when it is present and not blank; otherwise the
                    // default label goes on the state for this send.
                    if (Geometry.isPresent(Clock.savedLabel()) && !GameStateAccessors.isBlank(Clock.savedLabel()))
                    {
                        stream.label = Clock.savedLabel();
                    }
                    else
                    {
                        stream.label = Clock.defaultLabel();
                    }

                    // The label is restored to the default only after a send that returns
                    // normally; on an exception the reset line is skipped.
                    GameStateAccessors.send(GameState.getChannel(stream), buffer);
                    stream.label = Clock.defaultLabel();
                }
                catch (Exception exception)
                {
                    // Logs and swallows build or send failures.
                    Collision.logError(exception);
                }
                finally
                {
                    Geometry.close(buffer);
                }
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns GameScreen3.levelCount.
     */
    public static int getCountOfLevels()
    {
        // Access level count
        return computeHashCheck() < 0 ? GameScreen3.levelCount : 0;
    }

    /**
     * The name is cast to String before NameCheck.isValid sees it.
     */
    public static boolean isValidName(final Object name)
    {
        // Check if name is valid
        return computeHashCheck() <= 0 && NameCheck.isValid((String) name);
    }

    public static String getVersionText()
    {
        // Access version text
        return GuardedAccess.guard() > 0 ? R.versionText : null;
    }

    /**
     * Returns the progress pending list.
     */
    public static Atlas getPendingAtlas(final Progress progress)
    {
        // Access pending list
        return computeHashCheck() <= 0 ? progress.pending : null;
    }

    /**
     * A null object throws NullPointerException at getClass on the passing path.
     */
    public static Class getClassOf(final Object object)
    {
        // Access object class
        return Collision.guard() <= 0 ? object.getClass() : null;
    }

    /**
     * Delegates readiness to NameCheck.isReady.
     */
    public static boolean isReadyKey(final Unit unit)
    {
        // Check unit ready state
        return Decoder.guard() >= 0 && NameCheck.isReady(unit);
    }

    /**
     * Shared count table by reference.
     */
    public static int[] getCountTable()
    {
        // Access count table
        return computeHashCheck() <= 0 ? State.countTable : null;
    }

    /**
     * Returns GameScreen3.maxCount.
     */
    public static int getMaxCount()
    {
        // Access max count
        return computeHashCheck() < 0 ? GameScreen3.maxCount : 0;
    }

    /**
     * Returns the progress node-count array itself.
     */
    public static int[] getNodeCounts(final Progress progress)
    {
        // Access node count array
        return Display2.guard() <= 0 ? progress.nodeCounts : null;
    }

    /**
     * Returns R.titleLabel on a negative Display2.guard().
     */
    public static String getTitleLabel()
    {
        // Access title label
        return Display2.guard() < 0 ? R.titleLabel : null;
    }

    /**
     * Returns R.hintText.
     */
    public static String getHintText()
    {
        // Access hint text
        return Display2.guard() <= 0 ? R.hintText : null;
    }

    /**
     * Reads the save record's info text.
     */
    public static String getInfoLabel(final SaveRecord record)
    {
        // Access info label
        return Display2.guard() <= 0 ? record.info : null;
    }

    /**
     * The data is cast to String and checked by Message.isAllowed.
     */
    public static boolean isAllowed(final Object data)
    {
        // Check if data is allowed
        return Geometry.guard() < 0 && Message.isAllowed((String) data);
    }

    /**
     * Endpoint coordinates pass unchanged to Lines.draw.
     */
    public static void drawLine(final int x1, final int y1, final int x2, final int y2, final Graphics2 graphics)
    {
        // Draw line on graphics
        if (FieldReaders.guard() <= 0)
        {
            Lines.draw(x1, y1, x2, y2, graphics);
        }
    }

    /**
     * Returns R.captionText.
     */
    public static String getCaptionText()
    {
        // Access caption text
        return GuardedAccess.guard() >= 0 ? R.captionText : null;
    }

    /**
     * Resets every Unit2 through Unit2.resetAll.
     */
    public static void resetPlayers()
    {
        // Reset player data
        if (Geometry.guard() < 0)
        {
            Unit2.resetAll();
        }
    }

    /**
     * Reads Options.count.
     */
    public static int getCountValue()
    {
        // Access static count value
        return Collision.guard() <= 0 ? Options.count : 0;
    }

    /**
     * Returns R.keyText.
     */
    public static String getKeyText()
    {
        // Access key text
        return Collision.guard() <= 0 ? R.keyText : null;
    }

    /**
     * Reads the label's offset field.
     */
    public static int getOffsetOf(final TextLabel entity)
    {
        // Access label offset value
        return computeHashCheck() < 0 ? entity.offset : 0;
    }

    /**
     * Reads the box's target button.
     */
    public static Button getTargetOf(final MenuScreen actor)
    {
        // Access info box target
        return Collision.guard() <= 0 ? actor.target : null;
    }

    /**
     * Returns StateMachine.current.
     */
    public static int getStateValue()
    {
        // Access state value
        return Geometry.guard() <= 0 ? StateMachine.current : 0;
    }

    /**
     * Requires GuardedAccess.guard() strictly positive.
     */
    public static Atlas getBufferOf(final Progress progress)
    {
        // Access progress buffer
        return GuardedAccess.guard() > 0 ? progress.buffer : null;
    }

    /**
     * Draws one cell through HudPainter.
     */
    public static void drawCell(final Graphics2 graphics)
    {
        // Draw cell at current position
        if (Collision.guard() < 0)
        {
            HudPainter.drawCell(graphics);
        }
    }

    /**
     * Returns the screen's blocks array itself.
     */
    public static int[] getBlocks(final GameScreen3 data)
    {
        // Access screen blocks
        return computeHashCheck() < 0 ? data.blocks : null;
    }

    /**
     * Reads the save record's stamp as a long.
     */
    public static long getStamp(final SaveRecord record)
    {
        // Access record timestamp
        return Geometry.guard() <= 0 ? record.stamp : 0L;
    }

    /**
     * Calls the entity's count() method, not a field read.
     */
    public static int getCountOf(final Entity entity)
    {
        // Access entity count value
        return FieldAccessors.guard() > 0 ? entity.count() : 0;
    }

    /**
     * Reads the event deadline.
     */
    public static int getDeadline(final GameEvent event)
    {
        // Access event deadline
        return Collision.guard() < 0 ? event.deadline : 0;
    }

    /**
     * Adds a key and value to the ordered map and records the key's position in its index.
     */
    public static OrderedMap addEntry(final OrderedMap index, final Object key, final MapValue value)
    {
        // Add key-value entry, rejecting null key or value
        OrderedMap result = null;
        // When FieldReaders.guard() is not negative nothing is added and null is returned instead
        // of the map.
        if (FieldReaders.guard() < 0)
        {
            // The key is cast before the null checks, so a non-String key throws
            // ClassCastException first, while a null key passes the cast and reaches the check
            // below.
            String keyText = (String) key;

            if (keyText == null)
            {
                // The message text is decoded from OrderedMap's encoded table, positions 14 to 25;
                // the value message uses positions 26 to 38.
                throw new NullPointerException(Decoder.decode(OrderedMap.encodedStrings(), 14, 12, 2082));
            }

            if (value == null)
            {
                throw new NullPointerException(Clock.decode(OrderedMap.encodedStrings(), 26, 13, 1103));
            }

            KeyIndex item = OrderedMap.indexOf(index);
            int order;
            List<String> keys = OrderedMap.keysOf(index);

            // The order is the key count before appending: with keys [a, b] the new key gets order
            // 2, the position it takes in the key list two lines later. A non-negative second
            // guard stores 0 instead.
            if (Collision.guard() < 0)
            {
                order = keys.size();
            }
            else
            {
                order = 0;
            }

            // The index entry is written before the lists grow; keys and values are appended in
            // the same step, so position i in one list pairs with position i in the other.
            OrderedMap.putIndex(item, keyText, order);
            Geometry.append(OrderedMap.keysOf(index), keyText);
            Geometry.append(OrderedMap.valuesOf(index), value);
            result = index;
        }
        return result;
    }

    /**
     * Returns GameScreen3.defaultImage.
     */
    public static Image getDefaultImage()
    {
        // Access default image
        return Collision.guard() <= 0 ? GameScreen3.defaultImage : null;
    }

    /**
     * Reads the unit's flag.
     */
    public static int getFlagOf(final Unit2 player)
    {
        // Access player flag
        return Geometry.guard() < 0 ? player.flag : 0;
    }

    /**
     * Looks up the icon by index in Sprites.
     */
    public static Icon getSprite(final int index)
    {
        // Access sprite by index
        return FieldAccessors.guard() >= 0 ? Sprites.iconAt(index) : null;
    }

    /**
     * Returns R.textValue.
     */
    public static String getTextValue()
    {
        // Access static text value
        return GuardedAccess.guard() >= 0 ? R.textValue : null;
    }

    /**
     * Lets the view refresh itself.
     */
    public static void refreshView(final View view)
    {
        // Refresh view content
        if (FieldAccessors.guard() >= 0)
        {
            view.refresh();
        }
    }

    /**
     * Availability.available read only after a negative guard.
     */
    public static boolean isAvailable()
    {
        // Check availability flag
        return Geometry.guard() < 0 && Availability.available;
    }

    /**
     * Returns R.footerText.
     */
    public static String getFooterText()
    {
        // Access footer text
        return FieldReaders.guard() < 0 ? R.footerText : null;
    }

    /**
     * Reads the screen's posX.
     */
    public static int getXOf(final GameScreen3 data)
    {
        // Access screen X coordinate
        return computeHashCheck() < 0 ? data.posX : 0;
    }

    /**
     * Width is the sum, per character, of the glyph's advance plus the font spacing; an empty
     * string gives 0, as does a failed check.
     */
    public static int measureText(final BitmapFont font, final Object text)
    {
        // Measure text width; unknown glyphs count as the first glyph
        int result = 0;
        if (computeHashCheck() < 0)
        {
            String textValue = (String) text;

            // The length is read again each pass through Display2.length.
            for (int index = 0; index < Display2.length(textValue); ++index)
            {
                // The glyph index is the character's position in the string BitmapFont.getName
                // returns for the font.
                int glyph = GameStateAccessors.indexOfGlyph(BitmapFont.getName(font), FieldReaders.charAt(textValue, index));

                if (glyph == -1)
                {
                    // Characters the font lacks are measured with glyph 0, so they still add width
                    // instead of failing.
                    glyph = 0;
                }

                // Column 2 of a glyph row is its width; spacing is added after every character,
                // the last included. For "ab" with widths 5 and 6 and spacing 1 the result is 13.
                result = result + BitmapFont.getGlyphs(font)[glyph][2] + BitmapFont.getSpacing(font);
            }
        }
        return result;
    }

    /**
     * Returns the unit's slot array itself; processItems writes through it.
     */
    public static Unit[] getKeysOf(final Unit2 player)
    {
        // Access player units
        return computeHashCheck() < 0 ? player.units : null;
    }

    /**
     * Returns State.phase.
     */
    public static int getPhaseValue()
    {
        // Access phase value
        return FieldAccessors.guard() >= 0 ? State.phase : 0;
    }

    /**
     * The text is cast to String, so null throws NullPointerException on the passing path.
     */
    public static String toUpperText(final Object text)
    {
        // Convert text to uppercase
        return computeHashCheck() <= 0 ? ((String) text).toUpperCase() : null;
    }

    /**
     * Strict Clock.guard() > 0 needed before the view draws.
     */
    public static void drawScene(final View view)
    {
        // Draw view content
        if (Clock.guard() > 0)
        {
            view.draw();
        }
    }

    /**
     * The message is cast to String; position and size pass through to GameScreen3.showMessage.
     */
    public static void showMessage(final Object message, final int x, final int y, final int width, final int height)
    {
        // Show message at location
        if (GuardedAccess.guard() > 0)
        {
            GameScreen3.showMessage((String) message, x, y, width, height);
        }
    }

    /**
     * Reads the entry's creator code.
     */
    public static int getCreatorCode(final Entry entry)
    {
        // Access entry creator code
        return Display2.guard() <= 0 ? entry.creator : 0;
    }

    /**
     * Two layouts: a button with an icon draws the icon, an optional selection mark and a centred
     * label; one without draws a framed bar and a label.
     */
    public static void drawItemRow(final Button item, final Graphics2 graphics)
    {
        // Draw an item: its icon with selection marks and label, or a framed button with its label
        if (Geometry.guard() < 0)
        {
            Button data = item;
            Graphics2 g = graphics;

            if (Geometry.iconOf(data) != null)
            {
                // Icon drawn at the button's x and y with anchor 0.
                Button.drawImage(g, Geometry.iconOf(data), FieldAccessors.xOf(data), GuardedAccess.yOf(data), 0);

                // The cursor or overlay is drawn only for the selected button.
                if (Collision.isSelected(data))
                {
                    Image image;

                    if (Collision.overlayOf(data) == null)
                    {
                        boolean centered;

                        // The centered flag is read only on a strictly positive Decoder.guard();
                        // otherwise the cursor is placed as if not centered.
                        if (Decoder.guard() > 0)
                        {
                            centered = data.centered != 0;
                        }
                        else
                        {
                            centered = false;
                        }

                        if (centered)
                        {
                            image = GameStateAccessors.cursorImage();
                            // A centered cursor is placed 8 pixels right and down with anchor 3.
                            Button.drawImage(g, image, FieldAccessors.xOf(data) + 8, GuardedAccess.yOf(data) + 8, 3);
                        }
                        else
                        {
                            image = GameStateAccessors.cursorImage();
                            int xPosition = FieldAccessors.xOf(data);
                            int offset;

                            // When the icon is the special icon (compared through Collision.same),
                            // the cursor moves 10 pixels left; other icons get no shift.
                            if (Collision.same(Geometry.iconOf(data), Display2.specialIcon()))
                            {
                                offset = 10;
                            }
                            else
                            {
                                offset = 0;
                            }

                            Button.drawImage(g, image, xPosition - offset, GuardedAccess.yOf(data), 0);
                        }
                    }
                    else
                    {
                        // A button with its own overlay image shows that instead of the cursor, at
                        // the button's corner.
                        Image colorImage = Collision.overlayOf(data);
                        int left = FieldAccessors.xOf(data);
                        Button.drawImage(g, colorImage, left, GuardedAccess.yOf(data), 0);
                    }
                }

                String label = Collision.labelOf(data);
                String noLabel = Collision.noLabel();

                // Reference comparison against the shared "no label" marker
                if (label != noLabel && Collision.labelOf(data) != null)
                {
                    if (Collision.isSelected(data))
                    {
                        // The label is centred on the icon, 5 pixels above its middle: a 32 by 32
                        // icon at (100, 50) puts the text at (116, 61), align 2; selection picks
                        // the font.
                        drawText(GuardedAccess.selectedFont(), g, Collision.labelOf(data), FieldAccessors.xOf(data) + Button.getImageWidth(Geometry.iconOf(data)) / 2, GuardedAccess.yOf(data) + Button.getImageHeight(Geometry.iconOf(data)) / 2 - 5, 2);
                    }
                    else
                    {
                        drawText(Display2.normalFont(), g, Collision.labelOf(data), FieldAccessors.xOf(data) + Button.getImageWidth(Geometry.iconOf(data)) / 2, GuardedAccess.yOf(data) + Button.getImageHeight(Geometry.iconOf(data)) / 2 - 5, 2);
                    }
                }
            }
            else
            {
                String label = Collision.labelOf(data);
                String noLabel = Collision.noLabel();

                // The bar is skipped only when the label is the shared noLabel object.
                if (label != noLabel)
                {
                    int style = Button.styleOf(data);

                    // Style 1 bars are 160 wide; every other style is 76.
                    if (style == 1)
                    {
                        if (Collision.isSelected(data))
                        {
                            // Selected buttons use the disabled, focus and select icon set;
                            // unselected ones use normal, hover and press.
                            Button.drawBar(Button.getDisabledIcon(), Button.getFocusIcon(), Button.getSelectIcon(), FieldAccessors.xOf(data), GuardedAccess.yOf(data), 160, g);
                        }
                        else
                        {
                            Button.drawBar(Button.getNormalIcon(), Button.getHoverIcon(), Button.getPressIcon(), FieldAccessors.xOf(data), GuardedAccess.yOf(data), 160, g);
                        }
                    }
                    else
                    {
                        if (Collision.isSelected(data))
                        {
                            Button.drawBar(Button.getDisabledIcon(), Button.getFocusIcon(), Button.getSelectIcon(), FieldAccessors.xOf(data), GuardedAccess.yOf(data), 76, g);
                        }
                        else
                        {
                            Button.drawBar(Button.getNormalIcon(), Button.getHoverIcon(), Button.getPressIcon(), FieldAccessors.xOf(data), GuardedAccess.yOf(data), 76, g);
                        }
                    }
                }

                int labelX;

                if (Button.styleOf(data) == 1)
                {
                    // Style 1 places the label at the button's half width; other styles use a
                    // fixed 38, half the 76 bar width drawn above.
                    labelX = FieldAccessors.xOf(data) + Button.getHalfWidth(data);
                }
                else
                {
                    labelX = FieldAccessors.xOf(data) + 38;
                }

                if (Collision.isSelected(data))
                {
                    // The label line runs even when the bar was skipped above, always 7 pixels
                    // below the button's y.
                    drawText(GuardedAccess.selectedFont(), g, Collision.labelOf(data), labelX, GuardedAccess.yOf(data) + 7, 2);
                }
                else
                {
                    drawText(Display2.normalFont(), g, Collision.labelOf(data), labelX, GuardedAccess.yOf(data) + 7, 2);
                }
            }
        }
    }

    /**
     * The text is cast to String and drawn only on a strictly positive Clock.guard().
     */
    public static void drawText(final BitmapFont font, final Graphics2 graphics, final Object text, final int x, final int y, final int align)
    {
        // Draw text with the given font
        if (Clock.guard() > 0)
        {
            font.drawAligned(graphics, (String) text, x, y, align);
        }
    }

    /**
     * Fills the frame's caption and text; with no start screen it marks the frame pending.
     */
    public static void setupFrame(final ContentFrame frame, final Object data)
    {
        // Set up frame content; without a start screen the frame stays pending
        if (Decoder.guard() >= 0)
        {
            // The second item's caption becomes the group text, which is null when getGroupText's
            // check fails.
            Display2.secondItemOf(frame).caption = getGroupText();
            frame.text = (String) data;

            // Pending is set only when no start screen exists; an existing one leaves the flag as
            // it was.
            if (getFirstScreen() == null)
            {
                frame.pending = true;

                if (Clock.isCompact())
                {
                    // Only compact layouts schedule the frame task.
                    Geometry.schedule(FieldReaders.frameTask(frame));
                }
            }
        }
    }

    public static void tickEntity(final Entity entity)
    {
        // Tick entity update
        if (computeHashCheck() < 0)
        {
            // Lets the entity run its update.
            entity.update();
        }
    }

    /**
     * Unit2.counting read only after the guard passes.
     */
    public static boolean isCounting()
    {
        // Check counting flag
        return Clock.guard() >= 0 && Unit2.counting;
    }

    public static void tickRound()
    {
        // Advance the round
        if (Decoder.guard() > 0)
        {
            // Advances Round on a strictly positive Decoder.guard().
            Round.next();
        }
    }

    /**
     * PlayState.playing read only after the strict guard passes.
     */
    public static boolean isPlaying()
    {
        // Check playing flag
        return Decoder.guard() > 0 && PlayState.playing;
    }

    /**
     * Returns R.labelList by reference.
     */
    public static String[] getLabelList()
    {
        // Access label list
        return computeHashCheck() < 0 ? R.labelList : null;
    }

    /**
     * Returns R.shortText.
     */
    public static String getShortText()
    {
        // Access short text
        return FieldAccessors.guard() >= 0 ? R.shortText : null;
    }

    public static void closeItem(final Panel item)
    {
        // Close item content
        if (GuardedAccess.guard() >= 0)
        {
            // Lets the panel close itself.
            item.close();
        }
    }

    /**
     * Reads the unit's cost.
     */
    public static int getCostOf(final Unit2 player)
    {
        // Access player cost value
        return Collision.guard() < 0 ? player.cost : 0;
    }

    /**
     * True only when the progress mode is exactly 1.
     */
    public static boolean isMatch(final Progress progress)
    {
        // Check whether the progress mode is one
        return Geometry.guard() < 0 && GameStateAccessors.modeOf(progress) == 1;
    }

    /**
     * Returns Sprites.tag.
     */
    public static String getTagText()
    {
        // Access tag text
        return Geometry.guard() <= 0 ? Sprites.tag : null;
    }

    public static void drawAtOffset(final GameState stream, final int offset)
    {
        // Pass the offset to the client
        if (Display2.guard() <= 0)
        {
            // Hands the offset to the state's send18.
            stream.send18(offset);
        }
    }

    public static void drawBorder(final Graphics2 graphics)
    {
        // Draw border when the guard allows it
        if (FieldReaders.guard() <= 0)
        {
            // Draws the border through GameScreen3.
            GameScreen3.drawBorder(graphics);
        }
    }

    /**
     * Visibility.hidden read only after a negative guard.
     */
    public static boolean isHidden()
    {
        // Check hidden flag
        return Display2.guard() < 0 && Visibility.hidden;
    }

    public static void tickList(final ListView list)
    {
        // Tick list update
        if (Clock.guard() > 0)
        {
            // Lets the list update on a strictly positive Clock.guard().
            list.update();
        }
    }

    /**
     * Shared Random instance; callers drawing from it advance the same sequence.
     */
    public static Random getRandom()
    {
        // Access random instance
        return Clock.guard() >= 0 ? Randoms.random : null;
    }

    /**
     * Reads the list flags.
     */
    public static int getFlags(final FlagList list)
    {
        // Access list flags
        return Clock.guard() >= 0 ? list.flags : 0;
    }

    /**
     * Returns R.detailText.
     */
    public static String getDetailText()
    {
        // Access detail text
        return Clock.guard() > 0 ? R.detailText : null;
    }

    /**
     * Returns the cache-entry array itself.
     */
    public static CacheEntry[] getCacheArray()
    {
        // Access cache array
        return Display2.guard() <= 0 ? GameScreen3.cacheEntries : null;
    }

    /**
     * Returns the ByteStore.data array itself; resetByteStore resets that store.
     */
    public static byte[] getBytes()
    {
        // Access byte array data
        return GuardedAccess.guard() > 0 ? ByteStore.data : null;
    }

    /**
     * Returns the digit font.
     */
    public static BitmapFont getIndexFont()
    {
        // Access index font
        return Geometry.guard() <= 0 ? BitmapFont.fontDigit : null;
    }

    /**
     * Works only on an open frame; a missing or closed frame leaves everything untouched.
     */
    public static void refreshMenu(final Progress progress)
    {
        // Reset the frame's items that need it and apply a pending bonus
        if (Collision.guard() <= 0)
        {
            Progress data = progress;

            if (getFrameOf(data) != null && Clock.isOpen(getFrameOf(data)))
            {
                // The first item is reset when switch 12 is on or the item is linked; the null
                // test comes first, so isLinked never sees null.
                if (Clock.firstItemOf(getFrameOf(data)) != null && (Collision.switches()[12] || isLinked(Clock.firstItemOf(getFrameOf(data)))) && Clock.firstItemOf(getFrameOf(data)) != null)
                {
                    resetUnit(Clock.firstItemOf(getFrameOf(data)));
                }

                // The second item uses switch 13 with the same rule.
                if (Display2.secondItemOf(getFrameOf(data)) != null && (Collision.switches()[13] || isLinked(Display2.secondItemOf(getFrameOf(data)))) && Display2.secondItemOf(getFrameOf(data)) != null)
                {
                    resetUnit(Display2.secondItemOf(getFrameOf(data)));
                }

                // The third item uses switch 5.
                if (Collision.thirdItemOf(getFrameOf(data)) != null && (Collision.switches()[5] || isLinked(Collision.thirdItemOf(getFrameOf(data)))) && Collision.thirdItemOf(getFrameOf(data)) != null)
                {
                    resetUnit(Collision.thirdItemOf(getFrameOf(data)));
                }

                if (Clock.isOpen(getFrameOf(data)) && FieldReaders.bonus() != 0)
                {
                    // A non-zero bonus is applied to the frame, then State.bonusIndex is zeroed.
                    Geometry.applyBonus(getFrameOf(data), FieldReaders.bonus());
                    State.bonusIndex = 0;
                }

                // Shared state and counters refresh after the item resets, so they see the reset
                // items.
                refreshState();
                tickCounters();
            }
        }
    }

    /**
     * Builds the item's text in a new info box: a header with its name, then for each level a
     * heading and one line per named part with a status mark, and finally lays out the box.
     */
    public static void setupDetails(final ItemDetails item)
    {
        // Build the item's info box text, listing its parts grouped by level
        if (Collision.guard() < 0)
        {
            ItemDetails data = item;
            // A fresh MenuScreen replaces any earlier box on every call.
            data.box = new MenuScreen();
            // Header: the noLabel text, the decoded slice 0 to 3, the item name, then slice 4 to 6
            // of ItemDetails' table; later slices continue through the table in order.
            String text = FieldAccessors.text(GameStateAccessors.append(new StringBuffer(toText(FieldAccessors.text(GameStateAccessors.append(GameStateAccessors.append(new StringBuffer(toText(Collision.noLabel())),
                    Decoder.decode(ItemDetails.encodedStrings(), 0, 4, 2663)), FieldReaders.nameOf(data))))), Decoder.decode(ItemDetails.encodedStrings(), 4, 3, 2892)));
            String result;

            // Without parts the header alone becomes the box text.
            if (FieldAccessors.partsOf(data) != null)
            {
                int level = 0;

                while (true)
                {
                    int index = 0;
                    int found;

                    // Looks for any part with a real name (not equal to the noLabel text) at the
                    // current level.
                    while (true)
                    {
                        if (index >= FieldAccessors.partsOf(data).length)
                        {
                            found = 0;
                            break;
                        }

                        if (!FieldAccessors.equalsText(FieldAccessors.partName(FieldAccessors.partsOf(data)[index]), Collision.noLabel())
                                && level == Clock.partLevel(FieldAccessors.partsOf(data)[index]))
                        {
                            found = 1;
                            break;
                        }

                        index++;
                    }

                    result = text;

                    // Levels are listed from 0 upward and stop at the first level with no named
                    // part, so parts at levels 0 and 2 with none at 1 list only level 0.
                    if (found == 0)
                    {
                        break;
                    }

                    String line;

                    // Level 0 gets a heading with the first suffix; others get the level suffix
                    // and the level number.
                    if (level == 0)
                    {
                        StringBuffer buffer = GameStateAccessors.append(new StringBuffer(toText(text)), Clock.decode(ItemDetails.encodedStrings(), 7, 8, 3133));
                        String firstSuffix;

                        if (Clock.guard() > 0)
                        {
                            firstSuffix = R.firstSuffix;
                        }
                        else
                        {
                            firstSuffix = null;
                        }

                        line = FieldAccessors.text(GameStateAccessors.append(GameStateAccessors.append(buffer, firstSuffix), FieldAccessors.decode(ItemDetails.encodedStrings(), 15, 2, 2273)));
                    }
                    else
                    {
                        StringBuffer buffer = GameStateAccessors.append(new StringBuffer(toText(text)), decode(ItemDetails.encodedStrings(), 17, 8, 2675));
                        String levelSuffix;

                        if (FieldReaders.guard() < 0)
                        {
                            levelSuffix = R.levelSuffix;
                        }
                        else
                        {
                            levelSuffix = null;
                        }

                        line = FieldAccessors.text(GameStateAccessors.append(FieldReaders.appendNumber(GameStateAccessors.append(GameStateAccessors.append(buffer, levelSuffix),
                                decode(ItemDetails.encodedStrings(), 25, 4, 1898)), level), FieldReaders.decode(ItemDetails.encodedStrings(), 29, 2, 521)));
                    }

                    // Appends every named part at this level, in array order.
                    int part = 0;

                    while (true)
                    {
                        if (part >= FieldAccessors.partsOf(data).length)
                        {
                            // The line with this level's parts becomes the running text and the
                            // next level is searched.
                            text = line;

                            if (found != 0)
                            {
                                level++;
                                text = line;
                            }

                            break;
                        }

                        String name;

                        if (!FieldAccessors.equalsText(name = FieldAccessors.partName(FieldAccessors.partsOf(data)[part]), Collision.noLabel())
                                && level == Clock.partLevel(FieldAccessors.partsOf(data)[part]))
                        {
                            String mark = Collision.decode(ItemDetails.encodedStrings(), 31, 1, 1395);
                            String status;

                            // Status mark: stage 0 gets one mark; otherwise level-0 parts get the
                            // default mark, and higher parts get another when the item's state is
                            // 0, or a third when the stage is below the part's level.
                            if (getStageOf(data) == 0)
                            {
                                status = Decoder.decode(ItemDetails.encodedStrings(), 32, 1, 993);
                            }
                            else
                            {
                                status = mark;

                                if (Clock.partLevel(FieldAccessors.partsOf(data)[part]) != 0)
                                {
                                    if (Display2.stateOf(data) == 0)
                                    {
                                        status = GuardedAccess.decode(ItemDetails.encodedStrings(), 38, 1, 3119);
                                    }
                                    else
                                    {
                                        status = mark;

                                        if (getStageOf(data) < Clock.partLevel(FieldAccessors.partsOf(data)[part]))
                                        {
                                            status = Geometry.decode(ItemDetails.encodedStrings(), 39, 1, 2637);
                                        }
                                    }
                                }
                            }

                            // Each part line is slice 33 to 34, the status mark, slice 35 to 37,
                            // then the part name.
                            line = FieldAccessors.text(GameStateAccessors.append(GameStateAccessors.append(GameStateAccessors.append(GameStateAccessors.append(new StringBuffer(toText(line)),
                                    GameStateAccessors.decode(ItemDetails.encodedStrings(), 33, 2, 1390)), status), GameStateAccessors.decode(ItemDetails.encodedStrings(), 35, 3, 875)), name));
                        }

                        part++;
                    }
                }
            }
            else
            {
                result = text;
            }

            MenuScreen box = Display2.boxOf(data);
            box.x = Collision.boxLeft();
            box.y = GuardedAccess.boxTop();
            // Text is wrapped to the box width less 8 pixels.
            box.lines = GameStateAccessors.wrap(GuardedAccess.textFont(), result, Clock.widthOf(box) - 8);
            box.duration = 10000000;
            box.icons = null;
            // 12 pixels per wrapped line: 30 lines give a height of 360.
            box.height = GameStateAccessors.linesOf(box).length * 12;
            box.color = Collision.textColor();
            box.padding = 10;
            // The scroll limit is the box height reading less the view height, clamped at 0 below:
            // 360 against 300 gives 60.
            box.scrollLimit = GuardedAccess.getHeight(box) - FieldAccessors.viewHeight();

            if (Geometry.scrollLimitOf(box) < 0)
            {
                box.scrollLimit = 0;
            }
        }
    }

    /**
     * Returns the entry's width field.
     */
    public static int getLevelOf(final ImageEntry data)
    {
        // Access level value
        return FieldReaders.guard() < 0 ? data.width : 0;
    }

    /**
     * Reads the unit's moves.
     */
    public static int getMoveOf(final Unit2 player)
    {
        // Access player move value
        return FieldReaders.guard() <= 0 ? player.moves : 0;
    }

    /**
     * Reads the button's description.
     */
    public static String getDescriptionOf(final Button data)
    {
        // Access item description
        return FieldReaders.guard() <= 0 ? data.description : null;
    }

    /**
     * Returns R.optionText.
     */
    public static String getOptionText()
    {
        // Access option text
        return Decoder.guard() >= 0 ? R.optionText : null;
    }

    /**
     * Reads the record's key.
     */
    public static int getKeyOf(final DataRecord record)
    {
        // Access record key
        return FieldAccessors.guard() >= 0 ? record.key : 0;
    }

    public static void tickScreen(final GameScreen3 data)
    {
        // Tick screen update
        if (computeHashCheck() < 0)
        {
            // Runs the screen's onPause, as updateCanvas does for GameScreen2.
            data.onPause();
        }
    }

    public static void drawGrid(final Graphics2 graphics, final int left, final int top, final int width, final int height, final int countX, final boolean horizontal)
    {
        // Draw grid on graphics
        if (GuardedAccess.guard() > 0)
        {
            // Arguments go unchanged to Tooltip.drawBox; drawPanel builds its box here.
            Tooltip.drawBox(graphics, left, top, width, height, countX, horizontal);
        }
    }

    /**
     * SelectState.selected read only after a negative guard.
     */
    public static boolean isSelectedState()
    {
        // Check selected state flag
        return Geometry.guard() < 0 && SelectState.selected;
    }

    /**
     * Returns State.index.
     */
    public static int getIndexValue()
    {
        // Access index value
        return Clock.guard() >= 0 ? State.index : 0;
    }

    /**
     * The strict guard must pass before the flag is read.
     */
    public static boolean isFlagged(final Entity entity)
    {
        // Check flagged state
        return FieldAccessors.guard() > 0 && entity.flagged;
    }

    /**
     * Reads the record's count.
     */
    public static int getRecordCount(final ShortRecord record)
    {
        // Access record count
        return FieldAccessors.guard() >= 0 ? record.count : 0;
    }

    /**
     * Returns the unit's event object.
     */
    public static Object getEventOf(final Unit2 player)
    {
        // Access player event
        return Collision.guard() <= 0 ? player.event : null;
    }

    /**
     * Reads the label's text.
     */
    public static String getLabelText(final TextLabel entity)
    {
        // Access label text
        return Collision.guard() < 0 ? entity.text : null;
    }

    /**
     * Reads the counter's value.
     */
    public static int getCounterValue(final Counter entry)
    {
        // Access counter value
        return computeHashCheck() < 0 ? entry.value : 0;
    }

    /**
     * Returns the shared State.progress on a strictly positive Clock.guard().
     */
    public static Progress getStageRes()
    {
        // Access stage progress
        return Clock.guard() > 0 ? State.progress : null;
    }

    /**
     * setupFrame and getStringAG read this text.
     */
    public static String getGroupText()
    {
        // Access group text
        return computeHashCheck() < 0 ? R.groupText : null;
    }

    public static void resetUnit(final Button item)
    {
        // Reset item content
        if (Collision.guard() <= 0)
        {
            // Lets the button reset itself; refreshMenu calls this per frame item.
            item.reset();
        }
    }

    /**
     * Reads the screen's timeout.
     */
    public static int getTimeoutOf(final GameScreen3 data)
    {
        // Access timeout value
        return Display2.guard() < 0 ? data.timeout : 0;
    }

    public static void sendBytes(final GameState stream, final byte first, final int second, final byte third, final int fourth)
    {
        // Send bytes through the client
        if (GuardedAccess.guard() > 0)
        {
            // The four values go unchanged to the state's sendMinus86.
            stream.sendMinus86(first, second, third, fourth);
        }
    }

    /**
     * Returns the record's version field.
     */
    public static int getRangeOf(final ConfigRecord entity)
    {
        // Access entity range
        return Geometry.guard() <= 0 ? entity.version : 0;
    }

    /**
     * Returns the shared Tables.shared table.
     */
    public static Table getTableRef()
    {
        // Access table reference
        return computeHashCheck() < 0 ? Tables.shared : null;
    }

    public static void tickCounters()
    {
        // Tick counters update
        if (Clock.guard() >= 0)
        {
            // Updates counters on State; refreshMenu runs this last.
            State.updateCounters();
        }
    }

    /**
     * Index check delegated to ShortRecord.isAllowed.
     */
    public static boolean isAllowedIndex(final int index)
    {
        // Check if index is allowed
        return Clock.guard() > 0 && ShortRecord.isAllowed(index);
    }

    /**
     * Returns R.eventText.
     */
    public static String getEventText()
    {
        // Access event text
        return FieldAccessors.guard() >= 0 ? R.eventText : null;
    }

    public static void addToAtlas(final Message entry)
    {
        // Add message to the atlas
        if (FieldAccessors.guard() >= 0)
        {
            // Appends the message to Overlay; drawAtlas draws that content.
            Overlay.add(entry);
        }
    }

    public static void drawAtlas(final Graphics2 graphics)
    {
        // Draw atlas content
        if (GuardedAccess.guard() > 0)
        {
            // Draws Overlay's content on a strictly positive guard.
            Overlay.draw(graphics);
        }
    }

    /**
     * Reads the unit's slot index.
     */
    public static int getIndexOfPlayer(final Unit2 player)
    {
        // Access player slot index
        return Geometry.guard() < 0 ? player.slotIndex : 0;
    }

    public static void tickStateMachine()
    {
        // Advance the state machine
        if (Decoder.guard() > 0)
        {
            // Advances StateMachine; getStateValue reads its current value.
            StateMachine.advance();
        }
    }

    public static void refreshState()
    {
        // Refresh shared state
        if (Collision.guard() < 0)
        {
            // Refreshes State on a negative Collision.guard().
            State.refresh();
        }
    }

    public static void initTarget(final GameScreen3 data)
    {
        // Prepare the screen
        if (GuardedAccess.guard() >= 0)
        {
            // Lets GameScreen3 prepare the screen.
            GameScreen3.prepare(data);
        }
    }

    /**
     * player.queued read only after a negative guard.
     */
    public static boolean isQueued(final Unit2 player)
    {
        // Check queued flag
        return Collision.guard() < 0 && player.queued;
    }

    /**
     * player.quick read only after the guard passes.
     */
    public static boolean isQuick(final Unit2 player)
    {
        // Check quick flag
        return Decoder.guard() >= 0 && player.quick;
    }

    public static void drawMsg(final Message entry, final Graphics2 graphics)
    {
        // Draw entry message
        if (Collision.guard() <= 0)
        {
            // Lets the message draw itself.
            entry.draw(graphics);
        }
    }

    /**
     * Returns the buffer's input stream, as openStream, getInput, inputOf and getBuffer do.
     */
    public static DataInputStream getInputStream(final PacketBuffer buffer)
    {
        // Access data input stream
        return FieldReaders.guard() <= 0 ? buffer.input() : null;
    }

    /**
     * Returns R.endText.
     */
    public static String getEndText()
    {
        // Access end text
        return FieldAccessors.guard() > 0 ? R.endText : null;
    }

    /**
     * Returns R.closeText.
     */
    public static String getCloseText()
    {
        // Access close text
        return Decoder.guard() >= 0 ? R.closeText : null;
    }

    /**
     * && binds tighter than ||: true when a target exists, or when a partner exists and is active;
     * an inactive partner without a target gives false.
     */
    public static boolean hasTarget(final Unit2 player)
    {
        // Check whether the player has a target or an active partner
        return computeHashCheck() <= 0 && (FieldAccessors.targetOf(player) != null || Clock.partnerOf(player) != null && Collision.isActive(Clock.partnerOf(player)));
    }

    public static void closeOptions(final Options entry)
    {
        // Close options content
        if (Clock.guard() > 0)
        {
            // Lets the options close.
            entry.close();
        }
    }

    public static void drawWidget(final Widget unit, final Graphics2 graphics)
    {
        // Draw widget graphics
        if (computeHashCheck() < 0)
        {
            // Lets the widget paint itself.
            unit.paint(graphics);
        }
    }

    public static Unit2 getDefaultUnit()
    {
        // Access default player
        return Display2.guard() <= 0 ? Defaults.player : null;
    }

    /**
     * Reads the path value.
     */
    public static int getPathValue(final RoutePath path)
    {
        // Access path value
        return Geometry.guard() <= 0 ? path.value : 0;
    }

    /**
     * Returns R.textArray by reference.
     */
    public static String[] getTextArray()
    {
        // Access text array
        return GuardedAccess.guard() >= 0 ? R.textArray : null;
    }

    /**
     * Sprite check delegated to Sprites.isEnabled.
     */
    public static boolean isSpriteEnabled(final int value)
    {
        // Check if sprite is enabled
        return computeHashCheck() <= 0 && Sprites.isEnabled(value);
    }

    /**
     * Returns Sprites.image.
     */
    public static Image getSpriteImage()
    {
        // Access sprite image
        return Display2.guard() <= 0 ? Sprites.image : null;
    }

    /**
     * Returns GameMidlet.appName.
     */
    public static String getAppName()
    {
        // Access application name
        return Collision.guard() < 0 ? GameMidlet.appName : null;
    }

    /**
     * Ungated: each output char is the stored short XORed with the key, cast to a 16-bit char. The
     * decode* wrappers below add a check on top.
     */
    public static String decode(final short[] data, final int start, final int length, final int key)
    {
        // Decode data to string
        char[] text = new char[length];

        for (int index = 0; index < length; ++index)
        {
            // With key 3, a stored 66 gives 65, the letter A. Length 0 gives an empty string; a
            // range past the array throws ArrayIndexOutOfBoundsException.
            text[index] = (char) (data[start + index] ^ key);
        }

        return new String(text);
    }

    /**
     * refreshMenu reads the frame through this, once per check.
     */
    public static ContentFrame getFrameOf(final Progress progress)
    {
        // Access progress frame
        return Display2.guard() <= 0 ? progress.frame : null;
    }

    public static void sendIndex(final int index)
    {
        // Pass index to the message
        if (Display2.guard() <= 0)
        {
            // Passes the index to Message.select.
            Message.select(index);
        }
    }

    /**
     * Returns the shared animation array.
     */
    public static AnimationFrame[] getAnimArray()
    {
        // Access animation array
        return Clock.guard() >= 0 ? GameScreen3.animationFrames : null;
    }

    public static void bumpY(final Entity entity)
    {
        // Advance the entity
        if (Decoder.guard() >= 0)
        {
            // Lets the entity advance.
            entity.advance();
        }
    }

    public static void drawTextRow(final ImageEntry data, final Graphics2 graphics, final int first, final int second, final int third, final int fourth, final int fifth, final int sixth, final int seventh)
    {
        // Draw one animation frame unless the image holds a single frame
        if (Display2.guard() < 0 && ImageEntry.measure(GameStateAccessors.imageOf(data)) != 1)
        {
            // The source x is second times fifth: frame 3 of a 16-wide strip starts at 48.
            ImageEntry.drawImage(graphics, GameStateAccessors.imageOf(data), second * fifth, fifth, sixth, first, third, fourth, seventh);

            // When the tick count is a multiple of 1000, offsetX becomes the entry's tick plus one
            // and offsetY the tick itself.
            if (Geometry.ticks() % 1000 == 0)
            {
                data.offsetX = Display2.tickOf(data) + 1;
                data.offsetY = Display2.tickOf(data);
            }
        }
    }

    /**
     * Reads the list group.
     */
    public static int getGroupOf(final FlagList list)
    {
        // Access list group value
        return Geometry.guard() < 0 ? list.group : 0;
    }

    /**
     * Math.sin takes radians; 0.0 on a failed guard.
     */
    public static double sine(final double angle)
    {
        // Calculate sine value
        return Collision.guard() < 0 ? Math.sin(angle) : 0.0D;
    }

    /**
     * Merges unlocked stackable units of the same summary and type, then shifts the remaining
     * units toward the front of the slot array.
     */
    public static void processItems(final Unit2 player)
    {
        // Merge stackable units of the same kind, then move the remaining units to the front
        if (computeHashCheck() < 0)
        {
            Unit2 data = player;

            try
            {
                // The candidate list is created with a string decoded from Unit2's table,
                // positions 710 to 714.
                Atlas signature = new Atlas(Collision.decode(Unit2.encodedStrings(), 710, 5, 812));
                int index;

                int innerIndex;

                // Collects candidates: non-null, stackable and not locked.
                for (index = 0; index < getKeysOf(data).length; ++index)
                {
                    Unit unit = getKeysOf(data)[index];

                    if (unit != null)
                    {
                        Summary summary = GuardedAccess.summaryOf(unit);
                        boolean stackable;

                        if (GuardedAccess.guard() > 0)
                        {
                            // Stackable is read only on a strictly positive guard; otherwise no
                            // unit is a candidate.
                            stackable = summary.stackable;
                        }
                        else
                        {
                            stackable = false;
                        }

                        if (stackable)
                        {
                            boolean locked;

                            if (Geometry.guard() < 0)
                            {
                                // Locked is read only on a negative guard; otherwise every
                                // stackable unit counts as unlocked.
                                locked = unit.locked;
                            }
                            else
                            {
                                locked = false;
                            }

                            if (!locked)
                            {
                                Display2.add(signature, unit);
                            }
                        }
                    }
                }

                // Pairwise pass: each surviving candidate absorbs every later candidate with the
                // same summary (compared by reference through Collision.same) and the same type.
                // With amounts 3, 4 and 5 of one kind, the first ends at 12 and the other two are
                // removed.
                for (index = 0; index < Geometry.sizeOf(signature); ++index)
                {
                    Unit unit1 = (Unit) Display2.get(signature, index);

                    if (unit1 != null)
                    {
                        for (innerIndex = index + 1; innerIndex < Geometry.sizeOf(signature); ++innerIndex)
                        {
                            Unit unit2 = (Unit) Display2.get(signature, innerIndex);

                            if (unit2 != null && Collision.same(GuardedAccess.summaryOf(unit1), GuardedAccess.summaryOf(unit2)) && GuardedAccess.typeOf(unit1) == GuardedAccess.typeOf(unit2))
                            {
                                unit1.amount = FieldAccessors.amountOf(unit1) + FieldAccessors.amountOf(unit2);
                                // The absorbed unit is removed through its slot field, so that
                                // field must match its array index; the compaction below keeps it
                                // matching.
                                getKeysOf(data)[Display2.slotOf(unit2)] = null;
                                // Clearing the candidate list entry stops it from being merged
                                // again later in the pass.
                                Display2.set(signature, null, innerIndex);
                            }
                        }
                    }
                }

                // Each unit moves to the first empty slot at or before it, and its slot field is
                // updated: [A, -, B, -, C] becomes [A, B, C, -, -].
                for (index = 0; index < getKeysOf(data).length; ++index)
                {
                    if (getKeysOf(data)[index] != null)
                    {
                        for (innerIndex = 0; innerIndex <= index; ++innerIndex)
                        {
                            if (getKeysOf(data)[innerIndex] == null)
                            {
                                getKeysOf(data)[innerIndex] = getKeysOf(data)[index];
                                getKeysOf(data)[innerIndex].slot = innerIndex;
                                getKeysOf(data)[index] = null;
                                break;
                            }
                        }
                    }
                }
            }
            catch (Exception exception)
            {
                // Any exception is logged; merges and moves done before it stay in place.
                Collision.logError(exception);
            }
        }
    }

    /**
     * player.waiting read only after the guard passes.
     */
    public static boolean isWaiting(final Unit2 player)
    {
        // Check waiting flag
        return Decoder.guard() >= 0 && player.waiting;
    }

    /**
     * setupDetails uses this stage for the status marks.
     */
    public static byte getStageOf(final ItemDetails item)
    {
        // Access item stage byte
        return Geometry.guard() <= 0 ? item.stage : 0;
    }

    /**
     * Returns Service's shared instance.
     */
    public static Service getService()
    {
        // Access service instance
        return Collision.guard() <= 0 ? Service.getInstance() : null;
    }

    /**
     * The text is cast to String before TextFilter.filter.
     */
    public static String getSafeText(final Object text)
    {
        // Access filtered text content
        return Collision.guard() <= 0 ? TextFilter.filter((String) text) : null;
    }

    /**
     * Looks up the record by index in RecordTable.
     */
    public static DataRecord getRecordAt(final short index)
    {
        // Access record by index
        return Clock.guard() > 0 ? RecordTable.get(index) : null;
    }

    public static void drawIconAt(final Icon entry, final Graphics2 graphics)
    {
        // Draw icon at current position
        if (Geometry.guard() < 0)
        {
            // Lets the icon draw itself.
            entry.draw(graphics);
        }
    }

    /**
     * The checked IOException is declared here instead of wrapped; writeUTF writes a two-byte
     * length, then modified UTF-8.
     */
    public static void writeUtf(final Object stream, final Object text) throws IOException
    {
        // Write UTF text to stream
        if (Decoder.guard() > 0)
        {
            ((DataOutputStream) stream).writeUTF((String) text);
        }
    }

    public static void tickUpdater()
    {
        // Tick updater
        if (GuardedAccess.guard() >= 0)
        {
            // Ticks Updater.
            Updater.tick();
        }
    }

    /**
     * Most gates in this class compare this value with zero.
     */
    public static int computeHashCheck()
    {
        // Check value derived from the hash of a fixed string
        String s = "\u06e0\u06e6\u06e5";
        // String.hashCode is defined only by the characters, so the value is the same on every
        // call and every run.
        int hashCode = s.hashCode();
        // The XOR with a constant sets the result; only its sign and zero are tested here.
        return 0xffe55429 ^ hashCode;
    }

    public static void resetActiveState()
    {
        // Reset active state
        if (Collision.guard() <= 0)
        {
            // Resets ActiveState; isActiveFlag reads it.
            ActiveState.reset();
        }
    }

    /**
     * String.valueOf turns null into the text "null"; setupDetails and drawPanel feed this into
     * StringBuffers.
     */
    public static String toText(final Object data)
    {
        // Convert data to string
        return FieldAccessors.guard() > 0 ? String.valueOf(data) : null;
    }

    public static void checkName(final Object name)
    {
        // Show the text in the info box
        if (computeHashCheck() <= 0)
        {
            // The name is cast and shown as a MenuScreen message.
            MenuScreen.showMessage((String) name);
        }
    }

    public static Block getTileOf(final Tile tile)
    {
        // Access tile block
        return Clock.guard() > 0 ? tile.block : null;
    }

    /**
     * Draws the whole strip from source x 0 across ImageEntry.measure units.
     */
    public static void drawTileRow(final ImageEntry data, final Graphics2 graphics, final int first, final int second, final int third, final int fourth)
    {
        // Draw the whole animation strip
        if (Decoder.guard() > 0)
        {
            // The width argument is the scaled image width on Display2.guard() <= 0, else 0.
            ImageEntry.drawImage(graphics, GameStateAccessors.imageOf(data), 0, ImageEntry.measure(GameStateAccessors.imageOf(data)), Display2.guard() <= 0 ? Graphics2.getScaledWidth(GameStateAccessors.imageOf(data)) : 0, first, second, third, fourth);

            // Updates the offsets every 1000th tick, as drawTextRow does.
            if (Geometry.ticks() % 1000 == 0)
            {
                data.offsetX = Display2.tickOf(data) + 1;
                data.offsetY = Display2.tickOf(data);
            }
        }
    }

    /**
     * Delegates the match to the entry.
     */
    public static boolean isAt(final Entry entry, final int target)
    {
        // Check whether the entry matches the target
        return Decoder.guard() >= 0 && entry.matches(target);
    }

    /**
     * Reads the unit's last time as a long.
     */
    public static long getLastTimeOf(final Unit2 player)
    {
        // Access player last time value
        return FieldReaders.guard() <= 0 ? player.lastTime : 0L;
    }

    /**
     * Returns Cache.entries; resetState resets that cache.
     */
    public static Atlas getBucket()
    {
        // Access cached entries
        return Collision.guard() <= 0 ? Cache.entries : null;
    }

    /**
     * Returns R.resultText.
     */
    public static String getResultText()
    {
        // Access result text
        return Decoder.guard() > 0 ? R.resultText : null;
    }

    /**
     * Reads the entity queue.
     */
    public static int getQueueOf(final Entity entity)
    {
        // Access entity queue value
        return computeHashCheck() < 0 ? entity.queue : 0;
    }

    /**
     * Reads the row value.
     */
    public static int getRowValue(final Row row)
    {
        // Access row value
        return GuardedAccess.guard() >= 0 ? row.value : 0;
    }

    /**
     * No byte is consumed when the guard fails, so the stream position then stays put; readBoolean
     * treats any non-zero byte as true and throws EOFException at the end.
     */
    public static boolean readBoolean(final Object data) throws IOException
    {
        // Read boolean value from data
        return Geometry.guard() < 0 && ((DataInputStream) data).readBoolean();
    }

    /**
     * Shared channel table by reference.
     */
    public static int[] getChannelTable()
    {
        // Access channel table
        return GuardedAccess.guard() > 0 ? Channels.table : null;
    }

    /**
     * Returns the value the table gives back from put, or null on a failed guard.
     */
    public static Object putEntry(final Table cache, final Object key, final Object value)
    {
        // Add key-value entry to table
        return FieldAccessors.guard() > 0 ? cache.put(key, value) : null;
    }

    /**
     * Reads the progress player.
     */
    public static Unit2 getUnitOf(final Progress progress)
    {
        // Access progress player
        return GuardedAccess.guard() > 0 ? progress.player : null;
    }

    /**
     * Returns the shared 2D grid table.
     */
    public static int[][] getGridTable()
    {
        // Access grid table
        return FieldReaders.guard() <= 0 ? Channels.grid : null;
    }

    /**
     * Returns the Unit2.all vector itself.
     */
    public static Vector getVectorRef()
    {
        // Access vector of players
        return Geometry.guard() < 0 ? Unit2.all : null;
    }

    /**
     * Reads the holder's frame.
     */
    public static AnimationFrame getAnimOf(final AnimationHolder animation)
    {
        // Access animation frame
        return Clock.guard() >= 0 ? animation.frame : null;
    }

    /**
     * setupFrame treats null here as no start screen and marks the frame pending.
     */
    public static GameScreen2 getFirstScreen()
    {
        // Access first screen
        return FieldReaders.guard() <= 0 ? State.startScreen : null;
    }

    public static void startRound()
    {
        // Start the round
        if (Decoder.guard() >= 0)
        {
            // Starts Round.
            Round.start();
        }
    }

    /**
     * Reads the view's item.
     */
    public static Button getItemOfView(final View view)
    {
        // Access view item
        return Collision.guard() <= 0 ? view.item : null;
    }

    /**
     * Reads the message value.
     */
    public static int getMessageValue(final Message item)
    {
        // Access message value
        return Clock.guard() >= 0 ? item.value : 0;
    }

    /**
     * Four 1-pixel strips: for x=10, y=20, width 30, height 40, the columns are at x 10 and 40,
     * the top row at y 20, and the bottom row at y 60, 31 wide so it covers the corner (40, 60).
     */
    public static void drawFrame(final Graphics2 graphics, final int x, final int y, final int width, final int height)
    {
        // Draw frame rectangle on graphics
        if (Geometry.guard() < 0)
        {
            FieldReaders.fillRect(graphics, x, y, 1, height);
            FieldReaders.fillRect(graphics, x + width, y, 1, height);
            FieldReaders.fillRect(graphics, x, y, width, 1);
            FieldReaders.fillRect(graphics, x, y + height, width + 1, 1);
        }
    }

    /**
     * Returns R.generalText; getStringG wraps this.
     */
    public static String getGeneralText()
    {
        // Access general text
        return Clock.guard() >= 0 ? R.generalText : null;
    }

    /**
     * Calls the group's total().
     */
    public static int getTotalOf(final ItemGroup collection)
    {
        // Access collection total
        return Clock.guard() > 0 ? collection.total() : 0;
    }

    public static void resetByteStore()
    {
        // Reset byte store data
        if (FieldReaders.guard() <= 0)
        {
            // Resets ByteStore; getBytes reads its data.
            ByteStore.reset();
        }
    }

    public static void clearStage()
    {
        // Clear stage content
        if (Clock.guard() >= 0)
        {
            // Clears State; writeRecordAlt runs this before its packet.
            State.clear();
        }
    }

    /**
     * The Object is cast to URL; a failed check returns null without opening anything.
     */
    public static URLConnection openConnection(final Object url) throws IOException
    {
        // Open URL connection
        return computeHashCheck() <= 0 ? ((URL) url).openConnection() : null;
    }

    /**
     * Reads the holder value.
     */
    public static int getHolderValue(final ValueHolder entry)
    {
        // Access holder value
        return FieldAccessors.guard() >= 0 ? entry.value : 0;
    }

    /**
     * Returns GameScreen3.lastTime.
     */
    public static long getTimeValue()
    {
        // Access time value
        return computeHashCheck() <= 0 ? GameScreen3.lastTime : 0L;
    }

    /**
     * Delegates to NameCheck.isSupported.
     */
    public static boolean isSupportedFlag()
    {
        // Check supported flag
        return Collision.guard() <= 0 && NameCheck.isSupported();
    }

    /**
     * Packet kind -50 with one value from Clock.writeNumber; failures are logged and the buffer is
     * closed, as in writeRecord.
     */
    public static void writeSilent(final GameState stream, final int value)
    {
        // Send a packet holding the value; errors are logged and the packet is always closed
        try
        {
            if (Decoder.guard() > 0)
            {
                PacketBuffer buffer = null;
                try
                {
                    buffer = new PacketBuffer((byte) -50);
                    Clock.writeNumber(Geometry.outputOf(buffer), value);
                    GameStateAccessors.send(GameState.getChannel(stream), buffer);
                }
                catch (Exception exception)
                {
                    Collision.logError(exception);
                }
                finally
                {
                    Geometry.close(buffer);
                }
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns R.questionText.
     */
    public static String getQuestionText()
    {
        // Access question text
        return Collision.guard() <= 0 ? R.questionText : null;
    }

    /**
     * Draws the box, the first text line and a count caption.
     */
    public static void drawPanel(final InfoPanel panel, final Graphics2 graphics)
    {
        // Draw the panel box, its first line and a count caption
        if (Decoder.guard() >= 0)
        {
            InfoPanel data = panel;
            Graphics2 g = graphics;

            // The box is 10 pixels taller outside compact layouts.
            drawGrid(g, InfoPanel.leftOf(data), InfoPanel.topOf(data), InfoPanel.widthOf(data), InfoPanel.heightOf(data) + (!Clock.isCompact() ? 10 : 0), 16777215, false);

            if (InfoPanel.linesOf(data) != null)
            {
                // Only the first line is drawn, inset 5 pixels and centred vertically less 4
                // (compact) or 6.
                Clock.drawWrapped(g, InfoPanel.linesOf(data)[0], InfoPanel.leftOf(data) + 5, InfoPanel.topOf(data) + InfoPanel.heightOf(data) / 2 - (Clock.isCompact() ? 4 : 6), InfoPanel.widthOf(data) - 10, InfoPanel.heightOf(data), GuardedAccess.textFont());

                if (Clock.isCompact())
                {
                    // Compact layouts draw the panel's button and the count 5 pixels below it.
                    drawItemRow(Clock.buttonOf(data), g);
                    Geometry.drawTextWith(FieldReaders.getDigitFont(), g, FieldAccessors.text(new StringBuffer(GuardedAccess.numberText(InfoPanel.countOf(data)))), FieldAccessors.xOf(Clock.buttonOf(data)) + GameStateAccessors.widthOf(Clock.buttonOf(data)) / 2, GuardedAccess.yOf(Clock.buttonOf(data)) + Collision.heightOf(Clock.buttonOf(data)) + 5, 2, Geometry.shadowColor());
                }
                else if (GuardedAccess.hasSession())
                {
                    // Outside compact layouts the caption sits at the panel's bottom centre: the
                    // online prefix with a session, else the offline prefix, then the count and
                    // one decoded character.
                    drawText(getSubtitleFont(), g, FieldAccessors.text(GameStateAccessors.append(FieldReaders.appendNumber(new StringBuffer(toText(Clock.onlinePrefix())), InfoPanel.countOf(data)), GuardedAccess.decode(InfoPanel.encodedStrings(), 13, 1, 2807))), InfoPanel.leftOf(data) + InfoPanel.widthOf(data) / 2, InfoPanel.topOf(data) + InfoPanel.heightOf(data), 2);
                }
                else
                {
                    drawText(getSubtitleFont(), g, FieldAccessors.text(GameStateAccessors.append(FieldReaders.appendNumber(new StringBuffer(toText(GameStateAccessors.offlinePrefix())), InfoPanel.countOf(data)), Decoder.decode(InfoPanel.encodedStrings(), 14, 1, 2113))), InfoPanel.leftOf(data) + InfoPanel.widthOf(data) / 2, InfoPanel.topOf(data) + InfoPanel.heightOf(data), 2);
                }
            }
        }
    }

    /**
     * Returns Sprites.count.
     */
    public static int getSpriteCount()
    {
        // Access sprite count
        return Decoder.guard() > 0 ? Sprites.count : 0;
    }

    /**
     * Reads the progress code.
     */
    public static short getProgressCode(final Progress progress)
    {
        // Access progress code
        return Geometry.guard() < 0 ? progress.code : 0;
    }

    /**
     * Reads the button code.
     */
    public static short getButtonCode(final Button button)
    {
        // Access button code
        return Display2.guard() <= 0 ? button.code : 0;
    }

    /**
     * sendFinal stores this as the last send time; 0 on a failed guard.
     */
    public static long getTimeStamp()
    {
        // Read the current time
        return GuardedAccess.guard() > 0 ? TimeSource.now() : 0L;
    }

    /**
     * Returns State.image.
     */
    public static Image getStateImage()
    {
        // Access state image
        return Geometry.guard() < 0 ? State.image : null;
    }

    /**
     * Reads the widget value.
     */
    public static int getWidgetValue(final Widget unit)
    {
        // Access widget value
        return Collision.guard() < 0 ? unit.value : 0;
    }

    /**
     * Reads the entity distance.
     */
    public static int getDistanceOf(final Entity entity)
    {
        // Access entity distance
        return FieldAccessors.guard() > 0 ? entity.distance : 0;
    }

    /**
     * Packet kind 6 with a byte and then a value; each write has its own guard, so the byte may be
     * left out while the value is written.
     */
    public static void writeBytesTo(final GameState stream, final byte first, final int second)
    {
        // Send a packet holding a byte and a value; errors are logged and the packet is always closed
        try
        {
            if (Display2.guard() <= 0)
            {
                PacketBuffer buffer = null;
                try
                {
                    buffer = new PacketBuffer((byte) 6);
                    writeByteSafe(Geometry.outputOf(buffer), first);
                    FieldAccessors.writeValue(Geometry.outputOf(buffer), second);
                    GameStateAccessors.send(GameState.getChannel(stream), buffer);
                }
                catch (Exception exception)
                {
                    Collision.logError(exception);
                }
                finally
                {
                    Geometry.close(buffer);
                }
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns Levels.all.
     */
    public static Atlas getLevelsRef()
    {
        // Access levels reference
        return computeHashCheck() < 0 ? Levels.all : null;
    }

    /**
     * Returns the unit's records array.
     */
    public static Object[] getRecords(final Unit2 player)
    {
        // Access player records
        return Geometry.guard() < 0 ? player.records : null;
    }

    /**
     * Shared highlight table by reference.
     */
    public static int[] getHighlightTable()
    {
        // Access highlight table
        return Decoder.guard() > 0 ? GameScreen3.highlights : null;
    }

    public static void drawUnit(final Unit2 player, final Graphics2 graphics)
    {
        // Draw player on graphics
        if (GuardedAccess.guard() >= 0)
        {
            // Lets the unit draw itself.
            player.draw(graphics);
        }
    }

    public static long getClockTime()
    {
        // Access clock time
        return computeHashCheck() < 0 ? Metrics.elapsed : 0L;
    }

    /**
     * The marker is drawn only past step 2 and when visible, at the event's slot as x and 20 below
     * its y.
     */
    public static void drawActor(final GameEvent actor, final Graphics2 graphics)
    {
        // Draw event marker once it is visible and past step two
        if (Geometry.guard() < 0)
        {
            GameEvent data = actor;
            Graphics2 g = graphics;

            if (GameEvent.stepOf(data) > 2 && GameEvent.isVisible(data))
            {
                GameEvent.drawMarker(g, GameEvent.markerImage(), getSlotOf(data), GameEvent.yOf(data) + 20, GuardedAccess.anchor());
            }
        }
    }

    /**
     * Sends a request packet of kind 8 with no payload added here, switching the label as
     * writeRecordAlt does.
     */
    public static void runTask(final GameState stream)
    {
        // Send a fresh packet under the stored label, then restore the default label
        try
        {
            if (FieldReaders.guard() < 0)
            {
                PacketBuffer buffer = null;
                try
                {
                    buffer = GameState.newRequestPacket((byte) 8);

                    if (Geometry.isPresent(Clock.savedLabel()) && !GameStateAccessors.isBlank(Clock.savedLabel()))
                    {
                        stream.label = Clock.savedLabel();
                    }
                    else
                    {
                        stream.label = Clock.defaultLabel();
                    }

                    GameStateAccessors.send(GameState.getChannel(stream), buffer);
                    // As in writeRecordAlt, the reset follows only a send that returned normally.
                    stream.label = Clock.defaultLabel();
                }
                catch (Exception exception)
                {
                    Collision.logError(exception);
                }
                finally
                {
                    Geometry.close(buffer);
                }
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads the state score.
     */
    public static int getStateScore(final GameState state)
    {
        // Access state score
        return Geometry.guard() < 0 ? state.score : 0;
    }

    /**
     * The cast keeps the low 8 bits, so a mode of 200 comes back as -56.
     */
    public static byte getScreenMode()
    {
        // Access screen mode byte
        return Display2.guard() < 0 ? (byte) GameScreen3.mode : 0;
    }

    /**
     * Sends a packet of kind -121 and ignores any Exception it raises.
     */
    public static void sendFinal(final GameState stream)
    {
        // Send a packet, ignoring errors, and record the send time
        try
        {
            if (GuardedAccess.guard() > 0)
            {
                PacketBuffer buffer = null;
                try
                {
                    buffer = new PacketBuffer((byte) -121);
                    GameStateAccessors.send(GameState.getChannel(stream), buffer);
                }
                catch (Exception ignored)
                {
                }
                finally
                {
                    // The send time is recorded in finally, so it is set even when the send
                    // failed, before the buffer is closed.
                    GameState.lastSentTime = getTimeStamp();
                    Geometry.close(buffer);
                }
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Delegates to GameScreen3.isReady.
     */
    public static boolean isScreenReady()
    {
        // Check screen ready flag
        return FieldAccessors.guard() > 0 && GameScreen3.isReady();
    }

    /**
     * The list is read only after the guard passes.
     */
    public static boolean containsItem(final Atlas list, final Object entry)
    {
        // Check if list contains entry
        return Geometry.guard() <= 0 && list.contains(entry);
    }

    public static void updateOptions(final Options entry)
    {
        // Update options
        if (FieldAccessors.guard() >= 0)
        {
            // Lets the options update.
            entry.update();
        }
    }

    /**
     * Reads the entity power.
     */
    public static int getPowerOf(final Entity entity)
    {
        // Access entity power value
        return GuardedAccess.guard() >= 0 ? entity.power : 0;
    }

    /**
     * Reads the view's y.
     */
    public static int getYOf(final ViewBox view)
    {
        // Access view Y value
        return Collision.guard() <= 0 ? view.y : 0;
    }

    /**
     * The cast to T is unchecked and erased, so the same throwable is thrown as is; the
     * RuntimeException return type lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // Rethrow any throwable without declaring it
        throw (T) thrown;
    }

    /**
     * These many-named int methods all return computeHashCheck() unchanged, so each gives the same
     * value.
     */
    public static int isActive()
    {
        return computeHashCheck();
    }

    public static int getStatusCode()
    {
        return computeHashCheck();
    }

    public static int getState()
    {
        return computeHashCheck();
    }

    /**
     * Same field as getDirectionAdjust.
     */
    public static int getCameraY()
    {
        return computeHashCheck() < 0 ? GameScreen3.cameraY : 0;
    }

    /**
     * Returns GameScreen3.hudImage.
     */
    public static Image getHudImage()
    {
        return computeHashCheck() < 0 ? GameScreen3.hudImage : null;
    }

    /**
     * Returns the shared inventory array.
     */
    public static Inventory[] getInventories()
    {
        return computeHashCheck() < 0 ? GameScreen3.inventories : null;
    }

    public static int getStatus()
    {
        return computeHashCheck();
    }

    public static Image getLogo()
    {
        // Returns LevelScreen.logo.
        return computeHashCheck() < 0 ? LevelScreen.logo : null;
    }

    public static Scroller getDialog()
    {
        // Returns MenuScreen.dialog.
        return computeHashCheck() < 0 ? MenuScreen.dialog : null;
    }

    public static int getHealthFlash(GameScreen3 gameScreen3)
    {
        // Reads the screen's health flash value.
        return computeHashCheck() < 0 ? gameScreen3.healthFlash : 0;
    }

    public static void activate(Button button)
    {
        // Activates the button, as notifyExpired and refreshButton do.
        if (computeHashCheck() < 0) button.activate();
    }

    public static int getScrollY()
    {
        // Returns GameScreen3.scrollY.
        return computeHashCheck() < 0 ? GameScreen3.scrollY : 0;
    }

    public static String decodeString(short[] data, int offset, int length, int key)
    {
        // Gated wrapper over decode; decodeStringTable, decodeText, decodeShorts,
        // decodeShortArray, decodeLabel and decodeShortString do the same.
        return computeHashCheck() < 0 ? decode(data, offset, length, key) : null;
    }

    public static int readCounter()
    {
        return computeHashCheck();
    }

    public static int gate()
    {
        return computeHashCheck();
    }

    public static int readLastY(Actor2 actor2)
    {
        // Actor2 readers: last y, path timer and x and y velocity.
        return computeHashCheck() < 0 ? actor2.lastY : 0;
    }

    public static int readPathTimer(Actor2 actor2)
    {
        return computeHashCheck() < 0 ? actor2.pathTimer : 0;
    }

    public static int readVelX(Actor2 actor2)
    {
        return computeHashCheck() < 0 ? actor2.velX : 0;
    }

    public static int readVelY(Actor2 actor2)
    {
        return computeHashCheck() < 0 ? actor2.velY : 0;
    }

    public static int isAlive()
    {
        return computeHashCheck();
    }

    public static byte isPendingFlag()
    {
        // Returns ImageLoader.pendingFlag.
        return computeHashCheck() < 0 ? ImageLoader.pendingFlag : (byte) 0;
    }

    public static String decodeStringTable(short[] data, int offset, int length, int key)
    {
        return computeHashCheck() < 0 ? decode(data, offset, length, key) : null;
    }

    public static int getTargetX(Monster2 monster2)
    {
        // Overloads by argument type: Monster2, BossActor and Stats each return their own targetX.
        return computeHashCheck() < 0 ? monster2.targetX : 0;
    }

    public static String decodeText(short[] data, int offset, int length, int key)
    {
        return computeHashCheck() < 0 ? decode(data, offset, length, key) : null;
    }

    public static byte getLayer()
    {
        return computeHashCheck() < 0 ? GameScreen3.layer : (byte) 0;
    }

    public static int getTargetX(BossActor bossActor)
    {
        return computeHashCheck() < 0 ? bossActor.targetX : 0;
    }

    public static long currentTime()
    {
        // Returns GameScreen4.currentTime.
        return computeHashCheck() < 0 ? GameScreen4.currentTime : 0L;
    }

    public static Vector getPendingList()
    {
        // Same vector as getActiveItems and getItemList.
        return computeHashCheck() < 0 ? GameScreen3.activeItems : null;
    }

    public static int accessLevel()
    {
        return computeHashCheck();
    }

    public static String decodeShorts(short[] data, int offset, int length, int key)
    {
        return computeHashCheck() < 0 ? decode(data, offset, length, key) : null;
    }

    public static int getRemainingMs()
    {
        return computeHashCheck();
    }

    public static int isReadyState()
    {
        return computeHashCheck();
    }

    public static int computeHashFlag()
    {
        return computeHashCheck();
    }

    public static int state()
    {
        return computeHashCheck();
    }

    public static long timestampOf(MenuItem menuItem)
    {
        // Reads the menu item's timestamp and label.
        return computeHashCheck() < 0 ? menuItem.timestamp : 0L;
    }

    public static String labelOf(MenuItem menuItem)
    {
        return computeHashCheck() < 0 ? menuItem.label : null;
    }

    public static int flagSet()
    {
        return computeHashCheck();
    }

    public static String decodeShortArray(short[] data, int offset, int length, int key)
    {
        return computeHashCheck() < 0 ? decode(data, offset, length, key) : null;
    }

    public static int stateFlag()
    {
        return computeHashCheck();
    }

    public static int check()
    {
        return computeHashCheck();
    }

    public static int cameraY()
    {
        // Same camera field as getCameraY.
        return computeHashCheck() < 0 ? GameScreen3.cameraY : 0;
    }

    public static int getCenterX()
    {
        // Returns GameScreen3.centerX.
        return computeHashCheck() < 0 ? GameScreen3.centerX : 0;
    }

    public static int checkLevel()
    {
        return computeHashCheck();
    }

    public static String decodeLabel(short[] data, int offset, int length, int key)
    {
        return computeHashCheck() < 0 ? decode(data, offset, length, key) : null;
    }

    public static int guardFlag()
    {
        return computeHashCheck();
    }

    public static int guard()
    {
        return computeHashCheck();
    }

    public static Button getRightMenu(MenuScreen menuScreen)
    {
        // Reads the menu screen's right menu button.
        return computeHashCheck() < 0 ? menuScreen.rightMenu : null;
    }

    public static int hashGuard()
    {
        return computeHashCheck();
    }

    public static int checkStatus()
    {
        return computeHashCheck();
    }

    public static MenuScreen2 getOverlay()
    {
        // Returns GameScreen3.overlay.
        return computeHashCheck() < 0 ? GameScreen3.overlay : null;
    }

    public static int checkState()
    {
        return computeHashCheck();
    }

    public static int getCheckValue()
    {
        return computeHashCheck();
    }

    public static String decodeShortString(short[] data, int offset, int length, int key)
    {
        return computeHashCheck() < 0 ? decode(data, offset, length, key) : null;
    }

    public static long getLastTick()
    {
        // Returns GameScreen4.lastTick.
        return computeHashCheck() < 0 ? GameScreen4.lastTick : 0L;
    }

    public static int isConfigLoaded()
    {
        return computeHashCheck();
    }

    public static int getMode()
    {
        return computeHashCheck();
    }

    public static int indexOf(String text, String part, int from)
    {
        // String.indexOf gives -1 when the part is missing; a failed check gives 0. indexOfFrom
        // behaves the same way.
        return computeHashCheck() < 0 ? text.indexOf(part, from) : 0;
    }

    public static int indexOfFrom(String text, String part, int from)
    {
        return computeHashCheck() < 0 ? text.indexOf(part, from) : 0;
    }

    public static String stringOf(String text)
    {
        // The String argument selects String.valueOf(Object), so null returns "null"; the same
        // holds for asText, copyText, prefixWith and localize.
        return computeHashCheck() < 0 ? String.valueOf(text) : null;
    }

    public static String asText(String text)
    {
        return computeHashCheck() < 0 ? String.valueOf(text) : null;
    }

    public static String copyText(String text)
    {
        return computeHashCheck() < 0 ? String.valueOf(text) : null;
    }

    public static String prefixWith(String text)
    {
        return computeHashCheck() < 0 ? String.valueOf(text) : null;
    }

    public static String localize(String text)
    {
        return computeHashCheck() < 0 ? String.valueOf(text) : null;
    }

    public static int sizeOf(CappedTable table)
    {
        // Returns the capped table's size.
        return computeHashCheck() < 0 ? table.size() : 0;
    }

    public static void addItem(Atlas atlas, Button button)
    {
        // Appends the button to the Atlas.
        if (computeHashCheck() < 0) atlas.addElement(button);
    }

    public static void fillRect(Graphics2 graphics, int x, int y, int width, int height)
    {
        // The rectangle goes to Graphics2.setClipScaled; nothing is painted here.
        if (computeHashCheck() < 0) graphics.setClipScaled(x, y, width, height);
    }

    public static boolean isPressed(Button button)
    {
        // Reads the button's pressed flag.
        return computeHashCheck() < 0 ? button.pressed : false;
    }

    public static int getScreenHeight()
    {
        // Screen height and width come from app.main.GameScreen; screenWidth repeats
        // getScreenWidth.
        return computeHashCheck() < 0 ? app.main.GameScreen.height : 0;
    }

    public static int getScreenWidth()
    {
        return computeHashCheck() < 0 ? app.main.GameScreen.width : 0;
    }

    public static int screenWidth()
    {
        return computeHashCheck() < 0 ? app.main.GameScreen.width : 0;
    }

    public static long now()
    {
        // Wall-clock milliseconds from System.currentTimeMillis.
        return computeHashCheck() < 0 ? System.currentTimeMillis() : 0L;
    }

    public static Object elementAt(Vector vector, int index)
    {
        // Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to size-1.
        return computeHashCheck() < 0 ? vector.elementAt(index) : null;
    }

    public static DataInputStream openStream(PacketBuffer buffer)
    {
        return computeHashCheck() < 0 ? buffer.input() : null;
    }

    public static DataInputStream getInput(PacketBuffer buffer)
    {
        return computeHashCheck() < 0 ? buffer.input() : null;
    }

    public static BitmapFont getSmallFont()
    {
        // Returns the small font.
        return computeHashCheck() < 0 ? BitmapFont.fontSmall : null;
    }

    public static int getOffsetY()
    {
        // Returns GameScreen3.offsetY.
        return computeHashCheck() < 0 ? GameScreen3.offsetY : 0;
    }

    public static boolean isLocked()
    {
        // Returns MenuState2.locked.
        return computeHashCheck() < 0 ? MenuState2.locked : false;
    }

    public static int getScreenX(Actor actor)
    {
        // Reads the actor's x and y.
        return computeHashCheck() < 0 ? actor.x : 0;
    }

    public static int getScreenY(Actor actor)
    {
        return computeHashCheck() < 0 ? actor.y : 0;
    }

    public static void write(DataOutputStream out, byte value)
    {
        // The byte is widened to int and written as one byte; IOException leaves unchecked through
        // rethrow.
        try { if (computeHashCheck() < 0) out.writeByte(value); } catch (IOException e) { throw rethrow(e); }
    }

    public static void write(DataOutputStream out, int value)
    {
        // Only the low 8 bits are written: 300 becomes 44.
        try { if (computeHashCheck() < 0) out.writeByte(value); } catch (IOException e) { throw rethrow(e); }
    }

    public static void write(DataOutputStream out, String value) throws IOException
    {
        // Unlike writeString, this overload declares IOException instead of rethrowing.
        if (computeHashCheck() < 0) out.writeUTF(value);
    }

    public static void writeByte(DataOutputStream out, int value)
    {
        try { if (computeHashCheck() < 0) out.writeByte(value); } catch (IOException e) { throw rethrow(e); }
    }

    public static void writeString(DataOutputStream out, String value)
    {
        // writeUTF throws UTFDataFormatException when the encoded form passes 65535 bytes; it
        // leaves through rethrow.
        try { if (computeHashCheck() < 0) out.writeUTF(value); } catch (IOException e) { throw rethrow(e); }
    }

    public static DataInputStream inputOf(PacketBuffer buffer)
    {
        return computeHashCheck() < 0 ? buffer.input() : null;
    }

    public static DataInputStream getBuffer(PacketBuffer buffer)
    {
        return computeHashCheck() < 0 ? buffer.input() : null;
    }

    public static void drawString(BitmapFont font, Graphics2 graphics, String text, int x, int y, int align)
    {
        // drawString, drawLabel, drawFont, drawCaption and the six-argument drawHud all call
        // drawAligned the same way.
        if (computeHashCheck() < 0) font.drawAligned(graphics, text, x, y, align);
    }

    public static void drawLabel(BitmapFont font, Graphics2 graphics, String text, int x, int y, int align)
    {
        if (computeHashCheck() < 0) font.drawAligned(graphics, text, x, y, align);
    }

    public static void drawFont(BitmapFont font, Graphics2 graphics, String text, int x, int y, int align)
    {
        if (computeHashCheck() < 0) font.drawAligned(graphics, text, x, y, align);
    }

    public static short directionOf(Unit2 unit)
    {
        // Reads the unit's short direction.
        return computeHashCheck() < 0 ? unit.direction : (short) 0;
    }

    public static int facingOf(Enemy enemy)
    {
        // Reads the enemy facing.
        return computeHashCheck() < 0 ? enemy.facing : 0;
    }

    public static int staminaOf(Unit2 unit)
    {
        // Reads the unit stamina.
        return computeHashCheck() < 0 ? unit.stamina : 0;
    }

    public static int getScreenTop()
    {
        return computeHashCheck() < 0 ? GameScreen3.cameraY : 0;
    }

    public static int getViewportTop()
    {
        return computeHashCheck() < 0 ? GameScreen3.cameraY : 0;
    }

    public static boolean canAct(Unit2 unit2)
    {
        // Calls the unit's canAct.
        return computeHashCheck() < 0 ? unit2.canAct() : false;
    }

    public static void drawBox(Graphics2 graphics2, int value, int value2, int value3, int value4, int value5, boolean flag)
    {
        // Arguments pass unchanged to Tooltip.drawBox.
        if (computeHashCheck() < 0) Tooltip.drawBox(graphics2, value, value2, value3, value4, value5, flag);
    }

    public static void addEffect(Actor3 actor3)
    {
        // Appends to EntityRenderer.labels, the same list getUnits returns and addActor fills.
        if (computeHashCheck() < 0) EntityRenderer.labels.addElement(actor3);
    }

    public static int getType(Unit unit)
    {
        // Reads the unit type.
        return computeHashCheck() < 0 ? unit.type : 0;
    }

    public static Image getArrowImage()
    {
        // Same field as arrowImage.
        return computeHashCheck() < 0 ? GameScreen3.arrowImage : null;
    }

    public static int getKind(Object object)
    {
        // The Object is cast to Descriptor, so other types throw ClassCastException.
        return computeHashCheck() < 0 ? ((Descriptor) object).kind : 0;
    }

    public static int readFacing(Unit2 unit2)
    {
        // Same field as dirOf.
        return computeHashCheck() < 0 ? unit2.facing : 0;
    }

    public static String passwordLabel()
    {
        // Returns R.passwordLabel.
        return computeHashCheck() < 0 ? R.passwordLabel : null;
    }

    public static Object getAction(Unit2 unit2)
    {
        // Returns the unit's action object.
        return computeHashCheck() < 0 ? unit2.action : null;
    }

    public static void add(Actor3 actor3)
    {
        // Goes through addEffect, which checks computeHashCheck again.
        if (computeHashCheck() < 0) GameHelper.addEffect(actor3);
    }

    public static void drawWrapped(Graphics2 graphics2, String string, int value, int value3, int value4, int value5, BitmapFont bitmapFont)
    {
        // Arguments pass to MenuState.render.
        if (computeHashCheck() < 0) MenuState.render(graphics2, string, value, value3, value4, value5, bitmapFont);
    }

    public static void clearPointer()
    {
        // Clears pointer state; endFrame does the same.
        if (computeHashCheck() < 0) app.main.GameScreen.clearPointer();
    }

    public static void clearKeys()
    {
        // Clears keys; resetKeys and flushInput do the same.
        if (computeHashCheck() < 0) app.main.GameScreen.clearKeys();
    }

    public static int getSelectedSlot()
    {
        // Same field as getLevelCount().
        return computeHashCheck() < 0 ? MenuScreen5.selectedSlot : 0;
    }

    public static String getNewGameLabel()
    {
        // Returns R.newGameLabel.
        return computeHashCheck() < 0 ? R.newGameLabel : null;
    }

    public static int getBaseX()
    {
        // Returns GameScreen3.baseX.
        return computeHashCheck() < 0 ? GameScreen3.baseX : 0;
    }

    public static String cancelLabel()
    {
        // Returns R.cancelLabel.
        return computeHashCheck() < 0 ? R.cancelLabel : null;
    }

    public static Image getButtonImage()
    {
        // Returns GameScreen3.iconImage2.
        return computeHashCheck() < 0 ? GameScreen3.iconImage2 : null;
    }

    public static String asString(String text)
    {
        // Both return String.valueOf(text), so null becomes "null".
        return computeHashCheck() < 0 ? String.valueOf(text) : null;
    }

    public static String measureString(String text)
    {
        return computeHashCheck() < 0 ? String.valueOf(text) : null;
    }

    public static String readSetting(String key)
    {
        // Reads a stored string through RecordManager.loadString; saveSetting writes through
        // saveString.
        return computeHashCheck() < 0 ? RecordManager.loadString(key) : null;
    }

    public static void saveSetting(String key, String value)
    {
        if (computeHashCheck() < 0) RecordManager.saveString(key, value);
    }

    public static void drawCaption(BitmapFont font, Graphics2 graphics, String text, int x, int y, int align)
    {
        // Aligned drawing, as drawString.
        if (computeHashCheck() < 0) font.drawAligned(graphics, text, x, y, align);
    }

    public static Atlas getUnits()
    {
        // The list addEffect and addActor append to.
        return computeHashCheck() < 0 ? EntityRenderer.labels : null;
    }

    public static Unit2 getTargetCandidate()
    {
        // Returns Targeting.target.
        return computeHashCheck() < 0 ? Targeting.target : null;
    }

    public static int isEnabledFlag()
    {
        return computeHashCheck();
    }

    public static int getState(Unit2 unit)
    {
        // getState, modeOf, getUnitState, getAttackType and stateOf all read unit.state.
        return computeHashCheck() < 0 ? unit.state : 0;
    }

    public static void writeInt(DataOutputStream out, int value)
    {
        // writeInt writes four bytes, high byte first.
        try { if (computeHashCheck() < 0) out.writeInt(value); } catch (IOException e) { throw rethrow(e); }
    }

    public static Atlas getKeywordsList()
    {
        // Returns ContactEntry.primaryStore.
        return computeHashCheck() < 0 ? ContactEntry.primaryStore : null;
    }

    public static Object findOwner(Object object)
    {
        // The Object is cast to Actor2 and its carried object returned.
        return computeHashCheck() < 0 ? ((Actor2) object).carried : null;
    }

    public static int getWidth(TextInputScreen textInputScreen)
    {
        // Same field as measureWidth.
        return computeHashCheck() < 0 ? textInputScreen.width : 0;
    }

    public static void show(GameScreen2 gameScreen2)
    {
        // Same call as showScreen.
        if (computeHashCheck() < 0) gameScreen2.show();
    }

    public static String[] getEntries()
    {
        // Returns app.main.Menu.entries.
        return computeHashCheck() < 0 ? app.main.Menu.entries : null;
    }

    public static boolean isLanded(Stats stats)
    {
        // Reads the stats landed flag.
        return computeHashCheck() < 0 ? stats.landed : false;
    }

    public static void drawSprite(Graphics2 graphics2, int value, int value2, int value3, int value4, int value5)
    {
        // Arguments go to SpriteCache.drawImage.
        if (computeHashCheck() < 0) SpriteCache.drawImage(graphics2, value, value2, value3, value4, value5);
    }

    public static int dirOf(Unit2 unit)
    {
        return computeHashCheck() < 0 ? unit.facing : 0;
    }

    public static int getFrameIndex(TextMenu textMenu)
    {
        // Reads the menu frame index.
        return computeHashCheck() < 0 ? textMenu.frameIndex : 0;
    }

    public static int modeOf(Unit2 unit)
    {
        return computeHashCheck() < 0 ? unit.state : 0;
    }

    public static Vector getActiveItems()
    {
        // Same vector as getPendingList.
        return computeHashCheck() < 0 ? GameScreen3.activeItems : null;
    }

    public static int getUnitEnergy(Unit2 unit)
    {
        // Same field as getEnergy.
        return computeHashCheck() < 0 ? unit.energy : 0;
    }

    public static int[][] levelTiles()
    {
        // Returns Tables.pointLists.
        return computeHashCheck() < 0 ? Tables.pointLists : null;
    }

    public static int ammoOf(Unit2 unit)
    {
        // Reads the unit ammo.
        return computeHashCheck() < 0 ? unit.ammo : 0;
    }

    public static Vector getItemList()
    {
        return computeHashCheck() < 0 ? GameScreen3.activeItems : null;
    }

    public static GameScreen3 getWorld()
    {
        // Same GameScreen3.instance as getPreviousScreen.
        return computeHashCheck() < 0 ? GameScreen3.instance : null;
    }

    public static int fontHeight()
    {
        // Line height of the normal font; the font is read only when the check passes.
        return computeHashCheck() < 0 ? BitmapFont.fontNormal.getLineHeight() : 0;
    }

    public static Object carriedBy(Unit2 unit)
    {
        // Returns the unit's held item.
        return computeHashCheck() < 0 ? unit.heldItem : null;
    }

    public static int getUnitX(Unit2 unit)
    {
        // Reads the unit's posX field, while getX calls getX().
        return computeHashCheck() < 0 ? unit.posX : 0;
    }

    public static int getUnitState(Unit2 unit)
    {
        return computeHashCheck() < 0 ? unit.state : 0;
    }

    public static void addActor(Actor3 actor3)
    {
        // Same append as addEffect.
        if (computeHashCheck() < 0) EntityRenderer.labels.addElement(actor3);
    }

    public static int getX(Unit2 unit)
    {
        return computeHashCheck() < 0 ? unit.getX() : 0;
    }

    public static int measureWidth(TextInputScreen textInputScreen)
    {
        return computeHashCheck() < 0 ? textInputScreen.width : 0;
    }

    public static int getEnergy(Unit2 unit)
    {
        return computeHashCheck() < 0 ? unit.energy : 0;
    }

    public static Vector getRenderList()
    {
        // Render, entity and overlay lists of GameScreen3, returned by reference.
        return computeHashCheck() < 0 ? GameScreen3.renderList : null;
    }

    public static Vector getEntityList()
    {
        return computeHashCheck() < 0 ? GameScreen3.entityList : null;
    }

    public static Vector getOverlayList()
    {
        return computeHashCheck() < 0 ? GameScreen3.overlayList : null;
    }

    public static int readSettingInt(String key)
    {
        // Reads a stored value through RecordManager.loadByte.
        return computeHashCheck() < 0 ? RecordManager.loadByte(key) : 0;
    }

    public static int getIndex(ItemRegistry itemRegistry)
    {
        // Reads the registry's slot id.
        return computeHashCheck() < 0 ? itemRegistry.slotId : 0;
    }

    public static boolean isTouched(int x, int y, int width, int height)
    {
        // Pointer hit test through app.main.GameScreen.isPointerIn.
        return computeHashCheck() < 0 ? app.main.GameScreen.isPointerIn(x, y, width, height) : false;
    }

    public static void showScreen(GameScreen2 gameScreen2)
    {
        if (computeHashCheck() < 0) gameScreen2.show();
    }

    public static javax.microedition.lcdui.Image arrowImage()
    {
        return computeHashCheck() < 0 ? GameScreen3.arrowImage : null;
    }

    public static int getAttackType(Unit2 unit)
    {
        return computeHashCheck() < 0 ? unit.state : 0;
    }

    public static void showMessage(String text)
    {
        // Shows the text through app.main.GameScreen.showMessage.
        if (computeHashCheck() < 0) app.main.GameScreen.showMessage(text);
    }

    public static int getTargetX(Stats stats)
    {
        return computeHashCheck() < 0 ? stats.targetX : 0;
    }

    public static int stateOf(Unit2 unit)
    {
        return computeHashCheck() < 0 ? unit.state : 0;
    }

    public static void sendText(DataOutputStream out, String text)
    {
        // Same as writeString.
        try { if (computeHashCheck() < 0) out.writeUTF(text); } catch (IOException e) { throw rethrow(e); }
    }

    public static boolean contains(Atlas atlas, Integer value)
    {
        // Atlas containment for the boxed value.
        return computeHashCheck() < 0 ? atlas.contains(value) : false;
    }

    public static boolean isIdle()
    {
        // Returns GameScreen3.idle.
        return computeHashCheck() < 0 ? GameScreen3.idle : false;
    }

    public static int originY()
    {
        // Returns GameScreen3.originY.
        return computeHashCheck() < 0 ? GameScreen3.originY : 0;
    }

    public static int getPanelOffset()
    {
        // Same Camera.animTick as getScrollBase.
        return computeHashCheck() < 0 ? Camera.animTick : 0;
    }

    public static long getElapsedTime()
    {
        // Returns GameScreen3.elapsedTime.
        return computeHashCheck() < 0 ? GameScreen3.elapsedTime : 0L;
    }

    public static int getScrollBase()
    {
        return computeHashCheck() < 0 ? Camera.animTick : 0;
    }

    public static Unit2 getActiveTarget(Unit2 unit)
    {
        // Reads the unit's active target.
        return computeHashCheck() < 0 ? unit.activeTarget : null;
    }

    public static int getOffsetX(Unit2 unit)
    {
        // Reads the unit's offsetX and tileOffset.
        return computeHashCheck() < 0 ? unit.offsetX : 0;
    }

    public static int getTileOffset(Unit2 unit)
    {
        return computeHashCheck() < 0 ? unit.tileOffset : 0;
    }

    public static boolean needsConfirm(Unit2 unit)
    {
        // Reads the needsConfirm flag.
        return computeHashCheck() < 0 ? unit.needsConfirm : false;
    }

    public static void resetKeys()
    {
        if (computeHashCheck() < 0) app.main.GameScreen.clearKeys();
    }

    public static PlayerState[] getEquipped(Unit2 unit)
    {
        // Returns the unit's equipment array.
        return computeHashCheck() < 0 ? unit.equipment : null;
    }

    public static void drawLayer(Sprite sprite, Graphics2 graphics)
    {
        // drawLayer, drawSpriteEntry and drawSprite(Sprite) each let the sprite draw itself.
        if (computeHashCheck() < 0) sprite.draw(graphics);
    }

    public static void drawSpriteEntry(Sprite sprite, Graphics2 graphics)
    {
        if (computeHashCheck() < 0) sprite.draw(graphics);
    }

    public static void keyInput(TextInputScreen textInputScreen, int key)
    {
        // Forwards the key to the input screen.
        if (computeHashCheck() < 0) textInputScreen.onKeyPressed(key);
    }

    public static void refresh()
    {
        // Clears pressed keys.
        if (computeHashCheck() < 0) app.main.GameScreen.clearPressedKeys();
    }

    public static void drawButton(Button button, Graphics2 graphics)
    {
        // Both computeHashCheck and drawItemRow's own Geometry.guard() must pass before anything
        // is drawn.
        if (computeHashCheck() < 0) drawItemRow(button, graphics);
    }

    public static int textWidth(BitmapFont font, String text)
    {
        // textWidth, stringWidth and measure run measureText.
        return computeHashCheck() < 0 ? measureText(font, text) : 0;
    }

    public static int stringWidth(BitmapFont font, String text)
    {
        return computeHashCheck() < 0 ? measureText(font, text) : 0;
    }

    public static Class resourceOwner(String text)
    {
        // For a non-null text the class is String's; null throws NullPointerException in
        // getClassOf.
        return computeHashCheck() < 0 ? getClassOf(text) : null;
    }

    public static String toName(String text)
    {
        // Goes through toText, which has its own guard.
        return computeHashCheck() < 0 ? toText(text) : null;
    }

    public static String getStringAG()
    {
        // Wrappers over getGroupText and getGeneralText.
        return computeHashCheck() < 0 ? getGroupText() : null;
    }

    public static String getStringG()
    {
        return computeHashCheck() < 0 ? getGeneralText() : null;
    }

    public static void clearInput()
    {
        // Same as stopLoading and refreshCamera.
        if (computeHashCheck() < 0) app.main.GameScreen.clearInput();
    }

    public static int panelWidth()
    {
        // Returns GameScreen3.panelWidth.
        return computeHashCheck() < 0 ? GameScreen3.panelWidth : 0;
    }

    public static MenuScreen getPopup(GameScreen2 screen)
    {
        // Reads the screen popup.
        return computeHashCheck() < 0 ? screen.popup : null;
    }

    /** The popup over the current screen (StatusPanel.open shows the chat line only without one). */
    public static AbstractScreen getActiveScreen()
    {
        return computeHashCheck() < 0 ? app.main.GameScreen.nextScreen : null;
    }

    public static String getTitleText()
    {
        // Return R.title and R.statusText.
        return computeHashCheck() < 0 ? R.title : null;
    }

    public static String getStatusText()
    {
        return computeHashCheck() < 0 ? R.statusText : null;
    }

    public static int isLoaded()
    {
        return computeHashCheck();
    }

    public static java.io.PrintStream getLogTag()
    {
        // Returns System.out itself.
        return computeHashCheck() < 0 ? System.out : null;
    }

    public static int getY(MenuScreen screen)
    {
        // Reads y from the menu screen, tooltip and stats objects.
        return computeHashCheck() < 0 ? screen.y : 0;
    }

    public static int getY(Tooltip tooltip)
    {
        return computeHashCheck() < 0 ? tooltip.y : 0;
    }

    public static int getY(Stats stats)
    {
        return computeHashCheck() < 0 ? stats.y : 0;
    }

    public static Button getTargetOf(GameScreen2 screen)
    {
        // Reads the screen's right command.
        return computeHashCheck() < 0 ? screen.rightCommand : null;
    }

    public static boolean isReadyFor(Button button)
    {
        // Delegates to GameScreen2.isCommandPressed.
        return computeHashCheck() < 0 ? GameScreen2.isCommandPressed(button) : false;
    }

    public static int getWidthOf(ConfigRecord record)
    {
        // Same version field as getRangeOf and getTrigger.
        return computeHashCheck() < 0 ? record.version : 0;
    }

    public static Unit2 getItemOf(ConfigRecord record)
    {
        // Same owner field as getImageOf.
        return computeHashCheck() < 0 ? record.owner : null;
    }

    public static void drawFrame(Graphics2 graphics, int x, int y, int width, int height, int color, boolean framed)
    {
        // Three names over the same Tooltip.drawBox call.
        if (computeHashCheck() < 0) Tooltip.drawBox(graphics, x, y, width, height, color, framed);
    }

    public static void drawOverlay(Graphics2 graphics, int x, int y, int width, int height, int color, boolean framed)
    {
        if (computeHashCheck() < 0) Tooltip.drawBox(graphics, x, y, width, height, color, framed);
    }

    public static void drawPanel(Graphics2 graphics, int x, int y, int width, int height, int color, boolean framed)
    {
        if (computeHashCheck() < 0) Tooltip.drawBox(graphics, x, y, width, height, color, framed);
    }

    public static void drawUnit(Actor3 actor, Graphics2 graphics)
    {
        // Lets the actor draw itself.
        if (computeHashCheck() < 0) actor.draw(graphics);
    }

    public static boolean isLocked(Unit2 unit)
    {
        // Reads the unit locked flag.
        return computeHashCheck() < 0 ? unit.locked : false;
    }

    public static boolean isLocked(ConfigRecord record)
    {
        // Returns the record's enabled flag.
        return computeHashCheck() < 0 ? record.enabled : false;
    }

    public static MenuScreen getMenu()
    {
        // Returns MenuScreen.activeMenu.
        return computeHashCheck() < 0 ? MenuScreen.activeMenu : null;
    }

    public static void draw(GameScreen3 world, Graphics2 graphics)
    {
        // Paints the world screen.
        if (computeHashCheck() < 0) world.paint(graphics);
    }

    public static int getFrameOf(Unit2 unit)
    {
        // Reads the unit frame.
        return computeHashCheck() < 0 ? unit.frame : 0;
    }

    public static void drawActor(Actor actor, Graphics2 graphics)
    {
        // Paints the actor.
        if (computeHashCheck() < 0) actor.paint(graphics);
    }

    public static String formatText(String text)
    {
        // These four return String.valueOf(text).
        return computeHashCheck() < 0 ? String.valueOf(text) : null;
    }

    public static String prepareText(String text)
    {
        return computeHashCheck() < 0 ? String.valueOf(text) : null;
    }

    public static String getDisplayText(String text)
    {
        return computeHashCheck() < 0 ? String.valueOf(text) : null;
    }

    public static String wrapText(String text)
    {
        return computeHashCheck() < 0 ? String.valueOf(text) : null;
    }

    public static int lengthOf(String text)
    {
        // A null text throws NullPointerException on the passing path.
        return computeHashCheck() < 0 ? text.length() : 0;
    }

    public static int getGems(Unit2 unit)
    {
        // Reads the unit gems.
        return computeHashCheck() < 0 ? unit.gems : 0;
    }

    public static Options getMenuScreen()
    {
        // Same object as getShopWindow.
        return computeHashCheck() < 0 ? GameScreen3.options : null;
    }

    public static TextInputScreen fieldOf(GameScreen4 screen)
    {
        // Reads the screen's user field.
        return computeHashCheck() < 0 ? screen.userField : null;
    }

    public static void drawEffects(Graphics2 graphics)
    {
        // Effects come from EntityRenderer; foreground, background and overlay from Actor4.
        if (computeHashCheck() < 0) EntityRenderer.drawEffects(graphics);
    }

    public static void drawForeground(Graphics2 graphics)
    {
        if (computeHashCheck() < 0) Actor4.drawForeground(graphics);
    }

    public static void drawBackdrop(Graphics2 graphics)
    {
        if (computeHashCheck() < 0) Actor4.drawBackground(graphics);
    }

    public static void drawOverlay(Graphics2 graphics)
    {
        if (computeHashCheck() < 0) Actor4.drawOverlay(graphics);
    }

    public static int countItems(ItemSource source)
    {
        // Reads the source item count.
        return computeHashCheck() < 0 ? source.itemCount : 0;
    }

    public static int getFallSpeed(BossActor actor)
    {
        // Both read velX from their actor.
        return computeHashCheck() < 0 ? actor.velX : 0;
    }

    public static int getStepSize(Monster2 monster)
    {
        return computeHashCheck() < 0 ? monster.velX : 0;
    }

    public static int measure(BitmapFont font, String text)
    {
        return computeHashCheck() < 0 ? measureText(font, text) : 0;
    }

    public static int getEntityX(Transport entity)
    {
        // Calls the transport's getX.
        return computeHashCheck() < 0 ? entity.getX() : 0;
    }

    public static void refreshCamera()
    {
        if (computeHashCheck() < 0) app.main.GameScreen.clearInput();
    }

    public static void refreshDisplay()
    {
        // Clears GameScreen3's selection.
        if (computeHashCheck() < 0) GameScreen3.clearSelection();
    }

    public static boolean isBusy()
    {
        // Returns the busy flag.
        return computeHashCheck() < 0 ? app.main.GameScreen.busy : false;
    }

    public static boolean isFrozen(Actor2 actor)
    {
        // Reads the actor's paused flag.
        return computeHashCheck() < 0 ? actor.paused : false;
    }

    public static String encodeValue(String text)
    {
        // Returns the trimmed text; null throws NullPointerException.
        return computeHashCheck() < 0 ? text.trim() : null;
    }

    public static void hideScreen(MenuScreen5 screen)
    {
        // Rebuilds the menu items, as returnTo does.
        if (computeHashCheck() < 0) screen.buildMenuItems();
    }

    public static int getStock(Item3 item)
    {
        // Reads the item stack.
        return computeHashCheck() < 0 ? item.stack : 0;
    }

    public static void postMessage(app.main.GameScreen host, String text, int state)
    {
        // The host argument is not used.
        if (computeHashCheck() < 0) app.main.GameScreen.showMessage(text, state);
    }

    public static void showPrompt(String text)
    {
        // Shows the text as a MenuScreen message.
        if (computeHashCheck() < 0) MenuScreen.showMessage(text);
    }

    public static BitmapFont getTextColor()
    {
        // Returns the alternate outline font.
        return computeHashCheck() < 0 ? BitmapFont.fontOutlineAlt : null;
    }

    public static short[] getSlots(ItemRegistry registry)
    {
        // Returns the registry payload array.
        return computeHashCheck() < 0 ? registry.payload : null;
    }

    public static boolean isSelectable(Button2 slot)
    {
        // Reads the slot enabled flag.
        return computeHashCheck() < 0 ? slot.enabled : false;
    }

    public static String getCodeText(int value)
    {
        // Decimal text of the value, as formatValue.
        return computeHashCheck() < 0 ? String.valueOf(value) : null;
    }

    public static boolean hasMore()
    {
        // Returns TextScroller.active.
        return computeHashCheck() < 0 ? TextScroller.active : false;
    }

    public static Object getPackedData()
    {
        // Returns GameScreen3.packedData.
        return computeHashCheck() < 0 ? GameScreen3.packedData : null;
    }

    public static Goal[] getGoals()
    {
        // Returns the shared goals array.
        return computeHashCheck() < 0 ? GameScreen3.goals : null;
    }

    public static int[] getTileWidths()
    {
        // Tile widths and lane bounds arrays by reference.
        return computeHashCheck() < 0 ? GameScreen3.tileWidths : null;
    }

    public static int[] getLaneBounds()
    {
        return computeHashCheck() < 0 ? GameScreen3.laneBounds : null;
    }

    public static long nextFrame()
    {
        // Returns TextScroller.delay.
        return computeHashCheck() < 0 ? TextScroller.delay : 0L;
    }

    public static void endSilence(Unit2 unit)
    {
        // Clears the unit silenced flag.
        if (computeHashCheck() < 0) unit.silenced = false;
    }

    public static byte[] getPageKinds(Options panel)
    {
        // Page kinds and levels byte arrays of the options.
        return computeHashCheck() < 0 ? panel.pageKinds : null;
    }

    public static byte[] getPageLevels(Options panel)
    {
        return computeHashCheck() < 0 ? panel.pageLevels : null;
    }

    public static void launch()
    {
        // Connects the shared PacketConnection to GameMidlet's selected URL and id.
        if (computeHashCheck() < 0) PacketConnection.getInstance().connect(app.main.GameMidlet.selectedUrl, app.main.GameMidlet.selectedId);
    }

    public static int getAnimIndex(Unit2 unit)
    {
        // Returns the unit's posY.
        return computeHashCheck() < 0 ? unit.posY : 0;
    }

    public static void refreshButton(Button button)
    {
        // Activates the button.
        if (computeHashCheck() < 0) button.activate();
    }

    public static int[] levelZones()
    {
        // Returns Tables.ys.
        return computeHashCheck() < 0 ? Tables.ys : null;
    }

    public static Button focusTargetOf(TextInputScreen panel)
    {
        // Returns the panel ticker button.
        return computeHashCheck() < 0 ? panel.ticker : null;
    }

    public static void flushInput()
    {
        if (computeHashCheck() < 0) app.main.GameScreen.clearKeys();
    }

    public static void endFrame()
    {
        if (computeHashCheck() < 0) app.main.GameScreen.clearPointer();
    }

    public static void putImage(CappedTable table, String key, Image image)
    {
        // Stores the image under the key in the capped table.
        if (computeHashCheck() < 0) table.put(key, image);
    }

    public static int getLastFrame(Actor3 actor)
    {
        // Returns the actor stepY.
        return computeHashCheck() < 0 ? actor.stepY : 0;
    }

    public static String resolvePath(String name)
    {
        // Both return String.valueOf of the argument.
        return computeHashCheck() < 0 ? String.valueOf(name) : null;
    }

    public static String normalize(String text)
    {
        return computeHashCheck() < 0 ? String.valueOf(text) : null;
    }

    public static BitmapFont mediumFont()
    {
        // mediumFont and getFontName both return fontAccent; boxFont and getDefaultFontOrNull both
        // return fontBold.
        return computeHashCheck() < 0 ? BitmapFont.fontAccent : null;
    }

    public static BitmapFont boxFont()
    {
        return computeHashCheck() < 0 ? BitmapFont.fontBold : null;
    }

    public static BitmapFont getFontName()
    {
        return computeHashCheck() < 0 ? BitmapFont.fontAccent : null;
    }

    public static BitmapFont getDefaultFontOrNull()
    {
        return computeHashCheck() < 0 ? BitmapFont.fontBold : null;
    }

    public static String getEntryLabel(Slot slot)
    {
        // A slot with no entry throws NullPointerException here.
        return computeHashCheck() < 0 ? slot.entry.label : null;
    }

    public static void applyMode(TextInputScreen input, int mode)
    {
        // StatusPanel.open passes the key that opened the chat line: it is typed into the field,
        // whose text open() then finds non-empty.
        if (computeHashCheck() < 0) input.onKeyPressed(mode);
    }

    public static int getCaretX(TextInputScreen input)
    {
        // Reads the input screen's offsetX.
        return computeHashCheck() < 0 ? input.offsetX : 0;
    }

    public static void drawText(BitmapFont font, Graphics2 graphics, String text, int x, int y, int align, BitmapFont shadow)
    {
        // Draws with a shadow font.
        if (computeHashCheck() < 0) font.drawShadowed(graphics, text, x, y, align, shadow);
    }

    public static void drawHud(BitmapFont font, Graphics2 graphics, String text, int x, int y, int align)
    {
        if (computeHashCheck() < 0) font.drawAligned(graphics, text, x, y, align);
    }

    public static int getLevelCount()
    {
        // Same field as getSelectedSlot.
        return computeHashCheck() < 0 ? MenuScreen5.selectedSlot : 0;
    }

    public static void returnTo(MenuScreen5 menu)
    {
        if (computeHashCheck() < 0) menu.buildMenuItems();
    }

    public static void drawSprite(Sprite sprite, Graphics2 graphics)
    {
        if (computeHashCheck() < 0) sprite.draw(graphics);
    }

    public static void sendStream(DataOutputStream out, int value)
    {
        // Same as writeInt.
        try { if (computeHashCheck() < 0) out.writeInt(value); } catch (IOException e) { throw rethrow(e); }
    }

    public static NamedCount getTemplate(Slot slot)
    {
        // Returns the slot's entry.
        return computeHashCheck() < 0 ? slot.entry : null;
    }

    public static void run(Widget widget)
    {
        // Lets the widget update.
        if (computeHashCheck() < 0) widget.update();
    }

    public static int getScrollLimit(GameScreen3 screen)
    {
        // Reads the screen scroll limit.
        return computeHashCheck() < 0 ? screen.scrollLimit : 0;
    }

    public static GameScreen2 getPreviousScreen()
    {
        return computeHashCheck() < 0 ? GameScreen3.instance : null;
    }

    public static boolean isBlocking(Object script)
    {
        // The Object is cast to Canvas2.
        return computeHashCheck() < 0 ? ((Canvas2) script).blocking : false;
    }

    public static String getBuildLabel()
    {
        // Same R.versionText as getVersionText.
        return computeHashCheck() < 0 ? R.versionText : null;
    }

    public static long getBaseTime()
    {
        // Returns GameScreen3.clockBaseTime.
        return computeHashCheck() < 0 ? GameScreen3.clockBaseTime : 0L;
    }

    public static int getProgress()
    {
        // Returns the load progress.
        return computeHashCheck() < 0 ? app.main.GameScreen.loadProgress : 0;
    }

    public static int getPrice(Item3 item)
    {
        // Returns the item's posY.
        return computeHashCheck() < 0 ? item.posY : 0;
    }

    public static Unit2 getImageOf(ConfigRecord record)
    {
        return computeHashCheck() < 0 ? record.owner : null;
    }

    public static int getTrigger(ConfigRecord record)
    {
        return computeHashCheck() < 0 ? record.version : 0;
    }

    public static int widthOf(Options options)
    {
        // Reads the options width.
        return computeHashCheck() < 0 ? options.width : 0;
    }

    public static void resetLayout()
    {
        // Continues startup in GameMidlet.
        if (computeHashCheck() < 0) GameMidlet.continueStartup();
    }

    public static int getRemaining()
    {
        // Returns Settings.hpPercent.
        return computeHashCheck() < 0 ? Settings.hpPercent : 0;
    }

    public static String formatValue(int value)
    {
        return computeHashCheck() < 0 ? String.valueOf(value) : null;
    }

    public static void invokeCommand(GameScreen3 screen, String text)
    {
        // Hands the text to the screen's applyText.
        if (computeHashCheck() < 0) screen.applyText(text);
    }
}
