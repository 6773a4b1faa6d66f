/*
 * Holds static cursor and targeting state: position, mode, phase and flags. initView sets it from
 * the current selection, focusItem from a list item, and selectTarget from the highlighted or
 * first eligible actor. Each entry point writes the shared statics directly, and clears() returns
 * all twelve of them to zero or false.
 */
package unnamed;

import main.FieldAccessors;
import main.GuardedAccess;
import main.GuardedAccessor;
import main.SafeAccess;

public final class GameState
{
    public String title;
    public String message;
    public short iconId;
    public boolean selected;

    static 
    {
        Static.regClass(68);
        cinitclone();
    }


    public static void cinitclone()
    {
        SafeAccess.register(100);
        if(Accessors.getDefaultString() < 0)
        {
        }
    }

    /**
     * When the root is empty, hasTarget is cleared. When a selection exists, the cursor moves to
     * it, phase restarts at 0, active is set, and mode becomes 1 only in auto mode.
     */
    public static void initView()
    {
        if(Accessors2.isEmpty(Accessors.getRoot()))
            hasTarget = false;
        if(FieldAccessors.getSelection() != null)
        {
            cursorX = CommandHandler.getPosX(FieldAccessors.getSelection());
            cursorY = GameAccessors.lookupCode(FieldAccessors.getSelection());
            phase = 0;
            active = true;
            mode = GameAccessors.isAutoMode() ? 1 : 0;
        }
    }

    public static void focusItem(int index)
    {
        if(Accessors2.isEmpty(Accessors.getRoot()))
            return;
        // Indices up to size - 1 pass this check. With 4 items, index 3 is accepted and 4 is
        // ignored. A negative index is not rejected here.
        if(CommandHandler.getSize(FieldAccessors.getItems()) - 1 >= index)
        {
            ListItem l = (ListItem) Accessors2.getQueueOf(FieldAccessors.getItems(), index);
            // The cursor sits at the item's horizontal centre, 30 below its Y. For example, X 40
            // and width 60 give cursorX 70.
            cursorX = GuardedAccess.getItemX(l) + FieldAccessors.getWidth(l) / 2;
            cursorY = GameAccessors2.getItemY(l) + 30;
            hasTarget = !FieldAccessors.isBlockedItem(l) && Accessors2.isPanelKind(l);
            mode = 0;
            active = true;
            phase = 0;
            if(!GameAccessors.isAutoMode())
                hasTarget = false;
        }
    }

    /**
     * The first pass only learns whether any actor is highlighted. In the second pass, the first
     * highlighted actor takes the cursor, at its offset with Y + 5. If none is highlighted, the
     * first actor with a non-zero grid value is marked selected, and earlier actors with zero are
     * unmarked.
     */
    public static void selectTarget()
    {
        mode = 1;
        if(Accessors2.isEmpty(Accessors.getRoot()))
            hasTarget = false;
        boolean flag = false;
        for(int i = 0; i < CommandHandler.getSize(SafeAccess.getCount()); i++)
        {
            if(!GuardedAccessor.isHighlighted((Actor2) Accessors2.getQueueOf(SafeAccess.getCount(), i)))
                continue;
            flag = true;
            break;
        }

        for(int j = 0; j < CommandHandler.getSize(SafeAccess.getCount()); j++)
        {
            Actor2 actor = (Actor2) Accessors2.getQueueOf(SafeAccess.getCount(), j);
            if(GuardedAccessor.isHighlighted(actor))
            {
                cursorX = FieldAccessors.getOffsetX(actor);
                cursorY = FieldAccessors.getOffsetY(actor) + 5;
                active = true;
                // A highlighted actor with grid value 0 is unmarked, even though the cursor still
                // moves to it.
                if(GuardedAccess.getGridValue(actor) == 0)
                    actor.selected = false;
                break;
            }
            if(!flag)
                if(GuardedAccess.getGridValue(actor) != 0)
                {
                    actor.selected = true;
                    break;
                } else
                {
                    actor.selected = false;
                }
        }

    }

    public static int cursorX;
    public static int cursorY;
    public static int mode;
    public static int tick;
    public static boolean paused;
    public static boolean dirty;
    public static boolean redraw;
    public static boolean hasTarget;
    public static boolean active;
    public static int phase;
    public static boolean locked;
    public static boolean visible;

    /**
     * Resets every static field; the instance fields are left alone.
     */
    public static void clears()
    {
        cursorX = 0;
        cursorY = 0;
        mode = 0;
        tick = 0;
        paused = false;
        dirty = false;
        redraw = false;
        hasTarget = false;
        active = false;
        phase = 0;
        locked = false;
        visible = false;
    }
}
