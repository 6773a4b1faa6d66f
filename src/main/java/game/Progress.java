package game;

/**
 * Used by GameHelper (getOffsetArray, getPanelIndex, getBonusCount, getPendingAtlas, getNodeCounts, getBufferOf, getFrameOf, getUnitOf, getProgressCode, getStageRes).
 * No copy holds this class; it has only the members those uses need.
 */
public class Progress {
    public int[] offsets;
    public int panelIndex;
    public int bonusCount;
    public Atlas pending;
    public int[] nodeCounts;
    public Atlas buffer;
    public ContentFrame frame;
    public Unit2 player;
    public short code;
}
