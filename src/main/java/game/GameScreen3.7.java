package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.main.AudioPlayer;
import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import app.main.PathTracker;

public final class GameScreen3 extends BaseScreen implements Listener2 {
    public static int frameCount2;
    public static Bucket activeMenu;
    public static byte colorIndex;
    public static Alert dialogBox;
    public static Image frameImage;
    public static int cellSize;
    public static boolean paused;
    public static Image backgroundImage2;
    public static byte controlMode;
    public static byte colorMode;
    public static byte lives2;
    public static byte flagIndex;
    public static Image frameImage2;
    public static Image arrowImage4;
    public static Image frameImage3;
    public static Image coinImage3;
    public static int lives3;
    public static String[] labels;
    public static int[] bonusValues;
    public static int[] rowOffsets;
    public static int cursorX2;
    public static int cursorY3;
    public static boolean dirty;
    public static byte animPhase;
    public static byte dirY2;
    public static boolean enemyY;
    public static boolean canMove;
    public static boolean active;
    public static int score;
    public static boolean delayFlag;
    public static int[] angleTable;
    public static GameScreen3 instance;
    public ListItem[] buttons;
    public int[] ids;
    public Actor2 player;
    public long baseTime;
    boolean pendingSync;
    public int cooldown;
    public String[] hintLines;
    public LoadingScreen menu;
    public int deathTimer;
    public String title;
    public String subtitle;
    private int offsetA;
    private int animFrame;
    private int countA;
    private boolean hasTarget2;
    private int fadeLevel;
    private int energy;
    private int countE;
    private long lastSpawnTime;
    private long lastActionTime;
    private int countH;
    private int buttonHeight;
    private int[] pathA;
    private int[] pathC;
    private int countM;
    private int cursorIndex;
    private SpriteRecord current;
    private int comboCount;
    private long deadline;
    private int countS;
    private int countV;
    private boolean dialogOpen;
    private String hint_text;
    private String[] messages;
    private int bonus;
    private static Image barImage;
    private static Image backgroundImage3;
    private static PathTracker currentScreen;
    private static Image bannerImage;
    private static int firstVisible;
    private static int offsetY;
    private static int cacheSize;
    private static int bonus2;
    private static int bonusTimer;
    private static Scrollbar cacheA;
    private static Scrollbar bodyFont;
    private static Image bottomRightImage;
    private static Image hudB;
    private static Image bottomEdgeImage;
    private static Image centerImage;
    private static Image boxImage;
    private static Image highlightImage;
    private static int[] atkArray;
    private static int[] defArray;
    private static int[] colCounts;
    private static int[] rowSpans;
    private static Image[] blockingUnits;
    private static int speedLevel;
    private static int jumpLevel;
    private static int shotLevel;
    private static int animX;
    private static int animY;
    private static Vector messageQueue;
    private static int frameIndex;
    private static long startTime;
    private static long endTime;
    private static int count;
    private static int frameCounter;
    private static int[] dirY3;
    private static int cameraY2;
    private static int lastEvent;
    private static short[] keyCodes;

    private static void drawSprite(Graphics2 graphics, Object image, int x, int y, int w, int h, int a, int b, int c, int d) {

        // Only the source y, size and the last four arguments reach drawRegion; x is ignored and
        // the source x is always 0.
        if (FieldAccessors.computeHashBase() > 0)
            ((Graphics2) graphics).drawRegion((Image) image, 0, y, w, h, a, b, c, d);

    }

    private static int[] getDirY3() {

        return Geometry.getHashValue() <= 0 ? dirY3 : null;
    }

    private static int getCountL(GameScreen3 screen) {

        return AudioPlayer.getState() > 0 ? ((GameScreen3) screen).buttonHeight : 0;
    }

    private static int[] getPathA(GameScreen3 screen) {

        return Clock.getState() > 0 ? ((GameScreen3) screen).pathA : null;
    }

    public static int getItemCount(GameScreen3 screen) {

        return AudioPlayer.getState() >= 0 ? ((GameScreen3) screen).cursorIndex : 0;
    }

    private static int getCursorX() {

        return Renderer.getState() < 0 ? bonusTimer : 0;
    }

    private static int[] getPathC(GameScreen3 screen) {

        return Renderer.getState() <= 0 ? ((GameScreen3) screen).pathC : null;
    }

    private static int[] getRowsS() {

        return FieldReaders.getState() < 0 ? defArray : null;
    }

    private static int[] getRowsU() {

        return AudioPlayer.getState() >= 0 ? colCounts : null;
    }

    private static int getCountM(GameScreen3 screen) {

        return Display2.getState() <= 0 ? ((GameScreen3) screen).countM : 0;
    }

    private static int getStepA() {

        return Clock.getState() >= 0 ? speedLevel : 0;
    }

    /**
     * Writes the id of every record slot to the save slot; empty slots are stored as -1.
     */
    public static void loadTiles2() {

        if (Display2.getState() < 0) {

            // One byte per record slot, so the saved array length always equals the current record
            // count; an empty record array writes an empty byte array.
            byte[] bytes = new byte[FieldAccessors.getRecords().length];

            for (int index = 0; index < FieldAccessors.getRecords().length; ++index) {

                if (FieldAccessors.getRecords()[index] == null) {

                    // -1 marks an empty slot, so ids read back from the save must treat -1 as "no
                    // record" rather than as an index.
                    bytes[index] = -1;

                } else {

                    // Each id is narrowed to a byte by toId, so the stored value is whatever that
                    // call yields for the owner, not the slot index.
                    bytes[index] = GuardedAccess.toId(GuardedAccess.getOwner(FieldAccessors.getRecords()[index]));

                }

            }

            // The whole array is written in one call after the loop, so a partly filled array is
            // never saved.
            GuardedAccess.saveBytes(GuardedAccess.getSaveSlot(), bytes);

        }

    }

    private static int getStepI() {

        return Geometry.getHashValue() < 0 ? cameraY2 : 0;
    }

    private static void selectItem(GameScreen3 screen, Entity entity) {

        if (Clock.getState() >= 0) {

            GameScreen3 target = (GameScreen3) screen;
            Entity ent = (Entity) entity;
            GameScreen3 screenRef = target;
            Entity entityRef = ent;

            // Selection is refused when another entity is already selected and this one is not the
            // player's focus, or when isBlocked reports the entry as ready; the player's motion is
            // left untouched in that case.
            if ((!Collision.matches(entityRef, FieldAccessors.getFocus(Display2.getPlayer())) && FieldAccessors.getSelection(screenRef) != null) || isBlocked(screenRef, entityRef)) {
                return;
            }

            // The effect is only spawned when the retry counter is used up; setting it to 10 below
            // makes the next nine or so selections skip the effect until the counter drops back.
            if (ent != null && getRetries(target) <= 0) {

                target.bonus = 10;

                int entityX = Collision.getX(ent);

                int distance = GuardedAccess.abs(Geometry.getX(Display2.getPlayer()) - entityX);

                int multiplier;

                // The multiplier grows with horizontal distance from the player: 50 gives 1, 150
                // gives 2, 300 gives 3, anything over 400 gives 4.
                if (distance <= 80) {
                    multiplier = 1;
                } else if (distance > 80 && distance <= 200) {
                    multiplier = 2;
                } else if (distance > 200 && distance <= 400) {
                    multiplier = 3;
                } else {
                    multiplier = 4;
                }

                // Opponent and an active partner share effect 135; focus, carried object or an
                // inactive partner fall through to 136. The order matters because a partner can
                // match both branches.
                if (Collision.matches(ent, FieldAccessors.getOpponent(Display2.getPlayer()))) {

                    GuardedAccess.addEffect(135, Collision.getX(ent), Renderer.getY(ent), multiplier);

                } else if (Collision.matches(ent, Clock.getPartner(Display2.getPlayer())) && Collision.isActive(Clock.getPartner(Display2.getPlayer()))) {

                    GuardedAccess.addEffect(135, Collision.getX(ent), Renderer.getY(ent), multiplier);

                } else if (Collision.matches(ent, FieldAccessors.getFocus(Display2.getPlayer())) || Collision.matches(ent, Renderer.getCarried(Display2.getPlayer())) || Collision.matches(ent, Clock.getPartner(Display2.getPlayer()))) {

                    GuardedAccess.addEffect(136, Collision.getX(ent), Renderer.getY(ent), multiplier);

                }
            }

            Display2.getPlayer();
            // Clearing behavior and both velocities stops the player on the spot before the new
            // selection takes over.
            Display2.getPlayer().behavior = null;
            Display2.getPlayer().velocityY = Display2.getPlayer().velocityX = 0;

            FieldAccessors.select(ent);

            target.cooldown = 10;
            GameScreen3.setVisible(target, true);
            // The selected entity's position becomes the destination, and hasTarget2 is cleared
            // because no ground search has been run for it.
            target.fadeLevel = Collision.getX(ent);
            target.energy = Renderer.getY(ent);
            target.hasTarget2 = false;
            // pendingSync marks that the destination changed and must be picked up later.
            target.pendingSync = true;
        }
    }

    private static long getLastMillis(GameScreen3 screen) {

        return Collision.getState() < 0 ? ((GameScreen3) screen).lastActionTime : 0;

    }

    private static int getCountE(GameScreen3 screen) {

        return Renderer.getState() < 0 ? ((GameScreen3) screen).countE : 0;

    }

    private static int getBonus() {

        return FieldAccessors.computeHashBase() > 0 ? bonus2 : 0;

    }

    private static Image getHudC() {

        return Display2.getState() < 0 ? bottomEdgeImage : null;

    }

    private static long getStartTime() {

        return Renderer.getState() < 0 ? startTime : 0;

    }

    private static Image getHudD() {

        return Collision.getState() <= 0 ? centerImage : null;

    }

    private static int getOffsetX() {

        return FieldAccessors.computeHashBase() >= 0 ? firstVisible : 0;

    }

    private static int getOffsetY() {

        return Renderer.getState() <= 0 ? offsetY : 0;

    }

    private static Image getBgHud() {

        return FieldReaders.getState() <= 0 ? bottomRightImage : null;
    }

    private static String[] getItemNames(GameScreen3 screen) {

        return Renderer.getState() <= 0 ? ((GameScreen3) screen).messages : null;

    }

    private static int getStepD() {

        return Clock.getState() >= 0 ? animX : 0;

    }

    private static int getStepG() {

        return FieldAccessors.computeHashBase() > 0 ? count : 0;

    }

    private static Scrollbar getCamera() {

        return FieldAccessors.computeHashBase() >= 0 ? cacheA : null;

    }

    private static int getCountH(GameScreen3 screen) {

        return AudioPlayer.getState() > 0 ? ((GameScreen3) screen).countH : 0;

    }

    private static SpriteRecord getCurrent(GameScreen3 screen) {

        return FieldAccessors.computeHashBase() > 0 ? ((GameScreen3) screen).current : null;

    }

    private static int getCountS(GameScreen3 screen) {

        return Clock.getState() > 0 ? ((GameScreen3) screen).countS : 0;

    }

    private static int getCountA(GameScreen3 screen) {

        return FieldReaders.getState() < 0 ? ((GameScreen3) screen).countA : 0;

    }

    private static int getStepB2() {

        return Display2.getState() < 0 ? animY : 0;

    }

    private static long getStartMillis(GameScreen3 screen) {

        return Clock.getState() >= 0 ? ((GameScreen3) screen).lastSpawnTime : 0;
    }

    private static int getOffsetB(GameScreen3 screen) {

        return GuardedAccess.getState() >= 0 ? ((GameScreen3) screen).animFrame : 0;
    }

    private static Image getHudB() {

        return Collision.getState() <= 0 ? hudB : null;

    }

    private static int getStepC() {

        return GuardedAccess.getState() > 0 ? lastEvent : 0;

    }

    private static int getStepF() {

        return Geometry.getHashValue() <= 0 ? frameIndex : 0;
    }

    private static Target getEndTime() {

        return AudioPlayer.getState() >= 0 ? findTargetNow() : null;
    }

    private static int getOffsetA2(GameScreen3 screen) {

        return GuardedAccess.getState() > 0 ? ((GameScreen3) screen).offsetA : 0;
    }

    private static Image loadImage(Object object) {

        return Renderer.getState() <= 0 ? ImageLoader.load(((String) object)) : null;
    }

    private static boolean isDone(GameScreen3 screen) {

        return Geometry.getHashValue() < 0 ? ((GameScreen3) screen).isFinished() : false;
    }

    private static int getColorIndex(Object object) {

        return Clock.getState() > 0 ? Graphics2.measure(((Image) object)) : 0;
    }

    private static int getCountV(GameScreen3 screen) {

        return Collision.getState() <= 0 ? ((GameScreen3) screen).countV : 0;
    }

    private static int getStepB() {

        return FieldReaders.getState() < 0 ? shotLevel : 0;
    }

    private static int getKind(Target target) {

        return Geometry.getHashValue() < 0 ? ((Target) target).kind : 0;
    }

    private static int[] getRowsX() {

        return Renderer.getState() <= 0 ? rowSpans : null;
    }

    private static int[] getRowsR() {

        return GuardedAccess.getState() > 0 ? atkArray : null;
    }

    private static int getCountR(GameScreen3 screen) {

        return GuardedAccess.getState() >= 0 ? ((GameScreen3) screen).comboCount : 0;
    }

    private static void drawEntry(GameScreen3 screen, Graphics2 graphics, Target target) {

        if (Collision.getState() <= 0) {

            ((GameScreen3) screen).drawItemInfo(((Graphics2) graphics), ((Target) target));
        }
    }

    private static short getFlags(Target target) {

        return Collision.getState() < 0 ? ((Target) target).flags : 0;
    }

    private static int getStepJ() {

        return Renderer.getState() <= 0 ? frameCounter : 0;
    }

    private static int getRetries(GameScreen3 screen) {

        return Geometry.getHashValue() <= 0 ? ((GameScreen3) screen).bonus : 0;
    }

    private static Image getHighlightImage() {

        return GuardedAccess.getState() > 0 ? highlightImage : null;
    }

    private static boolean isBlocked(GameScreen3 screen, Entity entity) {

        return FieldReaders.getState() < 0 ? ((GameScreen3) screen).isEntryReady(((Entity) entity)) : false;
    }

    private static void renderEntry(GameScreen3 screen, Graphics2 graphics, Target target) {

        if (FieldReaders.getState() <= 0) {

            ((GameScreen3) screen).drawItemPanel(((Graphics2) graphics), ((Target) target));
        }
    }

    private static void moveTarget(GameScreen3 screen, int x, int y) {

        if (Collision.getState() <= 0) {

            GameScreen3 target = (GameScreen3) screen;
            int yy = y;
            int xx = x;
            GameScreen3 targetRef = target;
            PathTracker tracker = getTracker();

            // A tap is ignored while the tracker reports it is in range.
            if (AudioPlayer.getState() > 0 && ((PathTracker) tracker).isInRange()) {
                return;
            }

            Display2.getPlayer();

            // A tap within 32 pixels of the right edge sends the player to the screen edge itself
            // instead of the tapped point; for a width of 240, x from 209 to 239 maps to 240.
            if (xx < Display2.getWidth() && xx > Display2.getWidth() - 32) {

                Display2.getPlayer().behavior = new Behavior(Display2.getWidth(), yy);

            } else if (xx < 32 && xx > 0) {

                Display2.getPlayer().behavior = new Behavior(0, yy);

            } else {

                targetRef.fadeLevel = xx;
                targetRef.energy = yy;
                targetRef.hasTarget2 = false;
                Display2.getPlayer().waitTicks = 0;
                int side;

                // side widens the ground search: with no state or level the loops scan up to 1060
                // and 1040 pixels, otherwise only 60 and 40.
                if (Clock.hasState(Display2.getPlayer()) && Renderer.getLevel(Display2.getPlayer()) > 0) {
                    side = 0;
                } else {
                    side = 1000;
                }

                // A point below the player and within 12 pixels horizontally is dropped, so
                // tapping just under the player's feet does nothing; fadeLevel and energy have
                // already been overwritten at this point.
                if (getDestY(targetRef) > Clock.getY(Display2.getPlayer()) && GuardedAccess.abs(getDestX(targetRef) - Geometry.getX(Display2.getPlayer())) < 12) {
                    return;
                }

                int step;

                // Look below, then above, the chosen point for solid ground to stand on.
                for (step = 0; step < side + 60 && getDestY(targetRef) + step < Clock.getWorldHeight() - 24; step += 24) {

                    if (Collision.isSolid(getDestX(targetRef), getDestY(targetRef) + step, 2)) {

                        // The found ground height is passed through snap before being stored, so
                        // energy is not the raw probe position.
                        targetRef.energy = GameStateAccessors.snap(step + getDestY(targetRef));
                        targetRef.hasTarget2 = true;
                        break;
                    }

                }

                // The upward scan starts again from the destination now stored in energy, which
                // the downward scan may already have moved, and it has no world-top bound, so
                // negative y values can be probed.
                for (step = 0; step < side + 40; step += 24) {

                    if (Collision.isSolid(getDestX(targetRef), getDestY(targetRef) - step, 2)) {

                        targetRef.energy = GameStateAccessors.snap(getDestY(targetRef) - step);
                        targetRef.hasTarget2 = true;
                        break;
                    }

                }

                targetRef.pendingSync = true;

                Display2.getPlayer().waitTicks = 0;
                // Without solid ground found, a destination more than 50 pixels above the player
                // makes the player wait 20 ticks before moving.
                boolean visited = Clock.getState() >= 0 && targetRef.hasTarget2;

                if (!visited && getDestY(targetRef) < Clock.getY(Display2.getPlayer()) - 50) {
                    Display2.getPlayer().waitTicks = 20;
                }

                targetRef.cooldown = 0;

                // The player is detached before getting a new behavior so the walk is not tied to
                // whatever it was attached to.
                if (FieldAccessors.isAttached(Display2.getPlayer())) {
                    GuardedAccess.detach(Display2.getPlayer());
                }

                Display2.getPlayer().behavior = new Behavior(getDestX(targetRef), getDestY(targetRef));
                Target target2 = Display2.getPlayer();
                int direction;

                // Facing points back toward the anchor: -1 when the player is right of it, 1
                // otherwise, including when level with it.
                if (Geometry.getX(Display2.getPlayer()) - FieldAccessors.getAnchorX(GameStateAccessors.getAnchor(Display2.getPlayer())) > 0) {
                    direction = -1;
                } else {
                    direction = 1;
                }

                target2.facing = direction;
                Display2.getPlayer().route = null;
                enemyY = false;

            }
        }
    }

    private static boolean getFlagB(GameScreen3 screen) {

        return FieldAccessors.computeHashBase() > 0 ? ((GameScreen3) screen).dialogOpen : false;
    }

    public static short[] getKeyCodes() {

        return AudioPlayer.getState() >= 0 ? keyCodes : null;
    }

    private static String getText(GameScreen3 screen) {

        return FieldReaders.getState() < 0 ? ((GameScreen3) screen).hint_text : null;
    }

    private static Image getHudE() {

        return Geometry.getHashValue() <= 0 ? boxImage : null;

    }

    private static void fillCircle(Object object, int x, int y, int w, int h, int a, int b) {

        // Always a full 360-degree arc; the last two arguments are not used.
        if (AudioPlayer.getState() > 0) {

            ((Graphics) object).fillArc(x, y, w, h, 0, 360);
        }
    }

    public static void openCurrent(GameScreen3 screen, SpriteRecord record, boolean flag) {

        if (AudioPlayer.getState() <= 0) return;

        // In modes 112 and 113 the call does nothing while the player's lock state is 0.
        boolean condition = Geometry.getMode() == 112 || Geometry.getMode() == 113;

        if (condition && GuardedAccess.getLockState(Display2.getPlayer()) == 0) {
            return;
        }

        GameScreen3 target = (GameScreen3) screen;
        SpriteRecord record2 = (SpriteRecord) record;
        GameScreen3 screenRef = target;

        if (FieldAccessors.checkFlag(Display2.getPlayer())) {

            GameScreen3.showEntry(screenRef, record2);

        } else {

            // cursorIndex is reset to -1 even when record is null, so a null record only clears
            // the cursor.
            target.cursorIndex = (-1);

            if (record2 != null) {

                // The record's owner id is stored before the player is given the record, so the
                // saved slot is updated before the screen refreshes.
                FieldReaders.store(GuardedAccess.getSaveSlot(), GuardedAccess.toId(GuardedAccess.getOwner(record2)));

                FieldAccessors.refresh(target);

                Display2.getPlayer().record = record2;

                GameScreen3.setVisible(target, true);

            }

        }
    }

    public static void setVisible(GameScreen3 screen, boolean visible) {

        if (AudioPlayer.getState() > 0) {

            ((GameScreen3) screen).setActive(visible);
        }

    }

    // Activates the first enabled touch zone that contains the point.
    private static boolean pressZoneAt(int x, int y) {

        if (Renderer.getState() <= 0) {

            int yy = y;
            int xx = x;
            int index = 0;

            while (index < Geometry.sizeOf(FieldReaders.getZones())) {
                TouchZone zone = (TouchZone) Display2.elementAt(FieldReaders.getZones(), index);

                // Zones are checked in list order, so where zones overlap the earliest one wins.
                if (insideRect(xx, yy, GuardedAccess.getLeft(zone), Renderer.getTop(zone), FieldAccessors.getWidth(zone), FieldReaders.getHeight(zone))) {

                    // Zones touching the top 24 pixels are blocked while restricted and the player
                    // is locked; this returns false at once rather than trying later zones.
                    if (Renderer.getTop(zone) <= 24 && Collision.isRestricted() && GuardedAccess.getLockState(Display2.getPlayer()) != 0) {
                        return false;
                    }

                    // A disabled zone under the point does not stop the search; later zones can
                    // still take the tap.
                    if (Display2.isEnabled(zone)) {
                        TouchZone zone2 = zone;

                        if (Collision.getState() <= 0) {

                            ((TouchZone) zone2).activate();
                        }

                        // true is returned for an enabled hit even when activate was skipped by
                        // the state check.
                        return true;
                    }
                }

                ++index;
            }

        }

        return false;
    }

}
