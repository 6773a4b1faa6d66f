/*
 * Countdown entries kept in two shared Vectors: the main list from GameHelper.getItemList() and a
 * second list from Dispatch.getOtherList(). An entry splits a minute count into hours and seconds
 * and records wall-clock stamps. tick, called repeatedly, lowers the count at most once per call
 * after 1000 ms have passed. Once hours drops below zero, tick removes the entry or moves it to
 * the second list. init arms an active entry and reset rearms it as inactive; lookups scan either
 * list for the first entry whose kind matches an id.
 */
package game;

import app.main.FieldAccessors;
import app.main.GuardedAccess;
import java.util.Vector;

public final class ScheduledItem {

    /** The level a part belongs to; read through Clock.partLevel. */
    public int level;

    /**
     * Holds the remainder of the minute count. tick lowers it by one and rewinds it to 60 when it
     * reaches zero or below.
     */
    public int seconds = 0;
    /**
     * Whole hours of the minute count; dropping below zero ends the countdown in tick.
     */
    public int hours;
    public short kind;

    /**
     * Set by init and cleared by reset; decides whether an expired entry is removed or moved.
     */
    private boolean active;
    private static short[] table;
    /**
     * True when init received -1. That value gives hours 0 and seconds -1, because the Java
     * remainder keeps the sign.
     */
    private boolean permanent;
    /**
     * Time of the last decrement, compared in tick against the fresh timestamp.
     */
    private long lastTick;
    /**
     * Overwritten with the current time at the start of every tick.
     */
    private long createdAt;

    private String label;

    static {
        Static.regClass(39);
        cinitclone();
    }

    public static void cinitclone() {
        table = new short[]{1234, 2754, 3150};
    }

    public ScheduledItem() {
    }

    /**
     * 125 minutes gives hours 2 and seconds 5. active and permanent stay false and label stays
     * null.
     */
    public ScheduledItem(short code, int minutes) {
        this.kind = (short)code;

        this.hours = minutes / 60;
        this.seconds = minutes % 60;

        long now = Dispatch.nowMillis();
        this.lastTick = now;
        this.createdAt = now;
    }


    public static String getLabel(ScheduledItem item) {
        return StaticHelpers.computeHash() < 0?item.label:null;
    }

    /**
     * Linear scan comparing each entry's kind, stopping at the first match.
     */
    public static boolean containsId(int id) {
        boolean found = false;

        for(int index = 0; index < EventRouter.sizeOf(GameHelper.getItemList()); ++index) {
            if(Dispatch.getKindOf((ScheduledItem) StaticHelpers.getElementAt(GameHelper.getItemList(), index)) == id) {
                found = true;
                break;
            }
        }

        return found;
    }

    /**
     * Same scan as containsId, over the second list.
     */
    public static boolean containsIdInOther(int id) {
        boolean found = false;

        for(int index = 0; index < EventRouter.sizeOf(Dispatch.getOtherList()); ++index) {
            if(Dispatch.getKindOf((ScheduledItem) StaticHelpers.getElementAt(Dispatch.getOtherList(), index)) == id) {
                found = true;
                break;
            }
        }

        return found;
    }

    /**
     * Returns the first match, or null when there is none or the list is empty.
     */
    public static ScheduledItem findById(int id) {
        for(int index = 0; index < EventRouter.sizeOf(GameHelper.getItemList()); ++index) {
            ScheduledItem item;
            if(Dispatch.getKindOf(item = (ScheduledItem) StaticHelpers.getElementAt(GameHelper.getItemList(), index)) == id) {
                return item;
            }
        }

        return null;
    }

    /**
     * Same as findById, over the second list.
     */
    public static ScheduledItem findByIdInOther(int id) {
        for(int index = 0; index < EventRouter.sizeOf(Dispatch.getOtherList()); ++index) {
            ScheduledItem item;
            if(Dispatch.getKindOf(item = (ScheduledItem) StaticHelpers.getElementAt(Dispatch.getOtherList(), index)) == id) {
                return item;
            }
        }

        return null;
    }

    /**
     * Returns the three-entry table only while isReadyState() is zero or negative, otherwise null.
     */
    public static short[] getTable() {
        return GameHelper.isReadyState() <= 0?table:null;
    }

    /**
     * Reports false whenever hashGuard() is zero or positive, whatever the flag holds.
     */
    public static boolean isPermanent(ScheduledItem item) {
        return Accessors.hashGuard() < 0?item.permanent:false;
    }



    /**
     * Reports false whenever computeHashBase() is negative.
     */
    private static boolean isActive(ScheduledItem item) {
        return FieldAccessors.computeHashBase() >= 0?item.active:false;
    }

    /**
     * Only one decrement happens per call, however long the gap since the last one: a 3500 ms gap
     * still lowers seconds by just one.
     */
    public final void tick() {
        this.createdAt = Dispatch.nowMillis();

        long now = Dispatch.getTimerGuard() > 0?this.createdAt:0L;
        long lastTime = Accessors.hashGuard() < 0?this.lastTick:0L;

        if(now - lastTime >= 1000L) {
            this.lastTick = Dispatch.nowMillis();
            this.seconds = FieldAccessors.getSeconds(this) - 1;
            // Rollover example: seconds going from 1 to 0 sets seconds to 60 and lowers hours by
            // one; from hours 0 that gives -1, and the entry expires.
            if(FieldAccessors.getSeconds(this) <= 0) {
                this.seconds = 60;
                this.hours = StaticHelpers.getHoursLeft(this) - 1;
            }
        }

        // Once hours goes below zero, an inactive item is removed from the item list. An active,
        // non-permanent item instead moves from the item list to the other list, once only.
        if(StaticHelpers.getHoursLeft(this) < 0 && !isActive(this)) {
            Vector items = GameHelper.getItemList();
            boolean removed = GuardedAccess.getMagicGate() >= 0?items.removeElement(this):false;
        }

        if(StaticHelpers.getHoursLeft(this) < 0 && isActive(this) && !isPermanent(this)
                && !Dispatch.getOtherList().contains(this)) {
            // The entry is added before it is removed, so it stays in at least one list
            // throughout.
            FieldAccessors.addItem(Dispatch.getOtherList(), this);
            GameHelper.getItemList().removeElement(this);
        }

    }

    /**
     * The code byte is widened to short with its sign: (byte)-1 becomes kind -1.
     */
    public final void init(byte code, String label, int minutes) {
        this.permanent = (minutes == -1);
        this.active = true;

        this.hours = minutes / 60;
        this.seconds = minutes % 60;

        this.kind = (short)code;
        long now = Dispatch.nowMillis();
        this.lastTick = now;
        this.createdAt = now;
        this.label = label;
    }


    /**
     * Marks the entry inactive, so on expiry tick removes it instead of moving it. permanent and
     * label keep their values.
     */
    public final void reset(int minutes) {

        this.hours = minutes / 60;
        this.seconds = minutes % 60;
        long now= Dispatch.nowMillis();
        this.lastTick = now;
        this.createdAt = now;
        this.active = false;
    }

    /**
     * Drops only the static table; the lists are held elsewhere.
     */
    public static void clears() {
        table = null;
    }
}
