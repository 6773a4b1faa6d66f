/*
 * Holds the settings of one timed event: size, offsets, timing and a selection with its weight
 * table and frame range. schedule() draws the event's marker each frame, and configure() replaces
 * the selection data.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.ValueAccessors;

public final class TimedEvent {

   public short kind;
   public  int speed;
   public  int delay;
   public int total;
   public int width;
   public int height;
   public int offsetX;
   public int offsetY;
   public int level;
   public int phase;
   public int step;
	public int selected;
	public int frameStart;
	public int frameEnd;
	int[] weights;
	int cursor;

   public TimedEvent() {
	    new ItemPanel();
	    // Starts with no selection (-1) and the weight table {0, 1, 2, 1}.
	    selected = -1;
		frameStart = 0;
		frameEnd = 0;
		int[] defaultWeights;
		(defaultWeights = new int[4])[1] = 1;
		defaultWeights[2] = 2;
		defaultWeights[3] = 1;
		weights = defaultWeights;
		delay = Collision.combineValues(0, 3);
   }

   public final void schedule() {
      int position = Clock.positionOf(this);
      int base = FieldAccessor.toLowerCase2(this);
      // Offset by one on alternating halves of a ten-frame cycle.
      ValueAccessors.drawRect(60, position, base + 3 + (Geometry.frameCount()%10>5?1:0), 1);
   }

   public final void configure(int selected, int[] weights, int frameStart, int frameEnd) {
	      // Zero or negative selections are ignored, keeping all previous values; the weights
	      // array is kept by reference, not copied.
	      if(selected <= 0) {
	    	  return;
	      }

	      this.selected = selected;
	      this.weights = weights;
	      this.frameStart = frameStart;
	      this.frameEnd = frameEnd;
	   }

}
