package game;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;
import javax.microedition.lcdui.Graphics;

/**
 * Holds target-selection state shared across the game through static fields; clears() resets all
 * of them.
 */
public final class Targeting
{
    public static boolean gestureEnd;
    public static Unit2 target;
    private static short[] comboResult;

    public static void cinitclone(){
        comboResult = new short[] {1139,1408,1347,1291,1302,7060,1347,1284,1290,7052,1347,1294,7046,1280,1347,1303,1290,1417,1302,1347,1287,1292,1347,1288,1291,1431,1293,1284,1347,1303,1291,7110,1306,1347,2504,2460,2458,2439,2438,2447,2504,2437,2441,2456};
	FieldAccessors.doNothingWithInt(1);
	if(GameHelper.computeHashCheck() <= 0) target = null;
    }

    private static short[] getTable(){
	return GuardedAccess.guardState() > 0 ? comboResult : null;
    }

    /**
     * Resets all four target slots on the current display so no stale reference survives into the
     * next selection.
     */
    public static void clearTargets(){
	StaticHelpers.getPlayer().previewTarget = null;
	StaticHelpers.getPlayer().lastTarget = null;
	StaticHelpers.getPlayer().focusTarget = null;
	StaticHelpers.getPlayer().markedTarget = null;
    }

    /**
     * Draws a line from the current display's position to the target's position. Both ends are
     * shifted by the same origin, so the line is in screen coordinates rather than world
     * coordinates.
     */
    public static void drawLine2(final Graphics2 graphics2, final Unit2 target){
	Graphics graphics = EventRouter.getGraphics(graphics2);
	if(Collision.hashGuard() < 0) graphics.setColor(255, 255, 0);
	graphics = EventRouter.getGraphics(graphics2);
	final int fromX = Geometry.getPosX(StaticHelpers.getPlayer()) - FieldAccessors.getCameraX();
	final int fromY = Dispatch.getPosY(StaticHelpers.getPlayer()) - GameHelper.getCameraY();
	final int toX = Geometry.getPosX(target) - FieldAccessors.getCameraX();
	final int toY = Dispatch.getPosY(target) - GameHelper.getCameraY();
	if(FieldAccessors.computeHashBase() > 0) graphics.drawLine(fromX, fromY, toX, toY);
    }

    /**
     * Only acts when a candidate exists, differs from the last handled target, and the seed is a
     * multiple of 15. This spaces out the checks instead of running them every call.
     */
    public static void chooseTarget(){
        if(GameHelper.getTargetCandidate() != null && Dispatch.getLastTarget(StaticHelpers.getPlayer()) != GameHelper.getTargetCandidate() && Geometry.getTick() % 15 == 0){
            GuardedAccess.initPool();
            // The candidate is recorded as last target before the search, so it is not handled
            // again even when the lookup fails.
            StaticHelpers.getPlayer().lastTarget = GameHelper.getTargetCandidate();
            Unit2 targetToFind_ = GameHelper.getTargetCandidate();
            Unit2 found_ = null;

            // A linear scan that stops at the first equal entry; null slots are skipped.
            for(int index = 0; index < Display2.sizeOf(GameStateAccessors.getTargets()); ++index){
                final Unit2 entry_ = (Unit2)Display2.get(GameStateAccessors.getTargets(), index);
                if(entry_ != null && Accessors.equalsAny(entry_, targetToFind_)){
                    found_ = entry_;
                    break;
                }
            }

            // The candidate is not in the target list: show a message and drop the current target.
            if(found_ == null){
                Renderer.showMessage(FieldReaders.getMessageId(), GameStateAccessors.stringOf(GuardedAccess.appendText(GuardedAccess.appendText(new StringBuilder(GuardedAccess.decode(getTable(), 0, 34, 1379)), GameStateAccessors.getName(GameHelper.getTargetCandidate())), GuardedAccess.decode(getTable(), 34, 10, 2536))), 0);
                target = null;
            }
        }
    }

    /**
     * Every matching entry overwrites lastTarget, so when several qualify the last one in list
     * order wins.
     */
    public static void refreshTargets(){
        if(GameHelper.getTargetCandidate() != null) target = null;

        for(int i_ = 0; i_ < Display2.sizeOf(GameStateAccessors.getTargets()); ++i_){
            final Unit2 entry_ = (Unit2)Display2.get(GameStateAccessors.getTargets(), i_);
            if(Collision.isSelectedTarget(entry_) && FieldAccessors.isPlayable(entry_) && Collision.isReadyFlag(GameStateAccessors.getName(entry_))){
                GuardedAccess.initPool();
                StaticHelpers.getPlayer().lastTarget = entry_;
            }
        }
    }

    public static void clears(){
	gestureEnd = false;
	target = null;
	comboResult = null;
    }

    static{
	Static.regClass(46);
	cinitclone();
    }

}
