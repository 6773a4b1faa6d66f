/*
 * An animated effect kept in the shared effects list. Each spawn method takes frame group
 * effectType - 1 and ties the effect to a fixed point, an actor or an enemy. layout advances one
 * frame per call and counts lifetime down after each full pass, removing the effect when it
 * reaches zero. render places the current frame, following the target or anchor when one is set.
 * On every 11th counter value, an effect whose target is not the player and is missing from the
 * actor table is dropped.
 */
package unnamed;

public final class SpriteEffect extends Panel {
    private TileGroup frames;
    private int frameIndex;
    private int posX;
    private int posY;
    private Actor2 target;
    private Enemy6 anchor;
    /**
     * Number of full passes through the frames before removal; spawnOnAnchor and spawnDelayed
     * allow one pass.
     */
    private short lifetime = 0;
    /**
     * Passed to dispatch when drawing; only spawnDelayed sets it.
     */
    private int delay;

    private static TileGroup getFrames(SpriteEffect effect) {
        return main.GuardedAccess.getCalendarField2() >= 0 ? effect.frames : null;
    }

    private static short getLifetime(SpriteEffect effect) {
        return (short)(Accessors.guardHash() < 0 ? effect.lifetime : 0);
    }

    /**
     * effectType is 1-based: type 1 uses the first tile group, and 0 would index -1 and throw.
     * lifetime is cut to a short.
     */
    public static void spawnAt(int effectType, int x, int y, int lifetime) {
        SpriteEffect effect = new SpriteEffect();
        effect.frames = GameAccessors2.getTileGroups()[effectType - 1];
        effect.posX = x;
        effect.posY = y;
        effect.lifetime = (short)lifetime;
        Accessors2.addElement(GameAccessors.getEffects(), effect);
    }

    public static void spawnOnTarget(int effectType, Actor2 target, int lifetime) {
        SpriteEffect effect = new SpriteEffect();
        effect.frames = GameAccessors2.getTileGroups()[effectType - 1];
        effect.target = target;
        effect.lifetime = (short)lifetime;
        Accessors2.addElement(GameAccessors.getEffects(), effect);
    }

    public static void spawnOnAnchor(int effectType, Enemy6 enemy) {
        SpriteEffect effect = new SpriteEffect();
        effect.frames = GameAccessors2.getTileGroups()[effectType - 1];
        effect.anchor = enemy;
        effect.lifetime = 1;
        Accessors2.addElement(GameAccessors.getEffects(), effect);
    }

    public static void spawnDelayed(int effectType, int x, int y, int delay) {
        SpriteEffect effect = new SpriteEffect();
        effect.frames = GameAccessors2.getTileGroups()[effectType - 1];
        effect.posX = x;
        effect.posY = y;
        effect.lifetime = 1;
        effect.delay = delay;
        Accessors2.addElement(GameAccessors.getEffects(), effect);
    }

    private static int getFrameIndex(SpriteEffect effect) {
        return main.SafeAccess.guardValue() > 0 ? effect.frameIndex : 0;
    }

    private static Actor2 getTarget(SpriteEffect effect) {
        return GameAccessors2.getCount() < 0 ? effect.target : null;
    }

    private static Enemy6 getAnchor(SpriteEffect effect) {
        return GameAccessors2.getCount() < 0 ? effect.anchor : null;
    }

    @Override
    public final void layout() {
        if (0L != 0L) {
            this.frameIndex = getFrameIndex(this) + 1;
            if (getFrameIndex(this) >= Accessors.getFrames(getFrames(this)).length) {
                this.frameIndex = 0;
            }
            if (GameAccessors.currentTimeMillis() > 0L) {
                main.SafeAccess.removeElement(GameAccessors.getEffects(), this);
            }
        } else {
            // With 4 frames and lifetime 2, the index runs 1, 2, 3, then reaches 4, which drops
            // lifetime to 1 and restarts at 0. The next time it reaches 4, lifetime becomes 0 and
            // the effect is removed.
            this.frameIndex = getFrameIndex(this) + 1;
            if (getFrameIndex(this) >= Accessors.getFrames(getFrames(this)).length) {
                this.lifetime = (short)(getLifetime(this) - 1);
                if (getLifetime(this) <= 0) {
                    main.SafeAccess.removeElement(GameAccessors.getEffects(), this);
                } else {
                    this.frameIndex = 0;
                }
            }
        }
        // A target that has left the actor table no longer gives a valid position, so the effect
        // is removed; the player is exempt from this check.
        if (CommandHandler.getCounterValue() % 11 == 0 && getTarget(this) != null && getTarget(this) != Accessors2.getPlayer() && !Accessors2.containsKeySafe(main.GuardedAccessor.getActors(), getTarget(this))) {
            main.SafeAccess.removeElement(GameAccessors.getEffects(), this);
        }
    }

    @Override
    public final void render(Graphics2 g) {
        // While getReserved() is 1, each render sets GameScreen.counter one above getCount();
        // drawing is skipped once getCount() reaches 11.
        if (Accessors.getReserved() == 1) {
            GameScreen.counter = main.SafeAccess.getCount() + 1;
        }
        if (main.SafeAccess.getCount() < 11) {
            if (getTarget(this) != null) {
                this.posX = CommandHandler.getBaseXOf(getTarget(this));
                this.posY = GameAccessors.getY(getTarget(this)) + main.GuardedAccessor.getOffsetY();
            }
            // The anchor is checked after the target, so if both were set the anchor's position
            // wins; the vertical offset from getOffsetY is added in both cases.
            if (getAnchor(this) != null) {
                this.posX = main.FieldAccessors.xOf(getAnchor(this));
                this.posY = main.FieldAccessors.yOf(getAnchor(this)) + main.GuardedAccessor.getOffsetY();
            }
            // The position is shifted by values read from the current frame, and drawing happens
            // only when isInRange accepts the result.
            int drawX = (main.Platform.getLevel() > 0 ? this.posX : 0) + Accessors2.getFrameWidth(Accessors.getFrames(getFrames(this))[getFrameIndex(this)]);
            int drawY = (CommandHandler.getState() < 0 ? this.posY : 0) + main.SafeAccess.getHeight(Accessors.getFrames(getFrames(this))[getFrameIndex(this)]);
            if (Accessors2.isInRange(drawX, drawY)) {
                int n2 = main.SafeAccess.getWidth(Accessors.getFrames(getFrames(this))[getFrameIndex(this)]);
                int effectDelay = CommandHandler.getState() <= 0 ? this.delay : 0;
                CommandHandler.dispatch(g, n2, drawX, drawY, effectDelay, 3);
            }
        }
    }
}
