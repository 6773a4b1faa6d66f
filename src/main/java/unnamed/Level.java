/*
 * Tracks which actor the player is linked to and draws a connecting line to another actor.
 * selectTarget runs every 15 ticks: it links the player to the selected actor, then looks for that
 * actor in the list from main.guardedAccessor.getDBValue(). If the actor is not found, it shows a
 * message and clears target. refreshTargets scans the same list and links the player to any actor
 * that passes three checks. Message text comes from encodedTable through getTable, and clears
 * empties the table until cinitclone rebuilds it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Level {

    public static boolean active;
    /**
     * Only ever reset to null within this class.
     */
    public static Actor2 target;
    // Encoded message text
    private static short[] encodedTable;
    static {
        Static.regClass(46);
        cinitclone();
    }

    /**
     * Public so the table can be rebuilt after clears has set it to null.
     */
    public static void cinitclone() {
        encodedTable = new short[]{1139, 1408, 1347, 1291, 1302, 7060, 1347, 1284, 1290, 7052, 1347, 1294, 7046, 1280, 1347, 1303, 1290, 1417, 1302, 1347, 1287, 1292, 1347, 1288, 1291, 1431, 1293, 1284, 1347, 1303, 1291, 7110, 1306, 1347, 2504, 2460, 2458, 2439, 2438, 2447, 2504, 2437, 2441, 2456};
        main.safeAccess.resetSafe(1);
        if (GameContext.hashKey() <= 0) {
            Level.target = null;
        }
    }

    /**
     * Returns the table only while isActive() is positive; otherwise the decoders receive null.
     */
    private static short[] getTable() {
        return (main.guardedAccess.isActive() > 0) ? encodedTable : null;
    }

    /**
     * Drops four player references, which unlinks the player from any parent, animator and
     * inventory2.
     */
    public static void clearSelection() {
        Core.getPlayer().inventory2 = null;
        Core.getPlayer().parent = null;
        Core.getPlayer().animator = null;
        Core.getPlayer().animation = null;
    }

    /**
     * Color is set on one Graphics obtained from g and the line is drawn on a second one obtained
     * the same way.
     */
    public static void drawLine3(Graphics2 g, Actor2 to) {
        Graphics colorGraphics = Render.getGraphics(g);
        if (Common.guardHash() < 0) {
            colorGraphics.setColor(255, 255, 0);
        }
        Graphics lineGraphics = Render.getGraphics(g);
        // Screen positions of the player and the other actor
        int x1 = Render.getPosX(Core.getPlayer()) - main.safeAccess.getCameraX();
        int y1 = ActorOps.getZ(Core.getPlayer()) - GameContext.getCameraY();
        int x2 = Render.getPosX(to) - main.safeAccess.getCameraX();
        int y2 = ActorOps.getZ(to) - GameContext.getCameraY();
        if (main.safeAccess.guardValue() > 0) {
            lineGraphics.drawLine(x1, y1, x2, y2);
        }

    }

    public static void selectTarget() {
        if (GameContext.getSelectedActor() != null) {
            if (ActorOps.getParent(Core.getPlayer()) != GameContext.getSelectedActor()) {
                // Throttles relinking to ticks that are multiples of 15, such as 0, 15 and 30.
                if (Render.getTickCount() % 15 == 0) {
                    main.guardedAccess.clearCache();
                    // The parent is set before the lookup, so it stays set even when the lookup
                    // fails.
                    Core.getPlayer().parent = GameContext.getSelectedActor();
                    Actor2 otherA3 = GameContext.getSelectedActor();

                    Actor2 findActor = null;
                    // Linear scan that skips null entries; the first actor that equalsValue
                    // matches wins.
                    for (int actorCount = 0; actorCount < Core.lengthOf(main.guardedAccessor.getDBValue()); actorCount++) {
                        Actor2 selectedActor = (Actor2) Core.getAt(main.guardedAccessor.getDBValue(), actorCount);
                        if (selectedActor != null) {
                            if (Common.equalsValue(selectedActor, otherA3)) {
                                findActor = selectedActor;
                                break;
                            }
                        }
                    }

                    if (findActor == null) {
                        // The 44-entry table is split into a 34-entry part decoded with key 1379
                        // and a 10-entry part starting at 34 decoded with key 2536, with the
                        // actor's name placed between them.
                        GameContext.showMessage(main.fieldAccessors.getMessageLog(), main.guardedAccessor.getStringFromBuilder(main.guardedAccess.appendText(main.guardedAccess.appendText(new StringBuilder(main.guardedAccessor.decodeChars(getTable(), 0, 34, 1379)), main.safeAccess.getNameOf(GameContext.getSelectedActor())), GameContext.decodeChars(getTable(), 34, 10, 2536))), 0);
                        Level.target = null;

                    }
                }
            }
        }
    }

    /**
     * No break in the loop, so when several actors qualify, the last one in list order becomes the
     * player's parent.
     */
    public static void refreshTargets() {
        if (GameContext.getSelectedActor() != null) {
            Level.target = null;
        }
        for (int actorCount = 0; actorCount < Core.lengthOf(main.guardedAccessor.getDBValue()); actorCount++) {
            Actor2 selectedActor = (Actor2) Core.getAt(main.guardedAccessor.getDBValue(), actorCount);
            if (Common.isSelected(selectedActor)) {
                if (main.safeAccess.isPendingFor(selectedActor)) {
                    if (Common.checkName(main.safeAccess.getNameOf(selectedActor))) {
                        main.guardedAccess.clearCache();
                        Core.getPlayer().parent = selectedActor;
                    }
                }
            }
        }
    }

    /**
     * After this call getTable returns null, even while isActive() is positive.
     */
    public static void clears() {
        active = false;
        Level.target = null;
        encodedTable = null;
    }
}
