/*
 * Modal screen that wraps a message into lines, sizes a centered box to fit them, and draws the
 * box, an optional icon and the lines near the bottom. setText or setCommands must run before
 * paint, because paint reads the wrapped lines. onEnter opens the screen and starts a 5-second
 * auto-dismiss, which update checks. resume shows the screen again with no timeout.
 */
package game;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameScreen;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

/**
 * Modal text display with optional left, middle and right commands.
 */
public final class MessageBox extends AbstractScreen {
    /** Cleared by GameScreen3; no copy declares it. */
    public boolean visible;

    public MessageBox() {
        // Widths up to 176 get margin 10, over 320 get 80, others 35. At width 240 the box is 240
        // - 70 = 170 wide, and text wraps at 150.
        margin = 35;                                       // default margin
        if (Display2.getWidth() <= 176)  margin = 10;
        if (Display2.getWidth() > 320)  margin = 80;
    }

    private static int getMargin(MessageBox box) {
        int result;
        if (FieldAccessors.computeHashBase() > 0) {
            result = box.margin;
        } else {
            result = 0;
        }
        return result;
    }

    private static int getContentHeight(MessageBox box) {
        int result;
        if (Clock.getFlag() >= 0) {
            result = box.contentHeight;
        } else {
            result = 0;
        }
        return result;
    }

    private static String[] getLines(MessageBox box) {
        String[] result;
        if (Clock.getFlag() >= 0) {
            result = box.lines;
        } else {
            result = null;
        }
        return result;
    }

    private static long getTimeoutAt(MessageBox box) {
        long result;
        if (FieldReaders.getFlag() < 0) {
            result = box.timeoutAt;
        } else {
            result = 0L;
        }
        return result;
    }

    public final void onEnter() {
        Geometry.open(this, Geometry.getDefaultStyle(), null, null, null);
        GameScreen.nextScreen = this;
        timeoutAt =  Renderer.now() + 5000L;
    }


    @Override public final void paint(Graphics2 g) {
        GameStateAccessors.drawRectOn(g,0,0, Display2.getWidth(), FieldReaders.getHeight());
        Clock.tick();
        // The box bottom sits 38 pixels above the screen bottom: height 320 and content 80 give
        // boxY 202.
        final int boxY = FieldReaders.getHeight() - getContentHeight(this) -38;
        Geometry.drawBox(getMargin(this), boxY, Display2.getWidth() - (getMargin(this) << 1), getContentHeight(this), g);
        // Text is centered in the box: three lines of height 15 give 202 + (80 - 45) / 2 - 2 =
        // 217.
        int textY = boxY + (getContentHeight(this) - (getLines(this).length * GuardedAccess.getLineHeight(GuardedAccess.getFont()))) / 2 -2;

        // With an icon, the text moves down 8 and the icon is drawn 12 above the new text start.
        if(Clock.showsIcon(this)) {
            textY += 8;
            Display2.drawIcon(Renderer.getCenterX(), textY - 12, g);
        }
        for (int i = 0; i < getLines(this).length; i++) {
            Renderer.drawString(Display2.titleFont(), g,getLines(this)[i],Renderer.getCenterX(),  textY, 0x2);
            textY += GuardedAccess.getLineHeight(GuardedAccess.getFont());
        }
        super.paint(g);

    }

    public final void setText(String text) {
        lines     = GameStateAccessors.wrapText(GuardedAccess.getFont(), text, Display2.getWidth()  - ((getMargin(this) << 1) + 20));
        // Up to four lines use the fixed 80-pixel box. Five or more grow it to lines times line
        // height plus 20, so 6 lines of 15 give 110.
        contentHeight = 80; // default height for content
        if(getLines(this).length>= 5)
        {
            contentHeight = getLines(this).length * GuardedAccess.getLineHeight(GuardedAccess.getFont()) + 20;
        }
    }

    public final void setCommands(final String text, final Button leftButton, final Button midButton, final Button rightButton) {
        lines     = GameStateAccessors.wrapText(GuardedAccess.getFont(), text, Display2.getWidth()  - ((getMargin(this) << 1) + 20));
        super.first = leftButton;
        super.second = midButton;
        super.third = rightButton;
        contentHeight = 80; // default height for content
        if(getLines(this).length>= 5)
        {
            contentHeight = getLines(this).length * GuardedAccess.getLineHeight(GuardedAccess.getFont()) + 20;
        }
        // On touch screens the set buttons sit in a row 50 above the bottom, placed from the
        // center. At width 240, left starts at 47, middle at 85 and right at 125.
        if(Clock.isTouchScreen())
        {
            if(leftButton != null) {
                Clock.getLeftCommand(this).x = (Display2.getWidth() / 2) - 68 - 5;
                Clock.getLeftCommand(this).y = FieldReaders.getHeight() - 50;
            }
            if(rightButton != null) {
                GameStateAccessors.getRightCommand(this).x = (Display2.getWidth() / 2) + 5;
                GameStateAccessors.getRightCommand(this).y = FieldReaders.getHeight() - 50;
            }
            if(midButton != null) {
                FieldAccessors.getMiddleCommand(this).x =  (Display2.getWidth() / 2) - 35;
                FieldAccessors.getMiddleCommand(this).y = FieldReaders.getHeight() - 50;
            }
        }

        needsLayout =  false;

    }

    public final void resume() {
        GameScreen.nextScreen = this;
        // -1 turns off the timeout check in update, so a resumed box stays until it is dismissed
        // elsewhere.
        timeoutAt = -1L;
    }


    @Override
    public final void update() {
        super.update();
        // Dismisses once the clock passes the deadline set by onEnter; the -1 test keeps boxes
        // with no timeout open.
        if(getTimeoutAt(this)!= -1L &&  Renderer.now() > getTimeoutAt(this) )
        {
            Geometry.dismiss();
        }
    }

    // ── Fields ────────────────────────────────────────────────────────────────
    private String[] lines;
    private int margin ;
    private long timeoutAt = -1L;
    public boolean needsLayout;
    private int contentHeight;
}
