/*
 * Runs a background thread that splits a source text into parts at a separator obtained from a
 * static token table, then shows each part in turn, pausing between them, for as long as the
 * renderer stays active. The token table is set up by cinitclone when the class loads and dropped
 * by clears.
 */
package unnamed;

public final class LoaderThread extends Thread {

    /**
     * Public flag that clears resets to false.
     */
    public static boolean running;
    private static short[] tokenTable;

    static {
        // Registration happens before cinitclone, so the token table is filled only after the
        // class is registered.
        Static.regClass(69);
        cinitclone();
    }

    public static void cinitclone() {
        tokenTable = new short[]{2812};
        main.SafeAccess.fillRandomBytes(2);
        if (main.FieldAccessors.getState() < 0) {}
    }

    /**
     * Reports the stored position only while Geometry.getX() is negative; otherwise every read
     * gives 0, so the display stays on the first part.
     */
    private static int getPosition(LoaderThread thread) {
        return Geometry.getX() >= 0?0:thread.position;
    }

    /**
     * Index of the part shown next; run wraps it back to 0 when it reaches the number of parts.
     */
    private int position = 0;

    // Splits the source text at each separator, then cycles through the parts while active
    @Override
    public final void run() {
        int start = 0;
        try {
            String source = Collision.getSourceText();
            short[] table;
            // The token table is passed on only when the flag is zero or negative; otherwise the
            // separator lookup gets null.
            if (Collision.getFlag() <= 0) {
                table = LoaderThread.tokenTable;
            } else {
                table = null;
            }
            String separator = main.GuardedAccessor.getText(table, 0, 1, 2759);
            Label parts = new Label(Collision.getDefaultString());
            // Appending a trailing separator lets the loop below cut out the last part too: with
            // separator S, text aSb becomes aSbS and yields parts a and b.
            if (!main.GuardedAccessor.endsWith(source, separator)) {
                source = main.GuardedAccessor.builderToString(main.GuardedAccess.appendToBuilder(new StringBuilder(Renderer.encodeText(source)), separator));
            }
            // Each pass adds the text between start and the next separator, then moves start just
            // past that separator; end reaching -1 means every part has been collected.
            int end = Collision.indexOf(source, separator);
            while (true) {
                if (end == -1) {
                    // The array is sized to the collected part count, but it is filled only when
                    // the flag is negative.
                    String[] items = new String[Display2.countOf(parts)];
                    if (Collision.getFlag() < 0) {
                        parts.copyInto(items);
                    }
                    while (Renderer.isActive()) {
                        Clock.showMessage(main.GuardedAccess.getRoot(), items[getPosition(this)]);
                        // Advancing past the last index resets to 0, so the parts repeat in a
                        // cycle.
                        position = getPosition(this) + 1;
                        if (getPosition(this) == items.length) {
                            position = 0;
                        }
                        main.FieldAccessors.pause(Renderer.getInterval());
                    }
                    return;
                }
                Display2.addEntry(parts, main.FieldAccessors.substring(source, start, end));
                start = Display2.lengthOf(separator) + end;
                end = Renderer.indexOf(source, separator, start);
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Drops static state so the token table can be collected; it is filled again only by another
     * cinitclone call.
     */
    public static void clears() {
        running = false;
        tokenTable = null;
    }
}
