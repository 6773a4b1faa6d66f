/*
 * Builds a clickable slot on a game screen from a rectangle and two flags, and handles the
 * commands its button sends back. The constructor can return early without a label or control for
 * some level ids, slot positions and stages. Otherwise it places a SpeechBubble label relative to
 * the rectangle, attaches a Button carrying command 1 or 2 to the control from
 * StaticFieldAccessors.controlOf(this), registers that control and adds the widget to
 * Geometry.widgets(). onEvent moves the current target toward the slot for command 1. For command
 * 2 it finishes an action, opens a scene, or walks to the slot and re-arms command 2 on arrival.
 */
package game2;

import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

final public class SlotWidget implements ResultCallback {
    public short left;
    public short top;
    public short right;
    public short bottom;
    /**
     * Stays null when the constructor returns early.
     */
    public SpeechBubble label;
    public boolean locked;
    public boolean visible;

    /**
     * x0..y1 set the rectangle edges, l sets locked, u sets visible, and t is resolved through
     * StaticFieldAccessors.resolveText before being used as the label text.
     */
    public SlotWidget(short x0, short y0, short x1, short y1, boolean l, boolean u, String t) {
        left = (short) x0;
        top = (short) y0;
        right = (short) x1;
        bottom = (short) y1;
        String displayText = StaticFieldAccessors.resolveText(t);
        locked = l;
        visible = u;

        // no widget for some levels, slot positions and stages
        if (!((Geometry.levelId() != 21 && Geometry.levelId() != 22 && Geometry.levelId() != 23
                || Clock.leftOf(this) < 0 || Clock.leftOf(this) > 24)
                && ((Geometry.levelId() != 0 || Collision.stageOf(Display2.currentTarget()) == 0)
                && (Geometry.levelId() != 7 || Collision.stageOf(Display2.currentTarget()) == 1)
                && (Geometry.levelId() != 14 || Collision.stageOf(Display2.currentTarget()) == 2) || !visible))) {
            // Returns with no label or control when the level id is 21, 22 or 23 and
            // Clock.leftOf(this) is in 0..24. It also returns when visible is set and the target's
            // stage does not match the level: level 0 needs stage 0, level 7 stage 1, level 14
            // stage 2. For example, level 7 at stage 0 returns here only if visible.
            return;
        }

        // The alternate layout and level 47 share one placement: the label is centred on the
        // rectangle and raised 24 above bottom when left exceeds 100, else 48; left 40, right 120,
        // bottom 200 gives x 80, y 152.
        if (Collision.isAltLayout() || Geometry.levelId() == 47) {
            // In the alternate layout, slots whose top exceeds 150 get no label, control or widget
            // entry.
            if (top > 150 && Collision.isAltLayout()) {
                return;
            }

            final int ACTION_X_CENTER = (right - left) / 2;
            int ACTION_Y_CENTER = (left > 100 ? 24 : 48);

            label = new SpeechBubble(displayText, ACTION_X_CENTER + left, bottom - ACTION_Y_CENTER);
            // The number 1 matches the case in onEvent that walks the target to the slot.
            StaticFieldAccessors.controlOf(this).action = new Button(null, this, 1, this);
            // In every branch, active is set and pressed cleared before Display2.registerControl
            // is called.
            StaticFieldAccessors.controlOf(this).active = true;
            StaticFieldAccessors.controlOf(this).pressed = false;
            Display2.registerControl(StaticFieldAccessors.controlOf(this));

            Display2.addWidget(Geometry.widgets(), this);
        } else {
            if (locked || visible) {

                // Not left-aligned: the label is centred over the rectangle and lifted 16 above
                // top, or placed at 32 when top is 0; left 10, right 50, top 0 gives x 30, y 32.
                if (!Geometry.isLeftAligned()) {
                    final int ACTION_X_CENTER = (right - left) / 2;
                    int ACTION_Y_CENTER = (top != 0 ? 16 : -32);
                    label = new SpeechBubble(displayText, left + (int) ACTION_X_CENTER, top - ACTION_Y_CENTER);
                } else {
                    label = new SpeechBubble(displayText, left, top - 16);
                }

                // Locked or visible slots get command 2, which onEvent resolves by held item,
                // nearby item, or walking there; the remaining slots get command 1 and a label 24
                // above top.
                StaticFieldAccessors.controlOf(this).action = new Button(null, this, 2, this);
                StaticFieldAccessors.controlOf(this).active = true;
                StaticFieldAccessors.controlOf(this).pressed = false;
                Display2.registerControl(StaticFieldAccessors.controlOf(this));
            } else {
                label = new SpeechBubble(displayText, left, top - 24);
                StaticFieldAccessors.controlOf(this).action = new Button(null, this, 1, this);
                StaticFieldAccessors.controlOf(this).active = true;
                StaticFieldAccessors.controlOf(this).pressed = false;
                Display2.registerControl(StaticFieldAccessors.controlOf(this));
            }

            Display2.addWidget(Geometry.widgets(), this);
        }
    }

    @Override
    public void onEvent(final int cmd, final Object info) {
        switch (cmd) {
            case 1: {
                // Target x is the midpoint of the slot's edges, read through the accessors rather
                // than the fields.
                int cx = (Clock.leftOf(this) + Renderer.rightOf(this)) / 2;
                int cy = StateAccessors.bottomOf(this);

                // For slots taller than 24 the vertical middle is used instead of the bottom; top
                // 100, bottom 160 gives cy 130.
                if (StateAccessors.bottomOf(this) > Collision.topOf(this) + 24) {
                    cy = (Collision.topOf(this) + StateAccessors.bottomOf(this)) / 2;
                }

                // Clears the player's selection before moving the target.
                Geometry.player().selection = 0;
                Display2.currentTarget().destination = new PointInt(cx, cy);
                // Facing is -1 when the target lies right of its companion, and 1 otherwise,
                // including when both share an x.
                Display2.currentTarget().facing = (Geometry.xOf(Display2.currentTarget()) - StaticFieldAccessors.xOf(StateAccessors.companionOf(Display2.currentTarget())) > 0 ? -1 : 1);
                Geometry.closeMenu(ValueAccessors.context());

                break;
            }

            case 2: {
                Geometry.player().selection = 0;

                // A held item ends the action at once and marks Target.handled.
                if (Clock.heldItemOf(Display2.currentTarget()) != null) {
                    Geometry.closeMenu(ValueAccessors.context());
                    Display2.finishAction();
                    StateAccessors.refresh(ValueAccessors.context());

                    Target.handled = true;
                } else if (Clock.nearbyItemOf(Display2.currentTarget()) != null) {
                    Geometry.closeMenu(ValueAccessors.context());
                    Display2.openScene(ValueAccessors.context());

                    Target.switching = true;
                    Target.handled = true;

                    Renderer.resetView();
                    Renderer.refreshView();
                    Display2.finishAction();
                } else {
                    // Walks to the bottom centre without the tall-slot adjustment of command 1,
                    // and arms onArrive with a command-2 Button so this case is checked again on
                    // arrival.
                    final int cx = (Clock.leftOf(this) + Renderer.rightOf(this)) / 2;
                    final int cy = StateAccessors.bottomOf(this);

                    Display2.currentTarget().destination = new PointInt(cx, cy);
                    Display2.currentTarget().facing = (Geometry.xOf(Display2.currentTarget()) - StaticFieldAccessors.xOf(StateAccessors.companionOf(Display2.currentTarget()))
                            > 0 ? -1 : 1);
                    Display2.currentTarget().onArrive = new Button(null, this, 2, null);
                }

                break;
            }
        }
    }
}
