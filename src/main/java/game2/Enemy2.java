/*
 * Runs one enemy that moves its y from 5 toward a ground value x, lands there, then rises back off
 * screen and removes itself. The constructor searches downward for solid ground and lazily fills
 * shared static image slots. update runs each frame as a state machine over the ready, hit and
 * dying flags. Along the way it eases y, can carry the player or an actor found by priority, and
 * spawns particles and effects. draw picks a sprite from imageIndex, the ready flag and animFrame.
 * Instances sit in the list from ValueAccessors.getDefaultStyle: addToWorld adds them there and
 * update removes them once Renderer.getEnemyY reaches -80 or less.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;
import javax.microedition.lcdui.Image;

public final class Enemy2 {
    public int ticks;
    /**
     * Passed as the first argument of Collision.isSolid in the ground search, and compared against
     * the camera range to set nearPlayer.
     */
    public int kind;
    public boolean active;
    /**
     * Starts at 5 in the constructor; update moves it toward x while ready, and lifts it upward
     * while dying.
     */
    public int y;
    /**
     * The ground value y settles on, snapped down to a multiple of 24 by the constructor; image
     * indices above 2 add 4 after the snap.
     */
    private int x;
    /**
     * Chooses the animation set in draw, used only when Clock.guard() is positive, otherwise set
     * 0.
     */
    private int typeIndex;
    /**
     * Only 0 and 1 are tested: 1 grabs and carries an actor during the descent, 0 hides and
     * releases it while rising; showAttack starts true for any nonzero value.
     */
    private int variant;
    /**
     * 1 faces one way and anything else the other; it mirrors the sprite transform and the
     * horizontal draw offsets.
     */
    private int direction;
    /**
     * Values 0 to 2 use their own slot in images; values above 2 share slots 3 and 4, so it must
     * stay below 5.
     */
    private int imageIndex;
    /**
     * True targets the player from Display2.getPlayer; false targets the actor found by
     * StateAccessors.getPriority.
     */
    private boolean flipped;
    /**
     * Set together with ready = false once the landing animation ends; it switches update to the
     * rising branch.
     */
    private boolean dying;
    /**
     * Set at the end of the constructor; cleared when the landing animation passes its frame
     * limit.
     */
    private boolean ready;
    private boolean showAttack;
    /**
     * Static and shared by all instances; created in cinitclone and cleared by clears.
     */
    public static Bucket sharedData;
    /**
     * Counts frames inside the landing and dying phases; it is reset to 0 when landing ends, so
     * the dying count starts fresh.
     */
    private int animFrame;
    /**
     * Grows by one every second frame during the descent of shared-image enemies, so each step
     * falls further than the last.
     */
    private int moveTimer = 1;
    private boolean hit;
    private int animStep;
    /**
     * Set once in the constructor; update reads it only at dying frame 14.
     */
    private boolean nearPlayer = false;
    /**
     * Counts updates spent parked at -80 before a shared-image enemy removes itself.
     */
    private int deathTimer;
    /**
     * Makes the landing particle and GameScreen.lastTick reset happen once per landing rather than
     * every frame.
     */
    private boolean dieEffectShown;

    /**
     * Five slots shared by every instance: 0 to 2 for the per-index images, and 3 and 4 for the
     * shared landing pair.
     */
    private static Image[] images;
    private static Image extraImage;

    static {
        // Registration must come before cinitclone so the guard checks used there see this class.
        Static.regClass(75);
        cinitclone();
    }

    /**
     * Rebuilds the static state that clears drops; the table must be filled before getShortTable
     * hands it to the decode helpers.
     */
    public static void cinitclone() {
        shortTable = new short[]{2422, 2407, 2414, 2407, 2418, 2413, 2416, 2422, 2306, 2394, 2335, 2306, 1201, 1256, 1196,
                1201, 812, 888, 885, 892, 873, 817, 812, 3138, 3113, 3110, 3131, 1943, 1943, 1943, 1943, 1943, 1943,
                1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943,
                1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943,
                1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943,
                1943, 1943, 1943, 1943, 1943, 612, 550, 554, 546, 549, 514, 550, 554, 556, 558, 612, 550, 562, 543, 558,
                563, 575, 574, 569, 558, 633, 559, 550, 554, 562, 553, 554, 562, 639, 554, 613, 571, 549, 556, 819, 881,
                893, 885, 882, 853, 881, 893, 891, 889, 819, 881, 869, 840, 889, 868, 872, 873, 878, 889, 814, 888, 881,
                893, 869, 894, 893, 869, 808, 894, 818, 876, 882, 891, 827, 889, 885, 893, 890, 861, 889, 885, 883, 881,
                827, 892, 891, 888, 881, 826, 868, 890, 883, 3174, 3108, 3112, 3104, 3111, 3072, 3108, 3112, 3118, 3116,
                3174, 3108, 3120, 3101, 3116, 3121, 3133, 3132, 3131, 3116, 3195, 3117, 3108, 3112, 3120, 3115, 3112,
                3120, 3120, 3182, 3184, 3193, 2853, 2823, 2870, 2879, 2870, 2851, 2876, 2849, 2855};

        StaticFieldAccessors.prepare(66);
        if (StaticFieldAccessors.guard() >= 0) {
            // The five image slots start empty and are filled lazily by constructors, so loading
            // happens at most once per slot until clears runs.
            sharedData = new Bucket(Platform.decode(getShortTable(), 208, 9, 2899));
            images = new Image[5];
        }
    }

    public Enemy2(int kind, int x, int typeIndex, int direction, int variant, boolean flipped, int imageIndex) {
        this.kind = kind;
        this.y = 5;
        this.x = x;
        FieldAccessor.appendInt(StateAccessors.appendText(FieldAccessor.appendInt(StateAccessors.appendText(FieldAccessor.appendInt(new StringBuffer(ValueAccessors
            .decode(getShortTable(), 0, 12, 2338)), kind), Collision
            .decode(getShortTable(), 12, 4, 1169)), x), StaticFieldAccessors.decode(getShortTable(), 16, 7, 780)), variant);
        this.typeIndex = typeIndex;
        this.variant = variant;
        this.flipped = flipped;
        this.direction = direction;
        this.imageIndex = imageIndex;
        this.animFrame = 0;
        // Caps the ground search at 100 steps; if no solid cell is found, x ends 1200 past its
        // start and is left unsnapped.
        int attempts = 0;

        // Step down 12 pixels at a time until solid ground, then snap to the 24-pixel grid.
        while (attempts < 100) {
            ++attempts;
            this.x = getX(this) + 12;
            // Non-solid cells keep stepping. Example: x = 50 moves to 62; if that cell is solid,
            // 62 % 24 = 14, so x snaps to 48.
            if (!Collision.isSolid(kind, getX(this), 2)) {
                continue;
            }

            if (getX(this) % 24 != 0) {
                this.x = getX(this) - getX(this) % 24;
            }
            break;
        }

        StateAccessors.appendText(FieldAccessor.appendInt(new StringBuffer(Renderer.decode(getShortTable(), 23, 4, 3099)), getX(this)),
            Clock.decode(getShortTable(), 27, 62, 1978));
        this.ready = true;
        // Shared-image enemies load slots 3, 4 and extraImage only when each is still null, so
        // later instances reuse them.
        if (getImageIndex(this) > 2) {
            this.x = getX(this) + 4;
            if (getImages()[3] == null) {
                getImages()[3] = loadImage(Clock.decode(getShortTable(), 89, 34, 587));
            }

            if (getImages()[4] == null) {
                getImages()[4] = loadImage(Geometry.decode(getShortTable(), 123, 34, 796));
            }

            if (getExtraImage() == null) {
                extraImage = loadImage(ValueAccessors.decode(getShortTable(), 157, 19, 788));
            }
        } else if (getImages()[imageIndex] == null) {
            Image[] imageSlots = getImages();
            // The path is built from decoded text, imageIndex + 1 and a decoded suffix, so slot 0
            // uses number 1.
            String path = StaticFieldAccessors
                .bufferToString(StateAccessors.appendText(FieldAccessor.appendInt(new StringBuffer(Clock.decode(getShortTable(),
                    176, 28, 3145)), imageIndex + 1), StateAccessors.decode(getShortTable(), 204,
                        4, 3102)));
            imageSlots[imageIndex] = Collision.guard() < 0 ? ImageLoader.createImage(path) : null;
        }

        // nearPlayer holds only when kind lies strictly inside the visible span from cameraX to
        // cameraX plus screen width, and x is above 100.
        if (kind > StaticFieldAccessors.getCameraX() && kind < StaticFieldAccessors.getCameraX() + Display2.getScreenWidth() && getX(this) > 100) {
            ValueAccessors.getInstance();
            ValueAccessors.getInstance();
            this.nearPlayer = true;
            ValueAccessors.getInstance();
        }
    }

    /**
     * Draws through Graphics2 only while Display2.guard() is at most zero.
     */
    public static void drawImage(Graphics2 graphics, Object image, int x, int y, int anchor) {
        if (Display2.guard() <= 0) {
            graphics.drawImage((Image) image, x, y, anchor);
        }
    }

    /**
     * Adds to the same list that update later removes the enemy from.
     */
    public static void addToWorld(Enemy2 enemy) {
        Display2.addElement(ValueAccessors.getDefaultStyle(), enemy);
    }

    public final void update() {
        // Shared-image enemies emit particle 1 every third frame: at their position while ready
        // and still on animFrame 0, or 16 below it while dying.
        if (getImageIndex(this) > 2 && ValueAccessors.isConfirmed(this) && Renderer.getEnemyY(this) != -80) {
            if (!isReady(this) || getAnimFrame(this) != 0) {
                if (isDying(this)) {
                    if (Geometry.getFrameCount() % 3 == 0) {
                        Display2.spawnParticle(1, Renderer.getEnemyX(this), Renderer.getEnemyY(this) + 16, 1);
                    }
                }
            } else if (Geometry.getFrameCount() % 3 == 0) {
                Display2.spawnParticle(1, Renderer.getEnemyX(this), Renderer.getEnemyY(this), 0);
            }
        }

        // Wraps past 3 back to 0, so it cycles 0, 1, 2, 3.
        this.animStep = getAnimStep(this) + 1;
        if (getAnimStep(this) > 3) {
            this.animStep = 0;
        }

        int delta;
        if (isReady(this)) {
            this.active = true;
            this.showAttack = getVariant(this) != 0;
            if (getImageIndex(this) < 3) {
                // Eases toward x by an eighth of the remaining gap. Example: x = 200 and getEnemyY
                // 120 give delta 10 and y 130. A gap under 8 gives delta 0, which is forced to 1
                // and clears active.
                delta = (getX(this) - Renderer.getEnemyY(this)) >> 3;
                if (delta <= 0) {
                    delta = 1;
                    this.active = false;
                }

                this.y = delta + Renderer.getEnemyY(this);
            } else {
                // Every second frame the step grows by one, so steps of 1, 1, 2, 2, 3 and so on.
                if (Geometry.getFrameCount() % 2 == 0) {
                    this.moveTimer = getMoveTimer(this) + 1;
                }

                // When the gap is smaller than the next step, y lands exactly on x instead of
                // overshooting.
                if (getX(this) - Renderer.getEnemyY(this) < getMoveTimer(this)) {
                    this.y = getX(this);
                    this.active = false;
                } else {
                    this.y = Renderer.getEnemyY(this) + getMoveTimer(this);
                }
            }

            // Variant 1 latches the grabbable player 30 above the enemy with state 4, keeps the
            // cursor on the enemy relative to scroll, and turns input off; the rising branch turns
            // input back on.
            if (isFlipped(this) && getVariant(this) == 1
                && Collision.isGrabbable(Display2.getPlayer())) {
                Display2.getPlayer().hitboxWidth = Renderer.getEnemyX(
                    this);
                Display2.getPlayer().hitboxHeight = Renderer.getEnemyY(
                    this) - 30;
                Display2.getPlayer().state = 4;
                GameScreen.cursorX = Renderer.getEnemyX(this)
                    - Clock.getScrollX();
                GameScreen.cursorY = Renderer.getEnemyY(this)
                    - ValueAccessors.getMaxWidth();
                FieldAccessor.getInputState().enabled = false;
            }

            // Does the same latch for the actor found by priority, but without moving the cursor
            // or touching input.
            if (Collision.findActor(StateAccessors.getPriority(this)) != null
                && !isFlipped(this) && getVariant(this) == 1
                && Collision.isGrabbable(Collision.findActor(StateAccessors.getPriority(this)))) {
                Collision.findActor(StateAccessors.getPriority(this)).hitboxWidth = Renderer
                    .getEnemyX(this);
                Collision.findActor(StateAccessors.getPriority(this)).hitboxHeight = Renderer
                    .getEnemyY(this) - 30;
                Collision.findActor(StateAccessors.getPriority(this)).state = 4;
            }

            // The landing test needs both closeness to x, as measured by decodeValue, and a solid
            // cell at the enemy's position.
            if (ValueAccessors
                .decodeValue(Renderer.getEnemyY(this) - getX(this)) < 50
                && Collision.isSolid(Renderer.getEnemyX(this),
                    Renderer.getEnemyY(this), 2)) {
                this.hit = true;
                if (getImageIndex(this) < 3) {
                    ValueAccessors.getInstance();
                    // Snaps y down to the 24 grid. Example: 130 becomes 120.
                    if (Renderer.getEnemyY(this) % 24 != 0) {
                        this.y = Renderer.getEnemyY(this)
                            - Renderer.getEnemyY(this) % 24;
                    }

                    this.animFrame = getAnimFrame(this) + 1;
                    // After 11 landing frames the enemy leaves the ready state for dying.
                    if (getAnimFrame(this) > 10) {
                        this.animFrame = 0;
                        this.ready = false;
                        this.dying = true;
                        this.active = false;
                    }

                    if (getVariant(this) == 1) {
                        if (isFlipped(this)) {
                            // Variant 1 hides whatever it carries once it has landed.
                            Display2.getPlayer().visible = false;
                        } else if (Collision.findActor(StateAccessors.getPriority(this)) != null) {
                            Collision.findActor(StateAccessors.getPriority(this)).visible = false;
                        }

                        this.showAttack = false;
                    }
                } else {
                    // Shared-image enemies pin y exactly to x and hold the landing pose for 31
                    // frames instead of 11.
                    this.y = getX(this);
                    if (!(Geometry.guard() < 0 && this.dieEffectShown)) {
                        Display2.spawnParticle(92, Renderer.getEnemyX(this) + 4,
                            Renderer.getEnemyY(this) + 14, 0);
                        GameScreen.lastTick = 10;
                        this.dieEffectShown = true;
                    }

                    this.animFrame = getAnimFrame(this) + 1;
                    if (getAnimFrame(this) > 30) {
                        this.animFrame = 0;
                        this.ready = false;
                        this.dying = true;
                        this.active = false;
                    }

                    if (getVariant(this) == 1) {
                        if (isFlipped(this)) {
                            Display2.getPlayer().visible = false;
                        } else if (Collision.findActor(StateAccessors.getPriority(this)) != null) {
                            Collision.findActor(StateAccessors.getPriority(this)).visible = false;
                        }

                        this.showAttack = false;
                    }
                }
            }
        } else if (isDying(this)) {
            this.animFrame = getAnimFrame(this) + 1;
            if (getAnimFrame(this) > 30) {
                // Past frame 30 the enemy rises by an eighth of the distance from x + 24, capped
                // at 30 per frame. Example: x = 200 and getEnemyY 176 give (48 >> 3) = 6, so y
                // becomes 170.
                delta = (getX(this) + 24 - Renderer.getEnemyY(this)) >> 3;
                if (delta > 30) {
                    delta = 30;
                }

                this.y = Renderer.getEnemyY(this) - delta;
                this.active = true;
            } else {
                if (getAnimFrame(this) == 14 && Renderer.guard() < 0 && this.nearPlayer) {
                    ValueAccessors.getInstance();
                }

                // Both checks hold from frame 13 on, so this block still resets state 3 and
                // offsetY -3 each frame before the next block makes the actor visible again. The
                // net effect is hidden for frames 1 to 12 and shown for frames 13 to 30. State 14
                // is left alone.
                if (getAnimFrame(this) > 0 && getVariant(this) == 0) {
                    if (isFlipped(this)) {
                        Display2.getPlayer().visible = false;
                        if (Renderer.getActorState(Display2.getPlayer()) != 14) {
                            Display2.getPlayer().state = 3;
                        }

                        Display2.getPlayer().offsetY = -3;
                    } else if (Collision.findActor(StateAccessors.getPriority(this)) != null) {
                        Collision.findActor(StateAccessors.getPriority(this)).visible = false;
                        if (Renderer.getActorState(Collision.findActor(StateAccessors.getPriority(this))) != 14) {
                            Collision.findActor(StateAccessors.getPriority(this)).state = 3;
                        }

                        Collision.findActor(StateAccessors.getPriority(this)).offsetY = -3;
                    }

                    this.showAttack = false;
                }

                if (getAnimFrame(this) > 12 && getVariant(this) == 0) {
                    if (isFlipped(this)) {
                        Display2.getPlayer().visible = true;
                    } else if (Collision.findActor(StateAccessors.getPriority(this)) != null) {
                        // The released actor's hitbox is put at the enemy's position each frame
                        // from 13 to 30.
                        Collision.findActor(StateAccessors.getPriority(this)).hitboxWidth = Renderer
                            .getEnemyX(this);
                        Collision.findActor(StateAccessors.getPriority(this)).hitboxHeight = Renderer
                            .getEnemyY(this);
                        Collision.findActor(StateAccessors.getPriority(this)).visible = true;
                    }

                    this.showAttack = true;
                }
            }

            if (isFlipped(this)) {
                if (getVariant(this) == 0) {
                    GameScreen.cursorX = Renderer.getEnemyX(this)
                        - Clock.getScrollX();
                    GameScreen.cursorY = Renderer.getEnemyY(this)
                        - ValueAccessors.getMaxWidth();
                }

                if (getVariant(this) == 1) {
                    // Restores the input that the carrying step disabled.
                    FieldAccessor.getInputState().enabled = true;
                }
            }

            // Once the enemy rises to -80 or above the screen, variant 0 ends the level for the
            // player through Target.reached, or drops the carried actor from its list.
            if (Renderer.getEnemyY(this) <= -80) {
                if (isFlipped(this) && getVariant(this) == 0) {
                    Sound2.active = false;
                    Target.reached = true;
                }

                if (!isFlipped(this) && Collision.findActor(StateAccessors.getPriority(this)) != null
                    && getVariant(this) == 0) {
                    StaticFieldAccessors.removeElement(
                        StateAccessors.getDefaultItems(), Collision.findActor(StateAccessors.getPriority(this)));
                }

                if (getImageIndex(this) < 3) {
                    StaticFieldAccessors.removeElement(ValueAccessors.getDefaultStyle(), this);
                } else {
                    // Shared-image enemies stay parked at -80 and leave the list after 81 further
                    // updates; the others leave at once.
                    this.y = -80;
                    this.deathTimer = getDeathTimer(this) + 1;
                    if (getDeathTimer(this) > 80) {
                        this.deathTimer = 0;
                        StaticFieldAccessors.removeElement(ValueAccessors.getDefaultStyle(), this);
                    }
                }
            }
        }

        if (ValueAccessors.isConfirmed(this) && getImageIndex(this) < 3) {
            delta = ValueAccessors.decodeValue(Renderer
                .getEnemyY(this) - getX(this));
            // Every fifth frame within 50 of the ground, an Effect2 of kind 19 appears at ground
            // level x + 20.
            if (delta <= 50 && Geometry.getFrameCount() % 5 == 0) {
                Renderer.addEffect(new Effect2(19, Renderer
                    .getEnemyX(this), getX(this) + 20, 2, 1, -1));
            }
        }

    }

    public final void draw(Graphics2 graphics) {
        if (!Collision.isSuspended()) {
            // Skips drawing when the enemy's x lies outside the camera span.
            if (Renderer.getEnemyX(this) < StaticFieldAccessors.getCameraX() || Renderer.getEnemyX(this) > StaticFieldAccessors.getCameraX() + Display2.getScreenWidth()) {
                return;
            }

            AnimationSet animationSet = Clock.getAnimationSets()[Clock.guard() > 0 ? this.typeIndex : 0];
            int offsetY;
            int offsetX;
            // Per-index offsets for the attack overlay: (15, 40), (7, 55) and (18, 52) for indices
            // 0 to 2, otherwise (0, 0).
            if (getImageIndex(this) == 0) {
                offsetX = 15;
                offsetY = 40;
            } else {
                offsetY = 0;
                offsetX = 0;
            }

            if (getImageIndex(this) == 1) {
                offsetX = 7;
                offsetY = 55;
            }

            if (getImageIndex(this) == 2) {
                offsetY = 52;
                offsetX = 18;
            }

            if (Display2.guard() <= 0 && this.showAttack && getImageIndex(this) < 3) {
                short spriteId = FieldAccessor.getSpriteId(Clock
                    .getFrames(animationSet)[FieldAccessor.getAnimTable()[0][0][0]]);
                // The horizontal offset flips sign with direction, and the vertical offset raises
                // the overlay above the enemy.
                offsetX = Renderer
                    .getEnemyX(this) + (getDirection(this) == 1 ? offsetX : -offsetX);
                offsetY = Renderer.getEnemyY(this) - offsetY;
                byte spriteTransform;
                // The overlay uses transform 0 for direction 1, while the main sprite uses 2 for
                // the same direction.
                if (getDirection(this) == 1) {
                    spriteTransform = 0;
                } else {
                    spriteTransform = 2;
                }

                Geometry.drawSprite(graphics, spriteId, offsetX, offsetY, spriteTransform, StateAccessors
                    .getSize());
            }

            Image sprite;
            int spriteHeight;
            int spriteWidth;
            int destX;
            byte transform;
            if (getImageIndex(this) < 3) {
                sprite = getImages()[getImageIndex(this)];
                spriteHeight = imageHeight(getImages()[getImageIndex(this)]);
                spriteWidth = imageWidth(getImages()[getImageIndex(this)]);
                transform = 0;
                if (getDirection(this) == 1) {
                    transform = 2;
                }

                drawScaledImage(graphics, sprite, 0, 0, spriteWidth, spriteHeight, transform, Renderer
                    .getEnemyX(this), Renderer.getEnemyY(this), ValueAccessors.getMaxLength());
            } else if (isReady(this)) {
                // Ready shared-image enemies show slot 4 after landing frame 10 and slot 3 before
                // it. Slot 4 shifts 11 pixels against the facing side and 2 down.
                if (getAnimFrame(this) > 10) {
                    sprite = getImages()[4];
                    spriteHeight = imageHeight(getImages()[4]);
                    spriteWidth = imageWidth(getImages()[4]);
                    transform = 0;
                    if (getDirection(this) == 1) {
                        transform = 2;
                    }

                    destX = getDirection(this) == 1
                        ? Renderer.getEnemyX(this) - 11 : Renderer
                        .getEnemyX(this) + 11;
                    drawScaledImage(graphics, sprite, 0, 0, spriteWidth, spriteHeight, transform, destX, Renderer
                        .getEnemyY(this) + 2, ValueAccessors.getMaxLength());
                } else {
                    sprite = getImages()[3];
                    spriteHeight = imageHeight(getImages()[3]);
                    spriteWidth = imageWidth(getImages()[3]);
                    transform = 0;
                    if (getDirection(this) == 1) {
                        transform = 2;
                    }

                    drawScaledImage(graphics, sprite, 0, 0, spriteWidth, spriteHeight, transform, Renderer
                        .getEnemyX(this), Renderer.getEnemyY(this), ValueAccessors.getMaxLength());
                }
            } else if (getAnimFrame(this) < 20) {
                sprite = getImages()[4];
                spriteHeight = imageHeight(getImages()[4]);
                spriteWidth = imageWidth(getImages()[4]);
                transform = 0;
                if (getDirection(this) == 1) {
                    transform = 2;
                }

                destX = getDirection(this) == 1
                    ? Renderer.getEnemyX(this) - 11 : Renderer
                    .getEnemyX(this) + 11;
                drawScaledImage(graphics, sprite, 0, 0, spriteWidth, spriteHeight, transform, destX, Renderer
                    .getEnemyY(this) + 2, ValueAccessors.getMaxLength());
            } else {
                sprite = getImages()[3];
                spriteHeight = imageHeight(getImages()[3]);
                spriteWidth = imageWidth(getImages()[3]);
                transform = 0;
                if (getDirection(this) == 1) {
                    transform = 2;
                }

                drawScaledImage(graphics, sprite, 0, 0, spriteWidth, spriteHeight, transform, Renderer
                    .getEnemyX(this), Renderer.getEnemyY(this), ValueAccessors.getMaxLength());
            }

        }
    }

    private static int imageWidth(Object image) {
        return StaticFieldAccessors.guard() >= 0 ? Graphics2
            .getImageWidth((Image) image) : 0;
    }

    private static int imageHeight(Object image) {
        return Collision.guard() < 0 ? Graphics2.getImageHeight((Image) image)
            : 0;
    }

    private static Image loadImage(Object path) {
        return Display2.guard() <= 0 ? ImageLoader.loadImageFromFile((String) path)
            : null;
    }

    /**
     * Draws the full image from its top-left corner, with width and height taken from the image.
     */
    private static void drawScaledImage(Graphics2 graphics, Object image, int srcX, int srcY, int srcWidth, int srcHeight, int transform, int destX, int destY, int anchor) {
        if (ValueAccessors.gateValue() >= 0) {
            graphics.drawRegion((Image) image, 0, 0, srcWidth, srcHeight, transform, destX, destY, anchor);
        }
    }

    /**
     * Each accessor from here to getShortTable returns its field when its guard check passes,
     * otherwise false, 0 or null.
     */
    private static boolean isReady(Enemy2 enemy) {
        return Geometry.guard() <= 0 ? enemy.ready : false;
    }

    private static boolean isDying(Enemy2 enemy) {
        return ValueAccessors.gateValue() > 0 ? enemy.dying : false;
    }

    public static boolean isHit(Enemy2 enemy) {
        return ValueAccessors.gateValue() > 0 ? enemy.hit : false;
    }

    private static int getAnimFrame(Enemy2 enemy) {
        return FieldAccessor.guardHash() < 0 ? enemy.animFrame : 0;
    }

    private static int getAnimStep(Enemy2 enemy) {
        return Geometry.guard() < 0 ? enemy.animStep : 0;
    }

    private static int getMoveTimer(Enemy2 enemy) {
        return Renderer.guard() <= 0 ? enemy.moveTimer : 0;
    }

    private static int getDeathTimer(Enemy2 enemy) {
        return Collision.guard() < 0 ? enemy.deathTimer : 0;
    }

    private static boolean isFlipped(Enemy2 enemy) {
        return Platform.guard() >= 0 ? enemy.flipped : false;
    }

    private static int getDirection(Enemy2 enemy) {
        return Geometry.guard() <= 0 ? enemy.direction : 0;
    }

    public static int getX(Enemy2 enemy) {
        return Collision.guard() <= 0 ? enemy.x : 0;
    }

    public static int getImageIndex(Enemy2 enemy) {
        return Clock.guard() >= 0 ? enemy.imageIndex : 0;
    }

    private static Image[] getImages() {
        return Display2.guard() < 0 ? images : null;
    }

    public static Image getExtraImage() {
        return Clock.guard() > 0 ? extraImage : null;
    }

    private static int getVariant(Enemy2 enemy) {
        return StaticFieldAccessors.guard() > 0 ? enemy.variant : 0;
    }

    private static short[] getShortTable() {
        return Collision.guard() < 0 ? shortTable : null;
    }

    /**
     * After this, cinitclone must run again before any constructor or draw uses the images or the
     * text table.
     */
    public static void clears() {
        sharedData = null;
        images = null;
        extraImage = null;
        shortTable = null;
    }

    // Encoded text data, read through the decode helpers.
    private static short[] shortTable;
}
