/*
 * An enemy actor whose sprite image and tile map are static, shared by every instance, and loaded
 * from resource paths decoded out of the packed frameData table. The constructor fills
 * per-instance frame tables and the home position; in mode 0 it loads the shared tile map, which
 * reloadTileMap rebuilds from another slice of the table. Each update snaps a remembered ground
 * point and then runs a behaviorState switch: states 0–2 ease the actor toward home, 3 runs the
 * attack that startAttack selected, 4 rises and then descends, and 6 falls back to home. draw
 * renders the current tile-map frame and a health bar, and after an attack or a landing sets
 * finished it adds a widening pair of effects for 50 draws. Many field reads go through private
 * static getters that return the field, or null or zero, depending on a global status check.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;
import javax.microedition.lcdui.Image;

public final class Enemy4 extends Actor4 {
    /**
     * Shared sprite assigned by cinitclone and drawn by every instance at (lastX, homeY).
     */
    private static Image image;

    /**
     * Shared tile map that every instance draws its frames from; each mode-0 construction or
     * reloadTileMap call replaces it for all instances at once.
     */
    private static TileMap connection;

    static {
        // Registration runs before cinitclone, so the class id is recorded before any
        // frameData-derived resources are loaded.
        Static.regClass(126);
        cinitclone();
    }

    /**
     * Reassigns frameData and reloads the shared image; calling it again after clears() restores
     * both.
     */
    public static void cinitclone() {
        // Table of 114 values, read here only through decode calls; taken as start and count, the
        // slices used in this class are 0/2, 2/15, 17/5, 22/23, 45/24, 69/2, 71/15, 86/5 and
        // 91/23, which cover it end to end, so changing its length moves every later slice.
        frameData = (new short[]{1558, 1601, 737, 683, 680, 680, 683, 685, 698, 682, 687, 698, 687, 737, 767, 766, 767, 1474, 1417, 1420,
                1433, 1420, 2704, 2778, 2777, 2777, 2778, 2780, 2763, 2779, 2782, 2763, 2782, 2704, 2702, 2703, 2702, 2704, 2774, 2770, 2776, 2705,
                2767, 2769, 2776, 2577, 2643, 2655, 2647, 2640, 2679, 2643, 2655, 2649, 2651, 2577, 2637, 2646, 2655, 2650, 2641, 2633, 2684, 2647,
                2649, 2576, 2638, 2640, 2649, 2011, 1932, 1896, 1826, 1825, 1825, 1826, 1828, 1843, 1827, 1830, 1843, 1830, 1896, 1910, 1911, 1911,
                1372, 1303, 1298, 1287, 1298, 3000, 3058, 3057, 3057, 3058, 3060, 3043, 3059, 3062, 3043, 3062, 3000, 2982, 2983, 2983, 3000, 3070,
                3066, 3056, 3001, 3047, 3065, 3056});

        StaticFieldAccessors.prepare(60);
        // When the status check fails, image is not assigned here and keeps its previous value.
        if (Platform.getStatus() > 0) {
            String s = Platform.decode(getFrameData(), 45, 24, 2622);
            Image loaded = null;
            // When Collision.getState() is not negative, loaded stays null and the shared image is
            // cleared rather than kept.
            if (Collision.getState() < 0) {
                loaded = ResourceLoader.createImage((String) s);
            }

            image = loaded;
        }
    }

    /**
     * startX is shifted right by 20 before becoming both targetX and homeX, so an enemy placed at
     * 100 rests at and returns to 120; startY is used unchanged. mode 0 loads the shared tile map,
     * 1 registers with Display2, and 2 also registers and sets moving2; any other mode does
     * neither. Every path ends in behaviorState 2, the ease-home state.
     */
    public Enemy4(int x, short startX, short startY, int targetIndex, int value, int mode) {
        int newx = startX;
        visible3 = true;

        // These tables hold frame values that Collision.animate plays; update picks among
        // walkFrames4, frameSeq, spawnFrames and retreatFrames by state, and updatePathing picks
        // among the rest by kind and isLowered.
        walkFrames4 = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1};

        frameSeq = (new int[]{37, 37, 37, 38, 38, 38, 39, 39, 40, 40, 40, 39, 39, 39, 38, 38, 38});

        leftFrames = new int[]{0, 0, 34, 34, 35, 35, 36, 36, 2, 2, 1, 1};

        rightFrames = new int[]{0, 0, 0, 4, 4, 6, 6, 9, 9, 10, 10, 13, 13, 15, 15, 17, 17, 19, 19, 21, 21, 23, 23};

        idleFrames3 = new int[]{0, 0, 1, 1, 4, 4, 6, 6, 8, 8, 25, 25, 26, 26, 28, 28, 30, 30, 32, 32, 2, 2, 1, 1};

        deathFrames3 = (new int[]{37, 37, 5, 5, 7, 7, 11, 11, 14, 14, 16, 16, 18, 18, 20, 20, 22, 22, 24, 24});

        attackFrames4 = (new int[]{37, 37, 37, 38, 38, 5, 5, 7, 7, 11, 11, 27, 27, 29, 29, 31, 31, 33, 33, 38, 38});

        spawnFrames = (new int[]{8, 8, 9, 9, 10, 10, 12, 12});

        retreatFrames = new int[]{0, 0, 1, 1, 4, 4, 6, 6, 8, 8, 25, 25, 26, 26, 28, 28, 30, 30, 32, 32, 2, 2, 1, 1};

        newx += 20;
        this.targetX = newx;
        this.homeX = newx;
        targetY = startY;
        homeY = startY;
        this.x = x;
        this.targetIndex = targetIndex;
        this.value = value;
        typeId = 70;

        // Loading here replaces the map that every existing instance is drawing with.
        if (mode == 0) {
            connection = null;
            connection = new TileMap();
            // The path joins the first decoded slice, Collision's base path, and two further
            // slices, in that order.
            String s2 = StaticFieldAccessors.toText(StateAccessors
                    .append(StateAccessors.append(FieldAccessor.append(new StringBuffer(StaticFieldAccessors.decode(getFrameData(), 0, 2, 1593)),
                            Collision.getBasePath()), Collision.decode(getFrameData(), 2, 15, 718)), Clock.decode(getFrameData(), 17, 5, 1517)));

            try {
                StaticFieldAccessors.loadTileMap(getConnection(), s2);
                getConnection().image =
                        loadSheet((Object) FieldAccessor.decode(getFrameData(), 22, 23, 2751));
            } catch (Exception e) {
                StateAccessors.printValue(ValueAccessors.getOut(), StaticFieldAccessors.getActorId(this));
            }

            layout = Geometry.getLayout(getConnection());
            layoutBounds = StateAccessors.getBounds(getConnection());
        }

        if (mode == 1) {
            Display2.register(this);
        }

        if (mode == 2) {
            Display2.register(this);
            moving2 = true;
        }
        // Set last, so whichever mode ran, the first update eases the actor toward home.
        behaviorState = 2;
    }

    /**
     * Repeats the mode-0 load using the parallel slices 69–113, whose sizes match those at 0–44,
     * and also returns the actor to state 2 before recomputing layout and layoutBounds.
     */
    public final void reloadTileMap() {
        connection = null;
        connection = new TileMap();
        String s = StaticFieldAccessors
                .toText(StateAccessors.append(StateAccessors.append(FieldAccessor.append(new StringBuffer(ValueAccessors.decode(getFrameData(), 69, 2, 2036)),
                        Collision.getBasePath()), Renderer.decode(getFrameData(), 71, 15, 1863)), StateAccessors.decode(getFrameData(), 86, 5, 1395)));

        try {
            StaticFieldAccessors.loadTileMap(getConnection(), s);
            getConnection().image =
                    loadSheet((Object) Renderer.decode(getFrameData(), 91, 23, 2967));
        } catch (Exception e) {
            StateAccessors.printValue(ValueAccessors.getOut(), StaticFieldAccessors.getActorId(this));
        }

        behaviorState = 2;
        layout = Geometry.getLayout(getConnection());
        layoutBounds = StateAccessors.getBounds(getConnection());
    }

    /**
     * Enters the rising half of state 4; update raises the actor until it reaches y −500 and then
     * brings it back down.
     */
    public final void startSpawning() {
        behaviorState = 4;
        this.spawning = true;
    }

    @Override
    public final void moveTo(Actor2 destination) {
        this.destination = destination;
        super.velocityX = 0;
        super.velocityY = 0;
        behaviorState = 3;
        frameIndex = 0;

        if (Geometry.getX(destination) > FieldAccessor.getX((Actor4) this)) {
            stepDirection = 1;
        } else {
            stepDirection = -1;
        }

        int destX = Geometry.getX(destination);
        int destY = Clock.getY(destination);

        if (ValueAccessors.abs(destX - FieldAccessor.getX((Actor4) this)) < Display2.getSpanX(this) << 1
                && ValueAccessors.abs(destY - FieldAccessor.getY(this)) < StateAccessors.getSpanY(this) << 1) {
            if (FieldAccessor.getX((Actor4) this) < destX) {
                this.targetX = destX - Display2.getSpanX(this);
            } else {
                this.targetX = destX + Display2.getSpanX(this);
            }

            super.pauseTicks = 0;
            return;
        }
        super.pauseTicks = 1;
    }

    @Override
    public final void followActor(Actor4 actor) {
        this.destination = null;
        super.velocityX = 0;
        super.velocityY = 0;
        behaviorState = 3;
        frameIndex = 0;
        if (FieldAccessor.getX((Actor4) actor) > FieldAccessor.getX((Actor4) this)) {
            stepDirection = 1;
        } else {
            stepDirection = -1;
        }

        int actorX = FieldAccessor.getX((Actor4) actor);
        int actorY = FieldAccessor.getY((Actor4) actor);

        if (ValueAccessors.abs(actorX - FieldAccessor.getX((Actor4) this)) < Display2.getSpanX(this) << 1
                && ValueAccessors.abs(actorY - FieldAccessor.getY(this)) < StateAccessors.getSpanY(this) << 1) {
            if (FieldAccessor.getX((Actor4) this) < actorX) {
                this.targetX = actorX - Display2.getSpanX(this);
            } else {
                this.targetX = actorX + Display2.getSpanX(this);
            }

            super.pauseTicks = 0;
            return;
        }
        super.pauseTicks = 1;
    }

    @Override
    public final void draw(Graphics2 g) {
        if (getConnection() != null) {
            if (StaticFieldAccessors.getMode() > 0 && this.visible3 && ValueAccessors.getBehaviorState(this) != 0) {
                Image sprite = null;

                if (ValueAccessors.getLevel() > 0) {
                    sprite = Enemy4.image;
                }

                int drawX = getLastX(this);
                int drawY = StateAccessors.getHomeY(this);

                if (FieldAccessor.getPhase() < 0) {
                    g.drawImage((Image) sprite, drawX, drawY, 3);
                }
                // The clip grows by screenOffset above and below. For example, an offset of 10
                // gives y = cameraY − 10 and height = screenHeight + 20.
                StateAccessors.setClip(g, StaticFieldAccessors.getCameraX(), Renderer.getCameraY() - StateAccessors.getScreenOffset(), FieldAccessor.getScreenWidth(),
                        Clock.getScreenHeight() + (StateAccessors.getScreenOffset() << 1));
            }

            // The translate before drawFrame is undone right after it; without the second
            // translate, the health bar and everything drawn later would be shifted by
            // screenOffset.
            FieldAccessor.translate(g, 0, StateAccessors.getScreenOffset());
            // Uses frameValue as set by advanceFrameSequence, or frame 0 when Renderer's status is
            // not negative; the flip argument is 0 when facing is 1 and 1 otherwise.
            FieldAccessor.drawFrame(getConnection(), g, Renderer.getStatus() < 0 ? this.frameValue : 0, FieldAccessor.getX((Actor4) this), FieldAccessor.getY(this),
                    Geometry.getFacing(this) == 1 ? 0 : 1, 2);

            FieldAccessor.translate(g, 0, -StateAccessors.getScreenOffset());
            // Health bar, 50 pixels wide at full health
            int barWidth = (int) (ValueAccessors.getHealth(this) * 50L / Geometry.getMaxHealth(this));

            if (barWidth != 0) {
                StaticFieldAccessors.setColor(g, 0);
                // A black 54×8 frame with the red fill inset 2 pixels on each side, so a full
                // 50-pixel fill exactly fills the interior.
                FieldAccessor.fillRect(g, FieldAccessor.getX((Actor4) this) - 27, FieldAccessor.getY(this) - 112, 54, 8);
                StaticFieldAccessors.setColor(g, 16711680);
                FieldAccessor.fillRect(g, FieldAccessor.getX((Actor4) this) - 25, FieldAccessor.getY(this) - 110, barWidth, 4);
            }
            // While finished is set, each draw pushes two effects outward by 50 pixels per call:
            // the third call places them at x ± 150. After the 50th call hitCount returns to 0 and
            // finished clears. Kind 2 uses effect 19, and any other kind uses 22.
            if (ValueAccessors.getLevel() >= 0 && this.finished) {
                this.hitCount = getHitCount(this) + 1;
                Renderer.addEffect(new Effect2(getKind(this) == 2 ? 19 : 22, FieldAccessor.getX((Actor4) this) + getHitCount(this) * 50, FieldAccessor.getY(this) + 25, 2, 1, -1));
                Renderer.addEffect(new Effect2(getKind(this) == 2 ? 19 : 22, FieldAccessor.getX((Actor4) this) - getHitCount(this) * 50, FieldAccessor.getY(this) + 25, 2, 1, -1));
                if (getHitCount(this) == 50) {
                    this.hitCount = 0;
                    this.finished = false;
                }
            }
        }
    }

    @Override
    public final void setSoundId(short id) {
        // Flags the interruption alongside the new sound id; clearInterrupted is the only reset.
        this.interrupted = true;
        super.soundId = (short) id;
    }

    @Override
    public final void advanceFrameSequence(int[] frames) {
        // Wraps past the last entry back to 0: with four frames, index 3 moves to 4, which exceeds
        // 3 and resets to 0. frames must be non-empty, since entry 0 is read after a wrap.
        this.frameIndex = getFrameIndex(this) + 1;
        if (getFrameIndex(this) > frames.length - 1) {
            this.frameIndex = 0;
        }

        this.frameValue = frames[getFrameIndex(this)];
    }

    /**
     * Stores the targets and their delays as parallel arrays indexed together, so partDelays needs
     * at least as many entries as parts. Kinds below 3, and 7, enter state 3; kind 3 enters the
     * rising state 4; kind 4 hits every part at once without changing state; other kinds are only
     * stored.
     */
    public final void startAttack(Actor2[] parts, int[] partDelays, byte kind) {
        this.parts = parts;
        this.partDelays = partDelays;
        this.kind = (byte) kind;
        frameIndex = 0;
        if (kind < 3) {
            behaviorState = 3;
        }
        if (kind == 3) {
            this.spawning = true;
            behaviorState = 4;
        }
        if (kind == 4) {
            for (int i = 0; i < getParts(this).length; i++) {
                ValueAccessors.hit(getParts(this)[i], getPartDelays(this)[i], 0, false, false);
            }
        }
        if (kind == 7) {
            behaviorState = 3;
        }
    }

    /**
     * Like the other private getters below, it returns the field only when its status check
     * passes, otherwise null or zero; callers index the result without a null check.
     */
    private static int[] getPartDelays(Enemy4 enemy) {
        int[] result;

        if (Display2.getStatus() <= 0) {
            result = enemy.partDelays;
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Returns the shared map only while getPhase() is negative; draw, layout and the load calls
     * all go through this getter.
     */
    private static TileMap getConnection() {
        TileMap result;

        if (FieldAccessor.getPhase() < 0) {
            result = Enemy4.connection;
        } else {
            result = null;
        }

        return result;
    }

    private static int getHitCount(Enemy4 enemy) {
        int result;

        if (Platform.getStatus() >= 0) {
            result = enemy.hitCount;
        } else {
            result = 0;
        }

        return result;
    }

    private static int getLastY(Enemy4 enemy) {
        int result;

        if (Clock.getTicks() > 0) {
            result = enemy.lastY;
        } else {
            result = 0;
        }

        return result;
    }

    /**
     * lastX is the x of the ground point found by update's scan and the x at which draw places the
     * sprite.
     */
    private static int getLastX(Enemy4 enemy) {
        int result;

        if (Platform.getStatus() >= 0) {
            result = enemy.lastX;
        } else {
            result = 0;
        }

        return result;
    }

    private static int[] getFrameSeq(Enemy4 enemy) {
        int[] result;

        if (Clock.getTicks() > 0) {
            result = enemy.frameSeq;
        } else {
            result = null;
        }

        return result;
    }

    private static int[] getIdleFrames(Enemy4 enemy) {
        int[] result;

        if (Collision.getState() <= 0) {
            result = enemy.idleFrames3;
        } else {
            result = null;
        }

        return result;
    }

    private static int[] getLeftFrames(Enemy4 enemy) {
        int[] result;

        if (Clock.getTicks() > 0) {
            result = enemy.leftFrames;
        } else {
            result = null;
        }

        return result;
    }

    private static int[] getWalkFrames(Enemy4 enemy) {
        int[] result;

        if (FieldAccessor.getPhase() <= 0) {
            result = enemy.walkFrames4;
        } else {
            result = null;
        }

        return result;
    }

    @Override
    public final void updatePathing() {
        if (getKind(this) == 7) {
            // Kind 7 holds the frame index at 8 or lower, and every fourth global frame it spawns
            // effect 70 15 pixels ahead of the facing side and 40 up.
            if (getFrameIndex(this) > 8) {
                frameIndex = 8;
            }

            Collision.animate(this, getLeftFrames(this));

            if (Geometry.getFrameCount() % 4 == 0) {
                int baseX = FieldAccessor.getX((Actor4) this);
                if (Geometry.getFacing(this) == 1) {
                    ValueAccessors.spawnEffect(70, baseX + 15, FieldAccessor.getY(this) - 40, 1);
                } else {
                    ValueAccessors.spawnEffect(70, baseX - 15, FieldAccessor.getY(this) - 40, 1);
                }
            }
        }

        if (getKind(this) == 0) {
            // Checked before animate runs, so the return to state 2 is decided on the index
            // reached by the previous tick; leftFrames has 12 entries, so this triggers at index
            // 11.
            if (getFrameIndex(this) == getLeftFrames(this).length - 1) {
                behaviorState = 2;
            }

            // Kinds 0–2 face parts[0], so these kinds need at least one part.
            if (FieldAccessor.getX((Actor4) this) < Geometry.getX(getParts(this)[0])) {
                stepDirection = 1;
            } else {
                stepDirection = -1;
            }
            Collision.animate(this, getLeftFrames(this));
            // On frame index 8, one projectile is launched per part, 45 pixels ahead on the facing
            // side and 30 up, each carrying that part's delay.
            if (getFrameIndex(this) == 8) {
                for (int i = 0; i < getParts(this).length; i++) {
                    int baseX = FieldAccessor.getX((Actor4) this);
                    if (Geometry.getFacing(this) == 1) {
                        Collision.launchProjectile(baseX + 45, FieldAccessor.getY(this) - 30, true, getPartDelays(this)[i], 0, getParts(this)[i], 24);
                    } else {
                        Collision.launchProjectile(baseX - 45, FieldAccessor.getY(this) - 30, true, getPartDelays(this)[i], 0, getParts(this)[i], 24);
                    }
                }
            }
        }

        if (getKind(this) == 1) {
            // The end index depends on isLowered: deathFrames3 has 20 entries (end 19) and
            // rightFrames has 23 (end 22).
            if (getFrameIndex(this) == (FieldAccessor.isLowered(this) ? getDeathFrames(this).length - 1 : getRightFrames(this).length - 1)) {
                behaviorState = 2;
            }

            if (FieldAccessor.getX((Actor4) this) < Geometry.getX(getParts(this)[0])) {
                stepDirection = 1;
            } else {
                stepDirection = -1;
            }

            Collision.animate(this, FieldAccessor.isLowered(this) ? getDeathFrames(this) : getRightFrames(this));

            // Each tick moves the target a quarter of the way toward parts[0]: from x 100 toward
            // 180, targetX becomes 120.
            targetX = FieldAccessor.getX((Actor4) this)
                    + (Geometry.getX(getParts(this)[0]) - FieldAccessor.getX((Actor4) this)) / 4;
            targetY =
                    FieldAccessor.getY(this) + (Clock.getY(getParts(this)[0]) - FieldAccessor.getY(this)) / 4;
            // Hits land on frame index 18, together with effect 102 at each part's position.
            if (getFrameIndex(this) == 18) {
                for (int i = 0; i < getParts(this).length; i++) {
                    ValueAccessors.hit(getParts(this)[i], getPartDelays(this)[i], 0, false, false);
                    ValueAccessors.spawnEffect(102, Geometry.getX(getParts(this)[i]), Clock.getY(getParts(this)[i]), 1);
                }
            }
        }
        if (getKind(this) == 2) {
            // attackFrames4 has 21 entries (end 20) and idleFrames3 has 24 (end 23).
            if (getFrameIndex(this) == (FieldAccessor.isLowered(this) ? getAttackFrames(this).length - 1 : getIdleFrames(this).length - 1)) {
                behaviorState = 2;
            }

            if (FieldAccessor.getX((Actor4) this) < Geometry.getX(getParts(this)[0])) {
                stepDirection = 1;
            } else {
                stepDirection = -1;
            }

            Collision.animate(this, FieldAccessor.isLowered(this) ? getAttackFrames(this) : getIdleFrames(this));
            // Frame index 13 shakes the screen for 10, sets finished so draw starts its effect
            // spread, and hits every part.
            if (getFrameIndex(this) == 13) {
                GameScreen.shakeTimer = 10;
                this.finished = true;
                for (int i = 0; i < getParts(this).length; i++) {
                    ValueAccessors.hit(getParts(this)[i], getPartDelays(this)[i], 0, false, false);
                }
                return;
            }
        }
    }

    @Override
    public final void emitEffects() {}

    @Override
    public final void updateAI() {}

    /**
     * Yields 0 while Clock.getTicks() is not positive, which routes updatePathing and draw's
     * effect choice as kind 0.
     */
    private static byte getKind(Enemy4 enemy) {
        byte result;

        if (Clock.getTicks() > 0) {
            result = enemy.kind;
        } else {
            result = 0;
        }

        return result;
    }

    @Override
    public final void update() {
        boolean valid;
        if (Platform.getStatus() >= 0) {
            valid = this.hasValidTarget();
        } else {
            valid = false;
        }
        if (valid) {
            byte tileSize = Clock.getTileSize();
            // lastX is reset to the current x at the start of every update; lastY carries over
            // from the previous tick.
            this.lastX = FieldAccessor.getX((Actor4) this);
            this.stepCount = 0;
            // Step the remembered position down a tile at a time until it rests on solid ground
            scan: {
                // When the remembered point is above ground, an empty tile marks it blocked. A
                // non-empty but non-solid tile instead restarts it at the current position,
                // unblocked.
                if (getLastY(this) > 0 && !Collision.isSolid(getLastX(this), getLastY(this), 2)) {
                    if (FieldAccessor.getTile(getLastX(this) / tileSize, getLastY(this) / tileSize) == 0) {
                        this.blocked = true;
                    } else if (FieldAccessor.getTile(getLastX(this) / tileSize, getLastY(this) / tileSize) != 0 && !Collision.isSolid(getLastX(this), getLastY(this), 2)) {
                        this.lastX = FieldAccessor.getX((Actor4) this);
                        this.lastY = FieldAccessor.getY(this);
                        this.blocked = false;
                    }
                    // Steps down 24 pixels at a time, at most 10 times (240 pixels), until solid
                    // ground is found. Example: lastY 100 with solid ground first at 172 takes
                    // three steps (124, 148, 172) and is then aligned down to 168. Leaving through
                    // break scan skips that alignment.
                    do {
                        boolean stillBlocked;
                        if (Platform.getStatus() > 0) {
                            stillBlocked = this.blocked;
                        } else {
                            stillBlocked = false;
                        }
                        if (!stillBlocked || getStepCount(this) >= 10) {
                            break scan;
                        }
                        this.stepCount = getStepCount(this) + 1;
                        this.lastY = getLastY(this) + 24;
                    } while (!Collision.isSolid(getLastX(this), getLastY(this), 2));
                    if (getLastY(this) % 24 != 0) {
                        this.lastY = getLastY(this) - getLastY(this) % 24;
                    }
                }
            }

            switch (ValueAccessors.getBehaviorState(this)) {
                case 0:
                // States 0 and 1 also emit effect 167 every fifth global frame, at a random x
                // within 30 of the actor and 20–40 below its body y.
                case 1: {
                    int[] frames = FieldAccessor.isLowered(this) ? getFrameSeq(this) : getWalkFrames(this);
                    Collision.animate(this, frames);
                    if (Geometry.getFrameCount() % 5 == 0) {
                        ValueAccessors.spawnEffect(167, Collision.randomBetween(FieldAccessor.getX((Actor4) this) - 30, FieldAccessor.getX((Actor4) this) + 30),
                                Collision.randomBetween(ValueAccessors.getBodyY(this) + 20, ValueAccessors.getBodyY(this) + 40), 1);
                    }

                    // At home the switch breaks and nothing further happens. Otherwise the target
                    // closes a quarter of the gap: x 200 with home 120 gives 180. Integer division
                    // makes gaps under 4 round to 0, so x 123 stays at 123.
                    if (FieldAccessor.getX((Actor4) this) == Geometry.getHomeX(this) && FieldAccessor.getY(this) == StateAccessors.getHomeY(this)) {
                        break;
                    }
                    this.targetX = FieldAccessor.getX((Actor4) this)
                            + (Geometry.getHomeX(this) - FieldAccessor.getX((Actor4) this)) / 4;
                    this.targetY =
                            FieldAccessor.getY(this) + (StateAccessors.getHomeY(this) - FieldAccessor.getY(this)) / 4;
                    return;
                }
                case 2: {
                    int[] frames = FieldAccessor.isLowered(this) ? getFrameSeq(this) : getWalkFrames(this);
                    Collision.animate(this, frames);
                    if (FieldAccessor.getX((Actor4) this) == Geometry.getHomeX(this) && FieldAccessor.getY(this) == StateAccessors.getHomeY(this)) {
                        break;
                    }
                    this.targetX = FieldAccessor.getX((Actor4) this)
                            + (Geometry.getHomeX(this) - FieldAccessor.getX((Actor4) this)) / 4;
                    this.targetY =
                            FieldAccessor.getY(this) + (StateAccessors.getHomeY(this) - FieldAccessor.getY(this)) / 4;
                    return;
                }
                case 3: {
                    // Attack progress runs only when Collision.getState() is negative.
                    if (Collision.getState() < 0) {
                        (this).updatePathing();
                    }
                    break;
                }
                case 4: {
                    super.actionTimer = 0;
                    // While rising, offset grows by 1 each tick, so the target climbs 1, 2, 3
                    // pixels and so on. At y −500 the rise ends, retreat begins, and offset
                    // restarts at 0.
                    if (Platform.getStatus() > 0 && this.spawning) {
                        this.offset = getOffset(this) + 1;
                        this.targetY = FieldAccessor.getY(this) - getOffset(this);
                        Collision.animate(this, Collision.getState() < 0 ? this.spawnFrames : null);
                        if (FieldAccessor.getY(this) <= -500) {
                            this.spawning = false;
                            this.retreating = true;
                            this.offset = 0;
                        }
                    }
                    // Descent takes targetX from posY and grows offset by 2 per tick. Once y
                    // passes homeY it is clamped to home, and the actor returns to state 2 with a
                    // shake and the finish effect spread.
                    if (Display2.getStatus() < 0 && this.retreating) {
                        this.targetX = (Clock.getTicks() >= 0) ? this.posY : 0;
                        this.offset = getOffset(this) + 2;
                        this.targetY = FieldAccessor.getY(this) + getOffset(this);
                        Collision.animate(this, Display2.getStatus() < 0 ? this.retreatFrames : null);
                        if (FieldAccessor.getY(this) > StateAccessors.getHomeY(this)) {
                            this.targetY = StateAccessors.getHomeY(this);
                            this.retreating = false;
                            this.offset = 0;
                            behaviorState = 2;
                            GameScreen.shakeTimer = 10;
                            this.finished = true;
                            return;
                        }
                    }
                    break;
                }
                case 5:
                    super.actionTimer = 0;
                    return;
                // State 6 uses velocityX as a fall speed that grows by 1 each tick and is added to
                // targetY. On reaching homeY it lands in state 5, which holds until
                // recoverFromFall.
                case 6:
                    super.actionTimer = 0;
                    super.velocityX = Renderer.getVelocityX(this) + 1;
                    this.targetY = FieldAccessor.getY(this) + Renderer.getVelocityX(this);
                    if (FieldAccessor.getY(this) >= StateAccessors.getHomeY(this)) {
                        this.targetY = StateAccessors.getHomeY(this);
                        super.velocityX = 0;
                        behaviorState = 5;
                        return;
                    }
                    break;
                case 7:
                    break;
                default:
                    return;
            }
        }
    }

    @Override
    public final void onResume() {}

    /**
     * True for the ten actor ids 58–65, 67 and 68.
     */
    @Override
    final boolean isRangedUnit() {
        return (StaticFieldAccessors.getActorId(this) >= 58 && StaticFieldAccessors.getActorId(this) <= 65) || StaticFieldAccessors.getActorId(this) == 67
                || StaticFieldAccessors.getActorId(this) == 68;
    }

    /**
     * Inclusive bounds against the camera rectangle, with 30 extra pixels allowed below the screen
     * bottom; state 0 is never in play.
     */
    @Override
    public final boolean isInPlayArea() {
        return FieldAccessor.getX((Actor4) this) >= StaticFieldAccessors.getCameraX()
                && FieldAccessor.getX((Actor4) this) <= StaticFieldAccessors.getCameraX() + FieldAccessor.getScreenWidth()
                && FieldAccessor.getY(this) >= Renderer.getCameraY()
                && FieldAccessor.getY(this) <= Renderer.getCameraY() + Clock.getScreenHeight() + 30 && ValueAccessors.getBehaviorState(this) != 0;
    }

    @Override
    public final boolean hasValidTarget() {
        return ValueAccessors.getBehaviorState(this) != 0;
    }

    /**
     * Either flag is enough: being removed, or a countdown still above zero.
     */
    @Override
    public final boolean isDead() {
        return Geometry.isRemoved(this) || Display2.getCountdown((Actor4) this) > 0;
    }

    private static int[] getDeathFrames(Enemy4 enemy) {
        int[] result;

        if (FieldAccessor.getPhase() < 0) {
            result = enemy.deathFrames3;
        } else {
            result = null;
        }

        return result;
    }

    private static int[] getRightFrames(Enemy4 enemy) {
        int[] result;

        if (Renderer.getStatus() <= 0) {
            result = enemy.rightFrames;
        } else {
            result = null;
        }

        return result;
    }

    private static short[] getFrameData() {
        short[] result;

        if (Platform.getStatus() > 0) {
            result = Enemy4.frameData;
        } else {
            result = null;
        }

        return result;
    }

    private static Image loadSheet(Object source) {
        Image result;

        if (Display2.getStatus() <= 0) {
            result = ResourceLoader.loadImage((String) source);
        } else {
            result = null;
        }

        return result;
    }

    private static int getOffset(Enemy4 enemy) {
        int result;

        if (FieldAccessor.getPhase() < 0) {
            result = enemy.offset;
        } else {
            result = 0;
        }

        return result;
    }

    private static int getStepCount(Enemy4 enemy) {
        int result;

        if (StaticFieldAccessors.getMode() > 0) {
            result = enemy.stepCount;
        } else {
            result = 0;
        }

        return result;
    }

    private static int getFrameIndex(Enemy4 enemy) {
        int result;

        if (Renderer.getStatus() < 0) {
            result = enemy.frameIndex;
        } else {
            result = 0;
        }

        return result;
    }

    private static Actor2[] getParts(Enemy4 enemy) {
        Actor2[] result;

        if (ValueAccessors.getLevel() > 0) {
            result = enemy.parts;
        } else {
            result = null;
        }

        return result;
    }

    @Override
    public final void resetCooldown() {
        if (Collision.getCooldown(this) != 0) {
            super.cooldown = 0;
        }
    }

    private static int[] getAttackFrames(Enemy4 enemy) {
        int[] result;

        if (Renderer.getStatus() <= 0) {
            result = enemy.attackFrames4;
        } else {
            result = null;
        }

        return result;
    }

    @Override
    public final void resume() {}

    @Override
    public final int getLeft() {
        return FieldAccessor.getX((Actor4) this);
    }

    @Override
    public final int getTop() {
        return FieldAccessor.isLowered(this) ? FieldAccessor.getY(this) - 20 : FieldAccessor.getY(this) - 60;
    }

    @Override
    public final boolean isEnabled() {
        return ValueAccessors.getBehaviorState(this) == 0 || ValueAccessors.getBehaviorState(this) == 1;
    }

    @Override
    public final int getWidth() {
        return 40;
    }

    @Override
    public final int getHeight() {
        return 60;
    }

    @Override
    public final void knockBack() {
        super.targetIndex = 0;
        this.targetIndex = 0;
        behaviorState = 1;
        super.velocityX = -3;
        super.velocityY = -Geometry.getFacing(this);
        super.pauseTicks = 0;
    }

    @Override
    public final void recoverFromFall() {
        if (ValueAccessors.getBehaviorState(this) == 5) {
            behaviorState = 2;
            super.pauseTicks = 0;
            super.velocityY = 0;
            super.velocityX = 0;
        }
    }

    @Override
    public final void clearInterrupted() {
        this.interrupted = false;
    }

    @Override
    public final void revive() {}

    /**
     * Releases the shared statics. cinitclone restores frameData and image, but connection is
     * rebuilt only by a mode-0 constructor or reloadTileMap.
     */
    public static void clears() {
        image = null;
        connection = null;
        frameData = null;
    }

    public boolean moving2;
    /**
     * Attack kind stored by startAttack; it selects the updatePathing branch and the effect id
     * used in draw.
     */
    private byte kind;
    private int[] idleFrames3;
    private boolean retreating;
    private int[] spawnFrames;
    private int[] retreatFrames;
    /**
     * Counts the 24-pixel steps in update's ground scan, capped at 10.
     */
    private int stepCount;
    private static short[] frameData;
    private boolean visible3;
    private int[] walkFrames4;
    private boolean spawning;
    /**
     * Copied into targetX throughout the descent of state 4.
     */
    public int posY;
    /**
     * Per-tick vertical step in state 4; it is reset to 0 at the end of each rise and descent.
     */
    private int offset;
    private int[] rightFrames;
    /**
     * Set when the remembered ground point lies in an empty tile; while set, the scan keeps
     * stepping down.
     */
    private boolean blocked;
    private int[] attackFrames4;
    private int lastX;
    /**
     * y of the remembered ground point, kept across updates and aligned to a multiple of 24 after
     * a completed scan.
     */
    private int lastY;
    /**
     * Current position in whichever frame table is playing; updatePathing compares it with fixed
     * trigger indices such as 8, 13 and 18.
     */
    private int frameIndex;
    private int frameValue;
    /**
     * Attack targets, indexed in parallel with partDelays.
     */
    private Actor2[] parts;
    /**
     * Set by the kind-2 hit and by the state-4 landing; it drives draw's 50-call effect spread.
     */
    private boolean finished;
    private int[] leftFrames;
    private int[] frameSeq;
    private int[] deathFrames3;
    private int[] partDelays;
    /**
     * Counts draw calls during the effect spread and sets its distance, 50 pixels per count.
     */
    private int hitCount;
}
