package game;

import game.main.Access;
import game.main.Calls;
import game.main.Decoder;
import app.main.GameMidlet;
import game.main.Helpers;
import game.main.KeyIndex;
import game.main.MapValue;
import game.main.OrderedMap;
import game.main.State;
import game.main.Support;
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

public final class GameHelper
{
    /**
     * Accessors in this class return the field only when their gate passes; otherwise they return
     * 0, false or null. Callers cannot tell that default apart from a real zero or null value.
     */
    public static int getGold(final InfoBox actor)
    {
        // Read the info box colour value
        return computeHashCheck() <= 0 ? actor.color : 0;
    }

    public static int getLevelCount(final SaveRecord record)
    {
        // Access level count
        return Shared.guard() >= 0 ? record.levelCount : 0;
    }

    /**
     * Drawing and tick methods do nothing when their gate fails.
     */
    public static void drawHud(final Painter graphics)
    {
        // Draw HUD when the guard allows it
        if (Support.guard() < 0)
        {
            HudPainter.drawHud(graphics);
        }
    }

    public static int[] getScoreTable()
    {
        // Access score table
        return Toolkit.guard() < 0 ? State.scoreTable : null;
    }

    public static int getCounter(final GridView grid)
    {
        // Access grid item count
        return Toolkit.guard() <= 0 ? grid.counter : 0;
    }

    public static boolean isEnabledFlag(final Button button)
    {
        // Check button enable flag
        return computeHashCheck() <= 0 && button.enabled;
    }

    public static int getTimer()
    {
        // Access game timer
        return Shared.guard() >= 0 ? Clock.timer : 0;
    }

    public static byte getDefaultByte()
    {
        // Access default signed byte
        return Decoder.guard() > 0 ? Screen.defaultByte : 0;
    }

    public static boolean isActiveFlag()
    {
        // Check active flag
        return Access.guard() >= 0 && ActiveState.active;
    }

    public static boolean isEnabledState()
    {
        // Check enabled state flag
        return Access.guard() >= 0 && Options.enabled;
    }

    public static String getLabelValue()
    {
        // Access label text
        return Toolkit.guard() <= 0 ? Texts.label : null;
    }

    public static void setPosition(final int x, final int y)
    {
        // Set sprite position
        if (Toolkit.guard() < 0)
        {
            Sprites.setPosition(x, y);
        }
    }

    public static int getAmmo(final Pocket pocket)
    {
        // Access pocket ammo count
        return Helpers.guard() > 0 ? pocket.ammo : 0;
    }

    public static byte getKindByte(final Player player)
    {
        // Access player kind byte
        return Access.guard() >= 0 ? player.kind : 0;
    }

    public static String getNameText(final Player player)
    {
        // Access player name
        return Shared.guard() >= 0 ? player.name : null;
    }

    public static Player getRowOwner(final Row row)
    {
        // Access row owner player
        return Access.guard() > 0 ? row.owner : null;
    }

    public static short[] getShortArray(final ShortRecord record)
    {
        // Access short array data
        return Bridge.guard() <= 0 ? record.values : null;
    }

    public static int[] getCameraTable()
    {
        // Access camera table
        return Shared.guard() >= 0 ? State.cameraTable : null;
    }

    public static int[] getOffsetArray(final Progress progress)
    {
        // Access offset array
        return Helpers.guard() >= 0 ? progress.offsets : null;
    }

    /**
     * The stream must be a DataOutputStream or the cast throws ClassCastException, which is
     * rethrown unchanged. Checked IOExceptions escape without a throws clause.
     */
    public static void writeByteSafe(final Object stream, final int value)
    {
        // Write one byte to the stream; I/O errors are rethrown unchecked
        try
        {
            if (Access.guard() > 0)
            {
                ((DataOutputStream) stream).writeByte(value);
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    public static byte getOptionsByte()
    {
        // Access default signed byte of the options
        return computeHashCheck() <= 0 ? Options.defaultByte : 0;
    }

    public static Item getCallback(final Entry entry)
    {
        // Access entry callback
        return Shared.guard() > 0 ? entry.callback : null;
    }

    public static void sendPair(final Screen data, final Object first, final Object second)
    {
        // Pass a key-value pair to the screen
        if (Access.guard() >= 0)
        {
            data.putPair((String) first, (String) second);
        }
    }

    public static Image getCursorImage()
    {
        // Access cursor image
        return Shared.guard() > 0 ? Screen.cursorImage : null;
    }

    public static void drawShadow(final Painter graphics)
    {
        // Draw shadow border when the guard allows it
        if (Helpers.guard() >= 0)
        {
            HudPainter.drawShadow(graphics);
        }
    }

    public static byte getCodeByte(final ItemCode item)
    {
        // Access item code byte
        return Shared.guard() >= 0 ? item.code : 0;
    }

    public static boolean isPaused()
    {
        // Check pause flag
        return computeHashCheck() <= 0 && PauseState.paused;
    }

    public static String getStatusLabel()
    {
        // Access status label text
        return Toolkit.guard() < 0 ? Texts.statusLabel : null;
    }

    public static void showEntry(final Dialog dialog, final Object entry, final int index)
    {
        // Show entry in dialog
        if (Shared.guard() > 0)
        {
            dialog.showEntry((String) entry, index);
        }
    }

    public static int getRetryCount()
    {
        // Access retry counter
        return Toolkit.guard() < 0 ? RetryCounter.count : 0;
    }

    public static BitmapFont getHeadlineFont()
    {
        // Access headline font
        return Toolkit.guard() <= 0 ? BitmapFont.headline : null;
    }

    public static int getFrameTimer()
    {
        // Access frame timer
        return Decoder.guard() >= 0 ? Screen.frameTimer : 0;
    }

    public static NamedList getAtlas()
    {
        // Access atlas entries
        return Decoder.guard() >= 0 ? Atlas.entries : null;
    }

    public static String getErrorText()
    {
        // Access error text
        return Bridge.guard() < 0 ? Texts.errorText : null;
    }

    public static int getPanelIndex(final Progress progress)
    {
        // Access panel index
        return Link.guard() < 0 ? progress.panelIndex : 0;
    }

    public static int getDepthIndex(final Player player)
    {
        // Access player depth index
        return Helpers.guard() > 0 ? player.depthIndex : 0;
    }

    public static byte getAlignByte()
    {
        // Access alignment byte
        return Decoder.guard() >= 0 ? Sprites.align : 0;
    }

    public static int getUnitCode(final Player player)
    {
        // Access player unit code
        return Toolkit.guard() < 0 ? player.unitCode : 0;
    }

    public static BitmapFont getSubtitleFont()
    {
        // Access subtitle font
        return Shared.guard() > 0 ? BitmapFont.subtitle : null;
    }

    public static int getBonusCount(final Progress progress)
    {
        // Access bonus count
        return Toolkit.guard() <= 0 ? progress.bonusCount : 0;
    }

    public static Entry getItemOf(final Grid grid)
    {
        // Access grid entry
        return Link.guard() <= 0 ? grid.entry : null;
    }

    /**
     * A non-String argument throws ClassCastException, and null throws NullPointerException
     * whenever the gate passes.
     */
    public static boolean isEmptyString(final Object text)
    {
        // Check if string is empty
        return Shared.guard() >= 0 && ((String) text).isEmpty();
    }

    public static boolean isLinked(final Item data)
    {
        // Check linked flag in data
        return Bridge.guard() <= 0 && View.isLinked(data);
    }

    public static void tickUnit(final Player player)
    {
        // Tick player unit
        if (Toolkit.guard() <= 0)
        {
            player.tick();
        }
    }

    public static DialogCache getDialogCache()
    {
        // Access dialog cache
        return Helpers.guard() >= 0 ? DialogCache.getInstance() : null;
    }

    public static int getIndexOf(final Entry entry)
    {
        // Access entry index
        return Helpers.guard() > 0 ? entry.index : 0;
    }

    public static String getLoadingText()
    {
        // Access loading text
        return Bridge.guard() < 0 ? Texts.loadingText : null;
    }

    /**
     * The packet is built and sent inside an inner try; any Exception is logged, not thrown. The
     * outer catch only rethrows what escapes that handling, such as Errors or failures in closing
     * the packet.
     */
    public static void writeRecord(final Client stream, final int value)
    {
        // Send a packet holding the value; errors are logged and the packet is always closed
        try
        {
            if (Bridge.guard() <= 0)
            {
                Packet buffer = null;
                try
                {
                    buffer = new Packet((byte) 33);
                    Helpers.writeValue(Bridge.outputOf(buffer), value);
                    Calls.send(Client.channelOf(stream), buffer);
                }
                catch (Exception exception)
                {
                    Toolkit.logError(exception);
                }
                finally
                {
                    // Close is reached even when construction failed, in which case buffer is
                    // still null.
                    Bridge.close(buffer);
                }
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    public static String getExtraText()
    {
        // Access extra text
        return Bridge.guard() <= 0 ? Texts.extraText : null;
    }

    public static int getHeightOf(final Countdown timer)
    {
        // Access timer height
        return computeHashCheck() < 0 ? timer.height : 0;
    }

    public static int getSlotOf(final GameEvent event)
    {
        // Access event slot
        return Support.guard() <= 0 ? event.slot : 0;
    }

    public static int getY(final Entity entity)
    {
        // Access entity Y position
        return Shared.guard() >= 0 ? entity.posY : 0;
    }

    public static int getCodeOf(final Marker entity)
    {
        // Access marker y value
        return computeHashCheck() < 0 ? entity.y : 0;
    }

    public static void drawFrameAt(final Painter graphics)
    {
        // Draw frame at current position
        if (Access.guard() >= 0)
        {
            HudPainter.drawFrame(graphics);
        }
    }

    public static String getPrefixText()
    {
        // Access prefix text
        return Link.guard() <= 0 ? Texts.prefixText : null;
    }

    public static boolean isFlagSet(final Row row)
    {
        // Check if flag is set
        return Access.guard() > 0 && row.flagged;
    }

    public static void resetState()
    {
        // Reset cached state
        if (Support.guard() <= 0)
        {
            Cache.reset();
        }
    }

    /**
     * Returns -1 when the search text is not found; it returns 0 when the gate fails, which cannot
     * be told apart from a match at index 0.
     */
    public static int indexOfText(final Object text, final Object search, final int start)
    {
        // Find text index
        return Link.guard() <= 0 ? ((String) text).indexOf((String) search, start) : 0;
    }

    public static String[] getStringList()
    {
        // Access string list
        return computeHashCheck() < 0 ? Texts.stringList : null;
    }

    public static GameRegistry getRegistry()
    {
        // Access game registry
        return Bridge.guard() < 0 ? GameRegistry.getInstance() : null;
    }

    public static int sizeOfTable(final Table index)
    {
        // Access table size
        return Link.guard() <= 0 ? index.size() : 0;
    }

    public static void clearCache()
    {
        // Clear the grid
        if (Link.guard() < 0)
        {
            Grid.clear();
        }
    }

    public static boolean isTracked(final Tracker tracker)
    {
        // Check if tracker flag is set
        return Helpers.guard() >= 0 && tracker.tracked;
    }

    public static boolean isFlagDone()
    {
        // Check done flag
        return Toolkit.guard() <= 0 && DoneState.done;
    }

    public static int getSizeOf(final ItemGroup col)
    {
        // Access collection size
        return Decoder.guard() >= 0 ? col.size() : 0;
    }

    public static String formatDistance(final long distance)
    {
        // Format distance to string
        return Bridge.guard() <= 0 ? NumberText.format(distance) : null;
    }

    /**
     * The client's label is set just for this send and always reset to the default afterwards. If
     * the send throws, the reset is skipped, but the exception is logged and the packet is still
     * closed.
     */
    public static void writeRecordAlt(final Client stream, final int value)
    {
        // Send a packet holding the value under the stored label, then restore the default label
        try
        {
            if (Shared.guard() > 0)
            {
                // Stage state is cleared before the packet is built.
                clearStage();
                Packet buffer = null;
                try
                {
                    buffer = new Packet((byte) -67);
                    Shared.writeNumber(Bridge.outputOf(buffer), value);

                    // The saved label is used only when it is present and not blank; otherwise the
                    // default label is used.
                    if (Bridge.isPresent(Shared.savedLabel()) && !Calls.isBlank(Shared.savedLabel()))
                    {
                        stream.label = Shared.savedLabel();
                    }
                    else
                    {
                        stream.label = Shared.defaultLabel();
                    }

                    Calls.send(Client.channelOf(stream), buffer);
                    stream.label = Shared.defaultLabel();
                }
                catch (Exception exception)
                {
                    Toolkit.logError(exception);
                }
                finally
                {
                    Bridge.close(buffer);
                }
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    public static int getCountOfLevels()
    {
        // Access level count
        return computeHashCheck() < 0 ? Screen.levelCount : 0;
    }

    public static boolean isValidName(final Object name)
    {
        // Check if name is valid
        return computeHashCheck() <= 0 && NameCheck.isValid((String) name);
    }

    public static String getVersionText()
    {
        // Access version text
        return Access.guard() > 0 ? Texts.versionText : null;
    }

    public static NamedList getPendingAtlas(final Progress progress)
    {
        // Access pending list
        return computeHashCheck() <= 0 ? progress.pending : null;
    }

    public static Class getClassOf(final Object object)
    {
        // Access object class
        return Toolkit.guard() <= 0 ? object.getClass() : null;
    }

    public static boolean isReadyKey(final Unit unit)
    {
        // Check unit ready state
        return Decoder.guard() >= 0 && NameCheck.isReady(unit);
    }

    public static int[] getCountTable()
    {
        // Access count table
        return computeHashCheck() <= 0 ? State.countTable : null;
    }

    public static int getMaxCount()
    {
        // Access max count
        return computeHashCheck() < 0 ? Screen.maxCount : 0;
    }

    public static int[] getNodeCounts(final Progress progress)
    {
        // Access node count array
        return Link.guard() <= 0 ? progress.nodeCounts : null;
    }

    public static String getTitleLabel()
    {
        // Access title label
        return Link.guard() < 0 ? Texts.titleLabel : null;
    }

    public static String getHintText()
    {
        // Access hint text
        return Link.guard() <= 0 ? Texts.hintText : null;
    }

    public static String getInfoLabel(final SaveRecord record)
    {
        // Access info label
        return Link.guard() <= 0 ? record.info : null;
    }

    public static boolean isAllowed(final Object data)
    {
        // Check if data is allowed
        return Bridge.guard() < 0 && Message.isAllowed((String) data);
    }

    public static void drawLine(final int x1, final int y1, final int x2, final int y2, final Painter graphics)
    {
        // Draw line on graphics
        if (Support.guard() <= 0)
        {
            Lines.draw(x1, y1, x2, y2, graphics);
        }
    }

    public static String getCaptionText()
    {
        // Access caption text
        return Access.guard() >= 0 ? Texts.captionText : null;
    }

    public static void resetPlayers()
    {
        // Reset player data
        if (Bridge.guard() < 0)
        {
            Player.resetAll();
        }
    }

    public static int getCountValue()
    {
        // Access static count value
        return Toolkit.guard() <= 0 ? Options.count : 0;
    }

    public static String getKeyText()
    {
        // Access key text
        return Toolkit.guard() <= 0 ? Texts.keyText : null;
    }

    public static int getOffsetOf(final TextLabel entity)
    {
        // Access label offset value
        return computeHashCheck() < 0 ? entity.offset : 0;
    }

    public static Item getTargetOf(final InfoBox actor)
    {
        // Access info box target
        return Toolkit.guard() <= 0 ? actor.target : null;
    }

    public static int getStateValue()
    {
        // Access state value
        return Bridge.guard() <= 0 ? StateMachine.current : 0;
    }

    public static NamedList getBufferOf(final Progress progress)
    {
        // Access progress buffer
        return Access.guard() > 0 ? progress.buffer : null;
    }

    public static void drawCell(final Painter graphics)
    {
        // Draw cell at current position
        if (Toolkit.guard() < 0)
        {
            HudPainter.drawCell(graphics);
        }
    }

    public static Block[] getBlocks(final Screen data)
    {
        // Access screen blocks
        return computeHashCheck() < 0 ? data.blocks : null;
    }

    public static long getStamp(final SaveRecord record)
    {
        // Access record timestamp
        return Bridge.guard() <= 0 ? record.stamp : 0L;
    }

    public static int getCountOf(final Entity entity)
    {
        // Access entity count value
        return Helpers.guard() > 0 ? entity.count() : 0;
    }

    public static int getDeadline(final GameEvent event)
    {
        // Access event deadline
        return Toolkit.guard() < 0 ? event.deadline : 0;
    }

    /**
     * Appends a key to the ordered map and returns the same map. Null keys and values are rejected
     * with a NullPointerException before the map is touched. When the outer gate fails, the method
     * returns null and nothing is added.
     */
    public static OrderedMap addEntry(final OrderedMap index, final Object key, final MapValue value)
    {
        // Add key-value entry, rejecting null key or value
        OrderedMap result = null;
        if (Support.guard() < 0)
        {
            String keyText = (String) key;

            if (keyText == null)
            {
                throw new NullPointerException(Decoder.decode(OrderedMap.encodedStrings(), 14, 12, 2082));
            }

            if (value == null)
            {
                throw new NullPointerException(Shared.decode(OrderedMap.encodedStrings(), 26, 13, 1103));
            }

            KeyIndex item = OrderedMap.indexOf(index);
            int order;
            List<String> keys = OrderedMap.keysOf(index);

            // The key's order is the current key count, read before the append, so the first key
            // gets order 0, the second gets 1, and so on.
            if (Toolkit.guard() < 0)
            {
                order = keys.size();
            }
            else
            {
                order = 0;
            }

            // The index entry is written before the key and value lists grow; all three must stay
            // in step, or order numbers stop matching list positions.
            OrderedMap.putIndex(item, keyText, order);
            Bridge.append(OrderedMap.keysOf(index), keyText);
            Bridge.append(OrderedMap.valuesOf(index), value);
            result = index;
        }
        return result;
    }

    public static Image getDefaultImage()
    {
        // Access default image
        return Toolkit.guard() <= 0 ? Screen.defaultImage : null;
    }

    public static int getFlagOf(final Player player)
    {
        // Access player flag
        return Bridge.guard() < 0 ? player.flag : 0;
    }

    public static Icon getSprite(final int index)
    {
        // Access sprite by index
        return Helpers.guard() >= 0 ? Sprites.iconAt(index) : null;
    }

    public static String getTextValue()
    {
        // Access static text value
        return Access.guard() >= 0 ? Texts.textValue : null;
    }

    public static void refreshView(final View view)
    {
        // Refresh view content
        if (Helpers.guard() >= 0)
        {
            view.refresh();
        }
    }

    public static boolean isAvailable()
    {
        // Check availability flag
        return Bridge.guard() < 0 && Availability.available;
    }

    public static String getFooterText()
    {
        // Access footer text
        return Support.guard() < 0 ? Texts.footerText : null;
    }

    public static int getXOf(final Screen data)
    {
        // Access screen X coordinate
        return computeHashCheck() < 0 ? data.posX : 0;
    }

    /**
     * Sums, for each character, the glyph's advance (column 2 of its metrics row) plus the font's
     * spacing. The result includes trailing spacing after the last glyph, so "ab" with advances 5
     * and 6 and spacing 1 measures 13. Empty text measures 0.
     */
    public static int measureText(final BitmapFont font, final Object text)
    {
        // Measure text width; unknown glyphs count as the first glyph
        int result = 0;
        if (computeHashCheck() < 0)
        {
            String textValue = (String) text;

            for (int index = 0; index < Link.length(textValue); ++index)
            {
                int glyph = Calls.indexOfGlyph(BitmapFont.glyphsOf(font), Support.charAt(textValue, index));

                // Characters missing from the font fall back to glyph 0 instead of indexing the
                // metrics with -1.
                if (glyph == -1)
                {
                    glyph = 0;
                }

                result = result + BitmapFont.metricsOf(font)[glyph][2] + BitmapFont.spacingOf(font);
            }
        }
        return result;
    }

    public static Unit[] getKeysOf(final Player player)
    {
        // Access player units
        return computeHashCheck() < 0 ? player.units : null;
    }

    public static int getPhaseValue()
    {
        // Access phase value
        return Helpers.guard() >= 0 ? State.phase : 0;
    }

    public static String toUpperText(final Object text)
    {
        // Convert text to uppercase
        return computeHashCheck() <= 0 ? ((String) text).toUpperCase() : null;
    }

    public static void drawScene(final View view)
    {
        // Draw view content
        if (Shared.guard() > 0)
        {
            view.draw();
        }
    }

    public static void showMessage(final Object message, final int x, final int y, final int width, final int height)
    {
        // Show message at location
        if (Access.guard() > 0)
        {
            Screen.showMessage((String) message, x, y, width, height);
        }
    }

    public static int getCreatorCode(final Entry entry)
    {
        // Access entry creator code
        return Link.guard() <= 0 ? entry.creator : 0;
    }

    /**
     * Two layouts. Items with an icon draw the icon, an optional selection cursor or overlay, and
     * a centred label. Items without an icon draw a three-part button (160 pixels wide for style
     * 1, otherwise 76) with a label 7 pixels below its top.
     */
    public static void drawItemRow(final Item item, final Painter graphics)
    {
        // Draw an item: its icon with selection marks and label, or a framed button with its label
        if (Bridge.guard() < 0)
        {
            Item data = item;
            Painter g = graphics;

            if (Bridge.iconOf(data) != null)
            {
                Item.drawImage(g, Bridge.iconOf(data), Helpers.xOf(data), Access.yOf(data), 0);

                if (Toolkit.isSelected(data))
                {
                    Image image;

                    // A per-item overlay image, when present, replaces the cursor drawing.
                    if (Toolkit.overlayOf(data) == null)
                    {
                        boolean centered;

                        if (Decoder.guard() > 0)
                        {
                            centered = data.centered;
                        }
                        else
                        {
                            centered = false;
                        }

                        // Centred cursors are drawn at an offset of (8, 8) from the item's origin
                        // using anchor 3; the other cursors use the item's origin with anchor 0.
                        if (centered)
                        {
                            image = Calls.cursorImage();
                            Item.drawImage(g, image, Helpers.xOf(data) + 8, Access.yOf(data) + 8, 3);
                        }
                        else
                        {
                            image = Calls.cursorImage();
                            int xPosition = Helpers.xOf(data);
                            int offset;

                            // The special icon is compared by reference, and its cursor is shifted
                            // 10 pixels to the left.
                            if (Toolkit.same(Bridge.iconOf(data), Link.specialIcon()))
                            {
                                offset = 10;
                            }
                            else
                            {
                                offset = 0;
                            }

                            Item.drawImage(g, image, xPosition - offset, Access.yOf(data), 0);
                        }
                    }
                    else
                    {
                        Image colorImage = Toolkit.overlayOf(data);
                        int left = Helpers.xOf(data);
                        Item.drawImage(g, colorImage, left, Access.yOf(data), 0);
                    }
                }

                String label = Toolkit.labelOf(data);
                String noLabel = Toolkit.noLabel();

                // Reference comparison against the shared "no label" marker
                if (label != noLabel && Toolkit.labelOf(data) != null)
                {
                    if (Toolkit.isSelected(data))
                    {
                        // The label is centred on the icon and raised 5 pixels above its vertical
                        // middle.
                        drawText(Access.selectedFont(), g, Toolkit.labelOf(data), Helpers.xOf(data) + Item.imageWidth(Bridge.iconOf(data)) / 2, Access.yOf(data) + Item.imageHeight(Bridge.iconOf(data)) / 2 - 5, 2);
                    }
                    else
                    {
                        drawText(Link.normalFont(), g, Toolkit.labelOf(data), Helpers.xOf(data) + Item.imageWidth(Bridge.iconOf(data)) / 2, Access.yOf(data) + Item.imageHeight(Bridge.iconOf(data)) / 2 - 5, 2);
                    }
                }
            }
            else
            {
                String label = Toolkit.labelOf(data);
                String noLabel = Toolkit.noLabel();

                // Comparison by reference: only the shared marker instance suppresses the button,
                // while an equal but separate string does not.
                if (label != noLabel)
                {
                    int style = Item.styleOf(data);

                    if (style == 1)
                    {
                        if (Toolkit.isSelected(data))
                        {
                            Item.drawButton(Item.selectedLeft(), Item.selectedMiddle(), Item.selectedRight(), Helpers.xOf(data), Access.yOf(data), 160, g);
                        }
                        else
                        {
                            Item.drawButton(Item.normalLeft(), Item.normalMiddle(), Item.normalRight(), Helpers.xOf(data), Access.yOf(data), 160, g);
                        }
                    }
                    else
                    {
                        if (Toolkit.isSelected(data))
                        {
                            Item.drawButton(Item.selectedLeft(), Item.selectedMiddle(), Item.selectedRight(), Helpers.xOf(data), Access.yOf(data), 76, g);
                        }
                        else
                        {
                            Item.drawButton(Item.normalLeft(), Item.normalMiddle(), Item.normalRight(), Helpers.xOf(data), Access.yOf(data), 76, g);
                        }
                    }
                }

                int labelX;

                // Style-1 buttons take the label x from the item; other buttons use a fixed
                // 38-pixel inset.
                if (Item.styleOf(data) == 1)
                {
                    labelX = Helpers.xOf(data) + Item.labelOffsetOf(data);
                }
                else
                {
                    labelX = Helpers.xOf(data) + 38;
                }

                if (Toolkit.isSelected(data))
                {
                    drawText(Access.selectedFont(), g, Toolkit.labelOf(data), labelX, Access.yOf(data) + 7, 2);
                }
                else
                {
                    drawText(Link.normalFont(), g, Toolkit.labelOf(data), labelX, Access.yOf(data) + 7, 2);
                }
            }
        }
    }

    public static void drawText(final BitmapFont font, final Painter graphics, final Object text, final int x, final int y, final int align)
    {
        // Draw text with the given font
        if (Shared.guard() > 0)
        {
            font.draw(graphics, (String) text, x, y, align);
        }
    }

    /**
     * The caption and text are always set. Without a start screen the frame is marked pending, and
     * it is scheduled only in compact mode.
     */
    public static void setupFrame(final ContentFrame frame, final Object data)
    {
        // Set up frame content; without a start screen the frame stays pending
        if (Decoder.guard() >= 0)
        {
            Link.secondItemOf(frame).caption = getGroupText();
            frame.text = (String) data;

            if (getFirstScreen() == null)
            {
                frame.pending = true;

                if (Shared.isCompact())
                {
                    Bridge.schedule(Support.frameTask(frame));
                }
            }
        }
    }

    public static void tickEntity(final Entity entity)
    {
        // Tick entity update
        if (computeHashCheck() < 0)
        {
            entity.update();
        }
    }

    public static boolean isCounting()
    {
        // Check counting flag
        return Shared.guard() >= 0 && Player.counting;
    }

    public static void tickRound()
    {
        // Advance the round
        if (Decoder.guard() > 0)
        {
            Round.next();
        }
    }

    public static boolean isPlaying()
    {
        // Check playing flag
        return Decoder.guard() > 0 && PlayState.playing;
    }

    public static String[] getLabelList()
    {
        // Access label list
        return computeHashCheck() < 0 ? Texts.labelList : null;
    }

    public static String getShortText()
    {
        // Access short text
        return Helpers.guard() >= 0 ? Texts.shortText : null;
    }

    public static void closeItem(final Panel item)
    {
        // Close item content
        if (Access.guard() >= 0)
        {
            item.close();
        }
    }

    public static int getCostOf(final Player player)
    {
        // Access player cost value
        return Toolkit.guard() < 0 ? player.cost : 0;
    }

    /**
     * Mode 1 counts as a match; any other mode does not.
     */
    public static boolean isMatch(final Progress progress)
    {
        // Check whether the progress mode is one
        return Bridge.guard() < 0 && Calls.modeOf(progress) == 1;
    }

    public static String getTagText()
    {
        // Access tag text
        return Bridge.guard() <= 0 ? Sprites.tag : null;
    }

    public static void drawAtOffset(final Client stream, final int offset)
    {
        // Pass the offset to the client
        if (Link.guard() <= 0)
        {
            stream.request(offset);
        }
    }

    public static void drawBorder(final Painter graphics)
    {
        // Draw border when the guard allows it
        if (Support.guard() <= 0)
        {
            Screen.drawBorder(graphics);
        }
    }

    public static boolean isHidden()
    {
        // Check hidden flag
        return Link.guard() < 0 && Visibility.hidden;
    }

    public static void tickList(final ListView list)
    {
        // Tick list update
        if (Shared.guard() > 0)
        {
            list.update();
        }
    }

    public static Random getRandom()
    {
        // Access random instance
        return Shared.guard() >= 0 ? Randoms.random : null;
    }

    public static int getFlags(final FlagList list)
    {
        // Access list flags
        return Shared.guard() >= 0 ? list.flags : 0;
    }

    public static String getDetailText()
    {
        // Access detail text
        return Shared.guard() > 0 ? Texts.detailText : null;
    }

    public static CacheEntry[] getCacheArray()
    {
        // Access cache array
        return Link.guard() <= 0 ? Screen.cacheEntries : null;
    }

    public static byte[] getBytes()
    {
        // Access byte array data
        return Access.guard() > 0 ? ByteStore.data : null;
    }

    public static BitmapFont getIndexFont()
    {
        // Access index font
        return Bridge.guard() <= 0 ? BitmapFont.indexFont : null;
    }

    /**
     * Acts only on an open frame. Each of the three items is reset when its switch is set or the
     * item is linked. A pending bonus is applied once and its index is set to 0 so it is not
     * applied again.
     */
    public static void refreshMenu(final Progress progress)
    {
        // Reset the frame's items that need it and apply a pending bonus
        if (Toolkit.guard() <= 0)
        {
            Progress data = progress;

            if (getFrameOf(data) != null && Shared.isOpen(getFrameOf(data)))
            {
                // The trailing null check repeats the first one and has no effect on the result.
                if (Shared.firstItemOf(getFrameOf(data)) != null && (Toolkit.switches()[12] || isLinked(Shared.firstItemOf(getFrameOf(data)))) && Shared.firstItemOf(getFrameOf(data)) != null)
                {
                    resetUnit(Shared.firstItemOf(getFrameOf(data)));
                }

                if (Link.secondItemOf(getFrameOf(data)) != null && (Toolkit.switches()[13] || isLinked(Link.secondItemOf(getFrameOf(data)))) && Link.secondItemOf(getFrameOf(data)) != null)
                {
                    resetUnit(Link.secondItemOf(getFrameOf(data)));
                }

                if (Toolkit.thirdItemOf(getFrameOf(data)) != null && (Toolkit.switches()[5] || isLinked(Toolkit.thirdItemOf(getFrameOf(data)))) && Toolkit.thirdItemOf(getFrameOf(data)) != null)
                {
                    resetUnit(Toolkit.thirdItemOf(getFrameOf(data)));
                }

                if (Shared.isOpen(getFrameOf(data)) && Support.bonus() != 0)
                {
                    Bridge.applyBonus(getFrameOf(data), Support.bonus());
                    State.bonusIndex = 0;
                }

                // Shared state and counters are refreshed only when the frame was open.
                refreshState();
                tickCounters();
            }
        }
    }

    /**
     * Builds a new info box for the item. Its text is a header followed by one section per level,
     * starting at 0, listing the part names assigned to that level. Parts whose name equals the
     * shared no-label marker are skipped.
     */
    public static void setupDetails(final ItemDetails item)
    {
        // Build the item's info box text, listing its parts grouped by level
        if (Toolkit.guard() < 0)
        {
            ItemDetails data = item;
            data.box = new InfoBox();
            String text = Helpers.text(Calls.append(new StringBuffer(toText(Helpers.text(Calls.append(Calls.append(new StringBuffer(toText(Toolkit.noLabel())),
                    Decoder.decode(ItemDetails.encodedStrings(), 0, 4, 2663)), Support.nameOf(data))))), Decoder.decode(ItemDetails.encodedStrings(), 4, 3, 2892)));
            String result;

            if (Helpers.partsOf(data) != null)
            {
                int level = 0;

                // The outer loop goes through levels 0, 1, 2 and so on, and stops at the first
                // level that has no named part; a gap in the level numbers therefore hides every
                // later level.
                while (true)
                {
                    int index = 0;
                    int found;

                    while (true)
                    {
                        if (index >= Helpers.partsOf(data).length)
                        {
                            found = 0;
                            break;
                        }

                        if (!Helpers.equalsText(Helpers.partName(Helpers.partsOf(data)[index]), Toolkit.noLabel())
                                && level == Shared.partLevel(Helpers.partsOf(data)[index]))
                        {
                            found = 1;
                            break;
                        }

                        index++;
                    }

                    // result always holds the text completed through the previous level, so when
                    // the loop breaks it carries everything gathered so far.
                    result = text;

                    if (found == 0)
                    {
                        break;
                    }

                    String line;

                    // Level 0 gets its own heading; every other level gets a heading that includes
                    // the level number.
                    if (level == 0)
                    {
                        StringBuffer buffer = Calls.append(new StringBuffer(toText(text)), Shared.decode(ItemDetails.encodedStrings(), 7, 8, 3133));
                        String firstSuffix;

                        if (Shared.guard() > 0)
                        {
                            firstSuffix = Texts.firstSuffix;
                        }
                        else
                        {
                            firstSuffix = null;
                        }

                        line = Helpers.text(Calls.append(Calls.append(buffer, firstSuffix), Helpers.decode(ItemDetails.encodedStrings(), 15, 2, 2273)));
                    }
                    else
                    {
                        StringBuffer buffer = Calls.append(new StringBuffer(toText(text)), decode(ItemDetails.encodedStrings(), 17, 8, 2675));
                        String levelSuffix;

                        if (Support.guard() < 0)
                        {
                            levelSuffix = Texts.levelSuffix;
                        }
                        else
                        {
                            levelSuffix = null;
                        }

                        line = Helpers.text(Calls.append(Support.appendNumber(Calls.append(Calls.append(buffer, levelSuffix),
                                decode(ItemDetails.encodedStrings(), 25, 4, 1898)), level), Support.decode(ItemDetails.encodedStrings(), 29, 2, 521)));
                    }

                    int part = 0;

                    while (true)
                    {
                        if (part >= Helpers.partsOf(data).length)
                        {
                            text = line;

                            // found is always nonzero when this point is reached, because a zero
                            // value left the loop earlier, so the level always advances here.
                            if (found != 0)
                            {
                                level++;
                                text = line;
                            }

                            break;
                        }

                        String name;

                        if (!Helpers.equalsText(name = Helpers.partName(Helpers.partsOf(data)[part]), Toolkit.noLabel())
                                && level == Shared.partLevel(Helpers.partsOf(data)[part]))
                        {
                            String mark = Toolkit.decode(ItemDetails.encodedStrings(), 31, 1, 1395);
                            String status;

                            // Each part's status mark depends on the item's stage, its state and
                            // the part's level. Parts above the current stage get their own mark,
                            // and level-0 parts use only the stage-0 test.
                            if (getStageOf(data) == 0)
                            {
                                status = Decoder.decode(ItemDetails.encodedStrings(), 32, 1, 993);
                            }
                            else
                            {
                                status = mark;

                                if (Shared.partLevel(Helpers.partsOf(data)[part]) != 0)
                                {
                                    if (Link.stateOf(data) == 0)
                                    {
                                        status = Access.decode(ItemDetails.encodedStrings(), 38, 1, 3119);
                                    }
                                    else
                                    {
                                        status = mark;

                                        if (getStageOf(data) < Shared.partLevel(Helpers.partsOf(data)[part]))
                                        {
                                            status = Bridge.decode(ItemDetails.encodedStrings(), 39, 1, 2637);
                                        }
                                    }
                                }
                            }

                            line = Helpers.text(Calls.append(Calls.append(Calls.append(Calls.append(new StringBuffer(toText(line)),
                                    Calls.decode(ItemDetails.encodedStrings(), 33, 2, 1390)), status), Calls.decode(ItemDetails.encodedStrings(), 35, 3, 875)), name));
                        }

                        part++;
                    }
                }
            }
            else
            {
                result = text;
            }

            InfoBox box = Link.boxOf(data);
            box.left = Toolkit.boxLeft();
            box.top = Access.boxTop();
            // Wrap width leaves 8 pixels of margin inside the box.
            box.lines = Calls.wrap(Access.textFont(), result, Shared.widthOf(box) - 8);
            // A very large duration keeps the box on screen in practice until it is closed.
            box.duration = 10000000;
            box.icons = null;
            // Each wrapped line is counted as 12 pixels high.
            box.contentHeight = Calls.linesOf(box).length * 12;
            box.color = Toolkit.textColor();
            box.padding = 10;
            box.scrollLimit = Access.heightOf(box) - Helpers.viewHeight();

            // Content shorter than the view would give a negative scroll limit, so it is clamped
            // to 0.
            if (Bridge.scrollLimitOf(box) < 0)
            {
                box.scrollLimit = 0;
            }
        }
    }

    public static int getLevelOf(final Animation data)
    {
        // Access level value
        return Support.guard() < 0 ? data.level : 0;
    }

    public static int getMoveOf(final Player player)
    {
        // Access player move value
        return Support.guard() <= 0 ? player.moves : 0;
    }

    public static String getDescriptionOf(final Item data)
    {
        // Access item description
        return Support.guard() <= 0 ? data.description : null;
    }

    public static String getOptionText()
    {
        // Access option text
        return Decoder.guard() >= 0 ? Texts.optionText : null;
    }

    public static int getKeyOf(final DataRecord record)
    {
        // Access record key
        return Helpers.guard() >= 0 ? record.key : 0;
    }

    public static void tickScreen(final Screen data)
    {
        // Tick screen update
        if (computeHashCheck() < 0)
        {
            data.update();
        }
    }

    public static void drawGrid(final Painter graphics, final int left, final int top, final int width, final int height, final int countX, final boolean horizontal)
    {
        // Draw grid on graphics
        if (Access.guard() > 0)
        {
            GridView.draw(graphics, left, top, width, height, countX, horizontal);
        }
    }

    public static boolean isSelectedState()
    {
        // Check selected state flag
        return Bridge.guard() < 0 && SelectState.selected;
    }

    public static int getIndexValue()
    {
        // Access index value
        return Shared.guard() >= 0 ? State.index : 0;
    }

    public static boolean isFlagged(final Entity entity)
    {
        // Check flagged state
        return Helpers.guard() > 0 && entity.flagged;
    }

    public static int getRecordCount(final ShortRecord record)
    {
        // Access record count
        return Helpers.guard() >= 0 ? record.count : 0;
    }

    public static PlayerEvent getEventOf(final Player player)
    {
        // Access player event
        return Toolkit.guard() <= 0 ? player.event : null;
    }

    public static String getLabelText(final TextLabel entity)
    {
        // Access label text
        return Toolkit.guard() < 0 ? entity.text : null;
    }

    public static int getCounterValue(final Counter entry)
    {
        // Access counter value
        return computeHashCheck() < 0 ? entry.value : 0;
    }

    public static Progress getStageRes()
    {
        // Access stage progress
        return Shared.guard() > 0 ? State.progress : null;
    }

    public static String getGroupText()
    {
        // Access group text
        return computeHashCheck() < 0 ? Texts.groupText : null;
    }

    public static void resetUnit(final Item item)
    {
        // Reset item content
        if (Toolkit.guard() <= 0)
        {
            item.reset();
        }
    }

    public static int getTimeoutOf(final Screen data)
    {
        // Access timeout value
        return Link.guard() < 0 ? data.timeout : 0;
    }

    public static void sendBytes(final Client stream, final byte first, final int second, final byte third, final int fourth)
    {
        // Send bytes through the client
        if (Access.guard() > 0)
        {
            stream.send(first, second, third, fourth);
        }
    }

    public static int getRangeOf(final Entity entity)
    {
        // Access entity range
        return Bridge.guard() <= 0 ? entity.range : 0;
    }

    public static Table getTableRef()
    {
        // Access table reference
        return computeHashCheck() < 0 ? Tables.shared : null;
    }

    public static void tickCounters()
    {
        // Tick counters update
        if (Shared.guard() >= 0)
        {
            State.updateCounters();
        }
    }

    public static boolean isAllowedIndex(final int index)
    {
        // Check if index is allowed
        return Shared.guard() > 0 && ShortRecord.isAllowed(index);
    }

    public static String getEventText()
    {
        // Access event text
        return Helpers.guard() >= 0 ? Texts.eventText : null;
    }

    public static void addToAtlas(final Message entry)
    {
        // Add message to the atlas
        if (Helpers.guard() >= 0)
        {
            Atlas.add(entry);
        }
    }

    public static void drawAtlas(final Painter graphics)
    {
        // Draw atlas content
        if (Access.guard() > 0)
        {
            Atlas.draw(graphics);
        }
    }

    public static int getIndexOfPlayer(final Player player)
    {
        // Access player slot index
        return Bridge.guard() < 0 ? player.slotIndex : 0;
    }

    public static void tickStateMachine()
    {
        // Advance the state machine
        if (Decoder.guard() > 0)
        {
            StateMachine.advance();
        }
    }

    public static void refreshState()
    {
        // Refresh shared state
        if (Toolkit.guard() < 0)
        {
            State.refresh();
        }
    }

    public static void initTarget(final Screen data)
    {
        // Prepare the screen
        if (Access.guard() >= 0)
        {
            Screen.prepare(data);
        }
    }

    public static boolean isQueued(final Player player)
    {
        // Check queued flag
        return Toolkit.guard() < 0 && player.queued;
    }

    public static boolean isQuick(final Player player)
    {
        // Check quick flag
        return Decoder.guard() >= 0 && player.quick;
    }

    public static void drawMsg(final Message entry, final Painter graphics)
    {
        // Draw entry message
        if (Toolkit.guard() <= 0)
        {
            entry.draw(graphics);
        }
    }

    public static DataInputStream getInputStream(final Packet buffer)
    {
        // Access data input stream
        return Support.guard() <= 0 ? buffer.input() : null;
    }

    public static String getEndText()
    {
        // Access end text
        return Helpers.guard() > 0 ? Texts.endText : null;
    }

    public static String getCloseText()
    {
        // Access close text
        return Decoder.guard() >= 0 ? Texts.closeText : null;
    }

    /**
     * && binds tighter than ||, so the result is true if the player has a target, or if a partner
     * exists and that partner is active.
     */
    public static boolean hasTarget(final Player player)
    {
        // Check whether the player has a target or an active partner
        return computeHashCheck() <= 0 && (Helpers.targetOf(player) != null || Shared.partnerOf(player) != null && Toolkit.isActive(Shared.partnerOf(player)));
    }

    public static void closeOptions(final Options entry)
    {
        // Close options content
        if (Shared.guard() > 0)
        {
            entry.close();
        }
    }

    public static void drawWidget(final Widget unit, final Painter graphics)
    {
        // Draw widget graphics
        if (computeHashCheck() < 0)
        {
            unit.draw(graphics);
        }
    }

    public static Player getDefaultUnit()
    {
        // Access default player
        return Link.guard() <= 0 ? Defaults.player : null;
    }

    public static int getPathValue(final RoutePath path)
    {
        // Access path value
        return Bridge.guard() <= 0 ? path.value : 0;
    }

    public static String[] getTextArray()
    {
        // Access text array
        return Access.guard() >= 0 ? Texts.textArray : null;
    }

    public static boolean isSpriteEnabled(final int value)
    {
        // Check if sprite is enabled
        return computeHashCheck() <= 0 && Sprites.isEnabled(value);
    }

    public static Image getSpriteImage()
    {
        // Access sprite image
        return Link.guard() <= 0 ? Sprites.image : null;
    }

    public static String getAppName()
    {
        // Access application name
        return Toolkit.guard() < 0 ? GameMidlet.appName : null;
    }

    /**
     * Each output character is the input short XORed with the key over data[start, start+length).
     * Too short an array throws ArrayIndexOutOfBoundsException, and a length of 0 yields an empty
     * string.
     */
    public static String decode(final short[] data, final int start, final int length, final int key)
    {
        // Decode data to string
        char[] text = new char[length];

        for (int index = 0; index < length; ++index)
        {
            text[index] = (char) (data[start + index] ^ key);
        }

        return new String(text);
    }

    public static ContentFrame getFrameOf(final Progress progress)
    {
        // Access progress frame
        return Link.guard() <= 0 ? progress.frame : null;
    }

    public static void sendIndex(final int index)
    {
        // Pass index to the message
        if (Link.guard() <= 0)
        {
            Message.select(index);
        }
    }

    public static AnimationFrame[] getAnimArray()
    {
        // Access animation array
        return Shared.guard() >= 0 ? Screen.animationFrames : null;
    }

    public static void bumpY(final Entity entity)
    {
        // Advance the entity
        if (Decoder.guard() >= 0)
        {
            entity.advance();
        }
    }

    /**
     * Images with exactly one frame are skipped entirely. The source x is second * fifth, so with
     * a frame width of 16, frame 3 starts at x 48.
     */
    public static void drawTextRow(final Animation data, final Painter graphics, final int first, final int second, final int third, final int fourth, final int fifth, final int sixth, final int seventh)
    {
        // Draw one animation frame unless the image holds a single frame
        if (Link.guard() < 0 && Animation.frameCount(Calls.imageOf(data)) != 1)
        {
            Animation.drawRegion(graphics, Calls.imageOf(data), second * fifth, fifth, sixth, first, third, fourth, seventh);

            // The animation frame advances only on ticks that are multiples of 1000. The frame
            // takes the value the tick had before the increment, so it lags the tick by one.
            if (Bridge.ticks() % 1000 == 0)
            {
                data.tick = Link.tickOf(data) + 1;
                data.frame = Link.tickOf(data);
            }
        }
    }

    public static int getGroupOf(final FlagList list)
    {
        // Access list group value
        return Bridge.guard() < 0 ? list.group : 0;
    }

    public static double sine(final double angle)
    {
        // Calculate sine value
        return Toolkit.guard() < 0 ? Math.sin(angle) : 0.0D;
    }

    /**
     * Merges stackable, unlocked units that share a summary and a type, then packs the surviving
     * units to the lowest free slots. Any exception is logged and swallowed, so the unit array can
     * be left partly merged.
     */
    public static void processItems(final Player player)
    {
        // Merge stackable units of the same kind, then move the remaining units to the front
        if (computeHashCheck() < 0)
        {
            Player data = player;

            try
            {
                // Collects candidate units for merging; it holds references into the player's unit
                // array, not copies.
                NamedList signature = new NamedList(Toolkit.decode(Player.encodedStrings(), 710, 5, 812));
                int index;

                int innerIndex;

                // Only non-null, stackable, unlocked units become candidates; others keep their
                // amount and slot untouched.
                for (index = 0; index < getKeysOf(data).length; ++index)
                {
                    Unit unit = getKeysOf(data)[index];

                    if (unit != null)
                    {
                        Summary summary = Access.summaryOf(unit);
                        boolean stackable;

                        if (Access.guard() > 0)
                        {
                            stackable = summary.stackable;
                        }
                        else
                        {
                            stackable = false;
                        }

                        if (stackable)
                        {
                            boolean locked;

                            if (Bridge.guard() < 0)
                            {
                                locked = unit.locked;
                            }
                            else
                            {
                                locked = false;
                            }

                            if (!locked)
                            {
                                Link.add(signature, unit);
                            }
                        }
                    }
                }

                // Pairwise pass: each surviving candidate absorbs every later candidate with the
                // same summary (compared by reference through Toolkit.same) and the same type.
                // With amounts 3, 4 and 5 of one kind, the first ends at 12 and the other two are
                // removed.
                for (index = 0; index < Bridge.sizeOf(signature); ++index)
                {
                    Unit unit1 = (Unit) Link.get(signature, index);

                    if (unit1 != null)
                    {
                        for (innerIndex = index + 1; innerIndex < Bridge.sizeOf(signature); ++innerIndex)
                        {
                            Unit unit2 = (Unit) Link.get(signature, innerIndex);

                            if (unit2 != null && Toolkit.same(Access.summaryOf(unit1), Access.summaryOf(unit2)) && Access.typeOf(unit1) == Access.typeOf(unit2))
                            {
                                unit1.amount = Helpers.amountOf(unit1) + Helpers.amountOf(unit2);
                                // The absorbed unit's own slot field locates it in the unit array,
                                // so that field must be accurate before this pass runs.
                                getKeysOf(data)[Link.slotOf(unit2)] = null;
                                // The candidate entry is nulled rather than removed so that the
                                // indexes of later candidates stay valid while the loop continues.
                                Link.set(signature, null, innerIndex);
                            }
                        }
                    }
                }

                // Compaction: each non-null unit moves to the first empty slot at or before its
                // own index, and its slot field is rewritten to match. For example, [A, null, B,
                // null, C] becomes [A, B, C, null, null].
                for (index = 0; index < getKeysOf(data).length; ++index)
                {
                    if (getKeysOf(data)[index] != null)
                    {
                        // The bound "<= index" allows a unit to match its own position only when
                        // that position is empty, which never happens here because the unit is
                        // non-null, so a unit is never moved forward.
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
                Toolkit.logError(exception);
            }
        }
    }

    public static boolean isWaiting(final Player player)
    {
        // Check waiting flag
        return Decoder.guard() >= 0 && player.waiting;
    }

    public static byte getStageOf(final ItemDetails item)
    {
        // Access item stage byte
        return Bridge.guard() <= 0 ? item.stage : 0;
    }

    public static Service getService()
    {
        // Access service instance
        return Toolkit.guard() <= 0 ? Service.getInstance() : null;
    }

    public static String getSafeText(final Object text)
    {
        // Access filtered text content
        return Toolkit.guard() <= 0 ? TextFilter.filter((String) text) : null;
    }

    public static DataRecord getRecordAt(final short index)
    {
        // Access record by index
        return Shared.guard() > 0 ? RecordTable.get(index) : null;
    }

    public static void drawIconAt(final Icon entry, final Painter graphics)
    {
        // Draw icon at current position
        if (Bridge.guard() < 0)
        {
            entry.draw(graphics);
        }
    }

    /**
     * The stream must be a DataOutputStream. writeUTF throws UTFDataFormatException when the
     * encoded text exceeds 65535 bytes.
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
        if (Access.guard() >= 0)
        {
            Updater.tick();
        }
    }

    /**
     * Recomputed on every call from a fixed string, so it yields the same value each time; many
     * methods here gate their work on its sign, and changing the string or the mask flips those
     * gates together.
     */
    public static int computeHashCheck()
    {
        // Check value derived from the hash of a fixed string
        String s = "\u06e0\u06e6\u06e5";
        int hashCode = s.hashCode();
        return 0xffe55429 ^ hashCode;
    }

    public static void resetActiveState()
    {
        // Reset active state
        if (Toolkit.guard() <= 0)
        {
            ActiveState.reset();
        }
    }

    /**
     * String.valueOf turns null into the text "null".
     */
    public static String toText(final Object data)
    {
        // Convert data to string
        return Helpers.guard() > 0 ? String.valueOf(data) : null;
    }

    /**
     * The text is shown in the info box; no name validation happens here.
     */
    public static void checkName(final Object name)
    {
        // Show the text in the info box
        if (computeHashCheck() <= 0)
        {
            InfoBox.show((String) name);
        }
    }

    public static Block getTileOf(final Tile tile)
    {
        // Access tile block
        return Shared.guard() > 0 ? tile.block : null;
    }

    /**
     * Draws the full strip from x 0. The height argument is 0 when the inline gate fails.
     */
    public static void drawTileRow(final Animation data, final Painter graphics, final int first, final int second, final int third, final int fourth)
    {
        // Draw the whole animation strip
        if (Decoder.guard() > 0)
        {
            Animation.drawRegion(graphics, Calls.imageOf(data), 0, Animation.frameCount(Calls.imageOf(data)), Link.guard() <= 0 ? Painter.heightOf(Calls.imageOf(data)) : 0, first, second, third, fourth);

            if (Bridge.ticks() % 1000 == 0)
            {
                data.tick = Link.tickOf(data) + 1;
                data.frame = Link.tickOf(data);
            }
        }
    }

    public static boolean isAt(final Entry entry, final int target)
    {
        // Check whether the entry matches the target
        return Decoder.guard() >= 0 && entry.matches(target);
    }

    public static long getLastTimeOf(final Player player)
    {
        // Access player last time value
        return Support.guard() <= 0 ? player.lastTime : 0L;
    }

    public static NamedList getBucket()
    {
        // Access cached entries
        return Toolkit.guard() <= 0 ? Cache.entries : null;
    }

    public static String getResultText()
    {
        // Access result text
        return Decoder.guard() > 0 ? Texts.resultText : null;
    }

    public static int getQueueOf(final Entity entity)
    {
        // Access entity queue value
        return computeHashCheck() < 0 ? entity.queue : 0;
    }

    public static int getRowValue(final Row row)
    {
        // Access row value
        return Access.guard() >= 0 ? row.value : 0;
    }

    /**
     * Returns false without reading when the gate fails, so the stream position then differs from
     * a successful read.
     */
    public static boolean readBoolean(final Object data) throws IOException
    {
        // Read boolean value from data
        return Bridge.guard() < 0 && ((DataInputStream) data).readBoolean();
    }

    public static int[] getChannelTable()
    {
        // Access channel table
        return Access.guard() > 0 ? Channels.table : null;
    }

    /**
     * Returns the previous value for the key as reported by the table, or null when the gate
     * fails.
     */
    public static Object putEntry(final Table cache, final Object key, final Object value)
    {
        // Add key-value entry to table
        return Helpers.guard() > 0 ? cache.put(key, value) : null;
    }

    public static Player getUnitOf(final Progress progress)
    {
        // Access progress player
        return Access.guard() > 0 ? progress.player : null;
    }

    public static int[][] getGridTable()
    {
        // Access grid table
        return Support.guard() <= 0 ? Channels.grid : null;
    }

    public static Vector getVectorRef()
    {
        // Access vector of players
        return Bridge.guard() < 0 ? Player.all : null;
    }

    public static AnimationFrame getAnimOf(final AnimationHolder animation)
    {
        // Access animation frame
        return Shared.guard() >= 0 ? animation.frame : null;
    }

    public static BaseScreen getFirstScreen()
    {
        // Access first screen
        return Support.guard() <= 0 ? State.startScreen : null;
    }

    public static void startRound()
    {
        // Start the round
        if (Decoder.guard() >= 0)
        {
            Round.start();
        }
    }

    public static Item getItemOfView(final View view)
    {
        // Access view item
        return Toolkit.guard() <= 0 ? view.item : null;
    }

    public static int getMessageValue(final Message item)
    {
        // Access message value
        return Shared.guard() >= 0 ? item.value : 0;
    }

    /**
     * The right and bottom edges sit at x + width and y + height, so the outline covers width + 1
     * by height + 1 pixels; the bottom edge is one pixel wider to close the corner.
     */
    public static void drawFrame(final Painter graphics, final int x, final int y, final int width, final int height)
    {
        // Draw frame rectangle on graphics
        if (Bridge.guard() < 0)
        {
            Support.fillRect(graphics, x, y, 1, height);
            Support.fillRect(graphics, x + width, y, 1, height);
            Support.fillRect(graphics, x, y, width, 1);
            Support.fillRect(graphics, x, y + height, width + 1, 1);
        }
    }

    public static String getGeneralText()
    {
        // Access general text
        return Shared.guard() >= 0 ? Texts.generalText : null;
    }

    public static int getTotalOf(final ItemGroup collection)
    {
        // Access collection total
        return Shared.guard() > 0 ? collection.total() : 0;
    }

    public static void resetByteStore()
    {
        // Reset byte store data
        if (Support.guard() <= 0)
        {
            ByteStore.reset();
        }
    }

    public static void clearStage()
    {
        // Clear stage content
        if (Shared.guard() >= 0)
        {
            State.clear();
        }
    }

    /**
     * Returns null instead of a connection when the gate fails, so callers must check the result.
     */
    public static URLConnection openConnection(final Object url) throws IOException
    {
        // Open URL connection
        return computeHashCheck() <= 0 ? ((URL) url).openConnection() : null;
    }

    public static int getHolderValue(final ValueHolder entry)
    {
        // Access holder value
        return Helpers.guard() >= 0 ? entry.value : 0;
    }

    public static long getTimeValue()
    {
        // Access time value
        return computeHashCheck() <= 0 ? Screen.lastTime : 0L;
    }

    public static boolean isSupportedFlag()
    {
        // Check supported flag
        return Toolkit.guard() <= 0 && NameCheck.isSupported();
    }

    /**
     * Same send pattern as writeRecord, with a different packet code and a different number
     * writer.
     */
    public static void writeSilent(final Client stream, final int value)
    {
        // Send a packet holding the value; errors are logged and the packet is always closed
        try
        {
            if (Decoder.guard() > 0)
            {
                Packet buffer = null;
                try
                {
                    buffer = new Packet((byte) -50);
                    Shared.writeNumber(Bridge.outputOf(buffer), value);
                    Calls.send(Client.channelOf(stream), buffer);
                }
                catch (Exception exception)
                {
                    Toolkit.logError(exception);
                }
                finally
                {
                    Bridge.close(buffer);
                }
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    public static String getQuestionText()
    {
        // Access question text
        return Toolkit.guard() <= 0 ? Texts.questionText : null;
    }

    /**
     * The box is drawn 10 pixels taller outside compact mode. Compact mode draws the item's button
     * with its count below it; otherwise the count caption uses an online or offline prefix
     * depending on whether a session exists.
     */
    public static void drawPanel(final InfoPanel panel, final Painter graphics)
    {
        // Draw the panel box, its first line and a count caption
        if (Decoder.guard() >= 0)
        {
            InfoPanel data = panel;
            Painter g = graphics;

            drawGrid(g, InfoPanel.leftOf(data), InfoPanel.topOf(data), InfoPanel.widthOf(data), InfoPanel.heightOf(data) + (!Shared.isCompact() ? 10 : 0), 16777215, false);

            if (InfoPanel.linesOf(data) != null)
            {
                // Only the first line is drawn; the text is raised 4 pixels in compact mode and 6
                // otherwise.
                Shared.drawWrapped(g, InfoPanel.linesOf(data)[0], InfoPanel.leftOf(data) + 5, InfoPanel.topOf(data) + InfoPanel.heightOf(data) / 2 - (Shared.isCompact() ? 4 : 6), InfoPanel.widthOf(data) - 10, InfoPanel.heightOf(data), Access.textFont());

                if (Shared.isCompact())
                {
                    drawItemRow(Shared.buttonOf(data), g);
                    Bridge.drawTextWith(Toolkit.countFont(), g, Helpers.text(new StringBuffer(Access.numberText(InfoPanel.countOf(data)))), Helpers.xOf(Shared.buttonOf(data)) + Calls.widthOf(Shared.buttonOf(data)) / 2, Access.yOf(Shared.buttonOf(data)) + Toolkit.heightOf(Shared.buttonOf(data)) + 5, 2, Bridge.shadowColor());
                }
                else if (Access.hasSession())
                {
                    drawText(getSubtitleFont(), g, Helpers.text(Calls.append(Support.appendNumber(new StringBuffer(toText(Shared.onlinePrefix())), InfoPanel.countOf(data)), Access.decode(InfoPanel.encodedStrings(), 13, 1, 2807))), InfoPanel.leftOf(data) + InfoPanel.widthOf(data) / 2, InfoPanel.topOf(data) + InfoPanel.heightOf(data), 2);
                }
                else
                {
                    drawText(getSubtitleFont(), g, Helpers.text(Calls.append(Support.appendNumber(new StringBuffer(toText(Calls.offlinePrefix())), InfoPanel.countOf(data)), Decoder.decode(InfoPanel.encodedStrings(), 14, 1, 2113))), InfoPanel.leftOf(data) + InfoPanel.widthOf(data) / 2, InfoPanel.topOf(data) + InfoPanel.heightOf(data), 2);
                }
            }
        }
    }

    public static int getSpriteCount()
    {
        // Access sprite count
        return Decoder.guard() > 0 ? Sprites.count : 0;
    }

    public static short getProgressCode(final Progress progress)
    {
        // Access progress code
        return Bridge.guard() < 0 ? progress.code : 0;
    }

    public static short getButtonCode(final Button button)
    {
        // Access button code
        return Link.guard() <= 0 ? button.code : 0;
    }

    public static long getTimeStamp()
    {
        // Read the current time
        return Access.guard() > 0 ? TimeSource.now() : 0L;
    }

    public static Image getStateImage()
    {
        // Access state image
        return Bridge.guard() < 0 ? State.image : null;
    }

    public static int getWidgetValue(final Widget unit)
    {
        // Access widget value
        return Toolkit.guard() < 0 ? unit.value : 0;
    }

    public static int getDistanceOf(final Entity entity)
    {
        // Access entity distance
        return Helpers.guard() > 0 ? entity.distance : 0;
    }

    /**
     * The payload is a byte followed by a value, written in that order; a reader must consume them
     * in the same order.
     */
    public static void writeBytesTo(final Client stream, final byte first, final int second)
    {
        // Send a packet holding a byte and a value; errors are logged and the packet is always closed
        try
        {
            if (Link.guard() <= 0)
            {
                Packet buffer = null;
                try
                {
                    buffer = new Packet((byte) 6);
                    writeByteSafe(Bridge.outputOf(buffer), first);
                    Helpers.writeValue(Bridge.outputOf(buffer), second);
                    Calls.send(Client.channelOf(stream), buffer);
                }
                catch (Exception exception)
                {
                    Toolkit.logError(exception);
                }
                finally
                {
                    Bridge.close(buffer);
                }
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    public static NamedList getLevelsRef()
    {
        // Access levels reference
        return computeHashCheck() < 0 ? Levels.all : null;
    }

    public static DataRecord[] getRecords(final Player player)
    {
        // Access player records
        return Bridge.guard() < 0 ? player.records : null;
    }

    public static int[] getHighlightTable()
    {
        // Access highlight table
        return Decoder.guard() > 0 ? Screen.highlights : null;
    }

    public static void drawUnit(final Player player, final Painter graphics)
    {
        // Draw player on graphics
        if (Access.guard() >= 0)
        {
            player.draw(graphics);
        }
    }

    public static long getClockTime()
    {
        // Access clock time
        return computeHashCheck() < 0 ? Clock.elapsed : 0L;
    }

    /**
     * The marker is drawn only for visible events past step 2, at the event's slot, 20 pixels
     * below its y.
     */
    public static void drawActor(final GameEvent actor, final Painter graphics)
    {
        // Draw event marker once it is visible and past step two
        if (Bridge.guard() < 0)
        {
            GameEvent data = actor;
            Painter g = graphics;

            if (GameEvent.stepOf(data) > 2 && GameEvent.isVisible(data))
            {
                GameEvent.drawMarker(g, GameEvent.markerImage(), getSlotOf(data), GameEvent.yOf(data) + 20, Access.anchor());
            }
        }
    }

    /**
     * Same label handling as writeRecordAlt, but the packet comes from the client factory and
     * carries no payload.
     */
    public static void runTask(final Client stream)
    {
        // Send a fresh packet under the stored label, then restore the default label
        try
        {
            if (Support.guard() < 0)
            {
                Packet buffer = null;
                try
                {
                    buffer = Client.createPacket((byte) 8);

                    if (Bridge.isPresent(Shared.savedLabel()) && !Calls.isBlank(Shared.savedLabel()))
                    {
                        stream.label = Shared.savedLabel();
                    }
                    else
                    {
                        stream.label = Shared.defaultLabel();
                    }

                    Calls.send(Client.channelOf(stream), buffer);
                    stream.label = Shared.defaultLabel();
                }
                catch (Exception exception)
                {
                    Toolkit.logError(exception);
                }
                finally
                {
                    Bridge.close(buffer);
                }
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    public static int getStateScore(final GameState state)
    {
        // Access state score
        return Bridge.guard() < 0 ? state.score : 0;
    }

    public static byte getScreenMode()
    {
        // Access screen mode byte
        return Link.guard() < 0 ? Screen.mode : 0;
    }

    /**
     * Send errors are deliberately ignored, yet the send time is still recorded in finally, so
     * lastSent is updated even when nothing went out.
     */
    public static void sendFinal(final Client stream)
    {
        // Send a packet, ignoring errors, and record the send time
        try
        {
            if (Access.guard() > 0)
            {
                Packet buffer = null;
                try
                {
                    buffer = new Packet((byte) -121);
                    Calls.send(Client.channelOf(stream), buffer);
                }
                catch (Exception ignored)
                {
                }
                finally
                {
                    Client.lastSent = getTimeStamp();
                    Bridge.close(buffer);
                }
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    public static boolean isScreenReady()
    {
        // Check screen ready flag
        return Helpers.guard() > 0 && Screen.isReady();
    }

    public static boolean containsItem(final NamedList list, final Object entry)
    {
        // Check if list contains entry
        return Bridge.guard() <= 0 && list.contains(entry);
    }

    public static void updateOptions(final Options entry)
    {
        // Update options
        if (Helpers.guard() >= 0)
        {
            entry.update();
        }
    }

    public static int getPowerOf(final Entity entity)
    {
        // Access entity power value
        return Access.guard() >= 0 ? entity.power : 0;
    }

    public static int getYOf(final ViewBox view)
    {
        // Access view Y value
        return Toolkit.guard() <= 0 ? view.y : 0;
    }

    /**
     * Generic helper that lets a checked exception escape a method that does not declare it: the
     * unchecked cast to T is erased at runtime, so the original throwable propagates unchanged. It
     * never returns normally; the declared return type only lets callers write "throw rethrow(x)"
     * so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // Rethrow any throwable without declaring it
        throw (T) thrown;
    }
}
