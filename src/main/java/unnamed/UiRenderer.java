/*
 * Static drawing helpers for framed UI: a decorated panel made of rectangles plus six edge images,
 * soft-key buttons along the bottom of the screen, a bordered box with corner images, and a plain
 * outlined box. Class initialisation loads the panel images and sets the fill colour and
 * bannerHeight, and clears() resets that state. Each panel and box routine takes a rectangle and a
 * Graphics2 and paints outlines or base fills first, then inner fills, then images on top.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class UiRenderer {
    /**
     * Set to 24 by cinitclone() and reset to 0 by clears().
     */
    public static int bannerHeight;
    /**
     * Fill colour for the panel interior in drawPanel().
     */
    private static int bgColor;
    /**
     * Six panel decorations, indexed as drawPanel() places them: 0 top-left, 2 top-right, 1
     * bottom-left, 3 bottom-right, 4 top-centre, 5 bottom-centre.
     */
    private static Image[] images;
    /**
     * Table from which cinitclone() decodes the image paths.
     */
    private static short[] shortCodes;

    static {
        Static.regClass(16);
        cinitclone();
    }

    public static void cinitclone() {
        shortCodes = new short[] {3056, 2994, 3006, 2998, 2993, 2966, 2994, 3006, 3000, 3002, 3056, 2994, 2982, 2955,
                3002, 2983, 2987, 2986, 2989, 3002, 3053, 3003, 3004, 2999, 3002, 3004, 2996, 3057, 2991, 2993, 3000,
                2987, 3049, 3045, 3053, 3050, 3021, 3049, 3045, 3043, 3041, 2987, 3049, 3069, 3024, 3041, 3068, 3056,
                3057, 3062, 3041, 2998, 3040, 3043, 3051, 3047, 1627, 1541, 1563, 1554};
        main.Core.mapValue(70);
        // The colour, images and bannerHeight are set only when Accessors2.guardState() is not
        // positive.
        if (Accessors2.guardState() <= 0) {
            UiRenderer.bgColor = 15787715;
            UiRenderer.images = new Image[6];
            int index = 0;
            while (true) {
                // After the sixth image the loop ends; one more path is then decoded and loaded,
                // but the result is not kept.
                if (index >= getImages().length) {
                    UiRenderer.bannerHeight = 24;
                    loadImage(GameAccessors2.decodeChars(getShortCodes(), 0, 31, 3039));
                    return;
                }
                // Each path is a decoded prefix, the 1-based image number, and a decoded suffix,
                // so index 0 loads image number 1.
                getImages()[index] = loadImage(main.Core.bufferToString(main.Layout.appendStringToBuffer(
                        main.Widgets.appendIntBuf(new StringBuffer(GameAccessors.decodeChars(getShortCodes(), 31, 25, 2948)), index + 1),
                        main.Codec.decodeChars(getShortCodes(), 56, 4, 1653))));
                index++;
            }
        }
    }

    /**
     * Loads only when Geometry.guardOffset() is not positive; otherwise returns null.
     */
    private static Image loadImage(Object path) {
        Image image;
        if (Geometry.guardOffset() <= 0) {
            image = ImageLoader.load((String) path);
        } else {
            image = null;
        }
        return image;
    }

    private static Image[] getImages() {
        Image[] images;
        if (main.Screen.guardFlag() > 0) {
            images = UiRenderer.images;
        } else {
            images = null;
        }
        return images;
    }

    /**
     * Draws outlines first, then fills inside them, then highlight strips, and finally the images
     * over the corners and the middle of the top and bottom edges.
     */
    public static void drawPanel(int x, int y, int width, int height, Graphics2 graphics) {
        main.Core.setColor(graphics, 9340251);
        // Top and bottom are split into two segments around a gap at the centre: with width 200,
        // half = (200-36)/2 = 82, so the left segment covers x+18 to x+68 and the right one starts
        // at x+132, leaving a gap around x+100 where images 4 and 5 go.
        GameAccessors2.drawRect(graphics, x + 18, y, (width - 36) / 2 - 32, height);
        GameAccessors2.drawRect(graphics, x + 18 + (width - 36) / 2 + 32, y, (width - 36) / 2 - 22, height);
        // The middle rectangle spans the full width, inset 8 from the top, and forms the side
        // walls.
        GameAccessors2.drawRect(graphics, x, y + 8, width, height - 17);
        int color;
        if (main.Codec.guardLevel() >= 0) {
            color = UiRenderer.bgColor;
        } else {
            color = 0;
        }
        main.Core.setColor(graphics, color);
        main.Widgets.fillRect(graphics, x + 18, y + 3, (width - 36) / 2 - 32, height - 4);
        main.Widgets.fillRect(graphics, x + 18 + (width - 36) / 2 + 31, y + 3, (width - 38) / 2 - 22, height - 4);
        main.Widgets.fillRect(graphics, x + 1, y + 6, width - 1, height - 11);
        // Lighter strips along the top and bottom segments and down both sides.
        main.Core.setColor(graphics, 14667919);
        main.Widgets.fillRect(graphics, x + 18, y + 1, (width - 36) / 2 - 32, 2);
        main.Widgets.fillRect(graphics, x + 18 + (width - 36) / 2 + 32, y + 1, (width - 36) / 2 - 12, 2);
        main.Widgets.fillRect(graphics, x + 18, y + height - 2, (width - 36) / 2 - 31, 2);
        main.Widgets.fillRect(graphics, x + 18 + (width - 36) / 2 + 32, y + height - 2, (width - 36) / 2 - 31, 2);
        main.Widgets.fillRect(graphics, x + 1, y + 11, 2, height - 18);
        main.Widgets.fillRect(graphics, x + width - 2, y + 11, 2, height - 18);
        // The corner images overhang the rectangle by a few pixels; each uses the anchor that
        // matches its corner.
        drawImage(graphics, getImages()[0], x - 3, y - 2, 20);
        drawImage(graphics, getImages()[2], x + width + 3, y - 2, main.Layout.topRightAnchor());
        drawImage(graphics, getImages()[1], x - 3, y + height + 3, main.Screen.bottomLeftAnchor());
        drawImage(graphics, getImages()[3], x + width + 4, y + height + 2, Geometry.bottomRightAnchor());
        drawImage(graphics, getImages()[4], width / 2 + x, y, main.Layout.topCenterAnchor());
        drawImage(graphics, getImages()[5], width / 2 + x, y + height + 1, main.Screen.bottomCenterAnchor());
    }

    /**
     * Each non-null button whose label measures wider than 0 is drawn: by drawButton() when it has
     * frames, otherwise as a pressed or normal image with its label.
     */
    public static void drawButtons(Graphics2 graphics, MenuButton leftButton, MenuButton centerButton, MenuButton rightButton) {
        GameAccessors.isEnabledX();
        BitmapFont font = Accessors2.getButtonFont();
        if (leftButton != null && GameAccessors2.stringWidth(font, Accessors.getLabel(leftButton)) > 0) {
            // The left button needs getFrame() >= 0 before drawButton() is used, while the centre
            // and right buttons need it > 0.
            if (main.Core.getFrame(leftButton) >= 0 && main.Screen.getFrameCount(leftButton) > 0) {
                GameAccessors2.drawButton(leftButton, graphics);
            } else {
                Image image;
                // Pressed-key values 0, 1 and 2 select the pressed image for the left, centre and
                // right button.
                if (main.Layout.getPressedKey() == 0) {
                    image = Geometry.getPressedImage();
                } else {
                    image = Accessors2.getButtonImage();
                }
                // Fallback slots: the left image is at x=1 with its label at 35, the centre image
                // at centreX-35 with its label at centreX, and the right image at width-71 with
                // its label at width-35. Images sit 1 pixel above the soft-key area and labels 6
                // pixels below its top.
                drawImage(graphics, image, 1, main.Widgets.getScreenHeight() - main.Layout.getSoftKeyHeight() - 1, 0);
                GameAccessors2.drawText(font, graphics, Accessors.getLabel(leftButton), 35, main.Widgets.getScreenHeight() - main.Layout.getSoftKeyHeight() + 3 + 3, 2);
            }
        }

        if (centerButton != null && GameAccessors2.stringWidth(font, Accessors.getLabel(centerButton)) > 0) {
            if (main.Core.getFrame(centerButton) > 0 && main.Screen.getFrameCount(centerButton) > 0) {
                GameAccessors2.drawButton(centerButton, graphics);
            } else {
                Image image;
                if (main.Layout.getPressedKey() == 1) {
                    image = Geometry.getPressedImage();
                } else {
                    image = Accessors2.getButtonImage();
                }

                drawImage(graphics, image, GameAccessors2.getCenterX() - 35, main.Widgets.getScreenHeight() - main.Layout.getSoftKeyHeight() - 1, 0);
                GameAccessors2.drawText(font, graphics, Accessors.getLabel(centerButton), GameAccessors2.getCenterX(),
                        main.Widgets.getScreenHeight() - main.Layout.getSoftKeyHeight() + 3 + 3, 2);
            }
        }

        if (rightButton != null && GameAccessors2.stringWidth(font, Accessors.getLabel(rightButton)) > 0) {
            // The same choice as for the other buttons, written inverted: the fallback image path
            // returns early, otherwise drawButton() runs.
            if (main.Core.getFrame(rightButton) <= 0 || main.Screen.getFrameCount(rightButton) <= 0) {
                Image image;
                if (main.Layout.getPressedKey() == 2) {
                    image = Geometry.getPressedImage();
                } else {
                    image = Accessors2.getButtonImage();
                }

                drawImage(graphics, image, Accessors2.getScreenWidth() - 71, main.Widgets.getScreenHeight() - main.Layout.getSoftKeyHeight() - 1, 0);
                GameAccessors2.drawText(font, graphics, Accessors.getLabel(rightButton), Accessors2.getScreenWidth() - 35,
                        main.Widgets.getScreenHeight() - main.Layout.getSoftKeyHeight() + 3 + 3, 2);
                return;
            }

            GameAccessors2.drawButton(rightButton, graphics);
        }
    }

    /**
     * Two double outlines, one inset 6 horizontally and one inset 6 vertically, leave cut corners
     * that the corner image covers; the same image is drawn plain at the top-left and with
     * transforms 2, 1 and 3 at the other corners.
     */
    public static void drawBorder(int x, int y, int width, int height, Graphics2 graphics) {
        main.Core.setColor(graphics, 13524492);
        GameAccessors2.drawRect(graphics, x + 6, y, width - 12, height);
        GameAccessors2.drawRect(graphics, x, y + 6, width, height - 12);
        GameAccessors2.drawRect(graphics, x + 7, y + 1, width - 14, height - 2);
        GameAccessors2.drawRect(graphics, x + 1, y + 7, width - 2, height - 14);
        main.Core.setColor(graphics, 14338484);
        main.Widgets.fillRect(graphics, x + 8, y + 2, width - 16, height - 3);
        main.Widgets.fillRect(graphics, x + 2, y + 8, width - 3, height - 14);
        drawImage(graphics, Accessors.getCornerImages()[2], x, y, 20);
        drawImageRegion(graphics, Accessors.getCornerImages()[2], 0, 0, 16, 16, 2, x + width + 1, y, main.Layout.topRightAnchor());
        drawImageRegion(graphics, Accessors.getCornerImages()[2], 0, 0, 16, 16, 1, x, y + height + 1, main.Screen.bottomLeftAnchor());
        drawImageRegion(graphics, Accessors.getCornerImages()[2], 0, 0, 16, 16, 3, x + width + 1, y + height + 1, Geometry.bottomRightAnchor());
    }

    /**
     * A one-pixel outline comes from filling the whole rectangle and then the rectangle inset by 1
     * in a second colour.
     */
    public static void drawBox(int x, int y, int width, int height, Graphics2 graphics) {
        main.Core.setColor(graphics, 6702080);
        main.Widgets.fillRect(graphics, x, y, width, height);
        main.Core.setColor(graphics, 14338484);
        main.Widgets.fillRect(graphics, x + 1, y + 1, width - 2, height - 2);
    }

    /**
     * Draws only when main.Screen.guardFlag() is not negative.
     */
    private static void drawImage(Graphics2 graphics, Object image, int x, int y, int anchor) {
        if (main.Screen.guardFlag() >= 0) {
            ((Graphics2) graphics).drawImage((Image) image, x, y, anchor);
        }
    }

    // Always draws the 16x16 tile at the image origin; the source arguments are ignored
    private static void drawImageRegion(Graphics2 graphics, Object image, int srcX, int srcY, int srcWidth, int srcHeight,
            int transform, int x, int y, int anchor) {
        if (main.Widgets.guardIndex() < 0) {
            ((Graphics2) graphics).drawRegion((Image) image, 0, 0, 16, 16, transform, x, y, anchor);
        }
    }

    /**
     * Returns the table only when main.Screen.guardFlag() is positive, otherwise null.
     */
    private static short[] getShortCodes() {
        short[] shortCodes;
        if (main.Screen.guardFlag() > 0) {
            shortCodes = UiRenderer.shortCodes;
        } else {
            shortCodes = null;
        }
        return shortCodes;
    }

    /**
     * Resets every static field to its default value.
     */
    public static void clears() {
        UiRenderer.bannerHeight = 0;
        UiRenderer.bgColor = 0;
        UiRenderer.images = null;
        UiRenderer.shortCodes = null;
    }
}
