/*
 * Manages effects held in the shared getSprites() collection: lookup and removal by id, adding,
 * refreshing each one and drawing them in passes filtered by the value getMaxLength() returns.
 * drawTypeOne to drawTypeFour each draw only effects whose value equals 1, 2, 3 or 4 through
 * drawEffect, while drawEffects draws those matching the negated h at an offset itself. The static
 * block registers the class before cinitclone fills codes and font, and clears drops both.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

public final class SpriteList {
    public static ItemList font;
    private static short[] codes;

    static {
        Static.regClass(128);
        cinitclone();
    }

    public static void cinitclone() {
        codes = new short[]{1964, 1951, 1980, 1980};
        StaticFieldAccessors.initSlot(87);
        // font is built from the four codes entries only when gateValue() is positive, and
        // getCodes passes null unless guardState() is negative.
        if (ValueAccessors.gateValue() > 0) font = new ItemList(FieldAccessor.decodeChars(getCodes(), 0, 4, 2010));
    }


    public static Effect2 findById(int id) {
        // Returns null without searching whenever guardFlag() is non-negative; otherwise the first
        // effect with a matching getId wins, so later duplicates are never returned.
        if (ConfigAccess.guardFlag() >= 0) return null;
        for (int ii = 0; ii < CommandRouter.sizeOf(GuardedAccessors.getSprites()); ii++) {
            Effect2 sprite = (Effect2) ConfigAccess.elementOf(GuardedAccessors.getSprites(), ii);
            if (ValueAccessors.getId(sprite) == id) return sprite;
        }
        return null;
    }

    public static void refreshAll() {
        for (int ii = 0; ii < CommandRouter.sizeOf(GuardedAccessors.getSprites()); ii++) {
            ValueAccessors.refresh((Effect2) ConfigAccess.elementOf(GuardedAccessors.getSprites(), ii));
        }
    }

    public static void removeById(int id) {
        // Removes only the first match found by findById; later effects with the same id stay in
        // the list.
        if (findById(id) != null) StaticFieldAccessors.remove(GuardedAccessors.getSprites(), findById(id));
    }

    public static void add(Effect2 sprite) {
        ConfigAccess.addItem(GuardedAccessors.getSprites(), sprite);
    }

    public static void drawTypeOne(Graphics2 g) {
        for (int ii = 0; ii < CommandRouter.sizeOf(GuardedAccessors.getSprites()); ii++) {
            // Each typed pass walks the whole list in index order, so every effect with value 1 is
            // handed to drawEffect here.
            if (GuardedAccess.getMaxLength((Effect2) ConfigAccess.elementOf(GuardedAccessors.getSprites(), ii)) == 1) {
                GuardedAccessors.drawEffect((Effect2) ConfigAccess.elementOf(GuardedAccessors.getSprites(), ii), g);
            }
        }
    }

    public static void drawTypeTwo(Graphics2 g) {
        for (int ii = 0; ii < CommandRouter.sizeOf(GuardedAccessors.getSprites()); ii++) {
            if (GuardedAccess.getMaxLength((Effect2) ConfigAccess.elementOf(GuardedAccessors.getSprites(), ii)) == 2) {
                GuardedAccessors.drawEffect((Effect2) ConfigAccess.elementOf(GuardedAccessors.getSprites(), ii), g);
            }
        }
    }

    public static void drawEffects(Graphics2 g, int x, int y, int h) {
        // layers matching -h are drawn with the given offset
        for (int ii = 0; ii < CommandRouter.sizeOf(GuardedAccessors.getSprites()); ii++) {
            // For h of 2 only effects whose getMaxLength() is -2 are drawn, so a positive h
            // reaches the negative layers that the typed passes never match.
            if (GuardedAccess.getMaxLength((Effect2) ConfigAccess.elementOf(GuardedAccessors.getSprites(), ii)) == -h) {
                Effect2 spr = (Effect2) ConfigAccess.elementOf(GuardedAccessors.getSprites(), ii);
                // An effect is skipped when gateValue() is not positive, when it is not visible,
                // or when its sprite data has no image; it is drawn at getX plus x and getY plus
                // y.
                if (ValueAccessors.gateValue() <= 0) continue;
                if (!Effect2.isVisible(spr)) continue;
                if (StateAccessors.getImage(CommandRouter.getSpriteData(ValueAccessors.getId(spr))) == null) continue;
                FieldAccessor.drawSprite(CommandRouter.getSpriteData(ValueAccessors.getId(spr)), g, Effect2.getFrame(spr), GameAccessors.getX(spr) + x, StateAccessors.getY(spr) + y, GuardedAccess.getAnchor(spr), GuardedAccess.getMaxLength(spr));
            }
        }
    }

    public static void drawTypeThree(Graphics2 g) {
        for (int ii = 0; ii < CommandRouter.sizeOf(GuardedAccessors.getSprites()); ii++) {
            if (GuardedAccess.getMaxLength((Effect2) ConfigAccess.elementOf(GuardedAccessors.getSprites(), ii)) == 3) {
                GuardedAccessors.drawEffect((Effect2) ConfigAccess.elementOf(GuardedAccessors.getSprites(), ii), g);
            }
        }
    }

    public static void drawTypeFour(Graphics2 g) {
        for (int ii = 0; ii < CommandRouter.sizeOf(GuardedAccessors.getSprites()); ii++) {
            if (GuardedAccess.getMaxLength((Effect2) ConfigAccess.elementOf(GuardedAccessors.getSprites(), ii)) == 4) {
                GuardedAccessors.drawEffect((Effect2) ConfigAccess.elementOf(GuardedAccessors.getSprites(), ii), g);
            }
        }
    }

    public static void clears() {
        font = null;
        codes = null;
    }

    private static short[] getCodes() {
        // Yields codes only while guardState() is negative, otherwise null.
        return CommandRouter.guardState() < 0 ? codes : null;
    }
}
