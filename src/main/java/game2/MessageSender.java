/*
 * Runs as a thread that splits the text from Collision.messageText() into segments at a separator
 * decoded from keys. While Renderer.isRunning() holds, it shows one segment per pass through
 * Clock.showMessage, advances a wrapping index, and pauses for Renderer.frameDelay() between
 * passes. The instance field index is the only per-instance state. keys is static, filled by
 * cinitclone() and cleared by clears().
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

final public class MessageSender extends Thread {
    static {
        Static.regClass(69);
        cinitclone();
    }

    public static boolean initialized;

    private static short[] keys;

    private int index = 0;

    public static void cinitclone() {
        keys = new short[]{2812};
        StaticFieldAccessors.markLoaded(2);
        if (FieldAccessor.guardValue() < 0) {
        }
    }

    /**
     * Reads index only when Geometry.guardValue() is negative; otherwise it returns 0, so the loop
     * would pick the first tag on every pass.
     */
    private static int getIndex(final MessageSender sender) {
        return Geometry.guardValue() < 0 ? sender.index : 0;
    }

    @Override
    public void run() {
        int pos = 0;
        try {
            String queue = Collision.messageText();
            // The separator is decoded from keys only when Collision.guardValue() is not positive;
            // msgs is presized to Collision.messageCount().
            String sep = StateAccessors.decode(Collision.guardValue() <= 0 ? keys : null, 0, 1, 2759);
            BufferList msgs = new BufferList(Collision.messageCount());

            // Appending a missing trailing separator lets the split loop also collect the last
            // segment; for a text aSb with separator S, the text becomes aSbS and yields a and b.
            if (!StateAccessors.endsWith(queue, sep)) {
                queue = StateAccessors.asString(ValueAccessors.append(new StringBuilder(Renderer.textOf(queue)), sep));
            }

            int idx = Collision.indexOf(queue, sep);

            // split the queue at each separator
            while (idx != -1) {
                Display2.add(msgs, FieldAccessor.substring(queue, pos, idx));
                // The next search starts just past the separator, and pos also marks where the
                // next segment begins.
                pos = Display2.lengthOf(sep) + idx;
                idx = Renderer.indexOf(queue, sep, pos);
            }

            // tags is sized from msgs but filled only when Collision.guardValue() is negative;
            // otherwise its entries stay null.
            String[] tags = new String[Display2.sizeOf(msgs)];
            if (Collision.guardValue() < 0) {
                msgs.copyInto(tags);
            }

            // Loops until Renderer.isRunning() turns false; any exception ends the thread through
            // the empty catch.
            while (Renderer.isRunning()) {
                String tag = tags[getIndex(this)];
                Clock.showMessage(ValueAccessors.context(), tag);
                // Advances and wraps: with three tags, index runs 0, 1, 2 and is set back to 0
                // when it reaches 3.
                index = getIndex(this) + 1;
                if (getIndex(this) == tags.length) {
                    index = 0;
                }
                FieldAccessor.pause(Renderer.frameDelay());
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Resets the static flag and drops the key table built in cinitclone().
     */
    public static void clears() {
        initialized = false;
        keys = null;
    }
}
