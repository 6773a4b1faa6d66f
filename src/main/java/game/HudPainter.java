/*
 * Draws a floating cursor: a marker image, a white box holding the current actor's name, and an
 * animated 40-pixel sprite that glides toward a target point on screen. All state is static, so
 * every caller shares one cursor. Each paintCursor call draws at the current position, then
 * advances the easing and the three-frame animation, so the cursor's speed depends on how often it
 * is called. cinitclone loads the sprite sheet at class load, and clears sets every field,
 * including the sheet, back to zero, false or null.
 */
package game;

import game.main.Common;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GuardedAccess;
import javax.microedition.lcdui.Image;

public final class HudPainter {
    // Targets of GameHelper.drawHud, drawShadow, drawFrameAt and drawCell. No copy holds their
    // bodies and nothing calls those members; each draws nothing.
    public static void drawHud(Graphics2 graphics) {
    }

    public static void drawShadow(Graphics2 graphics) {
    }

    public static void drawFrame(Graphics2 graphics) {
    }

    public static void drawCell(Graphics2 graphics) {
    }

    /**
     * Screen-space point the cursor eases toward. posY is the drawn position, fracY holds the
     * sub-pixel remainder in sixteenths (0 to 15 after each step), and deltaY holds the last
     * scaled step.
     */
    private static int targetY;
    private static int posY;
    private static int fracY;
    private static int deltaY;
    /**
     * Horizontal counterparts of targetY, posY, fracY and deltaY.
     */
    private static int targetX;
    private static int posX;
    private static int fracX;
    private static int deltaX;
    /**
     * Counts calls while pinned; reaching 5 releases the pin.
     */
    private static int pinTicks;
    /**
     * Counts calls between sprite frames; every fifth call advances frame through 0, 1 and 2.
     */
    private static int animTicks;
    private static int frame;
    /**
     * 1 when the cursor sits at or left of the reference x, -1 when right of it; -1 selects the
     * mirrored sprite.
     */
    private static int facing;
    private static Image spriteSheet;
    private static short[] imageNameData;
    /**
     * Set elsewhere. effectPending spawns an effect on the next paint, and pinned holds the target
     * at the passed point for five paints.
     */
    public static boolean effectPending;
    public static boolean pinned;

    /**
     * Each reader returns its field only when the named check passes, and 0 otherwise.
     */
    static int getTargetY() {
        return GuardedAccess.isReady() <= 0 ? 0 : targetY;
    }

    private static int getPosY() {
        return GuardedAccess.guardLevel() <= 0 ? 0 : posY;
    }

    private static int getFracY() {
        return FieldAccessors.guardLevel() <= 0 ? 0 : fracY;
    }

    private static int getTargetX() {
        return FieldReaders.guardLevel() < 0 ? targetX : 0;
    }

    private static int getPosX() {
        return FieldReaders.guardLevel() < 0 ? posX : 0;
    }

    private static int getFracX() {
        return GuardedAccess.isReady() <= 0 ? 0 : fracX;
    }

    /**
     * n2 and n3 are positions that are offset here by the scroll values; n3 is used only while
     * pinned.
     */
    public static void paintCursor(Graphics2 graphics2, int n2, int n3) {
        boolean bl = FieldAccessors.guardLevel() >= 0 ? pinned : false;
        if (!bl) {
            // The horizontal target is refreshed only every third tick and sits 20 pixels behind
            // the tracked entity's direction. For example, n2 = 100 and scroll 0 give targetX = 80
            // for direction 1 and 120 for direction -1. The vertical target follows on every call,
            // 40 pixels above the entity.
            if (Geometry.getTick() % 3 == 0) {
                if (Renderer.getDirection(StaticHelpers.getTrackedEntity()) == 1) {
                    targetX = n2 - 20 - FieldAccessors.getScrollX();
                }
                if (Renderer.getDirection(StaticHelpers.getTrackedEntity()) == -1) {
                    targetX = n2 + 20 - FieldAccessors.getScrollX();
                }
            }
            targetY = Dispatch.getScreenY(StaticHelpers.getTrackedEntity()) - 40 - Renderer.getScrollY();
        } else {
            // On the fifth pinned call the pin clears and pinTicks restarts at 0, so the next call
            // resumes tracking.
            int ticks = GuardedAccess.isReady() >= 0 ? pinTicks : 0;
            int n4 = ticks + 1;
            pinTicks = n4;
            if (n4 == 5) {
                pinned = false;
                pinTicks = 0;
            }
            targetX = n2 - FieldAccessors.getScrollX();
            targetY = n3 - Renderer.getScrollY();
        }
        if (HudPainter.getPosX() > n2 - FieldAccessors.getScrollX()) {
            facing = -1;
        } else {
            facing = 1;
        }
        Image image = Renderer.guardLevel() <= 0 ? GameScreen3.markerImage : null;
        int markerX = HudPainter.getPosX();
        // The marker is drawn 40 pixels and the name box 70 pixels above the sprite position.
        int markerY = HudPainter.getPosY() - 40;
        if (FieldReaders.guardLevel() < 0) {
            graphics2.drawImage(image, markerX, markerY, 3);
        }
        Renderer.drawBox(graphics2, HudPainter.getPosX() - 25, HudPainter.getPosY() - 70, 50, 20, 0xFFFFFF, false);
        Renderer.drawText(StaticHelpers.getFont(), graphics2, Common.getName(Geometry.getActor()), HudPainter.getPosX(), HudPainter.getPosY() - 65, 2);
        boolean bl2 = FieldAccessors.guardLevel() >= 0 ? effectPending : false;
        if (bl2) {
            // Cleared first so the effect spawns once. Adding the scroll back places the effect in
            // world coordinates, and a target of minus the scroll is the world origin on screen.
            effectPending = false;
            Renderer.addEffect(new Actor3(18, HudPainter.getPosX() + FieldAccessors.getScrollX(), HudPainter.getPosY() + Renderer.getScrollY(), 2, 10, -1));
            Geometry.getActor().attachment = null;
            targetX = -FieldAccessors.getScrollX();
            targetY = -Renderer.getScrollY();
        }
        Image sheet = Renderer.guardLevel() < 0 ? spriteSheet : null;
        int frameIndex = HudPainter.getFrame();
        int face = GuardedAccess.isReady() >= 0 ? facing : 0;
        // Facing -1 picks transform 2 for the mirrored frame. frameIndex selects a 40-pixel row of
        // the sheet, and bob adds one pixel on ticks whose last digit is 6 to 9.
        int transform = face == 1 ? 0 : 2;
        int drawX = HudPainter.getPosX();
        int drawY = HudPainter.getPosY();
        int bob = Geometry.getTick() % 10 > 5 ? 1 : 0;
        if (Accessors.hashGuard() < 0) {
            graphics2.drawRegion(sheet, 0, frameIndex * 40, 40, 40, transform, drawX, drawY + 3 + bob, 3);
        }
        // ease the position toward the target in 1/16 steps
        if (HudPainter.getPosY() != HudPainter.getTargetY()) {
            // The step is four times the gap, counted in sixteenths, so each call covers about a
            // quarter of the remaining distance: pos 0 and target 100 give frac 400, pos 25, frac
            // 0. Negative gaps also work because >> floors and & 0xF keeps a non-negative
            // remainder: pos 10 and target 0 give frac -40, pos 7, frac 8.
            deltaY = HudPainter.getTargetY() - HudPainter.getPosY() << 2;
            int accumulated = HudPainter.getFracY();
            fracY = accumulated + (Renderer.guardLevel() < 0 ? deltaY : 0);
            posY = HudPainter.getPosY() + (HudPainter.getFracY() >> 4);
            fracY = HudPainter.getFracY() & 0xF;
        }
        if (HudPainter.getPosX() != HudPainter.getTargetX()) {
            deltaX = HudPainter.getTargetX() - HudPainter.getPosX() << 2;
            int accumulated = HudPainter.getFracX();
            fracX = accumulated + (FieldAccessors.guardLevel() > 0 ? deltaX : 0);
            posX = HudPainter.getPosX() + (HudPainter.getFracX() >> 4);
            fracX = HudPainter.getFracX() & 0xF;
        }
        // Frames change once per five calls, so one full 0-1-2 cycle takes fifteen calls.
        int ticks = Accessors.hashGuard() < 0 ? animTicks : 0;
        int n7 = ticks + 1;
        animTicks = n7;
        if (n7 == 5) {
            animTicks = 0;
            int next = HudPainter.getFrame() + 1;
            frame = next;
            if (next > 2) {
                frame = 0;
            }
        }
    }

    private static int getFrame() {
        return Accessors.hashGuard() < 0 ? frame : 0;
    }

    /**
     * Builds the encoded name data, decodes it with key 784 into the name passed to ImageLoader,
     * and stores the loaded sheet. The sheet and pinTicks change only when the outer check passes.
     */
    public static void cinitclone() {
        short[] sArray = new short[35];
        sArray[0] = 831;
        sArray[1] = 893;
        sArray[2] = 881;
        sArray[3] = 889;
        sArray[4] = 894;
        sArray[5] = 857;
        sArray[6] = 893;
        sArray[7] = 881;
        sArray[8] = 887;
        sArray[9] = 885;
        sArray[10] = 831;
        sArray[11] = 893;
        sArray[12] = 873;
        sArray[13] = 836;
        sArray[14] = 885;
        sArray[15] = 872;
        sArray[16] = 868;
        sArray[17] = 869;
        sArray[18] = 866;
        sArray[19] = 885;
        sArray[20] = 802;
        sArray[21] = 884;
        sArray[22] = 893;
        sArray[23] = 895;
        sArray[24] = 882;
        sArray[25] = 851;
        sArray[26] = 881;
        sArray[27] = 864;
        sArray[28] = 883;
        sArray[29] = 888;
        sArray[30] = 881;
        sArray[31] = 830;
        sArray[32] = 864;
        sArray[33] = 894;
        sArray[34] = 887;
        imageNameData = sArray;
        FieldAccessors.doNothingWithInt(91);
        if (Renderer.guardLevel() <= 0) {
            short[] sArray2 = GuardedAccess.isReady() > 0 ? imageNameData : null;
            String string = GuardedAccess.decode(sArray2, 0, 35, 784);
            Image image = null;
            if (GuardedAccess.guardLevel() >= 0) {
                image = ImageLoader.loadImageSafe(string);
            }
            spriteSheet = image;
            pinTicks = 0;
        }
    }

    /**
     * Resets every static field to zero, false or null; the sprite sheet stays null until
     * cinitclone runs again.
     */
    public static void clears() {
        effectPending = false;
        pinned = false;
        spriteSheet = null;
        targetY = 0;
        posY = 0;
        fracY = 0;
        deltaY = 0;
        targetX = 0;
        posX = 0;
        fracX = 0;
        deltaX = 0;
        pinTicks = 0;
        animTicks = 0;
        frame = 0;
        facing = 0;
        imageNameData = null;
    }

    static {
        // Registers the class, then loads its resources once during class initialization.
        Static.regClass(32);
        HudPainter.cinitclone();
    }
}
