package game;

/**
 * Used by app.main.FieldAccessors.getSectionLabels and getSectionIndex.
 * No copy holds this class; it has only the members those uses need.
 */
public class Section {
    public String[] labels;
    public int index;
}
