/*
 * Keeps the static target-selection state. chooseTarget adopts a new candidate as the current
 * player's last target. It then looks the candidate up in the target list and clears target with a
 * message when it is absent. refreshTargets re-points lastTarget at qualifying entries, and
 * drawLine2 draws a line from the current player to a target in screen coordinates. The
 * comboResult table is filled by the static initializer and supplies the decoded message text.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;
import javax.microedition.lcdui.Graphics;

public final class Targeting
{
    public static boolean gestureEnd;
    public static Target target;
    private static short[] comboResult;

    public static void cinitclone(){
        // The static initializer fills this table before chooseTarget can decode its message from
        // it.
        comboResult = new short[] {1139,1408,1347,1291,1302,7060,1347,1284,1290,7052,1347,1294,7046,1280,1347,1303,1290,1417,1302,1347,1287,1292,1347,1288,1291,1431,1293,1284,1347,1303,1291,7110,1306,1347,2504,2460,2458,2439,2438,2447,2504,2437,2441,2456};
	StaticFieldAccessors.setFlag(1);
	if(Renderer.getCount() <= 0) target = null;
    }

    private static short[] getTable(){
	return ValueAccessors.gateValue() > 0 ? comboResult : null;
    }

    public static void clearTargets(){
	Display2.getCurrent().previewTarget = null;
	Display2.getCurrent().lastTarget = null;
	Display2.getCurrent().focusTarget = null;
	Display2.getCurrent().markedTarget = null;
    }

    /**
     * Both endpoints are shifted by the view origin so the line is drawn in screen space. The
     * colour is set to yellow only when the key hash is negative.
     */
    public static void drawLine2(final Graphics2 graphics2, final Target target){
	Graphics graphics = Geometry.getGraphics(graphics2);
	if(Collision.computeKeyHash() < 0) graphics.setColor(255, 255, 0);
	graphics = Geometry.getGraphics(graphics2);
	final int fromX = Geometry.getHeightHint(Display2.getCurrent()) - StaticFieldAccessors.getOriginX();
	final int fromY = Clock.getTop(Display2.getCurrent()) - Renderer.getOriginY();
	final int toX = Geometry.getHeightHint(target) - StaticFieldAccessors.getOriginX();
	final int toY = Clock.getTop(target) - Renderer.getOriginY();
	if(StaticFieldAccessors.isLineEnabled() > 0) graphics.drawLine(fromX, fromY, toX, toY);
    }

    public static void chooseTarget(){
        // This runs only on a new candidate that differs from the current last target, and only
        // when the seed is a multiple of 15. For example, seed 30 passes and seed 31 does not.
        if(Renderer.getTargetCandidate() != null && Clock.getLastTarget(Display2.getCurrent()) != Renderer.getTargetCandidate() && Geometry.getSeed() % 15 == 0){
            ValueAccessors.initPool();
            // The candidate becomes lastTarget before the lookup, so it stays set even when the
            // lookup below fails.
            Display2.getCurrent().lastTarget = Renderer.getTargetCandidate();
            Target targetToFind_ = Renderer.getTargetCandidate();
            Target found_ = null;

            for(int index = 0; index < Display2.size(StateAccessors.getTargets()); ++index){
                final Target entry_ = (Target)Display2.get(StateAccessors.getTargets(), index);
                if(entry_ != null && Collision.isEqual(entry_, targetToFind_)){
                    found_ = entry_;
                    break;
                }
            }

            // The candidate is not in the target list: show a message and drop the current target.
            if(found_ == null){
                // The message is a decoded prefix (34 entries), the candidate's name, then a
                // decoded suffix (10 entries).
                Renderer.showMessage(FieldAccessor.getMessageId(), StateAccessors.toText(ValueAccessors.appendText(ValueAccessors.appendText(new StringBuilder(StateAccessors.decodeShorts(getTable(), 0, 34, 1379)), StaticFieldAccessors.getName(Renderer.getTargetCandidate())), Renderer.decodeShorts(getTable(), 34, 10, 2536))), 0);
                target = null;
            }
        }
    }

    public static void refreshTargets(){
        // Any pending candidate clears the chosen target before the list is scanned.
        if(Renderer.getTargetCandidate() != null) target = null;

        for(int i_ = 0; i_ < Display2.size(StateAccessors.getTargets()); ++i_){
            final Target entry_ = (Target)Display2.get(StateAccessors.getTargets(), i_);
            // An entry must be selected, playable and flagged ready by name. When several qualify,
            // the last one in list order ends up as lastTarget.
            if(Collision.isSelectedTarget(entry_) && StaticFieldAccessors.isPlayable(entry_) && Collision.isReadyFlag(StaticFieldAccessors.getName(entry_))){
                ValueAccessors.initPool();
                Display2.getCurrent().lastTarget = entry_;
            }
        }
    }

    /**
     * Resets the flags and drops the text table, after which getTable can no longer supply message
     * data.
     */
    public static void clears(){
	gestureEnd = false;
	target = null;
	comboResult = null;
    }

    static{
	// Registers this class under id 46, then builds the table and initial state.
	Static.regClass(46);
	cinitclone();
    }

}
