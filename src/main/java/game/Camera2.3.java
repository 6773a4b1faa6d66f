package game;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;
import app.main.FieldAccessors;
import game.main.Game;
import app.main.PathTracker;
import game.main.Screen;
import game.main.Util;
import game.main.World;
import javax.microedition.lcdui.Image;

public final class Camera2 extends BaseScreen implements Actor {

    public static Animation[] animations;

    public static int state;

    public static Layer primaryLayer;

    public static Layer secondaryLayer;

    public static Image bannerImage;

    public static Image arrowImage;

    public static int selectedIndex;

    public static long lastTime;

    public static Image cursorImage;

    public static int listY;

    public static int panelX;

    public static int panelY;

    public static int panelWidth;

    public static int panelHeight;

    public static int scrollOffset;

    public static int listHeight;

    public static int listWidth;

    public static int[] rowOffsets;

    public static int[] rowWidths;

    public static Camera2 instance;

    private static Image frameImage;

    private static PathTracker currentScreen;

    private static int rowSpacing;

    private static Image backgroundImage;

    private static int scrollStart;

    private static int scrollEnd;

    private static int scrollStep;

    private static Image overlayImage;

    private static int[] lookupTable;

    private static int highlightIndex;

    private static int highlightTimer;

    private static Vector queue;

    private static int blinkCounter;

    private static int boxWidth;

    private static int boxHeight;

    private static int innerWidth;

    private static int innerHeight;

    private static int listX;

    public MenuButton[] buttons;

    public int[] itemLevels;

    public int[] healthValues;

    public Board board;

    int hitCounter;

    public Menu menu;

    public NamedCount[] enemies;

    public String title;

    private int unlockSkill;

    private int combo;

    private SpriteRecord current;

    private int pendingCode;

    private int unlockTech;

    /**
     * Returns the combo only while Dispatch reports a positive status, otherwise 0.
     */
    private static int getCombo(Camera2 camera) {
        int combo;
        if (Dispatch.status() > 0) {
            combo = camera.combo;
        } else {
            combo = 0;
        }
        return combo;
    }

    // Checks whether a tap at (x, y) hits the marker of the focused object.
    private static boolean tapHitsTarget(Camera2 camera, int x, int y) {
        if (Game.status() < 0) {
            return false;
        }
        if (Collision.overlaps(camera, StaticHelpers.getFocus()) && Screen.findOwner(GameData.getSelection()) != null) {
            return false;
        }
        // The marker and its sprite must both exist; without a sprite there is no box to hit.
        if (GameData.getMarker(Util.getAnchor(StaticHelpers.getFocus())) != null
                && Renderer.getSprite(GameData.getMarker(Util.getAnchor(StaticHelpers.getFocus()))) != null) {
            int column = Util.toPixels(StaticHelpers.getColumn(StaticHelpers.getFocus()));
            int offsetX = GameData.getOffsetX(Util.getAnchor(StaticHelpers.getFocus()));
            int row = Util.toPixels(Screen.getRow(StaticHelpers.getFocus()));
            int offsetY = Dispatch.getOffsetY(Util.getAnchor(StaticHelpers.getFocus()));
            // The tap is shifted by the scroll so it is compared in world pixels. The box starts
            // 40 px left of the marker and is 200 px wide; its height comes from World.getRange.
            // For example, column plus offset 300 gives a box spanning x 260 to 460.
            if (hitTest(x - FieldAccessors.getScrollX(), y - Renderer.getScrollY(), column + offsetX - 40, row + offsetY, 200,
                    World.getRange(Util.getAnchor(StaticHelpers.getFocus())))) {
                // A hit also sets the focused object's timer to 10 before reporting true.
                StaticHelpers.getFocus().timer = 10;
                return true;
            }
        }
        return false;
    }

    /**
     * This and the getters below return the stored field only when the named status check passes,
     * and otherwise return null or 0, so callers must handle that default.
     */
    private static Image getOverlayImage() {
        Image image;
        if (Screen.status() < 0) {
            image = overlayImage;
        } else {
            image = null;
        }
        return image;
    }

    private static int[] getLookupTable() {
        int[] table;
        if (Collision.status() < 0) {
            table = lookupTable;
        } else {
            table = null;
        }
        return table;
    }

    private static int getPendingCode(Camera2 camera) {
        int code;
        if (StaticHelpers.status() < 0) {
            code = camera.pendingCode;
        } else {
            code = 0;
        }
        return code;
    }

    private static int getHighlightTimer() {
        int timer;
        if (Game.status() > 0) {
            timer = highlightTimer;
        } else {
            timer = 0;
        }
        return timer;
    }

    private static int getHitCounter(Camera2 camera) {
        int count;
        if (Dispatch.status() >= 0) {
            count = camera.hitCounter;
        } else {
            count = 0;
        }
        return count;
    }

    private static PathTracker getCurrentScreen() {
        PathTracker screen;
        if (Renderer.status() <= 0) {
            screen = currentScreen;
        } else {
            screen = null;
        }
        return screen;
    }

    private static int getScrollStep() {
        int step;
        if (Renderer.status() < 0) {
            step = scrollStep;
        } else {
            step = 0;
        }
        return step;
    }

    private static Vector getQueue() {
        Vector result;
        if (StaticHelpers.status() <= 0) {
            result = queue;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Fills the animation table from a binary resource. The stream layout is a short count
     * followed by one record per animation, read in exactly the field order below; reordering any
     * read shifts every later value.
     */
    public static void loadAnimations() {
        DataInputStream stream = null;
        try {
            stream = new DataInputStream(new ByteArrayInputStream(Util.loadResource(GameData.decode(encodedStrings(), 1445, 8,
                    2896))));
            short count = FieldAccessors.readShort(stream);
            // The table length comes from StaticHelpers.getAnimationTotal, not from the count in
            // the stream, so every id read must be below that length or the store throws.
            animations = new Animation[Renderer.decodeCount(StaticHelpers.getAnimationTotal())];
            for (int i = 0; i < count; i++) {
                short id = FieldAccessors.readShort(stream);
                // 1111 stands for the last slot
                if (id == 1111) {
                    // For example, with a count of 12, an id of 1111 is stored in slot 11.
                    id = (short) (count - 1);
                }
                Renderer.getAnimations()[id] = new Animation();
                Renderer.getAnimations()[id].id = id;
                Renderer.getAnimations()[id].delay = FieldAccessors.readShort(stream);
                // A missing or non-positive delay falls back to 80.
                if (Util.getDelay(Renderer.getAnimations()[id]) <= 0) {
                    Renderer.getAnimations()[id].delay = 80;
                }
                // This byte is read and discarded; it must still be consumed to keep the stream
                // aligned.
                GameData.readByte(stream);
                // A single byte gives the number of main frames, and each frame is one byte of
                // image id followed by thirteen shorts.
                Renderer.getAnimations()[id].frames = new AnimationFrame[GameData.readByte(stream)];
                for (int k = 0; k < FieldAccessors.getFrames(Renderer.getAnimations()[id]).length; k++) {
                    FieldAccessors.getFrames(Renderer.getAnimations()[id])[k] = new AnimationFrame();
                    FieldAccessors.getFrames(Renderer.getAnimations()[id])[k].imageId = GameData.readByte(stream);
                    FieldAccessors.getFrames(Renderer.getAnimations()[id])[k].clipX = FieldAccessors.readShort(stream);
                    FieldAccessors.getFrames(Renderer.getAnimations()[id])[k].clipY = FieldAccessors.readShort(stream);
                    FieldAccessors.getFrames(Renderer.getAnimations()[id])[k].clipWidth = FieldAccessors.readShort(stream);
                    FieldAccessors.getFrames(Renderer.getAnimations()[id])[k].clipHeight = FieldAccessors.readShort(stream);
                    FieldAccessors.getFrames(Renderer.getAnimations()[id])[k].offsetX = FieldAccessors.readShort(stream);
                    FieldAccessors.getFrames(Renderer.getAnimations()[id])[k].offsetY = FieldAccessors.readShort(stream);
                    FieldAccessors.getFrames(Renderer.getAnimations()[id])[k].transform = FieldAccessors.readShort(stream);
                    FieldAccessors.getFrames(Renderer.getAnimations()[id])[k].anchor = FieldAccessors.readShort(stream);
                    FieldAccessors.getFrames(Renderer.getAnimations()[id])[k].duration = FieldAccessors.readShort(stream);
                    FieldAccessors.getFrames(Renderer.getAnimations()[id])[k].moveX = FieldAccessors.readShort(stream);
                    FieldAccessors.getFrames(Renderer.getAnimations()[id])[k].moveY = FieldAccessors.readShort(stream);
                    FieldAccessors.getFrames(Renderer.getAnimations()[id])[k].flags = FieldAccessors.readShort(stream);
                }
                // The alternate frames follow the main frames with the same per-frame layout.
                Renderer.getAnimations()[id].altFrames = new AnimationFrame[GameData.readByte(stream)];
                for (int k = 0; k < FieldAccessors.getAltFrames(Renderer.getAnimations()[id]).length; k++) {
                    FieldAccessors.getAltFrames(Renderer.getAnimations()[id])[k] = new AnimationFrame();
                    FieldAccessors.getAltFrames(Renderer.getAnimations()[id])[k].imageId = GameData.readByte(stream);
                    FieldAccessors.getAltFrames(Renderer.getAnimations()[id])[k].clipX = FieldAccessors.readShort(stream);
                    FieldAccessors.getAltFrames(Renderer.getAnimations()[id])[k].clipY = FieldAccessors.readShort(stream);
                    FieldAccessors.getAltFrames(Renderer.getAnimations()[id])[k].clipWidth = FieldAccessors.readShort(stream);
                    FieldAccessors.getAltFrames(Renderer.getAnimations()[id])[k].clipHeight = FieldAccessors.readShort(stream);
                    FieldAccessors.getAltFrames(Renderer.getAnimations()[id])[k].offsetX = FieldAccessors.readShort(stream);
                    FieldAccessors.getAltFrames(Renderer.getAnimations()[id])[k].offsetY = FieldAccessors.readShort(stream);
                    FieldAccessors.getAltFrames(Renderer.getAnimations()[id])[k].transform = FieldAccessors.readShort(stream);
                    FieldAccessors.getAltFrames(Renderer.getAnimations()[id])[k].anchor = FieldAccessors.readShort(stream);
                    FieldAccessors.getAltFrames(Renderer.getAnimations()[id])[k].duration = FieldAccessors.readShort(stream);
                    FieldAccessors.getAltFrames(Renderer.getAnimations()[id])[k].moveX = FieldAccessors.readShort(stream);
                    FieldAccessors.getAltFrames(Renderer.getAnimations()[id])[k].moveY = FieldAccessors.readShort(stream);
                    FieldAccessors.getAltFrames(Renderer.getAnimations()[id])[k].flags = FieldAccessors.readShort(stream);
                }
            }
        } catch (Exception e) {
            Collision.logError(e);
        } finally {
            try {
                Util.close(stream);
            } catch (IOException e) {
                Collision.logError(e);
            }
        }
    }

    /**
     * A new camera is created when Dispatch has none; the returned value is whatever
     * Dispatch.getCamera gives.
     */
    public static Camera2 getInstance() {
        if (Dispatch.getCamera() == null) {
            instance = new Camera2();
        }
        return Dispatch.getCamera();
    }

    public static void releaseInstance() {
        instance = null;
    }

    /**
     * Lays out the side list of sprite rows. The wide layout is chosen first because it decides
     * which sprite array sets the row count.
     */
    public static void layoutList() {
        SpriteRecord[] sprites;
        if (Dispatch.isWideLayout()) {
            sprites = Util.getWideSprites();
        } else {
            sprites = FieldAccessors.getSprites();
        }
        // One offset and one width per sprite; an empty sprite array leaves both arrays empty and
        // the list height 0.
        rowOffsets = new int[sprites.length];
        rowWidths = new int[sprites.length];
        rowSpacing = 30;
        // Canvases up to 320 px wide use a 30 px row spacing anchored near the bottom right;
        // larger canvases use 40 px and start at y 10.
        if (StaticHelpers.getCanvasWidth() <= 320) {
            listX = Dispatch.getViewWidth() - rowHeight() - 6;
            listY = Dispatch.getViewHeight() - sprites.length * rowHeight() / 2 - 25;
        } else {
            rowSpacing = 40;
            listY = 10;
            listX = Screen.getCanvasHeight() - rowHeight() + 7;
        }
        for (int i = 0; i < Dispatch.getRowOffsets().length; i++) {
            // Each row starts one row height below the previous one, so a row height of 30 gives
            // offsets 0, 30, 60 and so on.
            Dispatch.getRowOffsets()[i] = rowHeight() * i;
            Renderer.getRowWidths()[i] = rowWidth();
        }
        listHeight = sprites.length * rowHeight();
        listWidth = rowWidth();
        // The wide layout overrides the position and size computed above.
        if (Dispatch.isWideLayout()) {
            listY = 17;
            listX = Screen.getCanvasHeight() - 40;
            if (Util.isOpen(getCurrentScreen()) && World.getOrientation() == 1) {
                listHeight = sprites.length * rowHeight();
                listWidth = rowWidth();
            } else {
                listHeight = StaticHelpers.getCanvasWidth() - 45;
                listWidth = Screen.getCanvasHeight() - 45;
            }
            // Any orientation other than 0 resizes the box to the canvas less a 45 px margin.
            if (World.getOrientation() != 0) {
                int width;
                boxWidth = width = StaticHelpers.getCanvasWidth() - 45;
                innerWidth = width;
                if (Renderer.isDocked(getCurrentScreen())) {
                    listY = Collision.getTop(getCurrentScreen()) - 20;
                    // A docked screen tightens the spacing to 35, which is why the offsets are
                    // recomputed after this block.
                    rowSpacing = 35;
                    listHeight = contentWidth() - 45;
                } else {
                    PathTracker screen = getCurrentScreen();
                    boolean expanded;
                    if (FieldAccessors.status() > 0) {
                        expanded = screen.expanded;
                    } else {
                        expanded = false;
                    }
                    if (expanded) {
                        listHeight = contentWidth() - 45;
                    }
                }
                int height;
                boxHeight = height = Screen.getCanvasHeight() - 45;
                innerHeight = height - 45;
            }
            // Rows are laid out again because rowSpacing may have changed above.
            for (int i = 0; i < Dispatch.getRowOffsets().length; i++) {
                Dispatch.getRowOffsets()[i] = rowHeight() * i;
                Renderer.getRowWidths()[i] = rowWidth();
            }
        }
    }

    /**
     * Does nothing without a target. Otherwise the player is turned toward the target first, so
     * facing is updated even when it only walks there.
     */
    public static void interactWithTarget() {
        if (Renderer.getTarget(StaticHelpers.getPlayer()) != null) {
            if (GameData.getPlayerX(StaticHelpers.getPlayer()) < World.getTargetX(Renderer.getTarget(StaticHelpers.getPlayer()))) {
                StaticHelpers.getPlayer().facing = 1;
            } else {
                StaticHelpers.getPlayer().facing = -1;
            }
            int dx = Util.abs(GameData.getPlayerX(StaticHelpers.getPlayer()) - World.getTargetX(Renderer.getTarget(StaticHelpers.getPlayer())));
            int dy = Util.abs(Dispatch.getPlayerY(StaticHelpers.getPlayer()) - Util.getTargetY(Renderer.getTarget(StaticHelpers.getPlayer())));
            // Too far away: walk to the target first
            if (dx > 40 || dy >= 40) {
                StaticHelpers.getPlayer().destination = new MapPoint(World.getTargetX(Renderer.getTarget(StaticHelpers.getPlayer())),
                        Util.getTargetY(Renderer.getTarget(StaticHelpers.getPlayer())));
                // Code 8002 marks the walk action, and input and selection are cleared before
                // returning.
                StaticHelpers.getPlayer().action = new Button(null, null, 8002, null);
                Renderer.resetInput();
                Renderer.resetSelection();
                return;
            }
            Renderer.resetInput();
            Renderer.resetSelection();
            // Type 673 opens a two-option popup in place of the plain info panel.
            if (World.getTypeId(FieldAccessors.getEntity(Renderer.getTarget(StaticHelpers.getPlayer()))) == 673) {
                Unit unit = new Unit(5, 0, -100, 100, 5,
                        World.getSpawnTable(Screen.getLevel())[Collision.getSlot(StaticHelpers.getPlayer())][2]);
                StaticHelpers.getPlayer();
                String dialogTitle;
                if (GameData.status() < 0) {
                    dialogTitle = Labels.dialogTitle;
                } else {
                    dialogTitle = null;
                }
                String first = Renderer.decode(encodedStrings(), 1453, 2, 2075);
                String second = Screen.decode(encodedStrings(), 1455, 5, 3002);
                StaticHelpers.getPlayer();
                unit.typeId = 673;
                GameData.getSelection();
                String[] options = {first, second};
                if (Screen.status() <= 0) {
                    attachLabels(options, unit);
                }
                if (StaticHelpers.status() <= 0) {
                    Popup.show(dialogTitle, unit);
                }
                return;
            }
            Renderer.showInfo(Util.getInfoPanel(), Screen.getDescription(Renderer.getTarget(StaticHelpers.getPlayer())));
        }
    }

    /**
     * Sorts the player's items in place by ascending sort value. Every smaller item found is
     * swapped into slot i at once, so equal keys may change order. Lists with fewer than two items
     * are left unchanged.
     */
    public static void sortItems() {
        int i = 0;
        while (i < GameData.size(GameData.getItems(StaticHelpers.getPlayer())) - 1) {
            SpriteRecord smallest = (SpriteRecord) StaticHelpers.elementAt(GameData.getItems(StaticHelpers.getPlayer()), i);
            for (int k = i + 1; k < GameData.size(GameData.getItems(StaticHelpers.getPlayer())); k++) {
                SpriteRecord other = (SpriteRecord) StaticHelpers.elementAt(GameData.getItems(StaticHelpers.getPlayer()), k);
                if (Util.getSortValue(Util.getKey(other)) < Util.getSortValue(Util.getKey(smallest))) {
                    StaticHelpers.setElementAt(GameData.getItems(StaticHelpers.getPlayer()), other, i);
                    StaticHelpers.setElementAt(GameData.getItems(StaticHelpers.getPlayer()), smallest, k);
                    smallest = other;
                }
            }
            i++;
        }
    }

    /**
     * Returns the first unit whose owner id equals the active id, or null if no unit matches.
     */
    public static Unit findActiveUnit() {
        for (int i = 0; i < GameData.size(World.getUnits()); i++) {
            Unit unit = (Unit) StaticHelpers.elementAt(World.getUnits(), i);
            if (FieldAccessors.getOwnerId(Collision.getOwner(unit)) == Dispatch.getActiveId()) {
                return unit;
            }
        }
        return null;
    }

    @Override
    public final void onFinished() {
        StaticHelpers.finish();
    }

    @Override
    public final void onEvent(int i1) {
        super.onEvent(i1);
    }

    /**
     * Does nothing when no unit has id i1. Type 3 confirms with code 2000 and type 4 with 2005;
     * both cancel with 2009, and any other type shows nothing.
     */
    public final void showMessage(int i1, String s1, byte b1) {
        Unit2 d1;
        if ((d1 = Collision.findUnit(i1)) != null) {
            if (b1 == 3) {
                Button button2 = new Button(FieldAccessors.getConfirmLabel(), 2000, d1);
                Button button3 = new Button(Renderer.getCancelLabel(), 2009, d1);
                showPrompt(this, s1, button2, button3);
            }

            if (b1 == 4) {
                Button button1 = new Button(FieldAccessors.getConfirmLabel(), 2005, d1);
                Button button2 = new Button(Renderer.getCancelLabel(), 2009, d1);
                showPrompt(this, s1, button1, button2);
            }
        }
    }

    public final void queueMessage(SpriteRecord aa1) {
        queueMessageFor(this, aa1);
    }

    public final void selectSprite(SpriteRecord aa1) {
        selectSpriteFor(this, aa1);
    }

    public final void useTransport(Transport ai1) {
        useTransportFor(this, ai1);
    }
}
