package game;

/**
 * Used by app.main.FieldAccessors.getGroupButtons.
 * No copy holds this class; it has only the members those uses need.
 */
public class ButtonGroup {
    public TextInputScreen[] buttons;
}
