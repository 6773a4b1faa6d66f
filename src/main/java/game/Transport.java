/*
 * Resettable object reporting whether it is dead, plus its position and size.
 */
package game;

public interface Transport {

	public abstract void reset();

	public abstract boolean isDead();

	public abstract int getX();

	public abstract int getY();

	public abstract int getWidth();

	public abstract int getHeight();

}
