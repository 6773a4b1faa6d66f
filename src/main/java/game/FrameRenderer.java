/*
 * Draws bordered interface pieces: a framed overlay panel, a notched frame, a two-tone box and up
 * to three soft-key slots. Each shape is built from base-colour fillRect calls, then drawQuad
 * shapes in a second colour, then corner or edge images. Every image draw goes through drawImage
 * or drawTiledImage, and each draws only when its own guard value passes. The static initializer
 * registers the class and runs cinitclone, which fills the label codes, the selected colour, the
 * six overlay images and software. clears resets all four static fields.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import javax.microedition.lcdui.Image;

public final class FrameRenderer {
    /**
     * Set to 24 by cinitclone after the images load; zeroed by clears.
     */
    public static int software;
    /**
     * Inner fill colour for drawOverlay, set in cinitclone; drawOverlay swaps in 0 while
     * AudioPlayer.getState() is negative.
     */
    private static int selectedColor;
    /**
     * Six overlay images; entry i is loaded from a path built around the number i + 1.
     */
    private static Image[] images;
    /**
     * Encoded codes; slices are passed to decode helpers with an offset, a length and a key to
     * build resource paths.
     */
    private static short[] labelKeys;

    public static void drawOverlay(int x, int y, int w, int h, Graphics2 graphics) {
        FieldAccessors.setColor(graphics, 9340251);
        // The top and bottom bands leave a 64-pixel gap in the middle for the centre images. With
        // w = 200, half is 82, so the left band covers x+18 to x+68 and the right band starts at
        // x+132.
        GameHelper.fillRect(graphics, x + 18, y, (w - 36) / 2 - 32, h);
        GameHelper.fillRect(graphics, x + 18 + (w - 36) / 2 + 32, y, (w - 36) / 2 - 22, h);
        GameHelper.fillRect(graphics, x, y + 8, w, h - 17);
        // The inner shapes use 0 while the audio state is negative, otherwise the colour chosen in
        // cinitclone.
        FieldAccessors.setColor(graphics, AudioPlayer.getState() < 0?0:selectedColor);
        FieldReaders.drawQuad(graphics, x + 18, y + 3, (w - 36) / 2 - 32, h - 4);
        FieldReaders.drawQuad(graphics, x + 18 + (w - 36) / 2 + 31, y + 3, (w - 38) / 2 - 22, h - 4);
        FieldReaders.drawQuad(graphics, x + 1, y + 6, w - 1, h - 11);
        // Highlights are two-pixel strips along the top and bottom bands and down both sides.
        FieldAccessors.setColor(graphics, 14667919);
        FieldReaders.drawQuad(graphics, x + 18, y + 1, (w - 36) / 2 - 32, 2);
        FieldReaders.drawQuad(graphics, x + 18 + (w - 36) / 2 + 32, y + 1, (w - 36) / 2 - 12, 2);
        FieldReaders.drawQuad(graphics, x + 18, y + h - 2, (w - 36) / 2 - 31, 2);
        FieldReaders.drawQuad(graphics, x + 18 + (w - 36) / 2 + 32, y + h - 2, (w - 36) / 2 - 31, 2);
        FieldReaders.drawQuad(graphics, x + 1, y + 11, 2, h - 18);
        FieldReaders.drawQuad(graphics, x + w - 2, y + 11, 2, h - 18);
        // Six corner and edge images, loaded as images[0..5]: top-left, bottom-left, top-right,
        // bottom-right, top-centre, bottom-centre (the corners in drawFrame's transform order).
        drawImage(graphics, getImages()[0], x - 3, y - 2, 20);
        // The top-left corner uses the constant 20, the MIDP TOP|LEFT anchor; the other corners
        // take their anchors from accessor methods.
        drawImage(graphics, getImages()[2], x + w + 3, y - 2, GameStateAccessors.getTopRightAnchor());
        drawImage(graphics, getImages()[1], x - 3, y + h + 3, GuardedAccess.getMode());
        drawImage(graphics, getImages()[3], x + w + 4, y + h + 2, EventRouter.getBottomRightAnchor());
        // The centre images sit at the horizontal midpoint w / 2 + x, on the top edge and one
        // pixel below the bottom edge.
        drawImage(graphics, getImages()[4], w / 2 + x, y, GameStateAccessors.getTopCenterAnchor());
        drawImage(graphics, getImages()[5], w / 2 + x, y + h + 1, GuardedAccess.getBottomCenterAnchor());
    }

    /**
     * A slot is skipped when it is null or its label measures zero width in the slot font. A slot
     * whose accessors report a size draws as a normal button. Otherwise a key image and caption go
     * in the bottom strip, and the highlighted image is used when getSelectedSoftKey equals the
     * slot's index: 0, 1 or 2.
     */
    public static void drawSlots(Graphics2 graphics, Button buttons, Button button2, Button button3) {
        Dispatch.isLandscape();
        BitmapFont font = StaticHelpers.getSlotFont();
        if(buttons != null && GameHelper.measureText(font, Accessors.readLabel(buttons)) > 0) {
            if(FieldAccessors.getButtonWidth(buttons) >= 0 && GuardedAccess.getButtonHeight(buttons) > 0) {
                GameHelper.drawButton(buttons, graphics);
            } else {
                // The key image's top is one pixel above the soft-key strip (screen height minus
                // strip height minus 1). The caption sits 6 pixels below the strip's top.
                drawImage(graphics, GameStateAccessors.getSelectedSoftKey() == 0?EventRouter.getSelectedKeyImage():StaticHelpers.getKeyImage(), 1, FieldReaders.getScreenHeight() - GameStateAccessors.getSoftKeyHeight() - 1, 0);
                GameHelper.drawCaption(font, graphics, Accessors.readLabel(buttons), 35, FieldReaders.getScreenHeight() - GameStateAccessors.getSoftKeyHeight() + 3 + 3, 2);
            }
        }

        if(button2 != null && GameHelper.measureText(font, Accessors.readLabel(button2)) > 0) {
            if(FieldAccessors.getButtonWidth(button2) > 0 && GuardedAccess.getButtonHeight(button2) > 0) {
                GameHelper.drawButton(button2, graphics);
            } else {
                // The right slot's image starts 35 pixels in from the screen's right edge; its
                // caption is placed at the full screen width.
                drawImage(graphics, GameStateAccessors.getSelectedSoftKey() == 1?EventRouter.getSelectedKeyImage():StaticHelpers.getKeyImage(), GameHelper.getScreenWidth() - 35, FieldReaders.getScreenHeight() - GameStateAccessors.getSoftKeyHeight() - 1, 0);
                GameHelper.drawCaption(font, graphics, Accessors.readLabel(button2), GameHelper.getScreenWidth(), FieldReaders.getScreenHeight() - GameStateAccessors.getSoftKeyHeight() + 3 + 3, 2);
            }
        }

        if(button3 != null && GameHelper.measureText(font, Accessors.readLabel(button3)) > 0) {
            if(FieldAccessors.getButtonWidth(button3) > 0 && GuardedAccess.getButtonHeight(button3) > 0) {
                GameHelper.drawButton(button3, graphics);
            } else {
                // The third slot sits further in: its image is 71 pixels and its caption 35 pixels
                // left of the display width.
                drawImage(graphics, GameStateAccessors.getSelectedSoftKey() == 2?EventRouter.getSelectedKeyImage():StaticHelpers.getKeyImage(), StaticHelpers.getDisplayWidth() - 71, FieldReaders.getScreenHeight() - GameStateAccessors.getSoftKeyHeight() - 1, 0);
                GameHelper.drawCaption(font, graphics, Accessors.readLabel(button3), StaticHelpers.getDisplayWidth() - 35, FieldReaders.getScreenHeight() - GameStateAccessors.getSoftKeyHeight() + 3 + 3, 2);
            }
        }

    }

    public static void drawFrame(int x, int y, int w, int h, Graphics2 graphics) {
        FieldAccessors.setColor(graphics, 13524492);
        // The two overlapping fill pairs notch the corners. For w = 40 and h = 30, one rectangle
        // spans x+6 to x+34 at full height and the other spans x to x+40 between y+6 and y+24.
        // This leaves 6-pixel notches where the corner images are drawn.
        GameHelper.fillRect(graphics, x + 6, y, w - 12, h);
        GameHelper.fillRect(graphics, x, y + 6, w, h - 12);
        GameHelper.fillRect(graphics, x + 7, y + 1, w - 14, h - 2);
        GameHelper.fillRect(graphics, x + 1, y + 7, w - 2, h - 14);
        FieldAccessors.setColor(graphics, 14338484);
        FieldReaders.drawQuad(graphics, x + 8, y + 2, w - 16, h - 3);
        FieldReaders.drawQuad(graphics, x + 2, y + 8, w - 3, h - 14);
        // One 16x16 image serves all four corners. Top-left is drawn as is; the others use
        // drawRegion with MIDP Sprite transforms 2 (mirror), 1 (mirrored and rotated 180) and 3
        // (rotated 180).
        drawImage(graphics, Accessors.readImages()[2], x, y, 20);
        drawTiledImage(graphics, Accessors.readImages()[2], 0, 0, 16, 16, 2, x + w + 1, y, GameStateAccessors.getTopRightAnchor());
        drawTiledImage(graphics, Accessors.readImages()[2], 0, 0, 16, 16, 1, x, y + h + 1, GuardedAccess.getMode());
        drawTiledImage(graphics, Accessors.readImages()[2], 0, 0, 16, 16, 3, x + w + 1, y + h + 1, EventRouter.getBottomRightAnchor());
    }

    public static void drawBox(int pos, int y, int length, int height, Graphics2 graphics) {
        FieldAccessors.setColor(graphics, 6702080);
        FieldReaders.drawQuad(graphics, pos, y, length, height);
        FieldAccessors.setColor(graphics, 14338484);
        FieldReaders.drawQuad(graphics, pos + 1, y + 1, length - 2, height - 2);
    }

    /**
     * Draws the whole image at the anchor point, only while GuardedAccess.getMagicGate() is zero
     * or positive. The argument is cast to Image.
     */
    private static void drawImage(Graphics2 graphics, Object image, int x, int y, int anchor) {
        if(GuardedAccess.getMagicGate() >= 0) {
            graphics.drawImage((Image)image, x, y, anchor);
        }
    }

    /**
     * Always takes the 0,0,16,16 source region and does not read its centre, size or half-size
     * arguments; only the transform, position and anchor vary. It draws only when
     * FieldReaders.guardCode() is negative.
     */
    private static void drawTiledImage(Graphics2 graphics, Object image, int centerX, int centerY, int size, int halfSize, int i, int x, int y, int anchor) {
        if(FieldReaders.guardCode() < 0) {
            graphics.drawRegion((Image)image, 0, 0, 16, 16, i, x, y, anchor);
        }
    }

    /**
     * Returns the array only when getMagicGate() is positive and null otherwise. Callers that
     * index the result, such as drawOverlay, rely on that gate.
     */
    private static Image[] getImages() {
        return GuardedAccess.getMagicGate() <= 0?null:images;
    }

    private static short[] getLabels() {
        return GuardedAccess.getMagicGate() <= 0?null:labelKeys;
    }

    /**
     * Loads through ImageLoader.loadImageSafe only when getHashValue() is zero or negative;
     * otherwise it returns null without loading.
     */
    private static Image loadImage(Object resourcePath) {
        return EventRouter.getHashValue() <= 0?ImageLoader.loadImageSafe((String)resourcePath):null;
    }

    /**
     * After this, images is null, so drawOverlay cannot index it until cinitclone runs again.
     */
    public static void clears() {
        software = 0;
        selectedColor = 0;
        images = null;
        labelKeys = null;
    }

    static {
        Static.regClass(16);
        cinitclone();
    }

    public static void cinitclone() {
        labelKeys = new short[]{3056, 2994, 3006, 2998, 2993, 2966, 2994, 3006, 3000, 3002, 3056, 2994, 2982, 2955, 3002, 2983, 2987, 2986, 2989, 3002, 3053, 3003, 3004, 2999, 3002, 3004, 2996, 3057, 2991, 2993, 3000, 2987, 3049, 3045, 3053, 3050, 3021, 3049, 3045, 3043, 3041, 2987, 3049, 3069, 3024, 3041, 3068, 3056, 3057, 3062, 3041, 2998, 3040, 3043, 3051, 3047, 1627, 1541, 1563, 1554};
        FieldAccessors.doNothingWithInt(70);
        // The colour, the images and software are set only when computeHash() is zero or negative;
        // otherwise they keep their defaults.
        if(StaticHelpers.computeHash() <= 0) {
            selectedColor = 15787715;
            images = new Image[6];

            for(int index = 0; index < getImages().length; ++index) {
                // Each path joins a decoded prefix (codes 31 to 55), the number index + 1 and a
                // decoded suffix (codes 56 to 59), giving six distinct names for entries 0 to 5.
                getImages()[index] = loadImage(FieldAccessors.toStringBuffer(GameStateAccessors.appendStringToBuffer(FieldReaders.appendInt((new StringBuffer(Dispatch.decodeString(getLabels(), 31, 25, 2948))), index + 1), AudioPlayer.decodeChunk(getLabels(), 56, 4, 1653))));
            }

            software = 24;
            // Loads one more resource from codes 0 to 30; the result is not stored.
            loadImage(GameHelper.decodeString(getLabels(), 0, 31, 3039));
        }
    }
}
