/*
 * Builds a rectangular on-screen spot that, when the current screen and focus state allow it,
 * attaches a label bubble and a menu button and registers itself with the current screen. The
 * button passes action code 1 or 2 back to onValue. Code 1 gives the focused actor a MoveTarget
 * near the spot. Code 2 either resets focus when the actor already has a current item or target,
 * or moves the actor there and queues a follow-up action. The bounds are set only in the
 * constructor.
 */
package unnamed;

final public class PositionedWidget implements ValueListener {

    public short left;
    public short top;

    public short right;
    public short bottom;
    public boolean vertical;
    public boolean enabled;
    public MessageBubble label;

    /**
     * If the screen and focus checks fail, the widget is not registered and label stays null.
     */
    public PositionedWidget(short left, short top, short right, short bottom, boolean vertical, boolean enabled, String text)
    {
        this.left = (short)left;
        this.top = (short)top;
        this.right = (short)right;
        this.bottom = (short)bottom;
        String labelText = main.SafeAccess.toStringSafe(text);
        this.vertical = vertical;
        this.enabled = enabled;
        // Registration is allowed when the spot passes the screen 21 to 23 position check and the
        // focus count fits screen 0, 7 or 14 (needing 0, 1 and 2), or when the widget is disabled.
        if((Geometry.getScreenType() != 21 && Geometry.getScreenType() != 22 && Geometry.getScreenType() != 23 || Clock.getPosition(this) < 0 || Clock.getPosition(this) > 24)
                && ((Geometry.getScreenType() != 0 || Collision.getCount(Display2.getFocusBase()) == 0)
                && (Geometry.getScreenType() != 7 || Collision.getCount(Display2.getFocusBase()) == 1)
                && (Geometry.getScreenType() != 14 || Collision.getCount(Display2.getFocusBase()) == 2) || !enabled))
        {
            // The first layout applies when Collision.isEmpty() is false and the screen type is
            // not 47; the second is tried otherwise.
            if(!Collision.isEmpty() && Geometry.getScreenType() != 47)
            {
                // A widget that is neither vertical nor enabled gets its label 24 above its
                // top-left corner and sends action code 1; every other combination sends code 2.
                if(!vertical && !enabled)
                {
                    this.label = new MessageBubble(labelText, left, top - 24);
                    main.SafeAccess.castButton(this).data = new MenuButton(null, this, 1, this);
                    main.SafeAccess.castButton(this).icon = true;
                    main.SafeAccess.castButton(this).selected = false;
                    Display2.addWidget(main.SafeAccess.castButton(this));
                } else
                {
                    if(Geometry.isAhFlag())
                    {
                        this.label = new MessageBubble(labelText, left, top - 16);
                    } else
                    {
                        // Centres the label horizontally: left 40 and right 120 give halfWidth 40
                        // and a label x of 80.
                        int halfWidth = (right - left) / 2;
                        int offset;
                        // A spot at top 0 has no room above, so a negative offset puts the label
                        // 32 below it instead.
                        if(top != 0)
                        {
                            offset = 16;
                        } else
                        {
                            offset = -32;
                        }

                        this.label = new MessageBubble(labelText, left + halfWidth, top - offset);
                    }

                    main.SafeAccess.castButton(this).data = new MenuButton(null, this, 2, this);
                    main.SafeAccess.castButton(this).icon = true;
                    main.SafeAccess.castButton(this).selected = false;
                    Display2.addWidget(main.SafeAccess.castButton(this));
                }

                Display2.addWidget(Geometry.getCurrentScreen(), this);
                return;
            }

            // Also reached on screen type 47; when Collision.isEmpty() is true, a spot whose top
            // is greater than 150 gets no label or registration.
            if(top <= 150 || !Collision.isEmpty())
            {
                int halfWidth = (right - left) / 2;
                int offset;
                // The label is placed above the bottom edge, 24 pixels up for spots right of x 100
                // and 48 otherwise: left 40, right 120, bottom 200 give a label at (80, 152).
                if(left > 100)
                {
                    offset = 24;
                } else
                {
                    offset = 48;
                }

                this.label = new MessageBubble(labelText, halfWidth + left, bottom - offset);
                main.SafeAccess.castButton(this).data = new MenuButton(null, this, 1, this);
                main.SafeAccess.castButton(this).icon = true;
                main.SafeAccess.castButton(this).selected = false;
                Display2.addWidget(main.SafeAccess.castButton(this));
                Display2.addWidget(Geometry.getCurrentScreen(), this);
                return;
            }
        }
    }

    @Override
    public final void onValue(int action, Object source)
    {
        // Action values other than 1 and 2 are ignored.
        if(action == 1)
        {
            // centerX is the midpoint of the two values; centerY starts at the top edge.
            int centerX = (Clock.getPosition(this) + Renderer.getWidthOf(this)) / 2;
            int centerY = main.GuardedAccessor.getTopOf(this);
            // When the top lies more than 24 below the bottom value, the target is moved to their
            // vertical midpoint, for example top 100 and bottom 40 give 70.
            if(main.GuardedAccessor.getTopOf(this) > Collision.getBottomOf(this) + 24)
            {
                centerY = (Collision.getBottomOf(this) + main.GuardedAccessor.getTopOf(this)) / 2;
            }

            // Clears the pending event code before the actor gets its new target, so the same
            // event is not handled twice.
            Geometry.getEventState().eventCode = 0;
            Display2.getFocusBase().data = new MoveTarget(centerX, centerY);
            Actor2 focus = Display2.getFocusBase();
            // Face towards the target position
            int direction;
            if(Geometry.getDirectionOf(Display2.getFocusBase()) - main.SafeAccess.xorToString(main.GuardedAccessor.getLeftOf(Display2.getFocusBase())) > 0)
            {
                // A positive difference faces the actor in the -1 direction; zero or negative
                // faces it in the +1 direction.
                direction = -1;
            } else
            {
                direction = 1;
            }

            focus.facingDir = direction;
            Geometry.setRoot(main.GuardedAccess.getRoot());
        } else
        if(action == 2)
        {
            Geometry.getEventState().eventCode = 0;
            // An actor that already holds a current item gives up focus at once and does not move.
            if(Clock.getCurrentItem(Display2.getFocusBase()) != null)
            {
                Geometry.setRoot(main.GuardedAccess.getRoot());
                Display2.clearFocus();
                main.GuardedAccessor.setFocus(main.GuardedAccess.getRoot());
                Actor2.wasTriggered = true;
                return;
            }

            // With a target set, the root takes focus, both actor flags are raised and the
            // renderer is reset and refreshed before focus is cleared.
            if(Clock.getTarget(Display2.getFocusBase()) != null)
            {
                Geometry.setRoot(main.GuardedAccess.getRoot());
                Display2.setFocusRoot(main.GuardedAccess.getRoot());
                Actor2.special = true;
                Actor2.wasTriggered = true;
                Renderer.resetAll();
                Renderer.refresh();
                Display2.clearFocus();
                return;
            }

            // Unlike action 1, the vertical target here is always the top edge, with no midpoint
            // adjustment.
            int centerX = (Clock.getPosition(this) + Renderer.getWidthOf(this)) / 2;
            short centerY = main.GuardedAccessor.getTopOf(this);
            Display2.getFocusBase().data = new MoveTarget(centerX, centerY);
            Actor2 focus = Display2.getFocusBase();
            int direction;
            if(Geometry.getDirectionOf(Display2.getFocusBase()) - main.SafeAccess.xorToString(main.GuardedAccessor.getLeftOf(Display2.getFocusBase())) > 0)
            {
                direction = -1;
            } else
            {
                direction = 1;
            }

            focus.facingDir = direction;
            // Queues a second MenuButton with code 2 on the actor as its next action after the
            // move.
            Display2.getFocusBase().action = new MenuButton(null, this, 2, null);
        }

    }
}
