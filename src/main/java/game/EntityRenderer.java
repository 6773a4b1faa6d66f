/*
 * Static helpers over the shared list returned by GameHelper.getUnits: adding, removing by
 * priority value, a refresh pass and five draw passes. Each pass walks the whole list by index,
 * and all but drawSprites hand units on one layer to GameHelper.drawUnit: 1 ground, 2 objects, 3
 * top, 4 effects. drawSprites matches units on the negated layer it is given and draws them from
 * their sprite set.
 */
package game;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

public final class EntityRenderer {
    public static Atlas labels;
    private static short[] stringTable;

    public static void initStaticArrays() {
        stringTable = new short[]{1964, 1951, 1980, 1980};
        FieldAccessors.doNothingWithInt(87);
        if (GuardedAccess.getMagicGate() > 0) {
            // labels stays null unless the gate value is positive.
            labels = new Atlas(FieldReaders.buildStringFromXor(EntityRenderer.getStringTable(), 0, 4, 2010));
        }
    }

    /**
     * Linear search matching n against each unit's priority; returns the first match, or null on
     * no match or when the hash is not negative.
     */
    private static Actor3 findUnitById(int n) {
        if (StaticHelpers.computeHash() < 0) {
            int index = 0;
            while (index < EventRouter.sizeOf(GameHelper.getUnits())) {
                Actor3 unit = (Actor3) StaticHelpers.elementAt(GameHelper.getUnits(), index);
                if (GuardedAccess.getPriority(unit) == n) {
                    return unit;
                }
                ++index;
            }
            return null;
        }
        return null;
    }

    /**
     * Refreshes every unit through GuardedAccess.refreshEntry, in list order.
     */
    public static void updateAll() {
        for (int i = 0; i < EventRouter.sizeOf(GameHelper.getUnits()); i++) {
            GuardedAccess.refreshEntry((Actor3) StaticHelpers.elementAt(GameHelper.getUnits(), i));
        }
    }

    /**
     * Looks the unit up twice, once to test and once to remove; only the first unit with that
     * priority goes.
     */
    public static void removeUnit(int id) {
        if (EntityRenderer.findUnitById(id) != null) {
            FieldAccessors.removeElement(GameHelper.getUnits(), EntityRenderer.findUnitById(id));
        }
    }

    public static void addUnit(Actor3 unit) {
        StaticHelpers.addItem(GameHelper.getUnits(), unit);
    }

    public static void drawGround(Graphics2 c) {
        for (int i = 0; i < EventRouter.sizeOf(GameHelper.getUnits()); i++) {
            Actor3 u = (Actor3) StaticHelpers.elementAt(GameHelper.getUnits(), i);
            if (Accessors.getLayer(u) == 1) {
                GameHelper.drawUnit(u, c);
            }
        }
    }

    /**
     * Only units whose layer equals -layer are drawn, skipping inactive ones and those whose
     * sprite set lacks a sheet; each uses its hp and orientation, offset by (camX, camY).
     */
    public static void drawSprites(Graphics2 c, int camX, int camY, int layer) {
        for (int i = 0; i < EventRouter.sizeOf(GameHelper.getUnits()); i++) {
            Actor3 e = (Actor3) StaticHelpers.elementAt(GameHelper.getUnits(), i);
            if (Accessors.getLayer(e) == -layer) {
                Actor3 player = (Actor3) StaticHelpers.elementAt(GameHelper.getUnits(), i);
                if (GuardedAccess.getMagicGate() <= 0) continue;
                if (!Actor3.isActive(player)) continue;
                if (GameStateAccessors.getSheet(EventRouter.getSpriteSet(GuardedAccess.getPriority(player))) == null) continue;
                FieldReaders.drawRegionOn(EventRouter.getSpriteSet(GuardedAccess.getPriority(player)), c, Actor3.getHp(player), Dispatch.getX(player) + camX, GameStateAccessors.getY(player) + camY, Accessors.getOrientation(player), Accessors.getLayer(player));
            }
        }
    }

    public static void drawObjects(Graphics2 c) {
        for (int i = 0; i < EventRouter.sizeOf(GameHelper.getUnits()); i++) {
            Actor3 u = (Actor3) StaticHelpers.elementAt(GameHelper.getUnits(), i);
            if (Accessors.getLayer(u) == 2) {
                GameHelper.drawUnit(u, c);
            }
        }
    }

    public static void drawTop(Graphics2 c) {
        for (int i = 0; i < EventRouter.sizeOf(GameHelper.getUnits()); i++) {
            Actor3 u = (Actor3) StaticHelpers.elementAt(GameHelper.getUnits(), i);
            if (Accessors.getLayer(u) == 3) {
                GameHelper.drawUnit(u, c);
            }
        }
    }

    public static void drawEffects(Graphics2 c) {
        for (int i = 0; i < EventRouter.sizeOf(GameHelper.getUnits()); i++) {
            Actor3 u = (Actor3) StaticHelpers.elementAt(GameHelper.getUnits(), i);
            if (Accessors.getLayer(u) == 4) {
                GameHelper.drawUnit(u, c);
            }
        }
    }

    private static short[] getStringTable() {
        if (EventRouter.getHashValue() < 0) {
            return stringTable;
        }
        return null;
    }

    public static void clearStatics() {
        labels = null;
        stringTable = null;
    }

    static {
        Static.regClass(128);
        initStaticArrays();
    }
}
