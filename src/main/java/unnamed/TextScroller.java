/*
 * One shared marquee draws a line of text clipped to a box. The text is centered when it fits and
 * otherwise shifted left by a scroll offset that advances on each draw call. All state is static,
 * so only one text scrolls at a time, and new text or a new width starts it over.
 */
package unnamed;

import main.GuardedAccess;
import main.GuardedAccessor;
import main.SafeAccess;

public final class TextScroller
{
    private static int    offsetY;

    private static int    offsetX;

    private static int    anchorX;

    private static boolean     scrolling = false;

    private static String text;

    static {
        Static.regClass(85);
        cinitclone();
    }

    public static void cinitclone() {
        SafeAccess.initStep(37);
        if (GuardedAccess.stateFlag() > 0) {
            text = Accessors.emptyString();
        }
    }

    private static int getOffsetY() {
        // Returns the pause counter offsetX; getOffsetX returns the pixel shift offsetY.
        return Geometry.stateFlag() < 0 ? offsetX : 0;
    }

    public static void resetScroll()
    {
        offsetY = 0;
        offsetX = 0;
        scrolling = false;
    }

    /**
     * Calculate x position for scroll the text and draw it
     *
     * @param width    max width for scroll
     * @param font     font for measure text width
     */
    public static void drawScroll(final Graphics2 g, final String str, final int xp, final int yp, final int width, final int height, final BitmapFont font)
    {
        // scroll params are reset only when the text or its width changes

        if ((getAnchorX() != GameAccessors2.measureText(font, str))
                || !SafeAccess.sameText(GameAccessors2.getHashKey() < 0 ? TextScroller.text : null, str))
        {
            TextScroller.text = str;
            offsetY = 0;
            anchorX = GameAccessors2.measureText(font, str);
            scrolling = false;
            offsetX = 0;
        }

        GuardedAccessor.dispatchDWithRect(g, xp, yp, width, height);

        if (getAnchorX() > width)
            GameAccessors2.drawText(font, g, str, xp - getOffsetX(), yp, 0);
        else
            GameAccessors2.drawText(font, g, str, xp + width / 2, yp, 2);

        Accessors2.disconnect2(g);

        //
        // update (if need) scroll text
        //
        if (getAnchorX() > width)
        {
            if (!(SafeAccess.stateFlag() > 0 && scrolling))
            {

                // After 50 paused calls the text moves 1 pixel per call. Once it has moved its
                // full width, it restarts 30 pixels short of the right edge.
                if ((offsetX = getOffsetY() + 1) > 50)
                {
                    offsetY = getOffsetX() + 1;

                    if (offsetY >= getAnchorX())
                    {
                        offsetX = 0;
                        offsetY = -width + 30;

                        scrolling = true;
                    }
                }
            }
            else {
                if (getOffsetX() < 0) {
                    // Eases back in. With width 100, -70 becomes -55, then -33, then 0.
                    offsetY = (getOffsetX() + width >> 1) + getOffsetX();
                }

                if (getOffsetX() > 0)
                    offsetY = 0;

                // Pauses 50 calls at 0 before scrolling out again.
                if (getOffsetX() == 0 && (offsetX = getOffsetY() + 1) == 50) {
                    offsetX = 0;
                    scrolling = false;
                }
            }
        }
    }

    private static int getOffsetX() {
        return SafeAccess.stateFlag() > 0 ? offsetY : 0;
    }

    private static int getAnchorX() {
        return Accessors.stateFlag() < 0 ? anchorX : 0;
    }

    /**
     * Reset text scroller.
     */
    public static void clears()
    {
        offsetY = 0;
        offsetX = 0;
        anchorX = 0;
        scrolling = false;
        text = null;
    }
}
