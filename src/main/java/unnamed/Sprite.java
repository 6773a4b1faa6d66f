/*
 * A short animation effect: spawn places a Sprite at a fixed position with a tile group and adds
 * it to the effects list. Each layout call advances one frame. At the end of the frames it uses up
 * one repeat and restarts, and when no repeats are left it hands itself to
 * main.safeAccess.fillRandomBytes together with the effects list. render draws the current frame
 * at the sprite position shifted by that frame's offsets, only while the layer is below 8.
 */
package unnamed;

public final class Sprite
        extends Panel {

    /**
     * Frames come from Common.getSlots of this group and are indexed by frameIndex.
     */
    private TileGroup sprite;
    private int frameIndex;
    private int x;
    private int y;
    private short repeats = 0;

    /**
     * Each accessor returns the field only when its global check passes; otherwise it returns null
     * or 0.
     */
    private static TileGroup getSprite(Sprite obj) {
        return (Render.getEncodingFlag() < 0) ? obj.sprite : null;
    }

    private static short getRepeats(Sprite obj) {
        return (main.platform.getState() >= 0) ? obj.repeats : 0;
    }

    private static int getFrameIndex(Sprite obj) {
        return (main.safeAccess.guardValue() > 0) ? obj.frameIndex : 0;
    }

    public static void spawn(int index, int x, int y) {
        Sprite spr = new Sprite();
        // index is 1-based, so 1 selects getTileGroups()[0] and 0 throws
        // ArrayIndexOutOfBoundsException.
        spr.sprite = GameContext.getTileGroups()[index - 1];
        spr.x = x;
        spr.y = y;
        // Two passes: with 4 frames, the second time frameIndex reaches 4 repeats drops to 0 and
        // the sprite is handed off.
        spr.repeats = 2;
        Core.addItem(main.fieldAccessors.getEffects(), spr);
    }

    @Override
    public final void layout() {
        // Always false
        if (0L != 0L) {
            frameIndex = getFrameIndex(this) + 1;
            if (getFrameIndex(this) >= Common.getSlots(getSprite(this)).length) {
                frameIndex = 0;
            }
            if (ActorOps.getElapsed() > 0L) {
                main.safeAccess.fillRandomBytes(main.fieldAccessors.getEffects(), this);
            }
        } else {
            frameIndex = getFrameIndex(this) + 1;
            if (getFrameIndex(this) >= Common.getSlots(getSprite(this)).length) {
                // Animation finished one pass; remove once all repeats are used
                repeats = (short) (getRepeats(this) - 1);
                if (getRepeats(this) <= 0) {
                    main.safeAccess.fillRandomBytes(main.fieldAccessors.getEffects(), this);
                    return;
                }
                frameIndex = 0;
                return;
            }
        }
    }

    @Override
    public final void render(Graphics2 g) {
        if (Common.getReserved() == 1) {
            // When getReserved() is 1, the draw layer is set one above the current layer.
            DrawState.layer = main.safeAccess.getLayer() + 1;
        }
        if (main.safeAccess.getLayer() < 8) {
            int drawX = (main.platform.getState() >= 0) ? this.x : 0;
            int offsetX = Core.getOffsetX(Common.getSlots(getSprite(this))[getFrameIndex(this)]);
            int drawY = (main.guardedAccess.isActive() > 0) ? this.y : 0;
            int offsetY = main.safeAccess.getOffsetY(Common.getSlots(getSprite(this))[getFrameIndex(this)]);
            // Draw position is the sprite position plus the frame offset; for example x 50 with
            // offsetX -8 draws at 42.
            Render.drawTile(g, main.safeAccess.toStringSafe(Common.getSlots(getSprite(this))[getFrameIndex(this)]), drawX + offsetX,
                    drawY + offsetY, 0, 3);
        }

    }
}
