package game;

import app.main.FieldAccessors;
import app.main.FieldReaders;
import app.main.GameStateAccessors;
import app.main.GuardedAccess;

/**
 * Thread that emits one part of a text at a time, advancing once per frame until
 * GameHelper.hasMore() returns false.
 */
public final class TextScroller extends Thread {
	/** Pause between two parts, read by GameHelper.nextFrame; no copy gives its value. */
	public static long delay;
	/** Top edge of the item details box, read through GuardedAccess.boxTop (pair of boxLeft). */
	public static int boxTop;
	/** Text that run() emits part by part, read through Accessors.readScrollText; no copy sets it. */
	public static String text;
	/** Left edge and text colour of the item details box; read through Collision.boxLeft and Collision.textColor. */
	public static int boxLeft;
	public static int textColor;
	private int index = 0;

	public static boolean active = false;

	@Override
	public final void run() {
        int from = 0;
        try {
            String text = Accessors.readScrollText();
            short[] data = (Accessors.hashGuard() <= 0) ? values : null;
            String separator = GameStateAccessors.xorShortsToString(data, 0, 1, 2759);
    
            Atlas v = new Atlas(Accessors.emptyString());
    
            // The split loop only emits a part when a separator follows it, so a trailing
            // separator is appended to make the last part count too.
            if (!GameStateAccessors.endsWithString(text, separator)) {
                StringBuilder textSB = new StringBuilder(GameHelper.asText(text));
                textSB = GuardedAccess.appendText(textSB, separator);
                text = GameStateAccessors.stringOf(textSB);
            }
    
            // split the text into parts at each separator
            int ltos = Accessors.indexOfStr(text, separator);
            while (ltos != -1) {
                StaticHelpers.addElement(v, FieldReaders.substringOf(text, from, ltos));
    
                // The next search starts just past this separator, so two separators in a row
                // yield an empty part.
                from = StaticHelpers.lengthOf(separator) + ltos;
    
                ltos = GameHelper.indexOf(text, separator, from);
            }
    
            String[] parts = new String[StaticHelpers.sizeOf(v)];
            if (Accessors.hashGuard() < 0) {
                v.copyInto((Object[]) parts);
            }
    
            // show the parts one after another, starting over after the last
            while (GameHelper.hasMore()) {
                Dispatch.emit(GuardedAccess.getRoot(), parts[currentIndex(this)]);
                // The index wraps to 0 after the last part so the parts repeat; with 3 parts it
                // runs 0, 1, 2, 0.
                this.index = currentIndex(this) + 1;
                if (currentIndex(this) == parts.length) {
                    this.index = 0;
                }
                FieldReaders.enqueue(GameHelper.nextFrame());
            }
    
        } catch (Exception objEx) {}
    }

    private static int currentIndex(TextScroller instance) {
        return (EventRouter.getHashValue() < 0) ? instance.index : 0;
    }

    private static short[] values;

    public static void initValues() {
        values = new short[] {
            (short) 2812
        };
        FieldAccessors.markInit(2);
        if (FieldReaders.guardCode() < 0) {
        }
    }

    public static void clearStatics() {
        TextScroller.active = false;
        TextScroller.values = null;
    }

	static {
		Static.regClass(69);
		initValues();
	}
}
