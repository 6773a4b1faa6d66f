/*
 * Callback for a two-string result and a separate completion notice.
 */
package game;

public interface Listener2 {

	public abstract void onResult(String s, String s1);

	public abstract void onFinished();

}
