/*
 * Reads and writes stored settings and builds the option and menu label arrays kept in Assets.
 * toggleFlag(), toggleMode() and reportStatus() each store a setting under a key decoded from the
 * static keys table. The toggles then call ValueAccessors.applyChanges(), while reportStatus()
 * posts the status key. buildConfig() and buildDisplayStrings() choose labels from the current
 * target, settings, status and mode. obtainInstance() lazily creates a singleton, and clears()
 * drops it along with the key table.
 */
package game2;

import app.main2.FieldAccessor;
import app.main2.Platform;
import app.main2.StateAccessors;
import app.main2.StaticFieldAccessors;
import app.main2.ValueAccessors;

final public class StatusReporter {

    private static short[] keys;

    private static short[] getKeys() {
        return Collision.guardValue() < 0 ? keys : null;
    }

    /**
     * Returns instance only when ValueAccessors.guardValue() is non-negative; obtainInstance
     * relies on it.
     */
    private static StatusReporter currentInstance() {
        return (ValueAccessors.guardValue() >= 0) ? instance : null;
    }

    static {
        Static.regClass(118);
        cinitclone();
    }

    private static StatusReporter instance;

    public static void cinitclone() {
        keys = new short[]{2529, 2530, 2554, 2506, 2559, 2540, 2557, 2533, 2532, 2542, 1345, 1346, 1370, 1386, 1375,
                1356, 1373, 1349, 1348, 1358, 1612, 1622, 1653, 1604, 1612, 1611, 1617, 1636, 1616, 1623, 1604, 2582,
                2572, 2607, 2590, 2582, 2577, 2571, 2622, 2570, 2573, 2590, 1999, 1984, 1999, 1986, 1985, 1993, 2146,
                2157, 2146, 2159, 2156, 2148};
        StaticFieldAccessors.markLoaded(57);
        if (Renderer.guardValue() <= 0) {
        }
    }

    /**
     * Restores a stored value and state first, then passes the same settings object to Collision
     * and then to StaticFieldAccessors.
     */
    public static void applySettings() {
        Display2.restoreValue(Clock.storedValue());
        ValueAccessors.restoreState(Collision.storedState());
        Collision.applySettings(FieldAccessor.settings());
        StaticFieldAccessors.applySettings(FieldAccessor.settings());
    }

    /**
     * Builds ten labels when the setting is enabled and the target's item has a count of at least
     * 2, and nine otherwise. When the target has the extra option it is inserted fourth, giving 11
     * or 10.
     */
    public static void buildConfig() {
        if (Clock.isEnabled(FieldAccessor.settings()) && Clock.itemOf(Display2.currentTarget()) != null &&
                Geometry.countOf(Clock.itemOf(Display2.currentTarget())) >= 2) {
            // Only this branch appends the last option, after the ninth.
            Assets.optionLabels = new String[]{Geometry.firstOptionText(), Geometry.secondOptionText(), StaticFieldAccessors.thirdOptionText(), StaticFieldAccessors.fourthOptionText(), Display2.fifthOptionText(), ValueAccessors.sixthOptionText(), Clock.seventhOptionText(), Collision.eighthOptionText(), Geometry.ninthOptionText(), FieldAccessor.lastOptionText()};

            if (ValueAccessors.hasExtraOption(Display2.currentTarget())) {
                // Replaces the array just built instead of inserting into it.
                Assets.optionLabels = new String[]{Geometry.firstOptionText(), Geometry.secondOptionText(), StaticFieldAccessors.thirdOptionText(), StaticFieldAccessors.extraOptionText(), StaticFieldAccessors.fourthOptionText(), Display2.fifthOptionText(), ValueAccessors.sixthOptionText(), Clock.seventhOptionText(), Collision.eighthOptionText(), Geometry.ninthOptionText(), FieldAccessor.lastOptionText()};
            }
        } else {
            Assets.optionLabels = new String[]{Geometry.firstOptionText(), Geometry.secondOptionText(), StaticFieldAccessors.thirdOptionText(), StaticFieldAccessors.fourthOptionText(), Display2.fifthOptionText(), ValueAccessors.sixthOptionText(), Clock.seventhOptionText(), Collision.eighthOptionText(), Geometry.ninthOptionText()};

            if (ValueAccessors.hasExtraOption(Display2.currentTarget())) {
                Assets.optionLabels = new String[]{Geometry.firstOptionText(), Geometry.secondOptionText(), StaticFieldAccessors.thirdOptionText(), StaticFieldAccessors.extraOptionText(), StaticFieldAccessors.fourthOptionText(), Display2.fifthOptionText(), ValueAccessors.sixthOptionText(), Clock.seventhOptionText(), Collision.eighthOptionText(), Geometry.ninthOptionText()};
            }
        }
    }

    /**
     * Creates instance when currentInstance() returns null, then returns currentInstance() again,
     * which is still null while ValueAccessors.guardValue() is negative.
     */
    public static StatusReporter obtainInstance() {
        if (currentInstance() == null) {
            instance = new StatusReporter();
        }
        return currentInstance();
    }

    /**
     * Stores 0 under one decoded key when status is on and 1 under another when it is off, then
     * posts the same status key with 8885 in both cases.
     */
    public static void reportStatus() {
        if (ValueAccessors.isStatusOn()) {
            Collision.storeSetting(Renderer.decode(getKeys(), 0, 10, 2445), 0);
            Display2.post(StaticFieldAccessors.statusKey(), 8885);
        } else {
            Collision.storeSetting(Geometry.decode(getKeys(), 10, 10, 1325), 1);
            Display2.post(StaticFieldAccessors.statusKey(), 8885);
        }
    }

    /**
     * The full menu has five labels: two menu texts, instructions, about and the mode text. The
     * short menu has three: a text chosen by status, the mode text and the flag text.
     */
    public static void buildDisplayStrings() {
        if (!Clock.isShortMenu()) {
            String pHS = StaticFieldAccessors.primaryMenuText();
            String pLast = ValueAccessors.secondaryMenuText();
            // The instructions and about entries become null unless their guards hold, which
            // leaves null slots in the array.
            String pInst = Renderer.guardValue() <= 0 ? R.instructionsText : null;
            String pAbout = Platform.guardValue() >= 0 ? R.aboutText : null;
            String sBack = Collision.isModeOn() ? Clock.modeOnText() : Geometry.modeOffText();
            Assets.menuLabels = new String[]{
                    pHS,
                    pLast,
                    pInst,
                    pAbout,
                    sBack
            };
        } else {
            String tags;
            if (ValueAccessors.isStatusOn()) {
                tags = StaticFieldAccessors.primaryMenuText();
            } else {
                tags = ValueAccessors.secondaryMenuText();
            }

            String ok = Collision.isModeOn() ? Clock.modeOnText() : Geometry.modeOffText();
            String ok2 = StateAccessors.currentFlag() != 0 ? ValueAccessors.flagSetText() : StaticFieldAccessors.flagClearText();

            Assets.menuLabels = new String[]{tags, ok, ok2};
        }
    }


    /**
     * Flips GameScreen.toggleValue between 0 and 1 and stores the flag under a key chosen by the
     * old flag; a flag other than 0 or 1 changes nothing before applyChanges runs.
     */
    public static void toggleFlag() {
        if (StateAccessors.currentFlag() == 0) {
            GameScreen.toggleValue = 1;
            Collision.storeSetting(StaticFieldAccessors.decode(getKeys(), 42, 6, 1966), StateAccessors.currentFlag());
        } else if (StateAccessors.currentFlag() == 1) {
            GameScreen.toggleValue = 0;
            Collision.storeSetting(Geometry.decode(getKeys(), 48, 6, 2051), StateAccessors.currentFlag());
        }
        ValueAccessors.applyChanges();
    }

    /**
     * Stores the inverted mode as 0 or 1 and mirrors it in Target.modeEnabled before applying
     * changes.
     */
    public static void toggleMode() {
        if (Collision.isModeOn()) {
            Collision.storeSetting(FieldAccessor.decode(getKeys(), 20, 11, 1573), 0);
            Target.modeEnabled = false;
        } else {
            Collision.storeSetting(Clock.decode(getKeys(), 31, 11, 2687), 1);
            Target.modeEnabled = true;
        }

        ValueAccessors.applyChanges();
    }

    /**
     * Unlike clears() in the other classes, it resets no initialized flag, since this class
     * declares none.
     */
    public static void clears() {
        instance = null;
        keys = null;
    }
}
