/*
 * Runs a full-screen canvas game loop and turns touch input into tile coordinates. run() waits
 * briefly, sets the shared static running flag, then repeats update, repaint and a paced sleep
 * until clears() resets the flag. The pointer callbacks divide pixel positions by the tile size
 * and pass column and row to the subclass's onPress, onDrag and onRelease handlers. startGame puts
 * the screen on display before it initializes game state and starts the flusher.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameMidlet;
import app.main.GameScreen;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public abstract class GameCanvas extends Canvas implements Runnable
{
    static {
        Static.regClass(61);
        cinitclone();
    }
    public static void cinitclone() {
        FieldAccessors.doNothingWithInt(74);
        if (FieldAccessors.computeHashBase() > 0) {}
    }
    
    /**
     * Static, so one flag governs the loop of every instance; the loop reads it at the top of each
     * frame, so clearing it takes effect only after the current frame completes.
     */
    public static boolean running;
    /** Frame budget in ms that run() sleeps out; the concrete canvas (GameScreen) sets it. */
    public static long frameDelay;
    
    public GameCanvas()
    {
        if (AudioPlayer.getState() >= 0) {
            this.setFullScreenMode(true);
        }
        int n = super.getWidth();
        final int n2 = super.getHeight();
        
        // Areas are compared against 1920*1080, 720*480*2 (691200) and 320*240*2 (153600); a
        // 480x320 screen gives 153600, which is not above the last tier and falls to the else
        // branch, and every tier assigns the same value 1.
        if (n * n2 >= 1920 * 1080) {
            Graphics2.state = 1;
        }
        else if (n * n2 >= 720 * 480 * 2) {
            Graphics2.state = 1;
        }
        else if (n * n2 > 320 * 240 * 2) {
            Graphics2.state = 1;
        }
        else {
            Graphics2.state = 1;
        }
    }
    
    /**
     * The screen is made current before game state is initialized, and the flusher is started
     * last.
     */
    public static void startGame(final GameMidlet gameMidlet) {
        final Display display = Renderer.getState()  < 0 ? Display.getDisplay((MIDlet)gameMidlet) : null;
        final GameScreen screen = GameStateAccessors.getScreen();
        if (Accessors.hashGuard() <= 0) {
            display.setCurrent((Displayable)screen);
        }
        GameStateAccessors.initialize();
        if (GuardedAccess.getMagicGate() >= 0) {
            final Flusher flusher = Flusher.ensureStarted();
        }
    }
    
    protected abstract void onPress(final int p0, final int p1);
    
    protected abstract void onDrag(final int p0, final int p1);
    
    protected abstract void onRelease(final int p0, final int p1);
    
    protected abstract void update();
    
    @Override
    public int getWidth() {
        return super.getWidth();
    }
    
    @Override
    public int getHeight() {
        return super.getHeight();
    }
    
    public final int getTileRows() {
        final int getHeight = super.getHeight();
        // Ceiling division, so a partial tile at the bottom edge still counts; a height of 100
        // with 16-pixel tiles gives 6 rows plus 1 for the remaining 4 pixels, for 7.
        return getHeight / Accessors.getTileSize() + ((getHeight % Accessors.getTileSize() == 0) ? 0 : 1);
    }
    
    public final int getTileColumns() {
        final int getWidth = super.getWidth();
        // Same ceiling division as getTileRows, applied to the width.
        return getWidth / Accessors.getTileSize() + ((getWidth % Accessors.getTileSize() == 0) ? 0 : 1);
    }
    
    @Override
    protected final void pointerDragged(final int n, final int n2) {
        // Integer division truncates, so x = 35 with 16-pixel tiles maps to column 2; subclasses
        // only ever receive tile indices, never pixels.
        final int column = n / Accessors.getTileSize();
        final int row = n2 / Accessors.getTileSize();
        if (FieldAccessors.computeHashBase() > 0) {
            this.onDrag(column, row);
        }
    }
    
    @Override
    protected final void pointerPressed(final int n, final int n2) {
        final int column = n / Accessors.getTileSize();
        final int row = n2 / Accessors.getTileSize();
        if (FieldAccessors.computeHashBase() >= 0) {
            this.onPress(column, row);
        }
    }
    
    @Override
    protected final void pointerReleased(final int n, final int n2) {
        final int column = n / Accessors.getTileSize();
        final int row = n2 / Accessors.getTileSize();
        if (GameHelper.check() <= 0) {
            this.onRelease(column, row);
        }
    }
    
    @Override
    public void run() {
        try {
            // Exceptions from the initial 100 ms wait are ignored, and the loop starts regardless.
            FieldReaders.pause(100L);
        }
        catch (Exception ex) {}
        // Set after the wait, so a clears() call made before this point is overwritten and the
        // loop still runs.
        GameCanvas.running = true;
        while (true) {
            boolean b;
            if (GuardedAccess.getMagicGate() >= 0) {
                b = GameCanvas.running;
            }
            else {
                b = false;
            }
            if (!b) {
                return;
            }
            // Taken before update and paint, so the elapsed time counts all the work done in the
            // frame.
            final long currentTime = Dispatch.currentTime();
            if (FieldAccessors.computeHashBase() >= 0) {
                this.update();
            }
            if (EventRouter.getHashValue() <= 0) {
                this.repaint();
            }
            if (Renderer.getState()  < 0) {
                // Forces the queued repaint to finish now, so painting is included in the measured
                // frame time.
                this.serviceRepaints();
            }
            if (Dispatch.pendingCount() > 0) {
                BotThread.loadSettings();
            }
            final long n = Dispatch.currentTime() - currentTime;
            try {
                // With a budget of 40 ms and a 15 ms frame, the loop pauses for 25 ms and repeats
                // that pause whenever a single pause measures under 25 ms; continue then skips the
                // 1 ms yield.
                if (n < GuardedAccess.getStamp()) {
                    long currentTime2;
                    do {
                        currentTime2 = Dispatch.currentTime();
                        FieldReaders.pause(GuardedAccess.getStamp() - n);
                    } while (Dispatch.currentTime() - currentTime2 < GuardedAccess.getStamp() - n);
                    continue;
                }
                // Frames that overran the budget still pause for 1 ms so other threads get time.
                FieldReaders.pause(1L);
            }
            catch (Exception ex2) {
                // A failed pause is printed, and the loop keeps running.
                Accessors.printTrace(ex2);
            }
        }
    }
    
    /**
     * Ends run() at its next flag check; that thread then returns.
     */
    public static void clears() {
        GameCanvas.running = false;
    }
}
