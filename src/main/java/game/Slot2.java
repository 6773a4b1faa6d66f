package game;

/**
 * One part of a {@link RecordManager} frame: a sprite id and two signed bytes, read from the
 * stream in that order.
 */
public final class Slot2 {
	public short id;

	public byte type;

	public byte amount;
}
