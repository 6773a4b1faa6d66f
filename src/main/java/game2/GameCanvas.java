/*
 * Provides an abstract full-screen canvas whose subclasses receive pointer events as grid cells
 * and a per-frame update call. Pixel coordinates are divided by the cell size from
 * Collision.getIndexValue(), which also sizes the grid reported by getColumns and getRows. run()
 * drives a fixed-rate loop of update, repaint and serviceRepaints while the shared static running
 * flag stays true. clears() drops that flag, so the loop ends at its next check. start() attaches
 * the shared GameScreen to the MIDlet's display.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.GameMidlet;
import game2.main.GameScreen;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

import javax.microedition.lcdui.Displayable;

import lib.Canvas;
import lib.Display;
import lib.MIDlet;

public abstract class GameCanvas extends Canvas implements Runnable {
   /**
    * Shared by every instance; run() sets it to true and clears() sets it to false, and the loop
    * exits once it reads false.
    */
   public static boolean running;

   static {
      Static.regClass(61);
      cinitclone();
   }

   public static void cinitclone() {
      StaticFieldAccessors.prepare(74);
      if (StaticFieldAccessors.checkState() > 0) {
      }
   }

   public GameCanvas() {
      GameCanvas canvas = this;
      if(Platform.checkPlatform() >= 0) {
        ((Canvas)canvas).setFullScreenMode(true);
      }

      int width = super.getWidth();
      int height = super.getHeight();
      if(width * height >= 2073600) {
         Graphics2.scale = 1;
      } else if(width * height >= 691200) {
         Graphics2.scale = 1;
      } else if(width * height > 153600) {
         Graphics2.scale = 1;
      } else {
         Graphics2.scale = 1;
      }
   }

   /**
    * Only shows the screen when a display was obtained and the key-hash check is not positive.
    */
   public static void start(GameMidlet midlet) {
      GameMidlet gameMidlet = midlet;
      Display display;
      if(Renderer.checkRenderer() < 0) {
         display = Display.getDisplay((MIDlet)gameMidlet);
      } else {
         display = null;
      }

      GameScreen screen = StateAccessors.getSharedSession();
      Display currentDisplay = display;
      if(Collision.computeKeyHash() <= 0) {
        ((Display)currentDisplay).setCurrent((Displayable)screen);
      }

      StateAccessors.getSharedInstance();
      Loader loader;
      if(ValueAccessors.gateValue() >= 0) {
         loader = Loader.getInstance();
      } else {
         loader = null;
      }
   }

   // Number of grid cells across the screen, rounding up.
   public final int getColumns() {
      int width = super.getWidth();
      int columns = width / Collision.getIndexValue();
      // Adds a partial cell at the edge, e.g. width 250 with 16-pixel cells gives 15 remainder 10,
      // so 16 columns; width 240 gives exactly 15.
      return width % Collision.getIndexValue() == 0?columns:columns + 1;
   }

   protected abstract void onDrag(int column, int row);

   // Number of grid cells down the screen, rounding up.
   public final int getRows() {
      int height = super.getHeight();
      int rows = height / Collision.getIndexValue();
      return height % Collision.getIndexValue() == 0?rows:rows + 1;
   }

   protected abstract void onPress(int column, int row);

   protected abstract void update();

   protected abstract void onRelease(int column, int row);

   @Override
   public int getHeight() {
      return super.getHeight();
   }

   @Override
   public int getWidth() {
      return super.getWidth();
   }

   protected final void pointerDragged(int x, int y) {
      // Integer division floors the position into a cell index, e.g. x 37 with 16-pixel cells is
      // column 2; the same mapping is used for press and release.
      int column = x / Collision.getIndexValue();
      int row = y / Collision.getIndexValue();
      GameCanvas canvas = this;
      if(StaticFieldAccessors.checkState() > 0) {
         canvas.onDrag(column, row);
      }

   }

   protected final void pointerPressed(int x, int y) {
      int column = x / Collision.getIndexValue();
      int row = y / Collision.getIndexValue();
      GameCanvas canvas = this;
      if(StaticFieldAccessors.checkState() >= 0) {
         canvas.onPress(column, row);
      }

   }

   protected final void pointerReleased(int x, int y) {
      int column = x / Collision.getIndexValue();
      int row = y / Collision.getIndexValue();
      GameCanvas canvas = this;
      if(Display2.checkDisplay() <= 0) {
         canvas.onRelease(column, row);
      }

   }

   @Override
   public void run() {
      try {
         // Waits before the first frame; sleep failures here are ignored.
         FieldAccessor.sleep(100L);
      } catch (Exception e) {
         ;
      }

      // Set after the pause, so a clears() call made earlier does not stop this loop.
      running = true;

      while(true) {
            boolean active;
            // When the gate value is negative the loop stops even if running is still true.
            if (ValueAccessors.gateValue() >= 0) {
               active = GameCanvas.running;
            } else {
               active = false;
            }
            if (!active) {
               return;
            }

					long frameStart = Clock.now();
					GameCanvas updater = this;
					if (StaticFieldAccessors.checkState() >= 0) {
						updater.update();
					}
					
					GameCanvas painter = this;
					if (Geometry.checkGeometry() <= 0) {
						((Canvas) painter).repaint();
					}
					
					GameCanvas servicer = this;
					if (Renderer.checkRenderer() < 0) {
						((Canvas) servicer).serviceRepaints();
					}
					
					if (Clock.checkClock() > 0) {
						Settings.loadSettings();
					}
					
					// Measures only the work done in this frame, excluding the sleep that follows.
					long elapsed = Clock.now() - frameStart;

					// Sleep for the remainder of the frame time, or briefly if the frame overran.
					try {
						// With a 50 ms budget and 20 ms of work, it sleeps 30 ms and repeats the
						// sleep if it woke early, then skips the 1 ms yield via continue.
						if (elapsed < ValueAccessors.getTimestamp()) {
							do {
								frameStart = Clock.now();
								FieldAccessor.sleep(ValueAccessors.getTimestamp() - elapsed);
							} while (Clock.now() - frameStart < ValueAccessors.getTimestamp() - elapsed);
							
							continue;
						}
						
						// Reached when the frame took the whole budget or longer, so it yields
						// only briefly before the next frame.
						FieldAccessor.sleep(1L);
					} catch (Exception e) {
						// Sleep failures are printed and the loop carries on with the next frame.
						Collision.printTrace(e);
					}
      }

   }

   public static void clears() {
      running = false;
   }

}
