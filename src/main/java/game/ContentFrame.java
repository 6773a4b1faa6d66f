package game;

/**
 * Used by GameHelper.getFrameOf, GameHelper.setupFrame and GameHelper.refreshMenu (through
 * Clock.isOpen, Clock.firstItemOf, Display2.secondItemOf, Collision.thirdItemOf and
 * Geometry.applyBonus).
 * No copy holds this class; it has only the members those uses need.
 */
public class ContentFrame {
    /** Read by FieldReaders.frameTask(ContentFrame) (GameHelper ~1078 schedules it); no copy declares it. */
    public java.util.TimerTask task;
    public String text;
    public boolean pending;
    public boolean open;
    public Button firstItem;
    public Button secondItem;
    public Button thirdItem;

    public void applyBonus(int bonus) {
    }
}
