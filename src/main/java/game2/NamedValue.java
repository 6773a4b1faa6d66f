/*
 * Mutable pair of a text label and an integer count, both public.
 */
package game2;

public final class NamedValue {
    public String label;
    public int count;
}
