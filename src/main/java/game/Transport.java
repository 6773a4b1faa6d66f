package game;

/**
 * Common surface for objects that are updated each frame and expose an id, state, type and value.
 */
public interface Transport {

	public abstract void update();

	public abstract boolean isActive();

	public abstract int getValue();

	public abstract int getId();

	public abstract int getState();

	public abstract int getType();

}
