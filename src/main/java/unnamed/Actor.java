/*
 * Holds an actor's position, size and animation state. render draws it one to two pixels below its
 * screen position, bobbing with the global tick. setFrame swaps in a new animation.
 */
package unnamed;

import main.FieldAccessors;
import main.GuardedAccess;

public final class Actor {

	public short type;

	public int size;
	public int seed;
	public int health;
	public int time;
	public int value;
	public int posX;
	public int posY;
	public int dx;
	public int width;
	public int height;

	// Frame
	public int frame;
	public int delay;
	public int count;
	int[] steps;
	int index;

	// Constructor
	public Actor() {

		new Buffer();
		frame = -1;
		delay = count = 0;
		steps = new int[] { 0, 1, 2, 1 };
		seed = Accessors.mixBits(0, 3);
	}

	public final void render() {
		int screenX = GameAccessors.getScreenX(this);
		int screenY = FieldAccessors.getScreenY(this);
		// bob up and down by one pixel
		int bob = CommandHandler.getTick() % 10 > 5 ? 1 : 0;
		// Ticks ending in 6 to 9 give bob 1, so the actor sits one pixel lower for four ticks in
		// every ten.
		GuardedAccess.submit(60, screenX, bob + (screenY + 3), 1);
	}

	public final void setFrame(int frame, int[] steps, int delay, int count) {
		// Non-positive frames are ignored, so the constructor's -1 can't be set again through
		// here.
		if (frame <= 0)
			return;
		this.frame = frame;
		this.steps = steps;
		this.delay = delay;
		this.count = count;
	}
}
