/*
 * Places and times a panel of queued messages beside the player, and draws it. Each update runs in
 * order: it counts down an empty panel, eases offsetX and offsetY a quarter of the way toward
 * targetY and targetOffset using four bits of fixed-point fraction, and advances a five-step frame
 * counter. It then recomputes the targets when the seed is a multiple of 3 and expires entries
 * using per-listener counters. startAction and startSound add a message through
 * ConfigAccess.showMessage and clear done, so the expiry logic runs again. draw reads the
 * positions, dirX and wrapped values that update leaves, and restores the graphics translation it
 * shifts.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

public final class Cache {
    // Each getter yields its field only while the matching state check allows it, otherwise 0.
    private static int getTargetY(Cache panel) {return GuardedAccess.computeKeyHash() <= 0 ? panel.targetY : 0;}

    private static int getTargetOffset(Cache panel) {return GameAccessors.getModeFlag() > 0 ? panel.targetOffset : 0;}

    private static int getDirX(Cache panel) {return ValueAccessors.getValueFlag() >= 0 ? panel.dirX : 0;}

    private static int getOffsetDy(Cache panel) {return GuardedAccessors.getGuardFlag() <= 0 ? panel.offsetDy : 0;}

    private static int getFrame(Cache panel) {return GameAccessors.getModeFlag() >= 0 ? panel.frame : 0;}

    /**
     * getTargetX passes its field only when getStateFlag is negative, but getWrapped also passes
     * at zero. So with a flag of 0 the fraction reads as 0 while wrapped is kept.
     */
    private static int getTargetX(Cache panel) {return ConfigAccess.getStateFlag() < 0 ? panel.targetX : 0;}

    private static int getWrapped(Cache panel) {return ConfigAccess.getStateFlag() <= 0 ? panel.wrapped : 0;}

    public int frames[][];
    public int offsetX;
    public int offsetY;
    /**
     * Set once the last remaining message reaches its expiry point; startAction and startSound
     * clear it again.
     */
    public boolean done;
    public ItemPanel body;
    public boolean active;
    /**
     * update sets it to getTimerValue minus one while that value is positive; the step that lands
     * on zero resets and clears the root.
     */
    public int timer;
    public int soundId;
    /**
     * Cleared to null when a lone message runs out its remaining count.
     */
    public Button owner;
    /**
     * Fraction accumulator for the offsetX easing, in sixteenths; only its low four bits survive
     * each step.
     */
    private int targetX;
    /**
     * Goal of the offsetX easing: 40 above the player's spawn value less padding, raised to fit
     * the names, or -40 when the panel leaves.
     */
    private int targetY;
    /**
     * Fraction accumulator for the offsetY easing, trimmed to its low four bits like targetX.
     */
    private int offsetDy;
    /**
     * Last easing steps for offsetX and offsetY, stored as the remaining gap times 4, in
     * sixteenths.
     */
    private int dxShift;
    private int dyShift;
    /**
     * 1 when getPosX is at or below heightHint minus halfSize, otherwise -1; draw passes flag 2
     * when it is not 1.
     */
    private int dirX;
    /**
     * Holds 1 to 4 or 0 between updates; each return to 0 flips wrapped.
     */
    private int frame;
    private int wrapped;
    /**
     * Goal of the offsetY easing, set 20 to one side of the player or measured in from getCounter
     * when the listener has a texture.
     */
    private int targetOffset;

    /**
     * Starts active with a new ItemPanel. The loop gives each row of the array
     * StateAccessors.getGrid returns three ints, which draw indexes by player angle and wrapped.
     */
    public Cache()
    {
        frames = new int[3][];
        body = new ItemPanel();
        active = true;
        for(int i = 0; i < StateAccessors.getGrid(this).length; i++)
            StateAccessors.getGrid(this)[i] = new int[3];
    }


    /**
     * The early returns skip later stages, but easing and the frame advance still run when the
     * handle has no listener.
     */
    public final void update() {
        if(ValueAccessors.getHandle(this) != null && GuardedAccess.getEntries(ValueAccessors.getHandle(this)) != null) {
            // With no entries and the toLowerCase2 value not yet at -40, slot is set to
            // getColorIndex minus one. Once getColorIndex reports zero or less, offsetX parks at
            // -40, the handle timer and entries are cleared, and slot restarts at 200.
            if(CommandRouter.sizeOf(GuardedAccess.getEntries(ValueAccessors.getHandle(this))) == 0 && FieldAccessor.toLowerCase2(this) != -40) {
                ItemPanel handle;
                (handle = ValueAccessors.getHandle(this)).slot = ValueAccessors.getColorIndex(handle) - 1;
                if(ValueAccessors.getColorIndex(ValueAccessors.getHandle(this)) <= 0) {
                    offsetX = -40;
                    ValueAccessors.getHandle(this).timer = 0;
                    StateAccessors.clearAll(GuardedAccess.getEntries(ValueAccessors.getHandle(this)));
                    ValueAccessors.getHandle(this).lines = null;
                    ValueAccessors.getHandle(this).slot = 200;
                }
            }
        }
        // No motion while this is the active panel over a screen with a linked element, or while
        // it is not visible.
        if((GuardedAccess.isEqual(this, ConfigAccess.getActivePanel()) && FieldAccessor.getLinked(CommandRouter.getCurrentScreen()) != null) || !ConfigAccess.isVisible(this)) {
            return;
        }
        // The gap times 4 is added to targetX as sixteenths (only when hashKey is positive);
        // offsetX gains the whole part and targetX keeps the rest. Example: current 60, target 100
        // gives dxShift 160, accumulator 160, offsetX 60+10=70, remainder 0, closing a quarter of
        // the gap. The shift and mask stay consistent for negatives: -5 gives a step of -1 and
        // remainder 11.
        if(FieldAccessor.toLowerCase2(this) != getTargetY(this)) {
            dxShift = (getTargetY(this) - FieldAccessor.toLowerCase2(this)) << 2;
            targetX = getTargetX(this) + (Platform.hashKey() <= 0 ? 0 : dxShift);
            offsetX = FieldAccessor.toLowerCase2(this) + (getTargetX(this) >> 4);
            targetX = getTargetX(this) & 0xf;
        }
        // Same quarter-gap easing for offsetY toward targetOffset, with offsetDy as the fraction;
        // it accumulates only while computeKeyHash is negative.
        if(ConfigAccess.getPosX(this) != getTargetOffset(this)) {
            dyShift = (getTargetOffset(this) - ConfigAccess.getPosX(this)) << 2;
            offsetDy = getOffsetDy(this) + (GuardedAccess.computeKeyHash() < 0 ? dyShift : 0);
            offsetY = ConfigAccess.getPosX(this) + (getOffsetDy(this) >> 4);
            offsetDy = getOffsetDy(this) & 0xf;
        }
        // frame is reset as soon as it reaches 5, so while getModeFlag is non-negative wrapped
        // flips on every fifth update.
        frame = getFrame(this) + 1;
        if(getFrame(this) == 5) {
            frame = 0;
            wrapped = getWrapped(this) == 0 ? 1 : 0;
        }
        // Everything below needs a handle with a listener.
        if(ValueAccessors.getHandle(this) == null || (ValueAccessors.getHandle(this) != null && CommandRouter.getListener(ValueAccessors.getHandle(this)) == null)) {
            return;
        }
        if(!ValueAccessors.isBusy(this)) {
            if(ConfigAccess.getTimerValue(this) > 0) {
                timer = ConfigAccess.getTimerValue(this) - 1;
                // Only the decrement that lands on zero triggers the root reset, so it fires once
                // per countdown.
                if(ConfigAccess.getTimerValue(this) == 0) {
                    StateAccessors.reset(GuardedAccess.getRoot());
                    StaticFieldAccessors.clearRoot(GuardedAccess.getRoot());
                }
            }
            if(CommandRouter.getSeed() % 3 == 0) {
                // The goal sits 20 to one side of heightHint minus halfSize, chosen by the
                // player's direction sign; a sign other than 1 or -1 keeps the previous goal.
                if(GuardedAccessors.getDirSign(ConfigAccess.getPlayer()) == 1)
                    targetOffset = (CommandRouter.getHeightHint(ConfigAccess.getPlayer()) - 20 - StaticFieldAccessors.getHalfSize());
                if(GuardedAccessors.getDirSign(ConfigAccess.getPlayer()) == -1)
                    targetOffset = (CommandRouter.getHeightHint(ConfigAccess.getPlayer()) + 20 - StaticFieldAccessors.getHalfSize());
                // Moves the goal inward by half of getAlpha when it is within 24 of either end;
                // with getCounter 240, goals of 216 or more are pulled back.
                if(getTargetOffset(this) <= 24)
                    targetOffset = getTargetOffset(this) + StateAccessors.getAlpha(ValueAccessors.getHandle(this)) / 2;
                if(getTargetOffset(this) >= ConfigAccess.getCounter() - 24)
                    targetOffset = getTargetOffset(this) - StateAccessors.getAlpha(ValueAccessors.getHandle(this)) / 2;
                targetY = (GameAccessors.getSpawnY(ConfigAccess.getPlayer()) - 40 - GuardedAccessors.getPadding());
                // Keeps targetY at least (names + 1) * 12 + 10, for example 58 for three names.
                if(CommandRouter.getNames(ValueAccessors.getHandle(this)) != null && getTargetY(this) < (CommandRouter.getNames(ValueAccessors.getHandle(this)).length + 1) * 12 + 10)
                    targetY = (CommandRouter.getNames(ValueAccessors.getHandle(this)).length + 1) * 12 + 10;
                if(GuardedAccessors.getTextureFor(CommandRouter.getListener(ValueAccessors.getHandle(this))) != null) {
                    // Example: counter 400, width 100 gives 350 > 255, so targetOffset is
                    // 400-60-50 = 290 and targetY is getIndex + 10. Otherwise the goal is 20 in
                    // and 45 below, or 10 below when getCounter exceeds getHeightValue or is under
                    // 220.
                    if(ConfigAccess.getCounter() - 50 > FieldAccessor.getWidth(ValueAccessors.getHandle(this)) + 155) {
                        targetOffset = (ConfigAccess.getCounter() - 60 - FieldAccessor.getWidth(ValueAccessors.getHandle(this)) / 2);
                        targetY = StateAccessors.getIndex(ValueAccessors.getHandle(this)) + 10;
                    } else {
                        targetOffset = (ConfigAccess.getCounter() - 20 - FieldAccessor.getWidth(ValueAccessors.getHandle(this)) / 2);
                        targetY = StateAccessors.getIndex(ValueAccessors.getHandle(this)) + 45;
                        if(ConfigAccess.getCounter() > FieldAccessor.getHeightValue() || ConfigAccess.getCounter() < 220) {
                            targetOffset = (ConfigAccess.getCounter() - 20 - FieldAccessor.getWidth(ValueAccessors.getHandle(this)) / 2);
                            targetY = StateAccessors.getIndex(ValueAccessors.getHandle(this)) + 10;
                        }
                    }
                }
            }
            // Recomputed on every update that is not busy, even when the targets were not.
            dirX = ConfigAccess.getPosX(this) <= (CommandRouter.getHeightHint(ConfigAccess.getPlayer()) - StaticFieldAccessors.getHalfSize()) ? 1 : -1;
        }
        if(CommandRouter.getListener(ValueAccessors.getHandle(this)) != null) {
            // With several entries, expiry happens once the handle timer reaches the listener
            // threshold, or once a non-zero remaining count runs down. Expiry calls
            // setSlot(entries, 0), selects the first element and releases the handle.
            if(CommandRouter.sizeOf(GuardedAccess.getEntries(ValueAccessors.getHandle(this))) > 1) {
                if(StaticFieldAccessors.getSlotCount(CommandRouter.getListener(ValueAccessors.getHandle(this))) == 0) {
                    ItemPanel handle;
                    (handle = ValueAccessors.getHandle(this)).timer = ValueAccessors.getIndex(handle) + 1;
                    if(ValueAccessors.getIndex(ValueAccessors.getHandle(this)) >= GuardedAccessors.getThresholdFor(CommandRouter.getListener(ValueAccessors.getHandle(this)))) {
                        ValueAccessors.getHandle(this).timer = 0;
                        StaticFieldAccessors.setSlot(GuardedAccess.getEntries(ValueAccessors.getHandle(this)), 0);
                        SaveSlot2 savedslot = (SaveSlot2) ConfigAccess.firstElement2(GuardedAccess.getEntries(ValueAccessors.getHandle(this)));
                        ValueAccessors.getHandle(this).selected = savedslot;
                        CommandRouter.releaseHandle(ValueAccessors.getHandle(this));
                        return;
                    }
                } else {
                    CommandRouter.getListener(ValueAccessors.getHandle(this)).lastTick = GameAccessors.getNowTime();
                    // remaining drops by one only when the two listener timestamps are 1000 or
                    // more apart. lastUpdate is then reset to now, so the next decrement waits
                    // another 1000.
                    if(StateAccessors.getTimestamp(CommandRouter.getListener(ValueAccessors.getHandle(this))) - CommandRouter.getTimestamp(CommandRouter.getListener(ValueAccessors.getHandle(this))) >= 1000L) {
                        CommandRouter.getListener(ValueAccessors.getHandle(this)).lastUpdate = GameAccessors.getNowTime();
                        SaveSlot2 savedslot;
                        (savedslot = CommandRouter.getListener(ValueAccessors.getHandle(this))).remaining = StaticFieldAccessors.getSlotCount(savedslot) - 1;
                    }
                    if(StaticFieldAccessors.getSlotCount(CommandRouter.getListener(ValueAccessors.getHandle(this))) == 0) {
                        StaticFieldAccessors.setSlot(GuardedAccess.getEntries(ValueAccessors.getHandle(this)), 0);
                        // If setSlot leaves no entries, nothing is selected and the handle is
                        // kept.
                        if(CommandRouter.sizeOf(GuardedAccess.getEntries(ValueAccessors.getHandle(this))) != 0) {
                            SaveSlot2 savedslot1 = (SaveSlot2) ConfigAccess.firstElement2(GuardedAccess.getEntries(ValueAccessors.getHandle(this)));
                            ValueAccessors.getHandle(this).selected = savedslot1;
                            CommandRouter.releaseHandle(ValueAccessors.getHandle(this));
                            return;
                        }
                    }
                }
            } else if(CommandRouter.sizeOf(GuardedAccess.getEntries(ValueAccessors.getHandle(this))) == 1) {
                if(StaticFieldAccessors.getSlotCount(CommandRouter.getListener(ValueAccessors.getHandle(this))) == 0) {
                    ItemPanel handle;
                    (handle = ValueAccessors.getHandle(this)).timer = ValueAccessors.getIndex(handle) + 1;
                    if(ValueAccessors.getIndex(ValueAccessors.getHandle(this)) >= GuardedAccessors.getThresholdFor(CommandRouter.getListener(ValueAccessors.getHandle(this))))
                        done = true;
                    // Equality is used here, so the exit targets are set on one update and the
                    // easing carries the panel away afterward.
                    if(ValueAccessors.getIndex(ValueAccessors.getHandle(this)) == GuardedAccessors.getThresholdFor(CommandRouter.getListener(ValueAccessors.getHandle(this)))) {
                        targetY = -40;
                        targetOffset = (CommandRouter.getHeightHint(ConfigAccess.getPlayer()) - StaticFieldAccessors.getHalfSize() + (GuardedAccessors.getDirSign(ConfigAccess.getPlayer()) != 1 ? 20 : -20));
                    }
                    if(ValueAccessors.getIndex(ValueAccessors.getHandle(this)) >= GuardedAccessors.getThresholdFor(CommandRouter.getListener(ValueAccessors.getHandle(this))) + 20) {
                        ValueAccessors.getHandle(this).timer = 0;
                        StateAccessors.clearAll(GuardedAccess.getEntries(ValueAccessors.getHandle(this)));
                        ValueAccessors.getHandle(this).lines = null;
                        return;
                    }
                } else {
                    CommandRouter.getListener(ValueAccessors.getHandle(this)).lastTick = GameAccessors.getNowTime();
                    if(StateAccessors.getTimestamp(CommandRouter.getListener(ValueAccessors.getHandle(this))) - CommandRouter.getTimestamp(CommandRouter.getListener(ValueAccessors.getHandle(this))) >= 1000L) {
                        CommandRouter.getListener(ValueAccessors.getHandle(this)).lastUpdate = GameAccessors.getNowTime();
                        SaveSlot2 savedslot1;
                        (savedslot1 = CommandRouter.getListener(ValueAccessors.getHandle(this))).remaining = StaticFieldAccessors.getSlotCount(savedslot1) - 1;
                    }
                    // With a count, running out ends everything at once: done, exit targets,
                    // cleared entries and lines, and owner released.
                    if(StaticFieldAccessors.getSlotCount(CommandRouter.getListener(ValueAccessors.getHandle(this))) == 0) {
                        done = true;
                        targetY = -40;
                        targetOffset = (CommandRouter.getHeightHint(ConfigAccess.getPlayer()) - StaticFieldAccessors.getHalfSize() + (GuardedAccessors.getDirSign(ConfigAccess.getPlayer()) != 1 ? 20 : -20));
                        ValueAccessors.getHandle(this).timer = 0;
                        StateAccessors.clearAll(GuardedAccess.getEntries(ValueAccessors.getHandle(this)));
                        ValueAccessors.getHandle(this).lines = null;
                        owner = null;
                        return;
                    }
                }
            }
        }

    }

    /**
     * Returns before touching g when any hide condition holds, so that path needs no translation
     * restore.
     */
    public final void draw(Graphics2 g) {
        if(GuardedAccess.isEqual(this, ConfigAccess.getActivePanel()) && GameAccessors.isDrawable(CommandRouter.getCurrentScreen())
                || GuardedAccess.isEqual(this, ConfigAccess.getActivePanel()) && FieldAccessor.getLinked(CommandRouter.getCurrentScreen()) != null
                || !FieldAccessor.isHidden()
                || GameAccessors.getCurrentTarget() != CommandRouter.getCurrentScreen() && GameAccessors.getCurrentTarget() != StaticFieldAccessors.getDefaultHandle()
                || GuardedAccess.getDefaultSettings() != null
                || !ConfigAccess.isVisible(this)
                || GuardedAccessors.isBlocked()
                || ConfigAccess.isLocked(GuardedAccess.getRoot()) && GuardedAccess.isEqual(this, ConfigAccess.getActivePanel()))
            return;
        // Saves the translation and moves to the origin so positions are absolute; the final shift
        // puts it back for the caller.
        int savedTx = ValueAccessors.getIndexOf(g);
        int savedTy = ValueAccessors.getSize(g);
        FieldAccessor.shift(g, -savedTx, -savedTy);
        StateAccessors.drawRegion(g, 0, 0, ConfigAccess.getCounter(), FieldAccessor.getHeightValue());
        if(ValueAccessors.getHandle(this) != null)
            StaticFieldAccessors.drawItem(ValueAccessors.getHandle(this), g, ConfigAccess.getPosX(this), FieldAccessor.toLowerCase2(this), getDirX(this));
        // The grid marker is drawn only when the listener has no texture. Its y is 3 below the
        // panel, plus 1 when seed % 10 is 6 to 9.
        if(CommandRouter.getListener(ValueAccessors.getHandle(this)) != null
                && GuardedAccessors.getTextureFor(CommandRouter.getListener(ValueAccessors.getHandle(this))) == null)
            if(StateAccessors.getGrid(this) != null)
                CommandRouter.drawTiled(g, StateAccessors.getGrid(this)[GuardedAccess.getAngle(ConfigAccess.getPlayer())][getWrapped(this)], ConfigAccess.getPosX(this), FieldAccessor.toLowerCase2(this) + 3 + (CommandRouter.getSeed() % 10 <= 5
                        ? 0
                        : 1), getDirX(this) != 1 ? 2 : 0, FieldAccessor.getFlags());
        FieldAccessor.shift(g, savedTx, savedTy);
    }

    /**
     * validateName and deleteStore run before the duplicate check, which drops a name matching the
     * entry from getEntry. When more than 10 entries exist, setSlot(entries, 0) is called five
     * times before showMessage adds the name.
     */
    public final void startAction(String readName, int size) {
        StaticFieldAccessors.validateName(readName);
        GuardedAccess.deleteStore(readName);
        readName = StaticFieldAccessors.normalizeName(readName);
        if(CommandRouter.sizeOf(GuardedAccess.getEntries(ValueAccessors.getHandle(this))) > 0 && StaticFieldAccessors.matchesName(readName, GuardedAccess.encodeString((SaveSlot2) ValueAccessors.getEntry(GuardedAccess.getEntries(ValueAccessors.getHandle(this))))))
            return;
        if(CommandRouter.sizeOf(GuardedAccess.getEntries(ValueAccessors.getHandle(this))) > 10) {
            for(int i = 0; i < 5; i++) {
                StaticFieldAccessors.setSlot(GuardedAccess.getEntries(ValueAccessors.getHandle(this)), 0);
            }
        }
        ConfigAccess.showMessage(ValueAccessors.getHandle(this), readName, size, null, false);
        // A first entry snaps into place 20 beside the player instead of easing in.
        if(CommandRouter.sizeOf(GuardedAccess.getEntries(ValueAccessors.getHandle(this))) == 1) {
            offsetX = 0;
            offsetY = (CommandRouter.getHeightHint(ConfigAccess.getPlayer()) - StaticFieldAccessors.getHalfSize() + (GuardedAccessors.getDirSign(ConfigAccess.getPlayer()) != 1 ? 20 : -20));
        }
        done = false;
    }

    /**
     * Records the actor's sound id, then shows the message with size 3, the given actor and flag,
     * and reopens the panel.
     */
    public final void startSound(String name, Actor2 entity2, boolean flag) {
        soundId = ConfigAccess.getSoundId(entity2);
        ConfigAccess.showMessage(ValueAccessors.getHandle(this), name, 3, entity2, flag);
        done = false;
    }
}
