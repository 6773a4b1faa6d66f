/*
 * Draws a name inside a box and scrolls it when its measured width exceeds the box width. The name
 * waits 50 calls, then moves left one pixel per call until its whole width has passed. It then
 * jumps to start off the right side and closes half the remaining gap each call until it reaches
 * zero. It holds there for 50 calls before scrolling again. All state is static, so only one
 * scrolling name is tracked at a time, and a new name or width restarts the cycle.
 */
package game;

import app.main.FieldAccessors;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

// Scrolls a name that is wider than its box, pausing at each end.
public final class MenuState {

    /**
     * Pixels the text is shifted left; it goes negative while the text returns from the right.
     */
    private static int offset = 0;
    private static int counter = 0;
    private static int target = 0;
    private static boolean waiting = false;
    private static String currentName;



    /**
     * Rewinds the scroll but keeps target and currentName, unlike clears.
     */
    public static void resetState() {
        offset = 0;
        counter = 0;
        waiting = false;
    }



    public static void render(Graphics2 g, String name, int x, int y, int w, int h, BitmapFont font) {
        // Restarts whenever the stored width or name no longer matches the one passed in.
        if (getTarget() != GameHelper.textWidth(font, name)
                || !FieldAccessors.equalsText(GameHelper.guardFlag() < 0 ? currentName : null, name)) {
            currentName = name;
            offset = 0;
            target = GameHelper.textWidth(font, name);
            waiting = false;
            counter = 0;
        }
        GameStateAccessors.drawRectOn(g, x, y, w, h);
        // Wide text is drawn shifted left by the offset; narrow text is centred on x + w / 2 using
        // alignment 2.
        if (getTarget() > w) {
            GameHelper.drawText(font, g, name, x - getOffset(), y, 0);
        } else {
            GameHelper.drawText(font, g, name, x + w / 2, y, 2);
        }
        StaticHelpers.disconnectConnection(g);
        if (getTarget() > w) {
            if (!(FieldAccessors.computeHashBase() > 0 && waiting)) {
                counter = getCounter() + 1;
                // Counter keeps rising past 50, so once the pause ends every call moves the text.
                // For example, with a width of 200 and a box of 120, the offset reaches 200 and
                // then resets to -90.
                if (counter > 50) {
                    offset = getOffset() + 1;
                    if (offset >= getTarget()) {
                        counter = 0;
                        offset = -w + 30;
                        waiting = true;
                    }
                }
            } else {
                if (getOffset() < 0) {
                    // Evaluated as (offset + w) >> 1. Starting from -90 with w = 120, the offset
                    // goes -75, -53, -20, then 30, which the next check clamps to 0.
                    offset += (getOffset() + w >> 1);
                }
                if (getOffset() > 0) {
                    offset = 0;
                }
                if (getOffset() == 0 && (counter = getCounter() + 1) == 50) {
                    counter = 0;
                    waiting = false;
                }
            }
        }
    }

    /**
     * Each getter returns its field only when its guard value has the tested sign, and 0
     * otherwise.
     */
    private static int getCounter() {
        return EventRouter.getHashValue() < 0 ? counter : 0;
    }
    private static int getOffset() {
        return FieldAccessors.computeHashBase() > 0 ? offset : 0;
    }
    private static int getTarget() {
        return Accessors.hashGuard() < 0 ? target : 0;
    }
    public static void clears() {
        offset = 0;
        counter = 0;
        target = 0;
        waiting = false;
        currentName = null;
    }
    static {
        Static.regClass(85);
        cinitclone();
    }

    public static void cinitclone() {
        FieldAccessors.doNothingWithInt(37);
        if (GuardedAccess.getMagicGate() > 0) {
            currentName = Accessors.emptyString();
        }
    }
}
