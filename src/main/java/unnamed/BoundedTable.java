/*
 * A Hashtable tagged with a label that prints a warning line, including the label, to standard
 * error on each put once isEmptyString reports more than 1000. It still stores the entry, so no
 * size limit is enforced. clear, put and remove each run their superclass call inside
 * synchronized(this).
 */
package unnamed;

import java.io.PrintStream;
import java.util.Hashtable;

import main.GuardedAccess;
import main.GuardedAccessor;
import main.Platform;
import main.SafeAccess;

public final class BoundedTable extends Hashtable
{

    /**
     * The label is fixed here and only appears in the warning text.
     */
    public BoundedTable(String s)
    {
        label = s;
    }

    @Override
    public final void clear()
    {
        synchronized(this)
        {
            super.clear();
        }
    }

    @Override
    public final Object put(Object obj, Object obj1)
    {
        Object obj2;
        synchronized(this)
        {
            // The size check and the insert run under one lock, so no other thread can change the
            // table between them.
            if(GameAccessors2.isEmptyString(this) > 1000)
            {
                PrintStream ps = CommandHandler.getStdErr();
                StringBuffer sb = new StringBuffer(GameAccessors2.getStringEn(getCodes(), 0, 49, 2787));
                BoundedTable o = this;
                // The label is read only when Platform.state() is non-negative; otherwise null is
                // appended to the message.
                String lbl = Platform.state() >= 0 ? o.label : null;
                GuardedAccess.printLine(ps, SafeAccess.toStringSafe(GuardedAccessor.appendStringToBuffer(sb, lbl)));
            }
            obj2 = super.put(obj, obj1);
        }
        return obj2;
    }

    @Override
    public final Object remove(Object obj)
    {
        Object gameObj;
        synchronized(this)
        {
            gameObj = super.remove(obj);
        }
        return gameObj;
    }

    private static short codes[];
    private String label;

    static 
    {
        Static.regClass(10);
        cinitclone();
    }


    public static void cinitclone()
    {
        codes = (new short[] {
            2731, 2722, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 
            2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 
            2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 2736, 
            2736, 2736, 2736, 2736, 2736, 2736, 2755, 2701, 2690, 2702, 2694, 2782, 
            2755
        });
    }

    /**
     * Returns the message table only while Accessors.getDefaultString() is negative, otherwise
     * null.
     */
    private static short[] getCodes()
    {
        return Accessors.getDefaultString() < 0 ? codes : null;
    }

    public static void clears()
    {
        codes = null;
    }
}
