/*
 * Loads, caches and draws images and sprite sheets, formats large numbers with a unit suffix, and
 * handles menu actions that switch modes or leave for the main menu. All of its text comes from
 * the static glyphWidths table: each caller passes an offset, a length and a key to a decodeChars
 * or xorShortsToString helper. getGlyphWidths returns that table only while
 * GameAccessors2.getHashKey() is not positive, so cinitclone must run before any decoding, and
 * clears must not run before it. cinitclone fills cachedImage, and drawRepeatedImage tiles that
 * image later. The static fields stay shared until clears resets them.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

import main.GameMidlet;

public final class AssetManager {
    /**
     * Set to 1 by cinitclone once it has stored cachedImage; clears sets it back to 0.
     */
    public static int initFlag;
    public static byte pendingType;
    public static byte statusCode;
    public static String currentPath;
    /**
     * Image tiled by drawRepeatedImage; it is null when cinitclone skipped loading or the load
     * failed.
     */
    private static Image cachedImage;
    private static short[] glyphWidths;

    static {
        // Registers the class before cinitclone runs, so the registration comes before the tables
        // and the image exist.
        Static.regClass(86);
        cinitclone();
    }

    public static void cinitclone() {
        // Decode tables whose segments are picked by offset and length; the starts used here run
        // from 0 to 70.
        glyphWidths = new short[]{500, 438, 442, 434, 437, 402, 438, 442, 444, 446, 500, 441, 439, 442, 440, 432, 501, 427, 437, 444, 804, 1360, 1700, 1030, 2894, 650, 2155, 1145, 1070, 2882, 1537, 1566, 1671, 1666, 1671, 1681, 1688, 1681, 1687, 1664, 1892, 1889, 1892, 1906, 1915, 1906, 1908, 1891, 2883, 2919, 2923, 2925, 2927, 2905, 2917, 2943, 2936, 2921, 2927, 1889, 1861, 1865, 1871, 1869, 1915, 1863, 1885, 1882, 1867, 1869, 2544, 2471};
        main.SafeAccess.notifyInit(94);
        boolean z = Accessors.guardMode() < 0;
        // The asset is loaded only when Accessors.guardMode() is negative; otherwise cachedImage
        // and initFlag keep their current values.
        if ((z ? 1 : 0) != 0) {
            // The first 20 entries of the table decode to the path of the image to tile.
            String assetPath = GameAccessors2.decodeChars(AssetManager.getGlyphWidths(), 0, 20, 475);
            Image screenImage;
            // When getHashKey() is positive, null is stored instead of loading the image;
            // tryLoadImage returns null in place of throwing.
            if ((GameAccessors2.getHashKey() <= 0
                    ? 0 : 1) != 0) {
                screenImage = null;
            } else {
                screenImage = AssetManager.tryLoadImage(assetPath);
            }
            AssetManager.cachedImage = screenImage;
            AssetManager.initFlag = 1;
        }
    }
    
    /**
     * Returns the shared table while getHashKey() is zero or negative and null otherwise, so every
     * decode call depends on that same check.
     */
    private static short[] getGlyphWidths() {
        short[] table = glyphWidths;
        return GameAccessors2.getHashKey() <= 0 ? table : null;
    }
    
    /**
     * Loads through SecureImageLoader only when CommandHandler.guardIndex() is negative and
     * otherwise returns null; tryLoadImage wraps it to absorb exceptions.
     */
    private static Image loadImageSafe(Object value) {
        int hash = CommandHandler.guardIndex();
        return hash < 0 ? SecureImageLoader.loadImage((String)value) : null;
    }
    
    /**
     * Width of the image when getHashKey() is zero or negative, and 0 otherwise; drawRepeatedImage
     * uses it as the tile step.
     */
    private static int measureImage(Object image) {
        int hash = GameAccessors2.getHashKey();
        return hash <= 0 ? Graphics2.widthOf((Image)image) : 0;
    }

    public static long getTimeMillis() {
        return GameAccessors.currentTimeMillis();
    }

    /**
     * Returns null when the frame could not be loaded or has no image, so callers must check the
     * result.
     */
    public static SpriteSheet createAnimation(String filename) {
        BoundedTable frames = GameAccessors2.getFrameTable();
        Frame frame = CommandHandler.guardIndex() <= 0 ? FrameLoader.load(filename, frames) : null;
        SpriteSheet animation = null;
        if (main.SafeAccess.getImage(frame) != null) {
            Image sheetImage = main.SafeAccess.getImage(frame);
            int imageHeight = main.FieldAccessors.guardState() <= 0 ? sheetImage.getHeight() : 0;
            // The image height is split by the frame count; for example, 96 pixels over 4 frames
            // gives 24, and any result below 1 becomes 1.
            int rows = imageHeight / GameAccessors2.getFrameCount(frame);
            rows = rows <= 0 ? 1 : rows;
            // The sprite sheet gets the full image width and the height per frame computed above.
            animation = new SpriteSheet(main.SafeAccess.getImage(frame), AssetManager.getImageWidth(main.SafeAccess.getImage(frame)), rows);
        }
        return animation;
    }
    
    /**
     * Returns 0 in place of the width when Accessors.guardMode() is positive.
     */
    private static int getImageWidth(Object image) {
        int hash = Accessors.guardMode();
        return hash <= 0 ? ((Image)image).getWidth() : 0;
    }

    /**
     * Draws enough copies of cachedImage side by side to cover count pixels from x; for example, a
     * 30-pixel image with count 100 gives tiles 3, so four copies go at x, x+30, x+60 and x+90.
     */
    public static void drawRepeatedImage(Graphics2 g, int x, int y, int count) {
        int tiles = count / AssetManager.measureImage(AssetManager.getCachedImage());
        int i0 = 0;
        // The extra pass covers the remainder left by the integer division, so the strip can run
        // past count by up to one image width.
        while (i0 < tiles + 1) {
            Image cachedImage = AssetManager.getCachedImage();
            int dx = AssetManager.measureImage(AssetManager.getCachedImage()) * i0 + x;
            boolean z = Accessors.guardMode() < 0;
            if ((z ? 1 : 0) != 0) {
                g.drawImage(cachedImage, dx, y, 0);
            }
            i0++;
        }
    }

    /**
     * When the settings equal the default box, the first press enables the flag at index 0 and
     * enters mode 0, and a later press enables index 2 and enters mode 2. Presses after that, or
     * with no flag array, only show a status message. Otherwise both players are released and
     * control goes to the game screen or the main menu; first also resets the menu selection to 0.
     */
    public static void onActionPressed(boolean first) {
        if (Accessors.equalsValue(GameAccessors.getSettings(), GameAccessors.getDefaultBox())) {
            if (Accessors.getFlagArray() == null) {
                String text = CommandHandler.decodeChars(AssetManager.getGlyphWidths(), 59, 11, 1832);
                // readBytes returning null chooses message code 8885 over 9000; the same choice is
                // made again below with another decoded name.
                if (main.GuardedAccess.readBytes(text) == null) {
                    Accessors2.showMessage(Accessors.getAgText(), 8885);
                } else {
                    Accessors2.showMessage(main.GuardedAccess.getReadyText(), 9000);
                }
                return;
            }
            boolean z = Accessors.getFlagArray()[0];
            if (z) {
                boolean flag = Accessors.getFlagArray()[2];
                // Index 2 is set only once; any later press falls through to the message branch.
                if (flag ^ true) {
                    Accessors.getFlagArray()[2] = true;
                    MenuScreen.mode = 2;
                    // The mode value comes from the entry at the selected index, and the same
                    // index is then saved under a decoded key before applyMode runs.
                    GameMidlet.modeValue = main.GuardedAccessor.getModeValues()[main.FieldAccessors.getSelectedIndex()];
                    Accessors.saveSetting(GameAccessors.xorShortsToString(AssetManager.getGlyphWidths(), 40, 8, 1815), main.FieldAccessors.getSelectedIndex());
                    GameAccessors2.applyMode();
                } else {
                    String text = Accessors.decodeChars(AssetManager.getGlyphWidths(), 48, 11, 2826);
                    if (main.GuardedAccess.readBytes(text) == null) {
                        Accessors2.showMessage(Accessors.getAgText(), 8885);
                    } else {
                        Accessors2.showMessage(main.GuardedAccess.getReadyText(), 9000);
                    }
                }
            } else {
                Accessors.getFlagArray()[0] = true;
                MenuScreen.mode = 0;
                GameMidlet.modeValue = main.GuardedAccessor.getModeValues()[main.FieldAccessors.getSelectedIndex()];
                Accessors.saveSetting(main.Platform.decodeChars(AssetManager.getGlyphWidths(), 32, 8, 1780), main.FieldAccessors.getSelectedIndex());
                GameAccessors2.applyMode();
            }
            return;
        }
        // Both the sound player and the music player are released before the screen changes, on
        // either branch below.
        main.GuardedAccess.release(GameAccessors.getSoundPlayer());
        main.GuardedAccess.release(GameAccessors.getMusicPlayer());
        MenuScreen.active = false;
        if (Accessors.isEnabledFlag()) {
            Accessors2.showMessage(Accessors.getAgText(), 8885);
        } else {
            GameMenuScreen.ready = false;
            if (main.FieldAccessors.getCurrentMenu() != null) {
                main.GuardedAccessor.showScreen(main.GuardedAccessor.getGameScreen());
            } else {
                // A new GameMenuScreen is made only when no current menu exists; otherwise the
                // existing game screen is shown.
                main.GameScreen.menu = new GameMenuScreen();
            }
            GameMenuScreen.title = main.GuardedAccess.getScreenTitles()[main.FieldAccessors.getSelectedIndex()];
            // Reference comparison: any settings object other than the default one shows the room
            // name joined to the room suffix with code 888395, and the default object opens the
            // main menu.
            if (GameAccessors.getSettings() != GameAccessors.getDefaultSettings()) {
                String roomText = main.GuardedAccessor.getRoomName();
                StringBuffer roomInfo = main.GuardedAccessor.append(new StringBuffer(GameAccessors2.valueOfString(roomText)), Accessors.getRoomSuffix());
                String playerInfo = main.SafeAccess.asString(roomInfo);
                Accessors2.showMessage(playerInfo, 888395);
            } else {
                CommandHandler.openMainMenu();
            }
            Actor2.highlighted = false;
            if (first) {
                MenuScreen.selection = 0;
            }
        }
    }

    /**
     * Same release and navigation steps as the non-default branch of onActionPressed, but it shows
     * an alert in place of the room message. It always shows the game screen at the end.
     */
    public static void resetToMenu(boolean first) {
        main.GuardedAccess.release(GameAccessors.getSoundPlayer());
        main.GuardedAccess.release(GameAccessors.getMusicPlayer());
        if (Accessors.isEnabledFlag()) {
            main.GuardedAccessor.showScreen(main.GuardedAccessor.getGameScreen());
            Accessors2.showMessage(Accessors.getAgText(), 8885);
        } else {
            if (GameAccessors.getSettings() != GameAccessors.getDefaultSettings()) {
                int sizeVal = GameAccessors.guardSize();
                // The alert text is R.fe only while guardSize() is positive; otherwise showAlert
                // gets null.
                String message = sizeVal > 0 ? R.fe : null;
                Accessors2.showAlert(message);
            } else {
                CommandHandler.openMainMenu();
            }
            Actor2.highlighted = false;
            if (first) {
                MenuScreen.selection = 0;
            }
            main.GuardedAccessor.showScreen(main.GuardedAccessor.getGameScreen());
        }
    }

    /**
     * Gives cachedImage only when guardIndex() is negative, and null otherwise.
     */
    private static Image getCachedImage() {
        int hash = CommandHandler.guardIndex();
        return hash < 0 ? cachedImage : null;
    }

    /**
     * Any exception from loading becomes a null result, so a missing or unreadable file never
     * reaches the caller.
     */
    public static Image tryLoadImage(String path) {
        Image img = null;
        try {
            img = AssetManager.loadImageSafe(path);
        } catch (Exception e) {
        }
        return img;
    }

    /**
     * Resolves an image in two steps: first it loads by the bare resourceName, and if that gives
     * null it rebuilds a path from resolvedPath and creates the image from the bytes read there.
     * It returns null when both steps fail.
     */
    public static Image loadImageResource(String resourceName) {
        StringBuffer sb = new StringBuffer(main.Platform.decodeChars(AssetManager.getGlyphWidths(), 27, 2, 1110));
        StringBuffer path = main.GuardedAccessor.append(main.FieldAccessors.appendValue(sb, Accessors.getResourceDir()), resourceName);
        String resolvedPath = main.SafeAccess.asString(path);
        Image result = AssetManager.loadImageSafe(resourceName);
        if (result == null) {
            // resolvedPath is split on one decoded separator and the first piece is kept; that
            // piece is split on a second separator and its last piece becomes the file name.
            String[] lines = GameAccessors.splitText(resolvedPath, main.GuardedAccess.decodeChars(AssetManager.getGlyphWidths(), 29, 1, 2924), 0);
            lines = GameAccessors.splitText(lines[0], Accessors.decodeChars(AssetManager.getGlyphWidths(), 30, 1, 1582), 0);
            StringBuffer bs = new StringBuffer(GameAccessors.xorShortsToString(AssetManager.getGlyphWidths(), 31, 1, 1638));
            bs = main.GuardedAccessor.append(main.FieldAccessors.appendValue(bs, Accessors.getResourceDir()), lines[lines.length - 1]);
            String buffer = main.SafeAccess.asString(bs);
            byte[] data = main.GuardedAccess.readBytes(buffer);
            if (data != null) {
                int length = data.length;
                // Image.createImage over the whole byte array; it is skipped and gives null when
                // Platform.guardLevel() is negative.
                Image image = main.Platform.guardLevel() >= 0 ? Image.createImage(data, 0, length) : null;
                result = image;
            }
        }
        return result;
    }

    /**
     * Builds a path from a decoded prefix, the resource directory and the name, then loads it with
     * Image.createImage. Any exception, such as a missing resource, leaves the result null.
     */
    public static Image loadExternalImage(String resourceName) {
        StringBuffer sb = new StringBuffer(GameAccessors.xorShortsToString(AssetManager.getGlyphWidths(), 70, 2, 2527));
        StringBuffer path = main.GuardedAccessor.append(main.FieldAccessors.appendValue(sb, Accessors.getResourceDir()), resourceName);
        String resolvedPath = main.SafeAccess.asString(path);
        Image img = null;
        try {
            img = Accessors2.guardFlag() < 0 ? Image.createImage(resolvedPath) : null;
        } catch (Exception e) {
        }
        return img;
    }

    /**
     * Blocks the calling thread in one-second steps until isBusy() is false; an interrupt is
     * logged and the wait goes on.
     */
    public static void waitWhileActive() {
        while (GameAccessors.isBusy()) {
            try {
                main.FieldAccessors.sleep(1000L);
            } catch (InterruptedException ie) {
                Accessors.printError(ie);
            }
        }
    }

    /**
     * Passes the URL to MIDlet.platformRequest only when guardCheck() is positive;
     * ConnectionNotFoundException, raised when the device cannot handle the URL, is logged.
     */
    public static void launchPlatformUrl() {
        try {
            GameMidlet midlet = main.FieldAccessors.getGameMidlet();
            String url = main.GuardedAccess.getUrl();
            boolean b2 = main.GuardedAccess.guardCheck() > 0 ? midlet.platformRequest(url) : false;
        } catch (ConnectionNotFoundException e) {
            Accessors.printError(e);
        }
    }

    /**
     * Draws the text of up to five item slots, skipping any slot whose id is -1 or whose position
     * fails isVisible.
     */
    public static void drawItemSlots(Graphics2 g) {
        int i = 0;
        while (i < 5) {
            if (main.GuardedAccess.getSlotIds()[i] != -1 && Accessors2.isVisible(CommandHandler.getSlotX()[i], Accessors2.getSlotY()[i])) {
                // Types 0, 1, 2 and 5 draw plain text in one font each, and types 3, 4 and 6 to 10
                // draw outlined text with a second font; any other type draws nothing.
                if (main.FieldAccessors.getSlotTypes()[i] == 0) {
                    main.SafeAccess.drawText(Accessors2.getBaseFont(), g, main.GuardedAccessor.getSlotTexts()[i], CommandHandler.getSlotX()[i], Accessors2.getSlotY()[i]);
                } else if (main.FieldAccessors.getSlotTypes()[i] == 1) {
                    main.SafeAccess.drawText(main.SafeAccess.getTextFont(), g, main.GuardedAccessor.getSlotTexts()[i], CommandHandler.getSlotX()[i], Accessors2.getSlotY()[i]);
                } else if (main.FieldAccessors.getSlotTypes()[i] == 2) {
                    main.SafeAccess.drawText(main.GuardedAccess.getLabelFont(), g, main.GuardedAccessor.getSlotTexts()[i], CommandHandler.getSlotX()[i], Accessors2.getSlotY()[i]);
                } else if (main.FieldAccessors.getSlotTypes()[i] == 3) {
                    CommandHandler.drawTextOutlined(main.SafeAccess.getTextFont(), g, main.GuardedAccessor.getSlotTexts()[i], CommandHandler.getSlotX()[i], Accessors2.getSlotY()[i], main.GuardedAccess.getLabelFont());
                } else if (main.FieldAccessors.getSlotTypes()[i] == 8) {
                    CommandHandler.drawTextOutlined(main.GuardedAccessor.getTitleFont(), g, main.GuardedAccessor.getSlotTexts()[i], CommandHandler.getSlotX()[i], Accessors2.getSlotY()[i], Accessors2.getBorderFont());
                } else if (main.FieldAccessors.getSlotTypes()[i] == 4) {
                    CommandHandler.drawTextOutlined(GameAccessors.getValueFont(), g, main.GuardedAccessor.getSlotTexts()[i], CommandHandler.getSlotX()[i], Accessors2.getSlotY()[i], CommandHandler.getHighlightFont());
                } else if (main.FieldAccessors.getSlotTypes()[i] == 5) {
                    // The accent font is used only while guardValue() is not negative; otherwise
                    // drawText gets null.
                    BitmapFont font = main.SafeAccess.guardValue() >= 0 ? BitmapFont.accentFont : null;
                    main.SafeAccess.drawText(font, g, main.GuardedAccessor.getSlotTexts()[i], CommandHandler.getSlotX()[i], Accessors2.getSlotY()[i]);
                } else if (main.FieldAccessors.getSlotTypes()[i] == 6) {
                    CommandHandler.drawTextOutlined(main.SafeAccess.getTextFont(), g, main.GuardedAccessor.getSlotTexts()[i], CommandHandler.getSlotX()[i], Accessors2.getSlotY()[i], Accessors2.getBaseFont());
                } else if (main.FieldAccessors.getSlotTypes()[i] == 7) {
                    CommandHandler.drawTextOutlined(main.GuardedAccessor.getItemFont(), g, main.GuardedAccessor.getSlotTexts()[i], CommandHandler.getSlotX()[i], Accessors2.getSlotY()[i], Accessors2.getBorderFont());
                } else if (main.FieldAccessors.getSlotTypes()[i] == 9) {
                    CommandHandler.drawTextOutlined(main.GuardedAccess.getCountFont(), g, main.GuardedAccessor.getSlotTexts()[i], CommandHandler.getSlotX()[i], Accessors2.getSlotY()[i], Accessors2.getBorderFont());
                } else if (main.FieldAccessors.getSlotTypes()[i] == 10) {
                    CommandHandler.drawTextOutlined(Accessors2.getStatusFont(), g, main.GuardedAccessor.getSlotTexts()[i], CommandHandler.getSlotX()[i], Accessors2.getSlotY()[i], Accessors2.getBorderFont());
                }
            }
            i++;
        }
    }

    // Shortens the number with a unit suffix and keeps up to two decimals, dropping trailing zeros.
    public static String formatSize(long number) {
        // Starts as true and is cleared only for a non-negative input, so the sign is known even
        // if formatting fails later.
        boolean negative = true;
        String numberStr = main.GuardedAccess.longToString(number);
        try {
            if (number < 0L) {
                number = -number;
                numberStr = main.GuardedAccess.longToString(number);
            } else {
                negative = false;
            }
            String unitStr;
            int digits;
            // Picks the largest unit the value reaches; digits is the length of the whole-unit
            // part, for example 1 for 1,234,567 in millions.
            if (number >= 1000000000L) {
                unitStr = GameAccessors2.decodeChars(AssetManager.getGlyphWidths(), 20, 1, 838);
                digits = Accessors2.lengthOf(main.GuardedAccess.longToString(number / 1000000000L));
            } else if (number >= 1000000L) {
                unitStr = CommandHandler.decodeChars(AssetManager.getGlyphWidths(), 22, 1, 1737);
                digits = Accessors2.lengthOf(main.GuardedAccess.longToString(number / 1000000L));
            } else if (number >= 1000L) {
                unitStr = CommandHandler.decodeChars(AssetManager.getGlyphWidths(), 23, 1, 1133);
                digits = Accessors2.lengthOf(main.GuardedAccess.longToString(number / 1000L));
            } else {
                // Values below 1000 get no unit and return here, with the sign prefix added only
                // if the input was negative.
                if (negative) {
                    return main.GuardedAccess.concat(GameAccessors.xorShortsToString(AssetManager.getGlyphWidths(), 24, 1, 2915), GameAccessors2.valueOfString(numberStr));
                }
                return numberStr;
            }
            // The two characters after the whole-unit digits form the fraction that decides how
            // many decimals are kept.
            int fraction = main.GuardedAccess.parseInt(main.FieldAccessors.substring(numberStr, digits, 2));
            // A fraction of 0 keeps no decimals, a multiple of 10 such as 50 keeps one digit, and
            // any other value keeps both digits after a decoded separator.
            if (fraction == 0) {
                numberStr = main.SafeAccess.asString(main.GuardedAccessor.append(new StringBuffer(GameAccessors2.valueOfString(main.FieldAccessors.substring(numberStr, 0, digits))), unitStr));
            } else if (fraction % 10 == 0) {
                numberStr = main.SafeAccess.asString(main.GuardedAccessor.append(main.GuardedAccessor.append(main.GuardedAccessor.append(new StringBuffer(GameAccessors2.valueOfString(main.FieldAccessors.substring(numberStr, 0,
                        digits))), main.GuardedAccess.decodeChars(AssetManager.getGlyphWidths(), 25, 1, 678)), main.FieldAccessors.substring(numberStr, digits, 1)), unitStr));
            } else {
                numberStr = main.SafeAccess.asString(main.GuardedAccessor.append(main.GuardedAccessor.append(main.GuardedAccessor.append(new StringBuffer(GameAccessors2.valueOfString(main.FieldAccessors.substring(numberStr, 0,
                        digits))), GameAccessors.xorShortsToString(AssetManager.getGlyphWidths(), 26, 1, 2119)), main.FieldAccessors.substring(numberStr, digits, 2)), unitStr));
            }
        } catch (Exception e) {
        }
        // A parse or substring failure is swallowed, so a negative input still gets its prefix, on
        // whatever string was built so far.
        if (negative) {
            numberStr = main.GuardedAccess.concat(main.GuardedAccessor.decodeChars(AssetManager.getGlyphWidths(), 21, 1, 1405), GameAccessors2.valueOfString(numberStr));
        }
        return numberStr;
    }

    /**
     * Nulls the decode table as well, so cinitclone must run again before any method here decodes
     * text.
     */
    public static void clears() {
        initFlag = 0;
        pendingType = 0;
        statusCode = 0;
        currentPath = null;
        cachedImage = null;
        glyphWidths = null;
    }
}
