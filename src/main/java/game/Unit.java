/*
 * Represents a drawable world unit whose MenuData template kind chooses how it looks and behaves.
 * draw paints the body (fixed tiles for kinds 3 and 6, three animated sprite layers for most
 * kinds, a stance tile with a label from remaining for kinds 50 and 51), a target marker and a
 * cycling frame overlay, while drawStatus paints the title above it. update counts remaining down
 * once per second for kind 51, picks an action sprite from the player's progress, then defers to
 * Unit2. labelOffset, written by both draw methods, lifts the overlay, and the static phaseActive
 * and tickCount drive a timed effect shared by all kind-50 units.
 */
package game;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import javax.microedition.lcdui.Image;

public class Unit extends Unit2 {
    public static MenuData[] slots;
    /**
     * Gates the kind-50 effect in draw; draw sets it false at tick 110 and nothing in this class
     * sets it true.
     */
    public static boolean phaseActive;
    /**
     * Static, so every kind-50 unit drawn while phaseActive advances the same counter.
     */
    private static int tickCount;
    private static short[] keyData;
    public MenuData template;
    public Item3 item;
    public boolean enabled;
    public int[]   frames;
    public int     level3;
    /**
     * Index into the unit's frame slots for the kind 50/51 tile and icon; taken from state for
     * template index 51 and set by setState.
     */
    int    stance;
    /**
     * 60 for kind 3 and 65 for the sprite kinds; kinds 4, 50 and 51 never set it, so their overlay
     * uses whatever value was left (initially 0).
     */
    private int    labelOffset;
    /**
     * Countdown for kind 51, lowered by one per elapsed 1000 ms in update and never left below 0.
     */
    int    remaining;
    public long   lastTick;
    /**
     * Latest Dispatch.now() value taken by update or setState.
     */
    private long   timestamp;

    public static void cinitclone() { // static initializer
        keyData = new short[]{2289, 2287, 2300, 2239, 2302, 2281, 2302, 2283, 2302, 2285, 2210, 2239, 1593, 1598, 1648, 1570, 1585, 1648, 1571, 1589, 1587, 1599, 1598, 1588, 1645, 1648};
        FieldAccessors.doNothingWithInt(78);
        if (Renderer.getStatus() <= 0) {
        }
    }

    /**
     * Mirrors the start position into gold and exp. The template is read from
     * Dispatch.getTemplates()[index] only when spawnFlag is not -1, so index must be in range for
     * that array; with spawnFlag -1 the template stays null and the template-dependent drawing is
     * skipped.
     */
    public Unit(int spawnFlag, int state, int startX, int startY, int index, int speed2) {
        canAttack = true;
        this.speed2 = speed2;
        FieldReaders.appendInt(new StringBuffer(FieldAccessors.decodeXorString(getKeyData(), 0, 12, 2207)), GameStateAccessors.getDY(this));
        posX = startX;
        posY = startY;
        gold = startX;
        exp = startY;
        this.state = state;
        if (spawnFlag != -1) {
            template = Dispatch.getTemplates()[index];
        }
        if (index == 23 || index == 42) {
            frame = 45;
        }
        // Index 51 cannot attack and takes its first stance from state, which picks its frame slot
        // in draw.
        if (index == 51) {
            canAttack = false;
            stance = state;
        }
        if (Accessors.getTemplate(this) != null) {
            // The title is rewritten on the MenuData object itself, so every holder of that
            // template sees the change, and a second unit built from the same template passes the
            // already processed title through decodeString again. A null title is first replaced
            // by Accessors.emptyString().
            if (Display2.getTitle(Accessors.getTemplate(this)) == null) {
                Accessors.getTemplate(this).title = Accessors.emptyString();
            }
            Accessors.getTemplate(this).title = FieldAccessors.decodeString(Display2.getTitle(Accessors.getTemplate(this)));
        }
    }

    /**
     * Gives remaining only while EventRouter.getLayerCount() is negative, otherwise 0.
     */
    private static int getRemaining(Unit unit) {
        return EventRouter.getLayerCount() < 0 ? unit.remaining : 0;
    }

    /**
     * Gives tickCount only while Dispatch.getTick() is non-negative, otherwise 0.
     */
    private static int getTickCount() {
        return Dispatch.getTick() >= 0 ? Unit.tickCount : 0;
    }

    /**
     * Walks every entry of GameStateAccessors.getTimeOfUnits(), clearing its action and setting
     * depth to -1 so draw's overlay test (depth >= 0) skips it until depth is set again. Each
     * entry must be a Unit or the cast throws ClassCastException.
     */
    public static void loadHudImages() {
        for (int i = 0; i < EventRouter.getArrayLength(GameStateAccessors.getTimeOfUnits()); i++) {
            Unit2 unit = (Unit) Display2.findChildAt(GameStateAccessors.getTimeOfUnits(), i);
            unit.action = null;
            unit.depth = -1;
        }
    }

    /**
     * Gives stance only while AudioPlayer.getActiveCount() is positive, otherwise 0, which selects
     * frame slot 0.
     */
    private static int getStance(Unit unit) {
        return AudioPlayer.getActiveCount() > 0 ? unit.stance : 0;
    }

    /**
     * Scaled height under the same audio-count guard, else 0; the argument must be an Image.
     */
    private static int measureImage2(Object image) {
        return AudioPlayer.getActiveCount() > 0 ? Graphics2.getScaledHeight((Image) image) : 0;
    }

    private static long getTimestamp(Unit unit) {
        return FieldAccessors.getCountA() >= 0 ? unit.timestamp : 0;
    }

    /**
     * Only x and y reach drawRegion; the source region, transform and anchor are fixed at (0, 0,
     * 9, 6), 0 and 33, so the other arguments have no effect. Nothing is drawn unless
     * Display2.guardValue() is negative.
     */
    private static void drawImageRegion(Graphics2 g, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        if (Display2.guardValue() < 0) {
            g.drawRegion((Image) image, 0, 0, 9, 6, 0, x, y, 33);
        }
    }

    /**
     * Gives keyData only while FieldReaders.getGameCount() is zero or below, otherwise null.
     */
    private static short[] getKeyData() {
        return FieldReaders.getGameCount() <= 0 ? keyData : null;
    }

    /**
     * Sets timestamp and lastTick to the same moment, so the one-second countdown window in update
     * restarts from this call.
     */
    public final void setState(byte newStance, int newRemaining) {
        stance = newStance;
        timestamp = lastTick = Dispatch.now();
        remaining = newRemaining;
        FieldReaders.appendInt(new StringBuffer(GameStateAccessors.stringOf(getKeyData(), 12, 14, 1616)), getRemaining(this));
    }

    @Override
    public void draw(Graphics2 c) {
        if (!Accessors.isPaused() && !GuardedAccess.isTerminal(this) && EventRouter.isVisible(this) && Renderer.layerOf(this) != 15) {
            // A non-zero byte value hands drawing to Unit2 and returns, skipping the marker,
            // labels and frame overlay.
            if (GuardedAccess.getByteValue(this) != 0) {
                super.draw(c);
                return;
            }
            if (Accessors.getTemplate(this) != null) {
                // Kinds 4, 50 and 51 get no base image; every other kind gets it beneath its body,
                // and only when Display2.guardValue() is negative.
                if (FieldAccessors.getKind(Accessors.getTemplate(this)) != 4 && FieldAccessors.getKind(Accessors.getTemplate(this)) != 51 && FieldAccessors.getKind(Accessors.getTemplate(this)) != 50) {
                    Image image = FieldReaders.getBaseImage();
                    int x = EventRouter.getY2(this);
                    int y = Dispatch.getScreenY(this);
                    if (Display2.guardValue() < 0) {
                        c.drawImage(image, x, y, 3);
                    }
                }
                // Kind 3 gets tile 265; when it is the player's target and no current level is
                // set, the marker goes at screenY - getDp + 4.
                if (FieldAccessors.getKind(Accessors.getTemplate(this)) == 3) {
                    EventRouter.drawTile(c, 265, EventRouter.getY2(this), Dispatch.getScreenY(this), 0, 33);
                    if (FieldAccessors.getTarget(Display2.getPlayer()) != null && Accessors.equalsAny(FieldAccessors.getTarget(Display2.getPlayer()), this) && GameStateAccessors.getCurrentLevelOrZero() == null) {
                        drawImageRegion(c, Display2.getAlertIcon(), 0, 0, 9, 6, 0, EventRouter.getY2(this), Dispatch.getScreenY(this) - GameStateAccessors.getDp(this) + 4, 33);
                    }
                    labelOffset = 60;
                } else if (FieldAccessors.getKind(Accessors.getTemplate(this)) != 4) {
                    if (FieldAccessors.getKind(Accessors.getTemplate(this)) != 50 && FieldAccessors.getKind(Accessors.getTemplate(this)) != 51) {
                        // Kind 6 gets tile 545 five pixels lower, the marker at screenY - getDp -
                        // 9, and a caption raised by the font length.
                        if (FieldAccessors.getKind(Accessors.getTemplate(this)) == 6) {
                            EventRouter.drawTile(c, 545, EventRouter.getY2(this), Dispatch.getScreenY(this) + 5, 0, 33);
                            if (FieldAccessors.getTarget(Display2.getPlayer()) != null && Accessors.equalsAny(FieldAccessors.getTarget(Display2.getPlayer()), this) && GameStateAccessors.getCurrentLevelOrZero() == null) {
                                drawImageRegion(c, Display2.getAlertIcon(), 0, 0, 9, 6, 0, EventRouter.getY2(this), Dispatch.getScreenY(this) - GameStateAccessors.getDp(this) - 9, 33);
                            }
                            Renderer.drawText(GameStateAccessors.getFont(), c, FieldAccessors.decodeStringA(new StringBuffer(GuardedAccess.getCaption(FieldReaders.getDefault()))), EventRouter.getY2(this), Dispatch.getScreenY(this) - GameStateAccessors.getDp(this) + 19 - GuardedAccess.getLength(GuardedAccess.font()), 2);
                        } else {
                            // Every other kind composes three sprite layers. The template's width,
                            // depth and height each pick a sheet from Dispatch.getFrames(); a
                            // failed guard reads 0 and so picks sheet 0.
                            MenuData item = Accessors.getTemplate(this);
                            int spriteA = FieldAccessors.getCountA() >= 0 ? item.width : 0;
                            item = Accessors.getTemplate(this);
                            int spriteB = Dispatch.getTick() > 0 ? item.depth : 0;
                            item = Accessors.getTemplate(this);
                            int spriteC = AudioPlayer.getActiveCount() > 0 ? item.height : 0;
                            RecordManager spriteASheet = Dispatch.getFrames()[spriteA];
                            RecordManager spriteBSheet = Dispatch.getFrames()[spriteB];
                            RecordManager spriteCSheet = Dispatch.getFrames()[spriteC];
                            int hFlip = 0;
                            int vFlip = 0;
                            // Each layer uses getAnim()[pose][layer] as {sprite index, x offset, y
                            // offset}. In mode 1 the x offset and the sprite's anim offset are
                            // added; in other modes both are subtracted and 2 and 24 are passed as
                            // the last two arguments. Example: entry {s, 4, 10} at x 100 with anim
                            // offset 2 lands at x 106 in mode 1 and 94 otherwise, y being screenY
                            // - 10 + sprite offset in both.
                            if (Renderer.getMode(this) == 1) {
                                EventRouter.drawTile(c, FieldReaders.getSpriteId(Dispatch.getSprites(spriteASheet)[FieldReaders.getAnim()[GuardedAccess.getPose(this)][0][0]]), EventRouter.getY2(this) + FieldReaders.getAnim()[GuardedAccess.getPose(this)][0][1] + EventRouter.getAnimOffset(Dispatch.getSprites(spriteASheet)[FieldReaders.getAnim()[GuardedAccess.getPose(this)][0][0]]), Dispatch.getScreenY(this) - FieldReaders.getAnim()[GuardedAccess.getPose(this)][0][2] + GameStateAccessors.getSpriteOffset(Dispatch.getSprites(spriteASheet)[FieldReaders.getAnim()[GuardedAccess.getPose(this)][0][0]]), hFlip, vFlip);
                                EventRouter.drawTile(c, FieldReaders.getSpriteId(Dispatch.getSprites(spriteBSheet)[FieldReaders.getAnim()[GuardedAccess.getPose(this)][1][0]]), EventRouter.getY2(this) + FieldReaders.getAnim()[GuardedAccess.getPose(this)][1][1] + EventRouter.getAnimOffset(Dispatch.getSprites(spriteBSheet)[FieldReaders.getAnim()[GuardedAccess.getPose(this)][1][0]]), Dispatch.getScreenY(this) - FieldReaders.getAnim()[GuardedAccess.getPose(this)][1][2] + GameStateAccessors.getSpriteOffset(Dispatch.getSprites(spriteBSheet)[FieldReaders.getAnim()[GuardedAccess.getPose(this)][1][0]]), hFlip, vFlip);
                                EventRouter.drawTile(c, FieldReaders.getSpriteId(Dispatch.getSprites(spriteCSheet)[FieldReaders.getAnim()[GuardedAccess.getPose(this)][2][0]]), EventRouter.getY2(this) + FieldReaders.getAnim()[GuardedAccess.getPose(this)][2][1] + EventRouter.getAnimOffset(Dispatch.getSprites(spriteCSheet)[FieldReaders.getAnim()[GuardedAccess.getPose(this)][2][0]]), Dispatch.getScreenY(this) - FieldReaders.getAnim()[GuardedAccess.getPose(this)][2][2] + GameStateAccessors.getSpriteOffset(Dispatch.getSprites(spriteCSheet)[FieldReaders.getAnim()[GuardedAccess.getPose(this)][2][0]]), hFlip, vFlip);
                            } else {
                                hFlip = 2;
                                vFlip = 24;
                                EventRouter.drawTile(c, FieldReaders.getSpriteId(Dispatch.getSprites(spriteASheet)[FieldReaders.getAnim()[GuardedAccess.getPose(this)][0][0]]), EventRouter.getY2(this) - FieldReaders.getAnim()[GuardedAccess.getPose(this)][0][1] - EventRouter.getAnimOffset(Dispatch.getSprites(spriteASheet)[FieldReaders.getAnim()[GuardedAccess.getPose(this)][0][0]]), Dispatch.getScreenY(this) - FieldReaders.getAnim()[GuardedAccess.getPose(this)][0][2] + GameStateAccessors.getSpriteOffset(Dispatch.getSprites(spriteASheet)[FieldReaders.getAnim()[GuardedAccess.getPose(this)][0][0]]), hFlip, vFlip);
                                EventRouter.drawTile(c, FieldReaders.getSpriteId(Dispatch.getSprites(spriteBSheet)[FieldReaders.getAnim()[GuardedAccess.getPose(this)][1][0]]), EventRouter.getY2(this) - FieldReaders.getAnim()[GuardedAccess.getPose(this)][1][1] - EventRouter.getAnimOffset(Dispatch.getSprites(spriteBSheet)[FieldReaders.getAnim()[GuardedAccess.getPose(this)][1][0]]), Dispatch.getScreenY(this) - FieldReaders.getAnim()[GuardedAccess.getPose(this)][1][2] + GameStateAccessors.getSpriteOffset(Dispatch.getSprites(spriteBSheet)[FieldReaders.getAnim()[GuardedAccess.getPose(this)][1][0]]), hFlip, vFlip);
                                EventRouter.drawTile(c, FieldReaders.getSpriteId(Dispatch.getSprites(spriteCSheet)[FieldReaders.getAnim()[GuardedAccess.getPose(this)][2][0]]), EventRouter.getY2(this) - FieldReaders.getAnim()[GuardedAccess.getPose(this)][2][1] - EventRouter.getAnimOffset(Dispatch.getSprites(spriteCSheet)[FieldReaders.getAnim()[GuardedAccess.getPose(this)][2][0]]), Dispatch.getScreenY(this) - FieldReaders.getAnim()[GuardedAccess.getPose(this)][2][2] + GameStateAccessors.getSpriteOffset(Dispatch.getSprites(spriteCSheet)[FieldReaders.getAnim()[GuardedAccess.getPose(this)][2][0]]), hFlip, vFlip);
                            }
                            // No marker in scene 51. Kind 47 uses a gap of 47 instead of 15,
                            // putting the marker at screenY - getDp - 39 instead of - 7.
                            if (EventRouter.getSceneId() != 51) {
                                int labelGap = 15;
                                if (FieldAccessors.getKind(Accessors.getTemplate(this)) == 47) {
                                    labelGap = 47;
                                }
                                if (FieldAccessors.getTarget(Display2.getPlayer()) != null && Accessors.equalsAny(FieldAccessors.getTarget(Display2.getPlayer()), this) && GameStateAccessors.getCurrentLevelOrZero() == null) {
                                    drawImageRegion(c, Display2.getAlertIcon(), 0, 0, 9, 6, 0, EventRouter.getY2(this), Dispatch.getScreenY(this) - GameStateAccessors.getDp(this) - (labelGap - 8), 33);
                                }
                            }
                            labelOffset = 65;
                        }
                    } else if (GuardedAccess.getFrameSlots(this) != null) {
                        // Kind 50 runs a timed effect while phaseActive: tickCount rises by one
                        // per draw, hash values divisible by 3 add an Actor3 with 19, those
                        // divisible by 15 one with 18, tick 100 calls spawnAt and tick 110 ends
                        // the phase and sets the template id to 4.
                        if (FieldAccessors.getKind(Accessors.getTemplate(this)) == 50) {
                            if (GuardedAccess.getTimeoutFlag() >= 0 && phaseActive) {
                                // If getTickCount's guard fails this sets tickCount to 1,
                                // restarting the count toward 100 and 110.
                                tickCount = getTickCount() + 1;
                                if (EventRouter.getHashValue() % 3 == 0) {
                                    Renderer.add(new Actor3(19, EventRouter.getY2(this) + Accessors.mixBits(-50, 50), Dispatch.getScreenY(this), 2, 1, -1));
                                }
                                if (EventRouter.getHashValue() % 15 == 0) {
                                    Renderer.add(new Actor3(18, EventRouter.getY2(this) + Accessors.mixBits(-5, 5), Dispatch.getScreenY(this) + Accessors.mixBits(-90, 0), 2, 1, -1));
                                }
                                if (getTickCount() == 100) {
                                    GuardedAccess.spawnAt(EventRouter.getScene(), EventRouter.getY2(this), Dispatch.getScreenY(this));
                                }
                                if (getTickCount() == 110) {
                                    phaseActive = false;
                                    Accessors.getTemplate(this).id = 4;
                                }
                            }
                        }
                        // Pixel height of the icon for the current stance's frame slot, or 0 when
                        // the icon or its image is missing; the marker and label below are raised
                        // by it.
                        int iconHeight = GameStateAccessors.getIcons()[GuardedAccess.getFrameSlots(this)[getStance(this)]] != null && GameStateAccessors.getEncodedTitle(GameStateAccessors.getIcons()[GuardedAccess.getFrameSlots(this)[getStance(this)]]) != null ? measureImage2(GameStateAccessors.getEncodedTitle(GameStateAccessors.getIcons()[GuardedAccess.getFrameSlots(this)[getStance(this)]])) : 0;
                        EventRouter.drawTile(c, GuardedAccess.getFrameSlots(this)[getStance(this)], EventRouter.getY2(this) + Accessors.mixBits(-1, 1), Dispatch.getScreenY(this), 0, 33);
                        if (FieldAccessors.getTarget(Display2.getPlayer()) != null && Accessors.equalsAny(FieldAccessors.getTarget(Display2.getPlayer()), this)) {
                            if (GameStateAccessors.getCurrentLevelOrZero() == null) {
                                // Works out to screenY - getDp + 7 - iconHeight.
                                drawImageRegion(c, Display2.getAlertIcon(), 0, 0, 9, 6, 0, EventRouter.getY2(this), Dispatch.getScreenY(this) - GameStateAccessors.getDp(this) - 9 + 16 - iconHeight, 33);
                            }
                            // Works out to screenY - getDp - fontLength - 20 - iconHeight, 8 px
                            // above the untargeted label at - 12; the text comes from the guarded
                            // remaining value.
                            EventRouter.drawText(GameStateAccessors.getFont(), c, EventRouter.getDisplayName(getRemaining(this)), EventRouter.getY2(this), Dispatch.getScreenY(this) - GameStateAccessors.getDp(this) - 16 - GuardedAccess.getLength(GuardedAccess.font()) - 20 - iconHeight + 16, 2, GuardedAccess.getHighlightFont());
                        } else {
                            EventRouter.drawText(GameStateAccessors.getFont(), c, EventRouter.getDisplayName(getRemaining(this)), EventRouter.getY2(this), Dispatch.getScreenY(this) - GameStateAccessors.getDp(this) - 8 - GuardedAccess.getLength(GuardedAccess.font()) - 20 - iconHeight + 16, 2, GuardedAccess.getHighlightFont());
                        }
                    }
                }
                // Frame overlay: needs depth >= 0 and a child frame list, which depth indexes.
                if (GameStateAccessors.getDepth(this) >= 0 && Display2.findChildren(this) != null && GuardedAccess.getByteValue(this) == 0) {
                    int frameImage = FieldAccessors.getFrameImage(Accessors.getFrameList(Display2.findChildren(this))[GameStateAccessors.getDepth(this)]);
                    int frameX = EventRouter.getY2(this) + Display2.getOffsetOf(Accessors.getFrameList(Display2.findChildren(this))[GameStateAccessors.getDepth(this)]);
                    int frameY = Dispatch.getScreenY(this) + FieldAccessors.getFrameY(Accessors.getFrameList(Display2.findChildren(this))[GameStateAccessors.getDepth(this)]);
                    // Lift is the labelOffset left by the latest draw or drawStatus, applied only
                    // when Accessors.hashGuard() is negative.
                    int lift = Accessors.hashGuard() < 0 ? labelOffset : 0;
                    EventRouter.drawTile(c, frameImage, frameX, frameY - lift, 0, 3);
                    // Advances only on even hash values and wraps to 0 once it reaches the list
                    // length: with 3 frames, depth 2 becomes 3 and is reset to 0.
                    if (EventRouter.getHashValue() % 2 == 0) {
                        depth = GameStateAccessors.getDepth(this) + 1;
                        if (GameStateAccessors.getDepth(this) >= Accessors.getFrameList(Display2.findChildren(this)).length) {
                            depth = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the template title under the same visibility gates as draw and also requires a
     * template. Each branch sets labelOffset as draw does, so either call changes the next overlay
     * lift; kind 4 draws nothing and the 50/51 branch needs frame slots.
     */
    public final void drawStatus(Graphics2 c) {
        if (!Accessors.isPaused() && !GuardedAccess.isTerminal(this) && EventRouter.isVisible(this) && Renderer.layerOf(this) != 15 && Accessors.getTemplate(this) != null) {
            if (FieldAccessors.getKind(Accessors.getTemplate(this)) == 3) {
                if (FieldAccessors.getTarget(Display2.getPlayer()) != null && Accessors.equalsAny(FieldAccessors.getTarget(Display2.getPlayer()), this)) {
                    // Targeted kind 3 title at screenY - getDp - fontLength - 5; the untargeted
                    // one is 2 px lower.
                    EventRouter.drawText(Accessors.getNameFont(), c, Display2.getTitle(Accessors.getTemplate(this)), EventRouter.getY2(this), Dispatch.getScreenY(this) - GameStateAccessors.getDp(this) - GuardedAccess.getLength(GuardedAccess.font()) - 5, 2, EventRouter.getTextColor());
                } else {
                    EventRouter.drawText(Accessors.getNameFont(), c, Display2.getTitle(Accessors.getTemplate(this)), EventRouter.getY2(this), Dispatch.getScreenY(this) - GameStateAccessors.getDp(this) - 3 - GuardedAccess.getLength(GuardedAccess.font()), 2, EventRouter.getTextColor());
                }
                labelOffset = 60;
            } else if (FieldAccessors.getKind(Accessors.getTemplate(this)) != 4) {
                if (FieldAccessors.getKind(Accessors.getTemplate(this)) != 50 && FieldAccessors.getKind(Accessors.getTemplate(this)) != 51) {
                    if (FieldAccessors.getKind(Accessors.getTemplate(this)) == 6) {
                        // Targeted kind 6 title is raised 16 px beyond the font length, untargeted
                        // 8.
                        if (FieldAccessors.getTarget(Display2.getPlayer()) != null && Accessors.equalsAny(FieldAccessors.getTarget(Display2.getPlayer()), this)) {
                            EventRouter.drawText(Accessors.getNameFont(), c, Display2.getTitle(Accessors.getTemplate(this)), EventRouter.getY2(this), Dispatch.getScreenY(this) - GameStateAccessors.getDp(this) - GuardedAccess.getLength(GuardedAccess.font()) - 16, 2, EventRouter.getTextColor());
                        } else {
                            EventRouter.drawText(Accessors.getNameFont(), c, Display2.getTitle(Accessors.getTemplate(this)), EventRouter.getY2(this), Dispatch.getScreenY(this) - GameStateAccessors.getDp(this) - 8 - GuardedAccess.getLength(GuardedAccess.font()), 2, EventRouter.getTextColor());
                        }
                    } else {
                        // Scenes 51 and 113 get no title. Targeted units subtract a gap of 15 (47
                        // for kind 47), untargeted 8 (40 for kind 47), along with the font length.
                        if (EventRouter.getSceneId() != 51) {
                            int labelGap = 15;
                            if (FieldAccessors.getKind(Accessors.getTemplate(this)) == 47) {
                                labelGap = 47;
                            }
                            if (FieldAccessors.getTarget(Display2.getPlayer()) != null && Accessors.equalsAny(FieldAccessors.getTarget(Display2.getPlayer()), this)) {
                                if (EventRouter.getSceneId() != 113) {
                                    EventRouter.drawText(Accessors.getNameFont(), c, Display2.getTitle(Accessors.getTemplate(this)), EventRouter.getY2(this), Dispatch.getScreenY(this) - GameStateAccessors.getDp(this) - GuardedAccess.getLength(GuardedAccess.font()) - labelGap, 2, EventRouter.getTextColor());
                                }
                            } else {
                                int gap = 8;
                                if (FieldAccessors.getKind(Accessors.getTemplate(this)) == 47) {
                                    gap = 40;
                                }
                                if (EventRouter.getSceneId() != 113) {
                                    EventRouter.drawText(Accessors.getNameFont(), c, Display2.getTitle(Accessors.getTemplate(this)), EventRouter.getY2(this), Dispatch.getScreenY(this) - GameStateAccessors.getDp(this) - gap - GuardedAccess.getLength(GuardedAccess.font()), 2, EventRouter.getTextColor());
                                }
                            }
                        }
                        // Set even in scene 51, where no title is drawn.
                        labelOffset = 65;
                    }
                } else if (GuardedAccess.getFrameSlots(this) != null) {
                    // Same icon height as in draw; the untargeted title works out to screenY -
                    // getDp + 8 - fontLength - iconHeight, the targeted one 8 px higher.
                    int iconHeight = GameStateAccessors.getIcons()[GuardedAccess.getFrameSlots(this)[getStance(this)]] != null && GameStateAccessors.getEncodedTitle(GameStateAccessors.getIcons()[GuardedAccess.getFrameSlots(this)[getStance(this)]]) != null ? measureImage2(GameStateAccessors.getEncodedTitle(GameStateAccessors.getIcons()[GuardedAccess.getFrameSlots(this)[getStance(this)]])) : 0;
                    if (FieldAccessors.getTarget(Display2.getPlayer()) != null && Accessors.equalsAny(FieldAccessors.getTarget(Display2.getPlayer()), this)) {
                        EventRouter.drawText(Accessors.getNameFont(), c, Display2.getTitle(Accessors.getTemplate(this)), EventRouter.getY2(this), Dispatch.getScreenY(this) - GameStateAccessors.getDp(this) - GuardedAccess.getLength(GuardedAccess.font()) - iconHeight, 2, EventRouter.getTextColor());
                    } else {
                        EventRouter.drawText(Accessors.getNameFont(), c, Display2.getTitle(Accessors.getTemplate(this)), EventRouter.getY2(this), Dispatch.getScreenY(this) - GameStateAccessors.getDp(this) - 8 - GuardedAccess.getLength(GuardedAccess.font()) - iconHeight + 16, 2, EventRouter.getTextColor());
                    }
                }
            }
        }
    }

    @Override
    public void update() {
        if (FieldAccessors.getKind(Accessors.getTemplate(this)) == 51) {
            timestamp = Dispatch.now();
            // Elapsed time is the guarded timestamp minus lastTick, which counts only while
            // getGameCount() is negative. Example: lastTick 5000 and now 6200 give 1200 >= 1000,
            // so remaining goes from 10 to 9 and lastTick becomes 6200; the extra 200 ms is not
            // carried over.
            if (getTimestamp(this) - (FieldReaders.getGameCount() < 0 ? lastTick : 0L) >= 1000L) {
                remaining = getRemaining(this) - 1;
                lastTick = getTimestamp(this);
                // When getRemaining's guard reads 0 the decrement gives -1, which is reset to 0
                // here.
                if (getRemaining(this) < 0) {
                    remaining = 0;
                }
            }
        }
        if (FieldReaders.needsRefresh(this)) {
            FieldAccessors.refresh(this);
        }
        // Runs only for units without child frames; leaving the labelled block lets a stage/level
        // match skip the selected-kind rules.
        checks:
        {
            if (Display2.findChildren(this) == null) {
                if (FieldAccessors.getStage(Display2.getPlayer()) >= 9 && FieldAccessors.getStage(Display2.getPlayer()) <= 10 && FieldAccessors.getLevel(GuardedAccess.getLayout(Display2.getPlayer())) > 0) {
                    int level = FieldAccessors.getLevel(GuardedAccess.getLayout(Display2.getPlayer()));
                    // Maps the layout level to a kind: levels 1 and 2 to 9, 3 and 4 to 10, 5 and 6
                    // to 11. A level above 6 throws ArrayIndexOutOfBoundsException.
                    if (new byte[]{-1, 9, 9, 10, 10, 11, 11}[level] == FieldAccessors.getKind(Accessors.getTemplate(this))) {
                        if (Dispatch.getItemFor(Display2.getPlayer()) == null) {
                            action = Renderer.getSprites()[57];
                            depth = 0;
                            break checks;
                        }
                        // With an item on its last step (step + 1 equals its frame count) the
                        // action becomes sprite 62; any other step leaves action as is.
                        if (Dispatch.getItemFor(Display2.getPlayer()) != null && FieldReaders.getStep(Dispatch.getItemFor(Display2.getPlayer())) + 1 == GameStateAccessors.getFrames(Dispatch.getItemFor(Display2.getPlayer())).length) {
                            action = Renderer.getSprites()[62];
                            depth = 0;
                        }
                        break checks;
                    }
                }
                EventRouter.getScene();
                // Reached when no stage/level match applies: a unit of the selected kind gets
                // depth 0, plus action sprite 98 when the player holds an item.
                byte selectedKind = Dispatch.getSelectedKind();
                if (Dispatch.getItemFor(Display2.getPlayer()) == null && selectedKind == FieldAccessors.getKind(Accessors.getTemplate(this))) {
                    depth = 0;
                } else if (Dispatch.getItemFor(Display2.getPlayer()) != null && selectedKind == FieldAccessors.getKind(Accessors.getTemplate(this))) {
                    Display2.getPlayer();
                    Display2.getPlayer();
                    action = Renderer.getSprites()[98];
                    depth = 0;
                }
            }
        }
        // Runs after the action and depth choices above, so Unit2's update sees them.
        super.update();
        if (EventRouter.getSceneId() == 51) {
            // In scene 51 the unit faces the player: -1 when its EventRouter.getY2 value exceeds
            // the player's, else 1.
            if (EventRouter.getY2(this) > EventRouter.getY2(Display2.getPlayer())) {
                facing = -1;
            } else {
                facing = 1;
            }
            // Even kinds switch animIndex to 1 unless the pose is already 1, which gives 0.
            if (FieldAccessors.getKind(Accessors.getTemplate(this)) % 2 == 0) {
                if (GuardedAccess.getPose(this) != 1) {
                    animIndex = 1;
                } else {
                    animIndex = 0;
                }
            }
        }
    }

    @Override
    public final void enableHighlight() {
        state = 15;
        // Clears the shared highlight whichever unit held it.
        Unit2.highlighted = null;
    }

    public static void clears() { // static cleanup
        slots = null;
        // With phaseActive false the kind-50 effect stays off until it is set again.
        phaseActive = false;
        tickCount = 0;
        keyData = null;
    }

    static {
        // Registers id 131 before cinitclone fills keyData.
        Static.regClass(131);
        cinitclone();
    }
}
