/*
 * Holds one sprite's animation and movement values. The constructor sets a default frame pattern
 * {0, 1, 2, 1} and mode -1. setPattern swaps in a caller's pattern and offsets. render draws a
 * small rectangle that bobs one pixel with the frame counter.
 */
package game;

import app.main.FieldReaders;
import app.main.GuardedAccess;

public final class Sprite2
{
    /** Called through GuardedAccess.releaseSprite before PacketHandler drops a unit's sprite (31;
     * B releaseCast, C releaseAttachment); no copy holds the body. The sprite holds nothing beyond
     * its own fields, which go with it. */
    public final void release() {
    }
    public int health;
    public short kind;
    public int randomSeed;
    int counter;
    public int frameY;
    int[] pattern;
    public int cooldown;
    public int speed;
    public int dirX;
    public int dirY;
    public int frameX;
    public int offsetX;
    public int offsetY;
    public int state;
    public int mode;
    public int timer;
    
    public Sprite2() {
        super();
        new DialogScreen();
        // setPattern accepts only positive modes, so -1 shows that no custom pattern has been
        // applied.
        this.mode = -1;
        this.offsetX = 0;
        this.offsetY = 0;
        this.pattern = new int[] { 0, 1, 2, 1 };
        this.randomSeed = Accessors.mixBits(0, 3);
    }
    
    public final void setPattern(final int mode, final int[] pattern, final int offsetX, final int offsetY) {
        // A non-positive mode is ignored and keeps the previous pattern and offsets; the array is
        // stored by reference, not copied.
        if (mode <= 0) {
            return;
        }
        this.mode = mode;
        this.pattern = pattern;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
    
    public final void render() {
        final int nowOf = Dispatch.nowOf(this);
        final int lowerCase = FieldReaders.lowerCase(this);
        int gravity;
        // Frames 6 to 9 of each 10 give 1, and frames 0 to 5 give 0, so the rectangle drops one
        // pixel for 4 frames in every 10.
        if (EventRouter.getFrameCounter() % 10 > 5) {
            final int n = 1;
            gravity = n;
        }
        else {
            final int n2 = 0;
            gravity = n2;
        }
        GuardedAccess.drawRect(60, nowOf, lowerCase + 3 + gravity, 1);
    }
}
