/*
 * Declares a callback with a bare invoke hook and a two-string result hook.
 */
package unnamed;

public interface Callback {

    void invoke();

    void onResult(String value1, String value2);
}
