/*
 * Countdown timers identified by a short code, held in two shared vectors: active reminders from
 * GameAccessors2.getActiveReminders() and queued ones from GameAccessors.getQueuedReminders().
 * setup() or the two-argument constructor splits a duration into minutes and seconds and stamps
 * the start and last-update times. restart() resets the duration and clears the expired flag.
 * tick(), called repeatedly, lowers the count once per second and, when minutes go negative,
 * removes the reminder from the active list or moves it to the queued list. The static lookups
 * scan those vectors linearly by code.
 */
package unnamed;

import java.util.Vector;

public final class Reminder {
    /**
     * Fixed table returned by getCodes(); clears() nulls it.
     */
    private static short[] codes;
    public short code;
    public int seconds;
    public int minutes;
    private long startTime;
    private long lastUpdate;
    /**
     * setup() sets this and restart() clears it; in tick() it decides whether a finished reminder
     * is dropped or queued.
     */
    private boolean expired;
    /**
     * True when setup() got a duration of -1; tick() skips queuing while isInfinite() reports it.
     */
    private boolean infinite;
    private String label;

    static {
        Static.regClass(39);
        cinitclone();
    }

    public static void cinitclone() {
        Reminder.codes = new short[] {'\u04d2', '\u0ac2', '\u0c4e'};
    }

    public Reminder() {
        this.seconds = 0;
    }

    /**
     * Splits the total seconds: 125 gives minutes 2 and seconds 5; both timestamps start at the
     * current time.
     */
    public Reminder(short code, int totalSeconds) {
        this.code = (short) code;
        this.minutes = totalSeconds / 60;
        this.seconds = totalSeconds % 60;
        long l;
        this.startTime = l = (this.lastUpdate = GameAccessors.currentTimeMillis());
    }

    public static String getLabel(Reminder reminder) {
        String label;
        if (Accessors2.guardState() < 0) {
            label = ((Reminder) reminder).label;
        } else {
            label = null;
        }
        return label;
    }

    /**
     * Linear scan of the active list that stops at the first match, re-reading the size on each
     * pass; an empty list gives false.
     */
    public static boolean containsCode(int code) {
        boolean found = false;
        for (int index = 0; index < Geometry.sizeOf(GameAccessors2.getActiveReminders()); index++) {
            if (GameAccessors.getCode((Reminder) Accessors2.elementAt(GameAccessors2.getActiveReminders(), index)) == code) {
                found = true;
                break;
            }
        }

        return found;
    }

    /**
     * The same scan over the queued list.
     */
    public static boolean containsQueuedCode(int code) {
        boolean found = false;
        for (int index = 0; index < Geometry.sizeOf(GameAccessors.getQueuedReminders()); index++) {
            if (GameAccessors.getCode((Reminder) Accessors2.elementAt(GameAccessors.getQueuedReminders(), index)) == code) {
                found = true;
                break;
            }
        }

        return found;
    }

    /**
     * Returns the first active reminder with the code, or null when none matches or the list is
     * empty.
     */
    public static Reminder findByCode(int code) {
        int index = 0;
        Reminder result;
        while (true) {
            if (index >= Geometry.sizeOf(GameAccessors2.getActiveReminders())) {
                result = null;
                return result;
            }

            Reminder candidate;
            result = candidate = (Reminder) Accessors2.elementAt(GameAccessors2.getActiveReminders(), index);
            if (GameAccessors.getCode(candidate) == code) {
                break;
            }

            index++;
        }

        return result;
    }

    /**
     * Queued-list counterpart of findByCode(), with the same null result when nothing matches.
     */
    public static Reminder findQueuedByCode(int code) {
        int index = 0;
        Reminder result;
        while (true) {
            if (index >= Geometry.sizeOf(GameAccessors.getQueuedReminders())) {
                result = null;
                return result;
            }

            Reminder candidate;
            result = candidate = (Reminder) Accessors2.elementAt(GameAccessors.getQueuedReminders(), index);
            if (GameAccessors.getCode(candidate) == code) {
                break;
            }

            index++;
        }

        return result;
    }

    public static short[] getCodes() {
        short[] codes;
        if (GameAccessors2.guardCount() <= 0) {
            codes = Reminder.codes;
        } else {
            codes = null;
        }
        return codes;
    }

    public static boolean isInfinite(Reminder reminder) {
        boolean infinite;
        if (Accessors.guardMode() < 0) {
            infinite = ((Reminder) reminder).infinite;
        } else {
            infinite = false;
        }
        return infinite;
    }

    private static boolean isExpired(Reminder reminder) {
        boolean expired;
        if (main.Core.guardValue() >= 0) {
            expired = ((Reminder) reminder).expired;
        } else {
            expired = false;
        }
        return expired;
    }

    /**
     * startTime is restamped with the current time on every call and compared with lastUpdate, so
     * the count drops at most once per second however often tick() runs.
     */
    public final void tick() {
        this.startTime = GameAccessors.currentTimeMillis();
        Reminder reminder = this;
        long startTime;
        if (GameAccessors.getSaltCode() > 0) {
            startTime = ((Reminder) reminder).startTime;
        } else {
            startTime = 0L;
        }

        long l = startTime;
        Reminder current = this;
        long lastUpdate;
        if (Accessors.guardMode() < 0) {
            lastUpdate = ((Reminder) current).lastUpdate;
        } else {
            lastUpdate = 0L;
        }

        // Count down once per second
        if (l - lastUpdate >= 1000L) {
            this.lastUpdate = GameAccessors.currentTimeMillis();
            // When seconds reach 0 they restart at 60 and one minute is taken: minutes 0 with
            // seconds 1 becomes seconds 60 with minutes -1, which ends the reminder below.
            this.seconds = main.Core.getSeconds(this) - 1;
            if (main.Core.getSeconds(this) <= 0) {
                this.seconds = 60;
                this.minutes = Accessors2.getMinutes(this) - 1;
            }
        }

        // A finished reminder that is not expired (after restart) leaves the active list.
        // An expired, non-infinite one moves from the active list to the queued list, once only.
        if (Accessors2.getMinutes(this) < 0 && !isExpired(this)) {
            Vector vector = GameAccessors2.getActiveReminders();
            Reminder target = this;
            Vector list = vector;
            boolean removeElement;
            if (main.Screen.guardFlag() >= 0) {
                removeElement = ((Vector) list).removeElement(target);
            } else {
                removeElement = false;
            }

            boolean removed = removeElement;
        }

        if (Accessors2.getMinutes(this) < 0 && isExpired(this) && !isInfinite(this)
                && !GameAccessors.getQueuedReminders().contains(this)) {
            main.Core.addElement(GameAccessors.getQueuedReminders(), this);
            GameAccessors2.getActiveReminders().removeElement(this);
        }
    }

    /**
     * A duration of -1 marks an infinite reminder; Java division then gives minutes 0 and seconds
     * -1, so after the first counted second the seconds wrap to 60 and minutes become -1.
     */
    public final void setup(byte code, String label, int duration) {
        if (duration == -1) {
            this.infinite = true;
        } else {
            this.infinite = false;
        }

        this.expired = true;
        this.minutes = duration / 60;
        this.seconds = duration % 60;
        this.code = (short) code;
        long l;
        this.startTime = l = (this.lastUpdate = GameAccessors.currentTimeMillis());
        this.label = label;
    }

    /**
     * Resets the duration and clears expired, so when this run finishes tick() takes the removal
     * path rather than the queuing one.
     */
    public final void restart(int duration) {
        this.minutes = duration / 60;
        this.seconds = duration % 60;
        long l;
        this.startTime = l = (this.lastUpdate = GameAccessors.currentTimeMillis());
        this.expired = false;
    }

    /**
     * Nulls the code table; the instance fields are left untouched.
     */
    public static void clears() {
        Reminder.codes = null;
    }
}
