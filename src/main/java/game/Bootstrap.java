package game;

/**
 * Created once by {@link TrigMath}'s static initialiser with the current instance, only for the
 * creation itself; no copy of the client holds more of it, and nothing reads it.
 */
public final class Bootstrap {
	public Bootstrap(Object instance) {
	}
}
